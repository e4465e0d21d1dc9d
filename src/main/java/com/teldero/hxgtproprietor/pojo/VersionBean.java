/*
 * Wraps a single Version under result, which stays null until setResult is called.
 */
package com.teldero.hxgtproprietor.pojo;

public class VersionBean {

    private Version result;

    public Version getResult() {
        return result;
    }

    public void setResult(Version result) {
        this.result = result;
    }

}
