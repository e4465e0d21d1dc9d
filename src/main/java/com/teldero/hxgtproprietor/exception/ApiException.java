package com.teldero.hxgtproprietor.exception;

/**
 * A failed server answer; the message is shown to the user.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
