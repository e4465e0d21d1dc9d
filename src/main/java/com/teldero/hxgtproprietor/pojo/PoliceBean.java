/*
 * Holds a page of Police records under artlist rather than result as in the other paged holders.
 * Its total_page and total_pagesum counters are stored without any check.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

public class PoliceBean {
    private int total_page;
    private int total_pagesum;
    private List<Police> artlist;

    public List<Police> getArtlist() {
        return artlist;
    }

    public void setArtlist(List<Police> artlist) {
        this.artlist = artlist;
    }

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
}
