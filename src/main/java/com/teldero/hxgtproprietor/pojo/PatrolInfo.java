/*
 * Wraps a single Patrol under result, rather than a list.
 */
package com.teldero.hxgtproprietor.pojo;

public class PatrolInfo {
    private Patrol result;

    public Patrol getResult() {
        return result;
    }

    public void setResult(Patrol result) {
        this.result = result;
    }
}
