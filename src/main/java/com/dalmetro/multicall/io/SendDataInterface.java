package com.dalmetro.multicall.io;

/**
 * Interface to put on send data queue onto the socket and handle the different callbacks
 */
public interface SendDataInterface {
    /**
     * Two outcomes of putting data onto the socket: onSent or failed.
     */
    public void onSent();
    public void failed();
}
