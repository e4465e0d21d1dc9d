package com.teldero.hxgtproprietor.pojo;

/**
 * SMS verification code; the client compares it with the typed text.
 */
public class Code {
    private String code;

    public String getCode() {
        return code;
    }
}
