/*
 * Receives a request's outcome: a typed result on success, or a failure message.
 */
package com.ralnerel.water.base;

public interface HttpCallback<T> {

    void success(T data);
    void fail(String message);
}
