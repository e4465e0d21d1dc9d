/*
 * Holds one bill package: its id, name, category type, amount and its list of BillItem entries,
 * all readable through getters only. The selected flag starts false and is the one value callers
 * can change.
 */
package com.teldero.hxgtproprietor.payment.bean;

import java.util.List;

/**
 * 账单 实体类
 */
public class Bill {

    private int pid;            // 合包id
    private String name;        // 合包名称
    private int type;           // 缴费类别
    private double amount;      // 合包金额
    /**
     * BillFragment's sumChecked and buildBillParam loop over this list with no null check, so it
     * must be non-null for every bill they receive.
     */
    private List<BillItem> items; // 包含的账单条目

    // 选中状态
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<BillItem> getItems() {
        return items;
    }

    public int getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
