/*
 * Stand-in for the Retrofit wrapper library: a failed request, with the HTTP status (or -1 when no
 * reply came) as its code.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
