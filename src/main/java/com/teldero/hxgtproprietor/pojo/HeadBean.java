/*
 * Wraps a list of Head records under result, with only a plain getter and setter.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

public class HeadBean {
    private List<Head> result;

    public List<Head> getResult() {
        return result;
    }

    public void setResult(List<Head> result) {
        this.result = result;
    }
}
