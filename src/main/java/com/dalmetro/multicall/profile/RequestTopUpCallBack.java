/*
 * Callback that receives a requested top-up amount as a string.
 */
package com.dalmetro.multicall.profile;

public interface RequestTopUpCallBack {
    public void requestTopUp(String topUpAmt);
}
