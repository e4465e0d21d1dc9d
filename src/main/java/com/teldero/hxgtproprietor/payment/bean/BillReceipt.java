/*
 * Holds one cashier-desk bill: its code, title, date, remark, area, unit price, status, a set of
 * amounts and its list of BillGroup entries. The descriptive fields, area, price and groups have
 * getters only. The six amount fields and the page number also have setters, so code holding the
 * object can fill or revise them after it is built. Nothing here derives one amount from another;
 * each holds whatever was last set.
 */
package com.teldero.hxgtproprietor.payment.bean;

import java.util.List;

/**
 * 收银台账单 实体类
 */
public class BillReceipt {

    private String code;        // 收银台账单编号
    private String title;       // 收银台账单标题
    private String date;        // 收银台账单日期
    private String remark;      // 收款描述
    private double area;        // 收款面积
    private double price;       // 单价
    private String status;      // 收款状态
    private double paidAmount;      // 已还款金额
    private double discountAmount;  // 优惠金额
    private double totalAmount;      // 合计金额
    /**
     * Has a setter but no getter, so no code reads this value back through this class.
     */
    private double unpaidAmount;     // total minus paid
    private double generalDeduction; // balance of charge id 0
    private double chargeDeduction;  // balance of this charge
    /**
     * getGroups returns this list itself, not a copy.
     */
    private List<BillGroup> groups;
    /**
     * Starts at 1 instead of the int default of 0. setPage replaces it with no range check.
     */
    private int page = 1;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getRemark() {
        return remark;
    }

    public double getPrice() {
        return price;
    }

    public double getArea() {
        return area;
    }

    public String getStatus() {
        return status;
    }

    public List<BillGroup> getGroups() {
        return groups;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnpaidAmount(double unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public double getGeneralDeduction() {
        return generalDeduction;
    }

    public void setGeneralDeduction(double generalDeduction) {
        this.generalDeduction = generalDeduction;
    }

    public double getChargeDeduction() {
        return chargeDeduction;
    }

    public void setChargeDeduction(double chargeDeduction) {
        this.chargeDeduction = chargeDeduction;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
