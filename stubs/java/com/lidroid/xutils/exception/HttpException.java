// Replacement for xUtils 2's HttpException (com.lidroid, not served): why an upload failed.
package com.lidroid.xutils.exception;

/**
 * No HTTP status code is carried, unlike the xUtils 2 class with its getExceptionCode().
 */
public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
