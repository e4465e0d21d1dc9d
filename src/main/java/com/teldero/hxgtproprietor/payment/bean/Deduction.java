package com.teldero.hxgtproprietor.payment.bean;

/**
 * 扣款 实体类
 */
public class Deduction {

    /**
     * All three fields are read-only through this class because it has no setters.
     */
    private int id;             // 扣款条目id
    private double amount;      // 扣款金额
    private int type;           // 类型

    public int getId() {
        return id;
    }

    /**
     * The charge this deduction belongs to: id 0 is the general deduction.
     */
    public int getChargeId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
