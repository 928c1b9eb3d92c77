/*
 * Decodes fixed-layout binary server packets about scheduled calls into SchedulePickUp objects,
 * saves them through StorageUtil and reports results as BaseResponse events on the EventBus, each
 * tagged with a numeric action code. Pulled invitations arrive one packet at a time. While
 * Constants.SYNCING_PULL_INIVITATION is set, the scheduled-call and profile lists are cached in
 * static fields and writes are deferred to a background looper thread, until a packet with
 * schedule id -1 clears the caches. Restoring schedules takes two kinds of packet: a start packet
 * parks the call header in mRestoreScheduleCallInfo, and member packets collect members in
 * mScheduleCallMembers until the expected count is reached, after which the two are merged and
 * stored. getDate, getTime and getCallStartTimeCalendar split the server's space-separated date
 * and time string.
 */
package com.dalmetro.multicall.io;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.RecurrentParticipantInvitationGenerator;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResponseParser {

    /**
     * Created lazily by the first deferred save during an invitation sync, on that background
     * thread's looper, and reused by every later deferred save.
     */
    public static Handler handler;

    /**
     * Members collected from restore member packets, keyed by the schedule ref number decoded with
     * bytesToIntLE, so one call's members can span several packets.
     */
    private static HashMap<Integer, List<Member>> mScheduleCallMembers = new HashMap<Integer, List<Member>>();
    /**
     * Restored call headers waiting for their members, under the same key as mScheduleCallMembers;
     * an entry is removed once the merged call is stored.
     */
    private static HashMap<Integer, SchedulePickUp> mRestoreScheduleCallInfo = new HashMap<Integer, SchedulePickUp>();

    /**
     * Scheduled calls loaded lazily by the invitation parser. The cache lives across packets while
     * syncing and is reset to null after an immediate write or at the end of the sync.
     */
    public static ArrayList<Call> list = null;
    /**
     * Profile list cached once per invitation sync, so each packet's profile lookup avoids another
     * storage fetch; cleared by the end-of-sync packet.
     */
    public static ArrayList<CallProfile> storedProfiles = null;

    /**
     * Deferred bulk save: the list is copied in with setList, and run writes the whole list with
     * replaceBulkScheduledCalls.
     */
    static class MyRunnable implements Runnable{

        /**
         * Holds its own copy, so later changes to the static list do not alter what a posted run
         * will save.
         */
        ArrayList<Call> myList = new ArrayList<Call>();

        @Override
        public void run() {

            Logger.d("************ participant Invitation - MyRunnable run");

            // The saved list replaces the stored scheduled calls in bulk, so it must contain every
            // call and not only the changed one; it is cleared afterwards so the instance can be
            // refilled.
            StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), myList);
            myList.clear();

        }

        /**
         * Appends rather than replaces, so calling this twice before run would save each entry
         * twice.
         */
        public void setList(ArrayList<Call> list)
        {
            myList.addAll(list);
        }


    }
    /*
        Gets the participant invitation from the server
    */

    private static void parseParticipantInvitationResponse(byte[] contentBuffer, int index, int payload_length)
    {
        // Locks the class so that packets arriving together cannot interleave their reads and
        // writes of the static list and storedProfiles caches.
        synchronized (ResponseParser.class)
        {

            MyRunnable runnable = new MyRunnable();
            // Fields sit at fixed offsets. With index 0 the request number is bytes 1 to 4, and
            // the profile and schedule ids are the 4-byte slots at 5 to 8 and 9 to 12, decoded
            // with bytesToIntLE.
            byte[] requestNo = Arrays.copyOfRange(contentBuffer, index + 1, 5);
            byte[] profileRefNo = Arrays.copyOfRange(contentBuffer, 5, 9);
            byte[] scheduleRefNo = Arrays.copyOfRange(contentBuffer, 9, 13);

            int scheduleId = CommonUtils.bytesToIntLE(scheduleRefNo);
            Logger.d("************** Party Invitation Response Parser - "+scheduleId);

            // A schedule id of -1 marks the end of the pulled invitations
            if(scheduleId == -1) {
                // Ending the sync also drops both caches, so the next invitation reloads fresh
                // data from storage.
                Constants.SYNCING_PULL_INIVITATION = false;
                list = null;
                storedProfiles = null;
                BaseResponse response = new BaseResponse("", "", requestNo, true);
                response.setActionCode((byte) -2);
                EventBus.getDefault().post(response);
                return;
            }

            // Acknowledge the invitation to the server
            if (scheduleId!=-1){

                // The acknowledgement is sent before any other field is checked, so invitations
                // that are cancelled, or that later fail to parse, are still acknowledged.
                RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());

                Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
                intent.putExtra("code", (byte) 70);
                intent.putExtra("profile", registrationProfile);
                intent.putExtra("schedule_id", scheduleRefNo);
                // From Android O on, the acknowledgement goes straight through SocketCommunicator
                // and is skipped when no registration profile exists. Earlier versions start
                // IOService with the intent built above, with code 70, the profile and the raw
                // schedule ref bytes.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    if(registrationProfile!=null)
                        SocketCommunicator.getInstance().participantAcknowlegement(registrationProfile, scheduleRefNo);
                }else {
                    SocketCommunicator.getContext().startService(intent);
                }
            }

            // The rest of the record: 4-byte ids at 13 and 17, single bytes at 21, 22, 87, 88 and
            // 107, 16-byte text fields at 23, 39, 55 and 71, a 10-byte repeat date at 89, and
            // 4-byte refs at 99, 103 and 108. A record must therefore span at least 112 bytes.
            byte[] accessCode = Arrays.copyOfRange(contentBuffer, 13, 17);
            byte[] partyPin = Arrays.copyOfRange(contentBuffer, 17, 21);
            byte leaderKey = contentBuffer[21];
            byte callType = contentBuffer[22];
            byte[] chairPerson = Arrays.copyOfRange(contentBuffer, 23, 39);
            byte[] callMe = Arrays.copyOfRange(contentBuffer, 39, 55);
            byte[] confName = Arrays.copyOfRange(contentBuffer, 55, 71);
            byte[] scheduleDate = Arrays.copyOfRange(contentBuffer, 71, 87);
            byte duration = contentBuffer[87];
            byte repeatType = contentBuffer[88];
            byte[] repeatDate = Arrays.copyOfRange(contentBuffer, 89, 99);
            byte[] lastScheduleRefNoBytes = Arrays.copyOfRange(contentBuffer, 99, 103);
            int lasScheuleId = CommonUtils.bytesToIntLE(lastScheduleRefNoBytes);
            byte[] rescheduleRefNoBytes = Arrays.copyOfRange(contentBuffer, 103, 107);
            byte inviteStatus = contentBuffer[107];
            byte[] recurringIDBytes = Arrays.copyOfRange(contentBuffer, 108, 112);

            // Status 3 removes both the calendar or alarm entry and the stored call for this
            // schedule ref, and builds no pickup.
            if(inviteStatus == 3){
                Logger.d("************** Party Invitation inviteStatus - 3");
                CommonUtils.deleteCalendarAndAlarm(scheduleRefNo);
                StorageUtil.removeScheduledCallForHistoryItem(SocketCommunicator.getContext(), scheduleRefNo);
                return;
            }

            SchedulePickUp pickUp = new SchedulePickUp();

            // During a sync the profile is resolved against the cached list; otherwise getProfile
            // is called without one.
            if(Constants.SYNCING_PULL_INIVITATION){
                if(storedProfiles == null){
                    storedProfiles = StorageUtil.fetchProfileList(SocketCommunicator.getContext());
                }
                pickUp.setProfile(CommonUtils.getProfile(SocketCommunicator.getContext(), profileRefNo, storedProfiles));
            } else
                pickUp.setProfile(CommonUtils.getProfile(SocketCommunicator.getContext(), profileRefNo));

            pickUp.setScheduleRefNo(scheduleRefNo);
            pickUp.setCallType(callType);
            pickUp.setCallDetailType(Call.CALL_TYPE.INVITATION_SCHEDULE_PICKUP);
            pickUp.setConfName(CommonUtils.getStringFromBytes(confName).trim());
            pickUp.setDuration(duration);
            pickUp.setUserTpe(Call.USER_TYPE.PARTICIPANT);
            // The party pin and access code are kept as the decimal text of their little-endian
            // ints.
            pickUp.setPartyPin(CommonUtils.bytesToIntLE(partyPin) + "");
            pickUp.setAccessCode(CommonUtils.bytesToIntLE(accessCode) + "");
            pickUp.setLeaderKey(leaderKey);
            pickUp.setChairpersonName(CommonUtils.getStringFromBytes(chairPerson));
            pickUp.setCallMeOn(CommonUtils.getStringFromBytes(callMe).trim());
            pickUp.setMemberList(new ArrayList<Member>());
            // Only status 2 marks the invitation as accepted; any other status except 3 leaves it
            // unaccepted, and unaccepted invitations raise the badge count further down.
            pickUp.setInvitationStatusAccepted(inviteStatus == 2);
            pickUp.setRecurrentId(recurringIDBytes);

            // The 16-byte date field is expected in the form "date time", with the date split by
            // dashes and the time by colons; see getCallStartTimeCalendar.
            String nextDateTime = CommonUtils.getStringFromBytes(scheduleDate).trim();
            pickUp.setScheduleDate(getDate(nextDateTime));
            pickUp.setScheduleTime(getTime(nextDateTime));

            // An empty date leaves the schedule's date-time unset. For a one-off invitation that
            // later means it is dropped as a new call, and no alert time is compared when it
            // updates a stored call.
            if(!TextUtils.isEmpty(nextDateTime)){
                try {
                    Calendar callStartTime = getCallStartTimeCalendar(nextDateTime);
                    pickUp.setScheduleDateTime(callStartTime);
                } catch (Exception e) {
                    // An unparsable date drops the whole invitation silently, after it has already
                    // been acknowledged.
                    return;
                }
            }

            pickUp.setRepeatType(repeatType);
            pickUp.setRepeatDate(CommonUtils.getStringFromBytes(repeatDate).trim());
            // A positive repeat type hands the pickup to the generator, and this method saves
            // nothing to the list for it.
            if(repeatType>0){
                RecurrentParticipantInvitationGenerator generator = new RecurrentParticipantInvitationGenerator(SocketCommunicator.getContext());
                generator.setSchedulePickup(pickUp);
                generator.setLastScheduleRefNo(lastScheduleRefNoBytes);
                // Sets a total only when the last ref is above the current one and the current is
                // at least 7. For example, scheduleId 10 and last 24 give (24 - 10) / 7 + 1 = 3;
                // otherwise the generator's own default is used.
                if(scheduleId >= 7) {
                    if (lasScheuleId > scheduleId)
                        generator.setTotalSchedules(((lasScheuleId - scheduleId) / 7) + 1);
                }

                generator.computeRecurrentInviteSchedules();
                BaseResponse response = new BaseResponse("", "", requestNo, true);
                response.setActionCode((byte) -109);
                EventBus.getDefault().post(response);
            } else {
                // Loaded once and then kept while syncing, so a burst of invitations edits a
                // single in-memory copy.
                if(list == null)
                    list = StorageUtil.getScheduledCalls(SocketCommunicator.getContext());

                SchedulePickUp scheduleToSetAlert = null;
                int scheduleIndex = -1;

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Call object = list.get(i);
                        // The match compares the 4-byte ref arrays by content. A matching entry
                        // must be a SchedulePickUp for the cast below to succeed.
                        if (Arrays.equals(object.getScheduleRefNo(), scheduleRefNo)) {
                            scheduleToSetAlert = (SchedulePickUp) object;
                            scheduleIndex = i;
                            break;
                        }
                    }
                }

                // An existing call with the same ref is replaced in place; otherwise the
                // invitation is appended as a new call.
                if(scheduleToSetAlert != null){
                    long nexTimeMs = 0;
                    long origTimeMs = 0;
                    Calendar origCallTime = scheduleToSetAlert.getScheduleDateTime();
                    Calendar nextCallTime = pickUp.getScheduleDateTime();

                    if(nextCallTime != null)
                        nexTimeMs = nextCallTime.getTimeInMillis();

                    if(origCallTime != null)
                        origTimeMs = origCallTime.getTimeInMillis();

                    // Absolute gap in milliseconds between the stored and the new start time; a
                    // missing new time counts as 0.
                    long timeDiff = 0L;

                    if(origCallTime != null){
                        if(origTimeMs > nexTimeMs)
                            timeDiff = origTimeMs - nexTimeMs;
                        else
                            timeDiff = nexTimeMs - origTimeMs;
                    }

                    // timeDiff stays 0 when the stored call has no start time, so this returns
                    // exactly when origCallTime is null. Any stored start time, even an identical
                    // one, leads to replacement.
                    if (timeDiff < 60000L && origCallTime == null) {
                        return;
                    } else {
                        // The old calendar entry and alarm are removed before the entry is
                        // swapped, since the replacement carries the new time.
                        CommonUtils.deleteCalendarAndAlarm(scheduleToSetAlert);
                        list.set(scheduleIndex, pickUp);

                        // While syncing, the save is posted to a looper thread with an 80 ms
                        // delay, and the cache stays alive for the next packet. Outside a sync it
                        // is written at once and the cache dropped.
                        if(Constants.SYNCING_PULL_INIVITATION) {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // Looper.prepare lets this new thread create a Handler, and
                                    // Looper.loop keeps the thread running to execute the delayed
                                    // post.
                                    Looper.prepare();

                                    // Only the first thread creates the handler, so every later
                                    // post runs on that first thread's looper. removeCallbacks
                                    // targets this call's runnable instance.
                                    if(handler == null)
                                        handler = new Handler();
                                    else
                                        handler.removeCallbacks(runnable);

                                    runnable.setList(list);

                                    // setList above has already copied the list, so the delayed
                                    // run saves the contents as they were at posting time.
                                    handler.postDelayed(runnable, 80);

                                    Looper.loop();
                                }
                            }).start();

                        } else {
                            // After a direct write the cache is cleared, so the next invitation
                            // reads storage again.
                            StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), list);
                            list = null;
                        }
                        // The badge counts unaccepted invitations even when one replaces an
                        // existing call. The update path posts no event, unlike the new-call path.
                        if (!pickUp.isInvitationStatusAccepted())
                            BadgeManager.increaseInvitationCount(SocketCommunicator.getContext());
                    }
                } else {

                    Calendar callStartTime = pickUp.getScheduleDateTime();
                    // A new one-off invitation with no start time, or one whose start is already
                    // past, is neither stored nor counted.
                    if (callStartTime == null || callStartTime.getTimeInMillis() < System.currentTimeMillis()) return;

                    // The list was loaded non-null above or kept from earlier packets, and the new
                    // call is appended at its end.
                    list.add(pickUp);

                    if(Constants.SYNCING_PULL_INIVITATION) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                Looper.prepare();

                                if(handler == null)
                                    handler = new Handler();
                                else
                                    handler.removeCallbacks(runnable);

                                runnable.setList(list);

                                handler.postDelayed(runnable, 80);

                                Looper.loop();
                            }
                        }).start();
                    } else {
                        StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), list);
                        list = null;
                    }

                    if (!pickUp.isInvitationStatusAccepted())
                        BadgeManager.increaseInvitationCount(SocketCommunicator.getContext());

                    // Action code -109 is posted only for newly added or recurring invitations.
                    BaseResponse response = new BaseResponse("", "", requestNo, true);
                    response.setActionCode((byte) -109);
                    EventBus.getDefault().post(response);
                }
            }
        }
    }

    /**
     * Returns the second space-separated token, or "" when there is none; for "x 09:30" the result
     * is "09:30".
     */
    public static String getTime(String dateTimeString) {
        String[] dateTimeArray = dateTimeString.split(" ");
        String timeString = "";
        if(dateTimeArray.length >= 2) timeString = dateTimeArray[1];
        return timeString;
    }

    /**
     * Reformats the first token from year-month-day order to day, month name and year joined by
     * spaces. Input without three dash parts gives just the two separating spaces.
     */
    public static String getDate(String dateTimeString) {
        String[] dateTimeArray = dateTimeString.split(" ");
        String dateString = "";
        if(dateTimeArray.length >= 1) dateString = dateTimeArray[0];
        String[] dateArray = dateString.split("-");
        String day = "";
        String month = "";
        String year = "";
        if(dateArray.length >= 3) {
            year = dateArray[0];
            month = dateArray[1];
            day = dateArray[2];
            // The month text must be numeric or parseInt throws; it is shifted to a zero-based
            // index before getMonth turns it into a name.
            month = CommonUtils.getMonth(Integer.parseInt(month.trim()) - 1);
        }
        return day + " " + month + " " + year;
    }



    /*
        Handles the change conferee list response from the server
     */

    private static void parseChangeConfereeListResponse(byte[] contentBuffer, int index, int payload_length) {

        // Only the request number and schedule ref are passed on; the response carries no status
        // of its own beyond action code -107.
        byte[] requestNo = Arrays.copyOfRange(contentBuffer, index + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(contentBuffer, 5, 9);
        byte[] scheduleRefNo = Arrays.copyOfRange(contentBuffer, 9, 13);

        SchedulePickupResponse response = new SchedulePickupResponse("", "", requestNo, true);
        response.setActionCode((byte) -107);
        response.setScheduleRefNo(scheduleRefNo);
        EventBus.getDefault().post(response);

    }

    /**
     * Builds a Calendar from "date time" text. It starts from the current instant, so milliseconds
     * keep their current value; seconds are zeroed. Any malformed part throws, and both callers
     * catch this and drop the record.
     */
    public static Calendar getCallStartTimeCalendar(String callStartTimeString) throws Exception {
        Calendar cal = Calendar.getInstance();
        String[] dateTimeArray = callStartTimeString.split(" ");

        // When the string has no space, the whole string is taken as the date, and reading the
        // time token below then throws.
        String datestring = dateTimeArray[0];
        String[] dateStringArray = datestring.split("-");
        // Three parts set year, month and day, with the month made zero-based; two parts use day
        // 1.
        if (dateStringArray.length == 3) {
            cal.set(Integer.parseInt(dateStringArray[0]), Integer.parseInt(dateStringArray[1]) - 1, Integer.parseInt(dateStringArray[2]));
        } else if (dateStringArray.length == 2) {
            cal.set(Integer.parseInt(dateStringArray[0]), Integer.parseInt(dateStringArray[1]) - 1, 1);
        } else if (dateStringArray.length == 1) {
            // A bare year sets month index 1 and day 1.
            cal.set(Integer.parseInt(dateStringArray[0]), 1, 1);
        }
        // The time may omit minutes, in which case the minute keeps its value from the current
        // time.
        String timestring = dateTimeArray[1];
        String[] timeStringArray = timestring.split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStringArray[0]));
        if (timeStringArray.length > 1) {
            cal.set(Calendar.MINUTE, Integer.parseInt(timeStringArray[1]));
        }
        cal.set(Calendar.SECOND, 0);
        return cal;

    }

    /**
     * Reads fixed offsets from byte 1 whatever index is passed. Byte 1 is the total count and byte
     * 2 this packet's sequence number; the header is parked until its member packets finish it.
     */
    private static void parseRestoreScheduleCallStartResponse(byte[] contentBuffer, int index, int payload_length) {

        byte totalScheduleCallCount = contentBuffer[1];

        byte sequenceNumber = contentBuffer[2];

        int scheduleProfileId = CommonUtils.bytesToIntLE(Arrays.copyOfRange(contentBuffer, 7, 11));
        Logger.d("*** parseRestoreScheduleCallStartResponse");
        // Sequence 0 posts action 48 and stops; a sequence above the total is ignored with no
        // event. Both are signed bytes.
        if(sequenceNumber > totalScheduleCallCount || sequenceNumber == 0) {
            if(sequenceNumber == 0) {
                BaseResponse response = new BaseResponse("", "", new byte[4], true);
                response.setActionCode((byte) 48);
                EventBus.getDefault().post(response);
            }
            return;
        }

        Logger.d("************ restore schedule -  parseRestoreScheduleCallStartResponse - totalScheduleCallCount = "
                + totalScheduleCallCount + ", sequenceNumber = " + sequenceNumber);
        // Layout: profile ref 3 to 6, schedule ref 7 to 10, call-me number 11 to 26, call type 27,
        // features 28 to 31, start type 32, name 33 to 48, duration 49, date 50 to 65, repeat type
        // 66, repeat date 67 to 82, recurring id 83 to 86.
        if(totalScheduleCallCount > 0) {
            byte[] scheduleProfile = Arrays.copyOfRange(contentBuffer, 3, 7);
            byte[] scheduleRefNo = Arrays.copyOfRange(contentBuffer, 7, 11);
            Logger.d("*** parseRestoreScheduleCallStartResponse - scheduleRefNo = "
                    + CommonUtils.bytesToIntLE(scheduleRefNo));
            byte[]	callMe = Arrays.copyOfRange(contentBuffer, 11, 27);
            byte callType = contentBuffer[27];
            byte[] otherFacility = Arrays.copyOfRange(contentBuffer, 28, 32);

            byte callInProgress = contentBuffer[32];

            byte[] conferenceName = Arrays.copyOfRange(contentBuffer, 33, 49);
            byte duration = contentBuffer[49];
            byte[] scheduleDate = Arrays.copyOfRange(contentBuffer, 50, 66);
            byte repeatType = contentBuffer[66];
            byte[] repeatDate = Arrays.copyOfRange(contentBuffer, 67, 83);

            byte[] recurringID = Arrays.copyOfRange(contentBuffer, 83, 87);

            SchedulePickUp schedulePickUp = new SchedulePickUp();

            // A profile not found locally is kept only as its raw ref number.
            CallProfile profile = CommonUtils.getProfile(SocketCommunicator.getContext(), scheduleProfile);
            if(profile != null) schedulePickUp.setProfile(profile);
            else schedulePickUp.setProfileRefNo(scheduleProfile);

            String callDateStrimg = CommonUtils.getStringFromBytes(scheduleDate).trim();

            // A schedule ref of zero or below, or an empty date, posts action 48 and parks
            // nothing.
            if(CommonUtils.bytesToIntLE(scheduleRefNo) <= 0 ||
                    TextUtils.isEmpty(callDateStrimg)) {
                BaseResponse response = new BaseResponse("", "", new byte[4], true);
                response.setActionCode((byte) 48);
                EventBus.getDefault().post(response);

                return;
                }

            schedulePickUp.setScheduleRefNo(scheduleRefNo);

            schedulePickUp.setCallMeOn(CommonUtils.getStringFromBytes(callMe).trim());
            schedulePickUp.setCallType(callType);
            schedulePickUp.setOtherFeatures(CommonUtils.bytesToIntLE(otherFacility));
            schedulePickUp.setStartType(callInProgress);
            schedulePickUp.setConfName(CommonUtils.getStringFromBytes(conferenceName).trim());
            schedulePickUp.setDuration(duration);

            schedulePickUp.setScheduleDate(getDate(callDateStrimg));
            schedulePickUp.setScheduleTime(getTime(callDateStrimg));
            // A date that cannot be parsed drops the header without any event.
            try {
                Calendar callStartTime = getCallStartTimeCalendar(callDateStrimg);
                schedulePickUp.setScheduleDateTime(callStartTime);
            } catch (Exception e) {
                return;
            }

            schedulePickUp.setRepeatType(repeatType);

            schedulePickUp.setRepeatDate(CommonUtils.getStringFromBytes(repeatDate).trim());
            schedulePickUp.setRecurrentId(recurringID);
            schedulePickUp.setCallDetailType(Call.CALL_TYPE.SCHEDULE_PICKUP);
        Logger.d("*** retsore  parseRestoreScheduleCallStartResponse - saved");
            // Removes the first member whose number matches the call-me number.
            List<Member> members = schedulePickUp.getMemberList();

            for(int i = 0; i < members.size(); i++) {
                Member member = members.get(i);
                if(CommonUtils.isPhoneNumberQuals(member.getPhoneNumber(), schedulePickUp.getCallMe())) {
                    members.remove(i);
                    break;
                }
            }

            schedulePickUp.setMemberList(members);


            Logger.d("************ restore schedule large sch no recived  ***************  "
                    + CommonUtils.bytesToIntLE(scheduleRefNo));
            // Runs for every accepted header, so the recorded largest ref tracks restored
            // schedules even before their members arrive.
            CommonUtils.setAsLargestScheduleRefNoIfItIs(SocketCommunicator.getContext(),
                    CommonUtils.bytesToIntLE(scheduleRefNo));

            // The header waits here; completion is checked only when a member packet for the same
            // ref arrives.
            synchronized(mRestoreScheduleCallInfo){
                mRestoreScheduleCallInfo.put(CommonUtils.bytesToIntLE(schedulePickUp.getScheduleRefNo()),
                        schedulePickUp);
            }
        }
    }

    /**
     * Byte 1 is the call's total member count, byte 2 the number of members in this packet, and
     * bytes 4 to 7 the schedule ref. Members follow as 128-byte records.
     */
    private static void parseRestoreScheduleCallMemberResponse(byte[] contentBuffer, int index, int payload_length) {

        synchronized (ResponseParser.class)

        {
        Logger.d("*** restore payload  parseRestoreScheduleCallMemberResponse - " + contentBuffer.toString());
        byte totalMembersInCall = contentBuffer[1];
        byte memberCount = contentBuffer[2];
        byte callType = contentBuffer[3];
        Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - member count" + memberCount);
        byte[] scheduleRefNoBytes = Arrays.copyOfRange(contentBuffer, 4, 8);

        // Each member record starts 128 bytes after the previous one, from offset 8; the third
        // member (i = 2) begins at 8 + 256 = 264.
        int pos = 8;
        List<Member> members = new ArrayList<Member>();
        for(int i = 0; i < memberCount; i++) {

            Member member = readMember(contentBuffer, pos);
            // Duplicate phone numbers are skipped only within this packet's list, not against
            // members saved from earlier packets.
            if(!CommonUtils.isDuplicateMember(members, member.getPhoneNumber())) {
                // Without the contacts permission on Android M and later, the member is kept as
                // received. Otherwise a blank name is filled from contacts by getMappedMember.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ContextCompat.checkSelfPermission(SocketCommunicator.getContext(),
                                "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED)
                    ;
                else if(TextUtils.isEmpty(member.getName())) {
                    member = CommonUtils.getMappedMember(SocketCommunicator.getContext(), member);
                }
                members.add(member);
            }
            pos = pos + 128;
        }

        int savedMemberCount = 0;
        // Appends this packet's members to any earlier ones for the same ref, and savedMemberCount
        // becomes the running total.
        synchronized(mScheduleCallMembers){
            if(mScheduleCallMembers.containsKey(CommonUtils.bytesToIntLE(scheduleRefNoBytes))) {
                List<Member> memberList = mScheduleCallMembers.get(CommonUtils.bytesToIntLE(scheduleRefNoBytes));
                if(memberList != null) {
                    memberList.addAll(members);
                    savedMemberCount = memberList.size();
                    mScheduleCallMembers.put(CommonUtils.bytesToIntLE(scheduleRefNoBytes), memberList);
                }
            } else {
                mScheduleCallMembers.put(CommonUtils.bytesToIntLE(scheduleRefNoBytes), members);
                savedMemberCount = members.size();
            }

        Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - savedMemberCount = "
                + savedMemberCount + " totalMembersInCall= " + totalMembersInCall);
            // The call is finished only when the running total reaches the announced total and a
            // header is parked. For example, with a total of 5 sent as packets of 3 and 2, the
            // second packet triggers it.
            if(savedMemberCount >= totalMembersInCall && mRestoreScheduleCallInfo.containsKey
                    (CommonUtils.bytesToIntLE(scheduleRefNoBytes))) {

                SchedulePickUp storedSchedulePickup = null;
                synchronized(mRestoreScheduleCallInfo){
                    if(mRestoreScheduleCallInfo.containsKey(CommonUtils.bytesToIntLE(scheduleRefNoBytes)))
                        storedSchedulePickup = mRestoreScheduleCallInfo.get(CommonUtils.bytesToIntLE(scheduleRefNoBytes));
                }

                if(storedSchedulePickup != null) {
                    List<Member> storedMemberList = mScheduleCallMembers.get(CommonUtils.bytesToIntLE
                            (scheduleRefNoBytes));

                    // The header's copy was filtered earlier, but the merged list is rebuilt from
                    // member packets, so the call-me number is removed again here.
                    for(int i = 0; i < storedMemberList.size(); i++) {
                        Member member = storedMemberList.get(i);
                        if(CommonUtils.isPhoneNumberQuals(member.getPhoneNumber(), storedSchedulePickup.getCallMe())) {
                            storedMemberList.remove(i);
                            break;
                        }
                    }

                    storedSchedulePickup.setMemberList(storedMemberList);
                    // Stored only when no call with this schedule already exists; the returned
                    // flag reports an existing one.
                    boolean isAlreadyStored = StorageUtil.storeScheduledCallIfNotExist(SocketCommunicator.getContext(), storedSchedulePickup);
                       Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - isAlreadyStored = "
                               + isAlreadyStored);
                    // Both maps drop the ref, so a later packet for it starts a fresh collection.
                    mRestoreScheduleCallInfo.remove(CommonUtils.bytesToIntLE(scheduleRefNoBytes));

                    if(mScheduleCallMembers.containsKey(CommonUtils.bytesToIntLE(scheduleRefNoBytes)))
                        mScheduleCallMembers.remove(CommonUtils.bytesToIntLE(scheduleRefNoBytes));

                    // Action 48 is posted only when the call was newly stored.
                    if(!isAlreadyStored) {
                        BaseResponse response = new BaseResponse("",
                                "", new byte[4], true);
                        response.setActionCode((byte) 48);
                        EventBus.getDefault().post(response);
                    }
                }
            } else Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - storedSchedulePickup is null");
       }
    }
    }

    /**
     * A record is 128 bytes: phone number 16 bytes, email 80 bytes and name 32 bytes, each decoded
     * as text and trimmed.
     */
    private static Member readMember(byte[] contentBuffer, int pos)
    {
        Member mMember = new Member();
        byte[] phoneNumber = Arrays.copyOfRange(contentBuffer, pos, pos + 16);
        byte[] email = Arrays.copyOfRange(contentBuffer, pos + 16, pos + 96);
        byte[] name = Arrays.copyOfRange(contentBuffer, pos + 96, pos + 128);

        mMember.setPhoneNumber(CommonUtils.getStringFromBytes(phoneNumber).trim());
        mMember.setEmail(CommonUtils.getStringFromBytes(email).trim());
        mMember.setName(CommonUtils.getStringFromBytes(name).trim());
        return mMember;
    }


}
