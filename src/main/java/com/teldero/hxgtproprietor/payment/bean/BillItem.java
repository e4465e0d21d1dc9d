/*
 * Holds one chargeable entry of a bill: its title, price and charge id. Its checked flag starts
 * true, so BillFragment counts the entry in totals and payment params until something sets it
 * false.
 */
package com.teldero.hxgtproprietor.payment.bean;

/**
 * 账单条目  实体类
 */
public class BillItem {

    private String title;       // 标题
    private double price;       // 金额
    private int chargeId;       // 收费id
    // 选中状态，默认选中
    private boolean checked = true;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getChargeId() {
        return chargeId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
