package com.teldero.hxgtproprietor.payment.bean;

/**
 * One payment record
 */
public class PaymentRecord {

    private int id;             // sent as "chargeid" to the detail
    private String name;
    private String period;
    private double sum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public double getSum() {
        return sum;
    }
}
