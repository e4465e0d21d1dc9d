/*
 * Pairs each door-access authorization kind with the integer code that getValue returns.
 */
package com.teldero.hxgtproprietor.constants;

/**
 * 授权门禁的类型
 */

public enum AuthorizeType {
    FRIEND(2),
    TEMP(3);

    private int value;

    AuthorizeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
