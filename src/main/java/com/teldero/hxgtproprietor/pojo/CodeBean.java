/*
 * Wraps a list of Code records under result, with only a plain getter and setter.
 */
package com.teldero.hxgtproprietor.pojo;

import java.util.List;

public class CodeBean {
    private List<Code> result;

    public List<Code> getResult() {
        return result;
    }

    public void setResult(List<Code> result) {
        this.result = result;
    }
}
