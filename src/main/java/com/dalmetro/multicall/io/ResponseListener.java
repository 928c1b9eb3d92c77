/*
 * Generic callback that receives a single response of type T.
 */
package com.dalmetro.multicall.io;

public interface ResponseListener<T> {
    public void onResponse(T baseResponse);
}
