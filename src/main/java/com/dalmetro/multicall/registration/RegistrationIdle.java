/*
 * Carries one registration number as raw bytes; RegistrationNewActivity receives instances of it
 * through EventBus.
 */
package com.dalmetro.multicall.registration;

public class RegistrationIdle {

    byte[] mRegNum;

    public byte[] getRegNum() {
        return mRegNum;
    }

    public void setRegNum(byte[] regNum) {
        this.mRegNum = regNum;
    }

}
