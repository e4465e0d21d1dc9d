package com.teldero.hxgtproprietor.exception;

/**
 * A failure on this side, such as no connection to the server.
 */
public class LocalException extends Exception {

    public LocalException(String message) {
        super(message);
    }
}
