package com.teldero.hxgtproprietor.pojo;

/**
 * A person the owner has authorised; authcategory holds an AuthorizeType value.
 */
public class Authorize {
    private int id;
    private String remarkname;
    private String mobile;
    private int authcategory;

    public int getId() {
        return id;
    }

    public String getRemarkname() {
        return remarkname;
    }

    public String getMobile() {
        return mobile;
    }

    public int getAuthcategory() {
        return authcategory;
    }
}
