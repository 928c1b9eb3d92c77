/*
 * Carries one registration number as raw bytes and returns the same array it was given.
 */
package com.dalmetro.multicall.registration;

public class RegistrationDeleted {

    byte[] mRegNum;

    public byte[] getRegNum() {
        return mRegNum;
    }

    public void setRegNum(byte[] regNum) {
        this.mRegNum = regNum;
    }

}
