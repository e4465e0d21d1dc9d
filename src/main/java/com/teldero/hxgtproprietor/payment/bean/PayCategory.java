/*
 * Holds a payment category's numeric id and display label as a plain mutable pair. BillFragment
 * hides its pay bar for id 0.
 */
package com.teldero.hxgtproprietor.payment.bean;

public class PayCategory {
    private int id;
    private String label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
