/*
 * Common shape of the backend's answers; Gson fills code and data by field name, without setters.
 */
package com.pritania.bean;

/**
 * The backend's answer: code 1 on success, and its data.
 */
public class BaseBean<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
