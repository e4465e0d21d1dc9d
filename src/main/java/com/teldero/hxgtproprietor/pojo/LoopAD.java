package com.teldero.hxgtproprietor.pojo;

/**
 * Home page banner ad.
 */
public class LoopAD {
    private String picurl;

    public String getPicurl() {
        return picurl;
    }
}
