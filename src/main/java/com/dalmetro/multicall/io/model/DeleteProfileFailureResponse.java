/*
 * A failure reply for profile deletion built from raw bytes; it stores a reason code and message
 * text, but only the message is exposed.
 */
package com.dalmetro.multicall.io.model;

public class DeleteProfileFailureResponse extends BaseResponse {
    private int mReason = 0x0001;
    
    private String mErrorMessage= "";
    
    public DeleteProfileFailureResponse(byte[] bytes,int reason,String errorMessage) {
        super(bytes);
        this.mReason = reason;
        this.mErrorMessage = errorMessage;
    }
    
    public String getErrorMessage() {
        return mErrorMessage;
    }
}
