/*
 * Extends RequestTask so a queued request also carries its InstantPickUp. The constructor stores
 * it as given, and the accessors read or replace it, with no other logic.
 */
package com.dalmetro.multicall.io;

import com.dalmetro.multicall.instantCallPick.InstantPickUp;

/**
 * Object model to store the request details
 */

public class InstantPickUpRequestTask extends RequestTask{
  private InstantPickUp mInstantPickUp;
    public InstantPickUpRequestTask(InstantPickUp request){
        mInstantPickUp = request;
    }




    public InstantPickUp getInstantPickUp() {
        return mInstantPickUp;
    }

    public void setInstantPickUp(InstantPickUp instantPickUp) {
        mInstantPickUp = instantPickUp;
    }


}
