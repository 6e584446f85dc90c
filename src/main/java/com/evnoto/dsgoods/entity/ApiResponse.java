package com.evnoto.dsgoods.entity;

/**
 * Common wrapper for server replies. code 1 means success; any other code is a failure and msg
 * holds the text to show. data is null when the reply carries none.
 */
public class ApiResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
