/*
 * Serializable value object for one phone entry: the number string, whether it is the default,
 * which NUMBER_TYPE it belongs to, and a text label plus an int label type, all set and read
 * through plain accessors with no checks.
 */
package com.dalmetro.multicall.settings.model;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    private String mPhonenUmber;
    /**
     * Starts false, so a new entry is not the default until setDefault(true) is called.
     */
    private boolean isDefault = false;
    private NUMBER_TYPE mType;
    private int mLabelType;

    public enum NUMBER_TYPE {
        USER_IDENTIFIER,
        CALLME,
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    private String mLabel;

    public String getPhonenUmber() {
        return mPhonenUmber;
    }

    public void setPhonenUmber(String mPhonenUmber) {
        this.mPhonenUmber = mPhonenUmber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean mDefault) {
        isDefault = mDefault;
    }

    public NUMBER_TYPE getType() {
        return mType;
    }

    public void setType(NUMBER_TYPE mType) {
        this.mType = mType;
    }

    public int getLabelType() {
        return mLabelType;
    }

    public void setLabelType(int mLabelType) {
        this.mLabelType = mLabelType;
    }
}
