/*
 * Gathers a person's profile and house data into one mutable object. The UserBean constructor
 * fills the identity fields and setHouseInfo copies the house fields from a House. The two touch
 * disjoint fields, so calling them in either order gives the same result. Fields that neither path
 * sets, such as sex, platappkey and plattoken, keep their defaults until their own setters are
 * called.
 */
package com.teldero.hxgtproprietor.pojo;

/**
 * 个人信息
 */
public class User {
    private String username;
    private int sex;
    private int userid;
    private String icon;
    private String phone;
    private String cloudmobile;

    /*社区ID*/
    private int icid;
    /*户号*/
    private int houseid;
    /*是否是户主*/
    private int isowner;
    /*小区名称*/
    private String icname;
    /*标识小区地址*/
    private String communitystructure;
    //物业栋单元号
    private String housenumber;
    /*物业认证时间*/
    private String authtime;
    /*期id*/
    private int phaseid;
    /*栋id*/
    private int buildnum;
    /*单元id*/
    private int unitnum;
    /*使用第三方平台的appkey*/
    private String platappkey;
    /*使用第三方服务的token*/
    private String plattoken;
    /*单位id*/
    private int stationid;
    /*项目id*/
    private int pdid;

    /**
     * Leaves every int field at 0 and every string at null.
     */
    public User() {
    }
    /**
     * Copies five identity fields from the bean; sex, both platform strings and all house fields
     * stay at their defaults. A null userBean throws NullPointerException at the first getter
     * call.
     */
    public User(UserBean userBean) {
        userid = userBean.getUserid();
        phone = userBean.getPhone();
        username = userBean.getUsername();

        cloudmobile = userBean.getCloudmobile();
        icon = userBean.getIcon();
    }

    /**
     * Copies twelve house fields through the setters, overwriting any earlier house values.
     * username, sex, userid, icon, phone, cloudmobile, platappkey and plattoken are left
     * untouched. A null argument throws NullPointerException at the first getter call, before any
     * field has changed.
     */
    public void setHouseInfo(House houseInfo) {
        setStationid(houseInfo.getStationid());
        setPdid(houseInfo.getPdid());
        setHouseid(houseInfo.getHouseid());
        setPhaseid(houseInfo.getPhaseid());
        setBuildnum(houseInfo.getBuildnum());
        setUnitnum(houseInfo.getUnitnum());
        setIcid(houseInfo.getIcid());
        setIcname(houseInfo.getIcname());
        setIsowner(houseInfo.getIsowner());
        setAuthtime(houseInfo.getAuthtime());
        setCommunitystructure(houseInfo.getCommunitystructure());
        setHousenumber(houseInfo.getHousenumber());
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCloudmobile() {
        return cloudmobile;
    }

    public void setCloudmobile(String cloudmobile) {
        this.cloudmobile = cloudmobile;
    }

    public int getHouseid() {
        return houseid;
    }

    public void setHouseid(int houseid) {
        this.houseid = houseid;
    }

    public int getIcid() {
        return icid;
    }

    public void setIcid(int icid) {
        this.icid = icid;
    }

    public String getIcname() {
        return icname;
    }

    public void setIcname(String icname) {
        this.icname = icname;
    }

    public int getIsowner() {
        return isowner;
    }

    public void setIsowner(int isowner) {
        this.isowner = isowner;
    }

    public String getCommunitystructure() {
        return communitystructure;
    }

    public void setCommunitystructure(String communitystructure) {
        this.communitystructure = communitystructure;
    }

    public String getHousenumber() {
        return housenumber;
    }

    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    public String getAuthtime() {
        return authtime;
    }

    public void setAuthtime(String authtime) {
        this.authtime = authtime;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public void setPhaseid(int phaseid) {
        this.phaseid = phaseid;
    }

    public int getBuildnum() {
        return buildnum;
    }

    public void setBuildnum(int buildnum) {
        this.buildnum = buildnum;
    }

    public int getUnitnum() {
        return unitnum;
    }

    public void setUnitnum(int unitnum) {
        this.unitnum = unitnum;
    }

    public String getPlatappkey() {
        return platappkey;
    }

    public void setPlatappkey(String platappkey) {
        this.platappkey = platappkey;
    }

    public String getPlattoken() {
        return plattoken;
    }

    public void setPlattoken(String plattoken) {
        this.plattoken = plattoken;
    }

    public int getStationid() {
        return stationid;
    }

    public void setStationid(int stationid) {
        this.stationid = stationid;
    }

    public int getPdid() {
        return pdid;
    }

    public void setPdid(int pdid) {
        this.pdid = pdid;
    }
}
