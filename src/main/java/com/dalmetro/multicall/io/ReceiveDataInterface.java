package com.dalmetro.multicall.io;

/**
 * Interface to start receiving data from the socket once connected successfully
 */
public interface ReceiveDataInterface {
    /**
     * The response is handed over as a raw byte array.
     */
    public void onReceiveData(byte[] response);
}
