/*
 * Gives each door-opening method an integer code from 0 to 5, read through getValue, with ALL as
 * 0.
 */
package com.teldero.hxgtproprietor.constants;

/**
 * 开门类型
 */

public enum OpenType {
    ALL(0),
    SHAKE(1),
    KEY(2),
    VIDEO(3),
    PWD(4),
    CARD(5);

    private int value;

    OpenType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
