/*
 * A Serializable holder for a registration profile's name, email, telephone number, an optional
 * pin and the registration number bytes.
 */
package com.dalmetro.multicall.io.model;

import com.dalmetro.multicall.io.RequestBuilder;

import java.io.Serializable;

public class RegistrationProfile implements Serializable {
    /**
     * A fixed id, so serialized profiles still load after class changes that keep the fields
     * compatible.
     */
    private static final long serialVersionUID = 46543445L;
    private String mName, mEmail, mTelNo,mProfilePin;
    /**
     * The initializer runs before the constructor body, so the constructor's regNo always replaces
     * this default.
     */
    private byte[] mRegNo = RequestBuilder.getDefaultRegistrationNo();

    public RegistrationProfile(String empName, String email, String telNo, byte[] regNo) {
        mName = empName;
        mEmail = email;
        mTelNo = telNo;
        this.mRegNo = regNo;
    }

    /**
     * @return the mName
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the mEmail
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * @return the mTelNo
     */
    public String getTelNo() {
        return mTelNo;
    }

    /**
     * @return the mRegNo
     */
    public byte[] getRegNo() {
        return mRegNo;
    }
    
    public void setRegNo(byte[] regNo){
        this.mRegNo = regNo;
    }

    public String getProfilePin() {
        return mProfilePin;
    }

    /**
     * The pin is not a constructor argument; it stays null until it is set here.
     */
    public void setProfilePin(String profilePin) {
        this.mProfilePin = profilePin;
    }
}
