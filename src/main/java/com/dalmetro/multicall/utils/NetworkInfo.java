/*
 * Holds a single online flag; the network receiver posts an instance carrying false on EventBus
 * when connectivity is lost.
 */
package com.dalmetro.multicall.utils;

public class NetworkInfo {

    boolean isOnline;

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

}
