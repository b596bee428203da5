// Stand-in for OkGo 3 (com.lzy.okgo.exception.HttpException): a response with a non-2xx status.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
