/*
 * Read-only holder for one notice's id, title, publish time and photo; it has no setters, so an
 * instance not filled from outside returns 0 and nulls.
 */
package com.teldero.hxgtproprietor.pojo;

/**
 * Community notice; atricid (spelled so) identifies its detail page.
 */
public class Notice {
    private int atricid;
    private String title;
    private String publishtime;
    private String photo;

    public int getAtricid() {
        return atricid;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getPhoto() {
        return photo;
    }
}
