/*
 * Holds one payment's detail: the total, who paid, the type and time, the house number and area,
 * the item, the company, the gift and discount, and the bill groups. It has getters only, and
 * nothing in it sets the fields.
 */
package com.teldero.hxgtproprietor.payment.bean;

import java.util.List;

/**
 * Detail of one payment record
 */
public class PaymentDetail {

    /**
     * Amounts are plain doubles with no currency or rounding attached, so any formatting is up to
     * whoever displays them.
     */
    private double totalPrice;
    private String name;
    private String type;
    private String time;
    private String houseNo;
    private String houseArea;
    private String payItem;
    private String company;
    private String gift;        // empty hides the gift and discount rows
    private double discount;
    private List<BillGroup> billGroups;

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getPayItem() {
        return payItem;
    }

    public String getCompany() {
        return company;
    }

    public String getGift() {
        return gift;
    }

    public double getDiscount() {
        return discount;
    }

    public List<BillGroup> getBillGroups() {
        return billGroups;
    }
}
