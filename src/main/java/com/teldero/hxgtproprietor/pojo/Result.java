package com.teldero.hxgtproprietor.pojo;

/**
 * Response envelope of every endpoint: status, code (200 = ok), msg and the data itself.
 */
public class Result<T> {
    private boolean status;
    private int code;
    private String msg;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
