/*
 * Holds a fee group: its id, name, subtotal, discount and list of BillFee entries. Each of these
 * is readable through getters only, and a selected flag, false at first, is the one value callers
 * can change.
 */
package com.teldero.hxgtproprietor.payment.bean;

import java.util.List;

public class BillGroup {

    private int groupId;        // 收费组id
    private String groupName;   // 收费组名称
    private double subtotal;    // 小计
    private double discount;    // 优惠金额
    private List<BillFee> fees;

    // 选中状态
    private boolean selected = false;


    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Returns the held list itself, so changes made through it reach this group.
     */
    public List<BillFee> getFees() {
        return fees;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
