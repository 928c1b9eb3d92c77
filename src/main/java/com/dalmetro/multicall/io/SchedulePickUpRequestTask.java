/*
 * Extends RequestTask so a queued request also carries its SchedulePickUp. The constructor stores
 * it as given, and the accessors read or replace it, adding no other logic.
 */
package com.dalmetro.multicall.io;

import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;

/**
 * Object model to store the request details
 */

public class SchedulePickUpRequestTask extends RequestTask{
  private SchedulePickUp mSchedulePickUp;

    public SchedulePickUpRequestTask(SchedulePickUp request){
        mSchedulePickUp = request;

    }


    public SchedulePickUp getSchedulePickUp() {
        return mSchedulePickUp;
    }

    public void setSchedulePickUp(SchedulePickUp schedulePickUp) {
        mSchedulePickUp = schedulePickUp;
    }


}
