/*
 * Carries a page of Notice records in result, along with total_page and total_pagesum. The fields
 * are only read and written through accessors, so empty lists or mismatched counts pass through
 * unchanged.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

public class NoticeBean {
    private int total_page;
    private int total_pagesum;
    private List<Notice> result;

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

    public List<Notice> getResult() {
        return result;
    }

    public void setResult(List<Notice> result) {
        this.result = result;
    }
}
