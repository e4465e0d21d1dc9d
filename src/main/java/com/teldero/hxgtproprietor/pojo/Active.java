package com.teldero.hxgtproprietor.pojo;

/**
 * Community activity post; linkurl is the page opened on a tap.
 */
public class Active {
    private String title;
    private String text;
    private String createtime;
    private String photo;
    private String linkurl;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
