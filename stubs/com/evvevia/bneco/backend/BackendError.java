/*
 * Part of the stand-in for the product's backend server: a wrong request, answered with a status
 * other than 1 and the message the app shows.
 */
package com.evvevia.bneco.backend;

public class BackendError extends Exception {

    final int status;

    public BackendError(String msg) {
        this(0, msg);
    }

    public BackendError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    /** The parameter's value, or an error naming it when the request lacks it. */
    public static String require(java.util.Map<String, String> params, String key, String msg) throws BackendError {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty())
            throw new BackendError(msg);
        return value;
    }
}
