/*
 * Read-only holder for the logged-in user: id, phone, name, icon, the cloudmobile and
 * cloudmobilepwd pair, platappkey, plattoken and the list of houses. With no setters, fields are
 * only filled from outside, and getCommunity returns the stored list itself, so a caller that
 * edits it changes this user.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

/**
 * The user returned by login and by an icid change, with the houses in community.
 */
public class UserBean {
    private int userid;
    private String phone;
    private String username;
    private String cloudmobile;
    private String cloudmobilepwd;
    private String icon;
    private String platappkey;
    private String plattoken;
    private List<House> community;

    public int getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public String getCloudmobile() {
        return cloudmobile;
    }

    public String getCloudmobilepwd() {
        return cloudmobilepwd;
    }

    public String getIcon() {
        return icon;
    }

    public String getPlatappkey() {
        return platappkey;
    }

    public String getPlattoken() {
        return plattoken;
    }

    public List<House> getCommunity() {
        return community;
    }
}
