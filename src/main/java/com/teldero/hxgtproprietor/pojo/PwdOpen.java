/*
 * Read-only holder for one temporary door password string; it has no setters.
 */
package com.teldero.hxgtproprietor.pojo;

/**
 * Temporary door password.
 */
public class PwdOpen {
    private String openpwd;

    public String getOpenpwd() {
        return openpwd;
    }
}
