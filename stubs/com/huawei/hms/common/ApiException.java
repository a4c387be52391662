package com.huawei.hms.common;

/**
 * Stand-in for Huawei Mobile Services' API failure (served only from Huawei's repository): the error
 * an HMS call ends with, carrying its message.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
