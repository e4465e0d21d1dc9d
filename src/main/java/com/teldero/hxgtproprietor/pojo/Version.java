/*
 * Holds an int upgrade type and three strings: appvername, webdownurl and appdownurl. Getters and
 * setters pass values through unchanged, so the strings may be null and the type stays 0 until it
 * is set.
 */
package com.teldero.hxgtproprietor.pojo;

/**
 * 版本信息
 */
public class Version {

    /**
     * 升级类型
     */
    private int upgradetype;
    private String appvername;
    private String webdownurl;
    private String appdownurl;

    public int getUpgradetype() {
        return upgradetype;
    }

    public void setUpgradetype(int upgradetype) {
        this.upgradetype = upgradetype;
    }

    public String getAppvername() {
        return appvername;
    }

    public void setAppvername(String appvername) {
        this.appvername = appvername;
    }

    public String getWebdownurl() {
        return webdownurl;
    }

    public void setWebdownurl(String webdownurl) {
        this.webdownurl = webdownurl;
    }

    public String getAppdownurl() {
        return appdownurl;
    }

    public void setAppdownurl(String appdownurl) {
        this.appdownurl = appdownurl;
    }
}
