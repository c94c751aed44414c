package com.elsadex.shoppingguide.model.response;

/**
 * 接口应答：status 为 0 时 data 有效
 */
public class BaseResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
