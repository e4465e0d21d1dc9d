package com.teldero.hxgtproprietor.pojo;

/**
 * One tab of the patrol list: mType 0 patrol, 1 inspection; mStatus 1 undone, 2 doing, 3 done.
 */
public class PatrolInspect {
    private int mType;
    private int mStatus;
    private String title;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
