// Stand-in for OkGo 3 (com.lzy.okgo.exception.HttpException): a response with a non-2xx status.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
