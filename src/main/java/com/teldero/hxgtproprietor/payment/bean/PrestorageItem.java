/*
 * Holds one movement of the prepaid balance: its type code and type name, amount, name, date and
 * source. It has getters only, and nothing in it sets the fields.
 */
package com.teldero.hxgtproprietor.payment.bean;

/**
 * One prestorage (balance) movement
 */
public class PrestorageItem {

    private String typeName;
    private int type;           // 1 and 3 add to the balance, others deduct
    private double sum;
    private String name;
    private String date;
    private String from;

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public double getSum() {
        return sum;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }
}
