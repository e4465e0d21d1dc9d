package com.teldero.hxgtproprietor.constants;

/**
 * 异常类型
 */

public enum Excep {
    SERVER(""),
    CONNECT(""),
    UNKOWN("");

    private String value;

    Excep(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
