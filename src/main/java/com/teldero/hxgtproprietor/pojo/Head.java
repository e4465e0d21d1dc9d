package com.teldero.hxgtproprietor.pojo;

/**
 * The uploaded avatar's URL.
 */
public class Head {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
