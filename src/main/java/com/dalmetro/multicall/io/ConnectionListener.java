package com.dalmetro.multicall.io;

import java.net.Socket;

/**
 * Interface to handle the event when the socket is connected successfully
 */
public interface ConnectionListener {
    /**
     * The socket passed in has already connected when this is called.
     */
    public void onConnected(Socket connectedSocket);
}
