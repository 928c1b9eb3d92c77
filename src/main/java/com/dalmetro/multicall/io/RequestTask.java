/*
 * Holds one outgoing request: its bytes, action code, status, retry count and a Timer that checks
 * for a final status. Each startTimer call schedules one check 20 seconds later. If the status is
 * then 2, the check just cancels the timer. Otherwise SocketCommunicator resends the request, or,
 * once retries are used up or refused, the communicator drops the request and posts a failure.
 * Callers mark completion with setStatus, and stopTheTask cancels the timer.
 */
package com.dalmetro.multicall.io;

import com.dalmetro.multicall.io.test.RequestStatus;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;


/**
 * Object model to store the request details
 */

public class RequestTask {
    private byte[] mRequest;
    private byte mRequestCode;
    private int mStatus = RequestStatus.YET_TO_START;
    /**
     * Starts at 1, and a resend is allowed while it is at most 2. Across repeated checks, two
     * resends happen and the third check gives up.
     */
    private int mRetryCount = 1;
    private Timer mTimer;


    public RequestTask(){
    }




    public byte[] getRequest() {
        return mRequest;
    }

    public void setRequest(byte[] request) {
        mRequest = request;
    }


    /***
     * Method to start a TimerTask for an action. If not final status from sip
     * receieved, the method checks for whether to retry the request
     */
    public void startTimer() {
        Logger.d("******** Timer is started ************");
        mTimer = new Timer();
        try {
            // status 2 means the request has already completed
            if (mStatus != 2) {
                // A delayed schedule runs the task once, on the Timer's own thread, 20 * 1000 ms
                // (20 seconds) after this call.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.d("******** TimerTask - mRequestCode = " + mRequestCode
                                + ", mStatus = " + mStatus + ", mRetryCount = " + mRetryCount);
                        // The status is read again when the task fires, so a completion set during
                        // the wait ends the task without a resend.
                        if (mStatus == 2) {
                            stopTheTask();
                        } else {
                            if (mRetryCount <= 2 &&
                                    SocketCommunicator.getInstance().canRetryRequest(mRequestCode)) {
                                Logger.d("******** Retrying the request ************");
                                mRetryCount++;
                                SocketCommunicator.getInstance().resendRequest(mRequestCode);
                            } else {
                                Logger.d("******** Max Retry reached, hence stopping ************");
                                stopTheTask();
                                // The timer is cancelled and the request removed before the
                                // failure is posted for its code.
                                SocketCommunicator.getInstance().removeRequestFromList(mRequestCode);
                                SocketCommunicator.postCommunicationFailure(mRequestCode);
                            }
                        }
                    }
                }, 20 * 1000);
            }
        }catch (Exception e) {

        }
    }


    public byte getRequestCode() {
        return mRequestCode;
    }

    public void setRequestCode(byte requestCode) {
        mRequestCode = requestCode;
    }


    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }


    public void stopTheTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
