/*
 * Holds the user-facing message for each error kind; getValue returns the text, as
 * ResponseObserver does for CONNECT.
 */
package com.teldero.hxgtproprietor.constants;

/**
 * 异常类型
 */

public enum Excep {
    SERVER("服务器异常"),
    CONNECT("网络连接失败"),
    UNKOWN("未知异常");

    private String value;

    Excep(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
