/*
 * Holds one named fee amount, with getters and no setters.
 */
package com.teldero.hxgtproprietor.payment.bean;

public class BillFee {

    private String name;        // 收费条目名称
    private double amount;      // 金额

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
