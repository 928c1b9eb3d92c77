package com.dalmetro.multicall.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Connectivity check used before a request is sent to the server.
 */
public class NetworkUtils {

    /**
     * True when the active network is connected. The framework's NetworkInfo is named in full
     * because this package has its own NetworkInfo event class.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
