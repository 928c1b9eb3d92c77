/*
 * Expands one scheduled pick-up into a run of dated copies for the chairperson and stores them.
 * The caller sets the template with setSchedulePickup and the occurrence count with
 * setTotalSchedules, then calls computeRecurrentChairpersonSchedules, which does nothing if the
 * template is null or the count is not positive. Each copy gets the current schedule number and
 * instant, an optional device-calendar event and a local alarm. After each copy the instant moves
 * by the repeat type and the number by 7. Copies collect in mCalls and are stored in batches of
 * 100 plus a final remainder, and then an EventBus event with action code 48 is posted.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.content.Context;
import android.text.TextUtils;

import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class RecurrentChairpersonScheduleGenerator {
    private SchedulePickUp mSchedulePickup = null;
    private byte[] mLastScheduleRefNo = new byte[4];
    private int mTotalSchedules = 0;
    /**
     * Holds copies waiting to be stored; it is cleared after each write.
     */
    private ArrayList<Call> mCalls = new ArrayList<>();
    private Context mContext;
    private static final int MAX_STORED_CALLS = 100;

    public RecurrentChairpersonScheduleGenerator(Context context)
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

    /**
     * Reads the 4 bytes as a little-endian int, adds 7 and converts the result back to 4 bytes, so
     * 10 becomes 17.
     */
    private byte[] incrementScheduleRefNo(byte[] scheduleRefNo) {
        int scheduleRefNoValue = CommonUtils.bytesToIntLE(scheduleRefNo);
        scheduleRefNoValue += 7;
        return CommonUtils.getFixedBytesFromInt(scheduleRefNoValue, 4);
    }

    /**
     * Works on a new Calendar so the instance already set on the previous copy keeps its date.
     * Type 1 adds a day, 2 a week, 3 two weeks and 4 a month; any other type returns the same
     * instant. A monthly step from the 31st into a 30-day month lands on the 30th, and later steps
     * continue from there.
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
     * Builds "day monthName year" without zero padding; MONTH 2 becomes "3", is parsed back and
     * passes index 2 to CommonUtils.getMonth.
     */
    public static String getScheduledDate(Calendar dateTime) {
        String year = dateTime.get(Calendar.YEAR) + "";
        String month = (dateTime.get(Calendar.MONTH) + 1) + "";
        String day = dateTime.get(Calendar.DAY_OF_MONTH) + "";
        return day + " " + CommonUtils.getMonth(Integer.parseInt(month.trim()) - 1) + " " + year;
    }

    public void computeRecurrentChairpersonSchedules(byte[] recurrentId, int appGuid) {
        if(mSchedulePickup != null) {
            byte[] scheduleRefNo = mSchedulePickup.getScheduleRefNo();
            Calendar scheduleDateTime = mSchedulePickup.getScheduleDateTime();

            if (mTotalSchedules > 0) {
                for (int index = 0; index < mTotalSchedules; index++) {
                    try {
                        // If cloning throws, the rest of this pass is skipped, so the instant and
                        // number are not advanced and the next pass reuses them.
                        SchedulePickUp scheduledCall = mSchedulePickup.clone();
                        scheduledCall.setScheduleRefNo(scheduleRefNo);
                        scheduledCall.setRecurrentId(recurrentId);
                        scheduledCall.setAppGuid(appGuid);
                        scheduledCall.setCallDetailType(Call.CALL_TYPE.SCHEDULE_PICKUP);

                        // Rebuilds the yyyy-MM-dd text as "day month year". Unlike
                        // getScheduledDate, the day keeps its zero padding, and a month part "03"
                        // gives index 2.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String date = format.format(scheduleDateTime.getTime());
                        Logger.d("********** date = " + date);

                        if (!TextUtils.isEmpty(date)) {
                            Logger.d("*********** computeRecurrentChairpersonSchedules:  date = " + date + ", " + "SCD = " + CommonUtils.bytesToIntLE(scheduleRefNo));
                            String dateNew = "";
                            String[] dateArray = date.split("-"); // Parsing the date, expecting date to be 'yyyy-MM-dd' format
                            if (dateArray.length >= 3) {
                                String month = CommonUtils.getMonthString(Integer.parseInt(dateArray[1]) - 1);
                                dateNew = dateArray[2] + " " + month + " " + dateArray[0];
                                scheduledCall.setScheduleDate(dateNew);
                            }
                        }

                        if (scheduleDateTime != null) {
                            scheduledCall.setScheduleDateTime(scheduleDateTime);
                            java.util.Calendar endTime = java.util.Calendar.getInstance();

                            if (scheduledCall.isAddToCalendar()) {
                                // Duration is taken as minutes: a duration of 30 puts the end
                                // 1,800,000 ms after the start.
                                endTime.setTimeInMillis(scheduleDateTime.getTimeInMillis() + scheduledCall.getDuration() * 1000 * 60);
                                String eventName = scheduledCall.getConfName();
                                Context context = SocketCommunicator.getContext();
                                String description = "";
                                Long eventId = CommonUtils.pushScheduleCallToCalender(context, eventName, description, scheduleDateTime, endTime);
                                scheduledCall.setmEvenetId(eventId);
                                // Without an event id, the copy is marked as not on the calendar.
                                if (eventId == null) {
                                    scheduledCall.setAddToCalendar(false);
                                }
                            }

                            // The little-endian schedule number doubles as the alarm id, so
                            // occurrences get alarm ids 7 apart.
                            int alarmId = CommonUtils.bytesToIntLE(scheduleRefNo);
                            scheduledCall.setAlarmId(alarmId);
                            LocalAlarmManager.addLocalAlarm(scheduledCall, scheduledCall.getScheduleDateTime(), SocketCommunicator.getContext());

                            mCalls.add(scheduledCall);
                        }

                        // This condition is true on every pass, so the step also runs after the
                        // last copy.
                        if (index < mTotalSchedules) {
                            scheduleDateTime = incrementDateTime(scheduleDateTime, scheduledCall.getRepeatType());
                            scheduleRefNo = incrementScheduleRefNo(scheduleRefNo);
                        }
                        Logger.d("************ storeBulkScheduledCalls - BEFORE - Count = " + mCalls.size());
                        if (mCalls.size() == MAX_STORED_CALLS) {
                            StorageUtil.storeBulkScheduledCalls(mContext, mCalls);
                            mCalls.clear();
                        }
                        Logger.d("************ storeBulkScheduledCalls - AFTER - Count = " + mCalls.size());

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // The loop leaves fewer than 100 entries in mCalls, so this write runs for the
                // remainder, even when it is empty.
                if(mTotalSchedules < MAX_STORED_CALLS || mCalls.size() < MAX_STORED_CALLS) {
                    StorageUtil.storeBulkScheduledCalls(mContext, mCalls);
                    mCalls.clear();
                }

                // Because of the final step, a start of 100 over three occurrences stores 100, 107
                // and 114 but passes 121 here.
                int alarmId = CommonUtils.bytesToIntLE(scheduleRefNo);
                CommonUtils.setAsLargestScheduleRefNoIfItIs(mContext, alarmId);

                BaseResponse callActivity = new BaseResponse("", "", new byte[]{0, 0, 0, 0}, true);
                callActivity.setActionCode((byte) 48);
                EventBus.getDefault().post(callActivity);
            }
        }
    }
}
