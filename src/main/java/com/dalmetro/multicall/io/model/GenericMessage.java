package com.dalmetro.multicall.io.model;

/**
 * Free text sent by the server, posted on EventBus; BaseActivity shows it in an alert.
 */
public class GenericMessage {

    String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }
}
