package com.teldero.hxgtproprietor.pojo;

/**
 * Property office contact: phone and address.
 */
public class Contact {
    private String tel;
    private String pdaddress;

    public String getTel() {
        return tel;
    }

    public String getPdaddress() {
        return pdaddress;
    }
}
