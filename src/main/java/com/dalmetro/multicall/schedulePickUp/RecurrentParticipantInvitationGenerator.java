/*
 * Expands one scheduled pick-up into dated invitation copies for participants and stores them in
 * bulk. After setSchedulePickup and setTotalSchedules, computeRecurrentInviteSchedules clones the
 * template for each occurrence. It sets each copy's schedule number, instant and "day month year"
 * label, and marks it INVITATION_SCHEDULE_PICKUP. Between copies the instant advances by the
 * repeat type and the number by 7. Copies are written through storeBulkParticipantScheduledCalls
 * in batches of 30 plus a final remainder, and then an EventBus event with action code -109 is
 * posted. No calendar events, alarms or largest-number update are made here.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.content.Context;

import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class RecurrentParticipantInvitationGenerator {
    private SchedulePickUp mSchedulePickup = null;
    private byte[] mLastScheduleRefNo = new byte[4];
    private int mTotalSchedules = 0;
    private ArrayList<Call> mCalls = new ArrayList<>();
    private Context mContext;
    /**
     * A series of 65 invitations is written as 30, 30 and then 5.
     */
    private static final int MAX_STORED_CALLS = 30;

    public RecurrentParticipantInvitationGenerator(Context context)
    {
        this.mContext = context;
    }

    public SchedulePickUp getSchedulePickup() {
        return mSchedulePickup;
    }

    public void setSchedulePickup(SchedulePickUp schedulePickup) {
        this.mSchedulePickup = schedulePickup;
    }

    public byte[] getLastScheduleRefNo() {
        return mLastScheduleRefNo;
    }

    public void setLastScheduleRefNo(byte[] lastScheduleRefNo) {
        this.mLastScheduleRefNo = lastScheduleRefNo;
    }

    public int getTotalSchedules() {
        return mTotalSchedules;
    }

    public void setTotalSchedules(int totalSchedules) {
        this.mTotalSchedules = totalSchedules;
    }

    public void computeRecurrentInviteSchedules() {
        if(mSchedulePickup != null) {
            byte[] scheduleRefNo = mSchedulePickup.getScheduleRefNo();
            Calendar scheduleDateTime = mSchedulePickup.getScheduleDateTime();

            if (mTotalSchedules > 0) {
                for (int index = 0; index < mTotalSchedules; index++) {
                    try {
                        SchedulePickUp scheduledCall = mSchedulePickup.clone();
                        scheduledCall.setScheduleRefNo(scheduleRefNo);
                        scheduledCall.setScheduleDateTime(scheduleDateTime);
                        scheduledCall.setScheduleDate(getScheduledDate(scheduleDateTime));
                        scheduledCall.setCallDetailType(Call.CALL_TYPE.INVITATION_SCHEDULE_PICKUP);
                        // Without a context, copies are not collected, yet the instant and number
                        // still advance, so later occurrences keep their positions in the series.
                        if(mContext != null) {
                            mCalls.add(scheduledCall);
                        }

                        if (index < mTotalSchedules) {
                            scheduleDateTime = incrementDateTime(scheduleDateTime, scheduledCall.getRepeatType());
                            scheduleRefNo = incrementScheduleRefNo(scheduleRefNo);
                        }

                        if (mCalls.size() == MAX_STORED_CALLS) {
                            StorageUtil.storeBulkParticipantScheduledCalls(mContext, mCalls);
                            mCalls.clear();
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // The loop leaves fewer than 30 entries in mCalls, so this write runs for the
                // remainder, even when it is empty.
                if(mTotalSchedules < MAX_STORED_CALLS || mCalls.size() < MAX_STORED_CALLS) {
                    StorageUtil.storeBulkParticipantScheduledCalls(mContext, mCalls);
                    mCalls.clear();
                }

                BaseResponse callActivity = new BaseResponse("", "", new byte[]{0, 0, 0, 0}, true);
                callActivity.setActionCode((byte) -109);
                EventBus.getDefault().post(callActivity);
            }
        }
    }

    /**
     * Takes the little-endian value plus 7 and returns it as 4 bytes, so 10 becomes 17.
     */
    private byte[] incrementScheduleRefNo(byte[] scheduleRefNo) {
        int scheduleRefNoValue = CommonUtils.bytesToIntLE(scheduleRefNo);
        scheduleRefNoValue += 7;
        return CommonUtils.getFixedBytesFromInt(scheduleRefNoValue, 4);
    }

    /**
     * Works on a copy so the Calendar set on the previous invitation keeps its date. Types 1 to 4
     * add a day, a week, two weeks or a month; any other type leaves the instant unchanged, so the
     * copies would share one date.
     */
    private Calendar incrementDateTime(Calendar dateTime, int repeatType) {
        Calendar newDateTime = Calendar.getInstance();
        newDateTime.setTimeInMillis(dateTime.getTimeInMillis());

        switch (repeatType) {
            case 1: // Daily
                newDateTime.add(java.util.Calendar.DATE, 1);
                break;
            case 2: // Weekly
                newDateTime.add(java.util.Calendar.DATE, 7);
                break;
            case 3: // Biweekly
                newDateTime.add(java.util.Calendar.DATE, 14);
                break;
            case 4: // Monthly
                newDateTime.add(java.util.Calendar.MONTH, 1);
                break;
            default:
                break;
        }

        return newDateTime;
    }

    /**
     * Produces the label with no zero padding: day 5 gives "5" rather than "05", and the
     * zero-based MONTH is shifted up and back before CommonUtils.getMonth.
     */
    public static String getScheduledDate(Calendar dateTime) {
        String year = dateTime.get(Calendar.YEAR) + "";
        String month = (dateTime.get(Calendar.MONTH) + 1) + "";
        String day = dateTime.get(Calendar.DAY_OF_MONTH) + "";
        return day + " " + CommonUtils.getMonth(Integer.parseInt(month.trim()) - 1) + " " + year;
    }
}
