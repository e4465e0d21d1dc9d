/*
 * One page of Reply items plus two integer page counters. It stores what it is given, so result
 * may be null and the counters are not checked against the list.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

public class ReplyArrBean {

    private int total_page;
    private int total_pagesum;
    private List<Reply> result;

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

    public List<Reply> getResult() {
        return result;
    }

    public void setResult(List<Reply> result) {
        this.result = result;
    }

}
