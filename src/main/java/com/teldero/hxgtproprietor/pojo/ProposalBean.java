/*
 * Wraps a single Proposal under result, which stays null until setResult is called.
 */
package com.teldero.hxgtproprietor.pojo;

public class ProposalBean {

    private Proposal result;

    public Proposal getResult() {
        return result;
    }

    public void setResult(Proposal result) {
        this.result = result;
    }


}
