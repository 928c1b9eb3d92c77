/*
 * Callback through which a received message text is handed to a listener.
 */
package com.dalmetro.multicall.otpAutoRead;

public interface OtpListener {
    public void messageReceived(String message);
}
