/*
 * Paged wrapper for Record items with two integer page counters. It stores whatever it is given
 * and does not check that the counters agree with the list, which may be null.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

/**
 * 开门记录
 */
public class RecordBean {

    private int total_page;
    private int total_pagesum;
    private List<Record> result;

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

    public List<Record> getResult() {
        return result;
    }

    public void setResult(List<Record> result) {
        this.result = result;
    }

}
