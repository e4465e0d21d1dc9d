/*
 * Carries a page of Patrol records in result, with total_page and total_pagesum. Patrol is
 * Parcelable, but this wrapper itself does not implement Parcelable.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

public class PatrolBean {
    private int total_page;
    private int total_pagesum;
    private List<Patrol> result;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal_pagesum() {
        return total_pagesum;
    }

    public void setTotal_pagesum(int total_pagesum) {
        this.total_pagesum = total_pagesum;
    }

    public List<Patrol> getResult() {
        return result;
    }

    public void setResult(List<Patrol> result) {
        this.result = result;
    }
}
