/*
 * A plain data holder: a list of billing states, each pairing a state name with a list of city
 * names.
 */
package com.dalmetro.multicall.fireBaseRemoteConfig;

import java.util.ArrayList;

public class StateCityMap {

    private  ArrayList<BillingState> mBillingState = new ArrayList<>();

    public ArrayList<BillingState> getmBillingState() {
        return mBillingState;
    }

    public void setmBillingState(ArrayList<BillingState> mBillingState) {
        this.mBillingState = mBillingState;
    }

    /**
     * An inner class, not a static one, so each BillingState instance needs an enclosing
     * StateCityMap.
     */
    public class BillingState {
        private String mState;

        public String getmState() {
            return mState;
        }

        public void setmState(String mState) {
            this.mState = mState;
        }

        private  ArrayList<String> mCity  = new ArrayList<>();
    }
}
