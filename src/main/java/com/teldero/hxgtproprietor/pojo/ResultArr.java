package com.teldero.hxgtproprietor.pojo;

import java.util.List;

/**
 * Response envelope whose data is a JSON array.
 */
public class ResultArr<T> {
    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
