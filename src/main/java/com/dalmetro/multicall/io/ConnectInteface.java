/*
 * Callback pair reporting a successful connection with a string, or a failed connection.
 */
package com.dalmetro.multicall.io;

public interface ConnectInteface {

    public void onConnected(String tomcatConnected);
    public void onConnectionFailed();

}
