package com.teldero.hxgtproprietor.pojo;

/**
 * Service guide entry; linkurl is the page opened on a tap.
 */
public class Guide {
    private String title;
    private String linkurl;

    public String getTitle() {
        return title;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
