package com.dalmetro.multicall.io;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CallStatusResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.registration.ProfilePinStatus;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ResponseParser {

    private static ArrayList<CallProfile> mProfiles = new ArrayList<>();
    private static int mTotalMessagesPackets;
    private static int mTotalProfileCount;
    public static ArrayList<Call> list = null;
    static ArrayList<byte[]> cancelScheduleList = null;

    private static void parseAddConfereeToCallResponse(byte [] responseBytes, int index, int length){
        boolean status = true ;
        byte [] callRef = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , 5 , 9);
        byte [] adderParticipantId = Arrays.copyOfRange(responseBytes , 9 , 13);
        byte [] participantName = Arrays.copyOfRange(responseBytes , 13 , 29);
        byte [] participantNumber = Arrays.copyOfRange(responseBytes , 29 , 45);
        byte bit = responseBytes[45];
        byte retryFlag = responseBytes[46];

        if (bit <= 0)  status = false;

        Logger.d("****** parseAddConfereeToCallResponse status = " + status + " bit = " + bit);
        CallStatusResponse response = new CallStatusResponse("" , "" , callRef , status);
        response.setActionCode((byte) -105);
        response.setReason(retryFlag);
        Member member = new Member();
        member.setName(CommonUtils.getStringFromBytes(participantName).trim());
        member.setPhoneNumber(CommonUtils.getStringFromBytes(participantNumber).trim());
        response.setMember(member);
        EventBus.getDefault().post(response);
    }

    private static Calendar getCalendar(String scdate){
        Calendar calendar ;
        // date part and time part separated by a space
        String [] date = scdate.split(" ");
        if (date.length >= 1 ){
            String [] strings = scdate.split(" ");
            if (strings.length == 2){
                String [] consultationDate = date[0].split("-");
                String cdate = "" ;
                String cmonth = "" ;
                String cyear = "" ;
                if (consultationDate.length >= 3){
                    cdate = consultationDate[0];
                    cmonth = consultationDate[1] ;
                    cyear = consultationDate[2] ;
                }

                String [] consultationTime = date[1].split(":");
                String chour = "";
                String cmin = "" ;
                if (consultationTime.length >= 2 ) {
                    chour = consultationTime[0];
                    cmin = consultationTime[1];
                }

                calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(cdate) , Integer.parseInt(cmonth) - 1 , Integer.parseInt(cyear)) ;
                calendar.set(Calendar.HOUR_OF_DAY , Integer.parseInt(chour)) ;
                calendar.set(Calendar.MINUTE , Integer.parseInt(cmin)) ;
                calendar.set(Calendar.SECOND, 0);
            } else {
                return null ;
            }

        } else {
            return Calendar.getInstance() ;
        }
        return calendar ;
    }

    private static void parseCancelScheduleForParticipantResponse(byte[] responseBytes, int index, int length){

        byte [] callRef = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , 5 , 9);
        byte [] scdNoFirstFixed = Arrays.copyOfRange(responseBytes, 9, 13);
        byte [] consultationStartDate = Arrays.copyOfRange(responseBytes, 13, 17);
        byte [] consultationStartTime = Arrays.copyOfRange(responseBytes, 17, 21);

        byte alarmflag = responseBytes[21];
        byte autoRecordFlag = responseBytes[22];

        byte [] eventName = Arrays.copyOfRange(responseBytes, 23, 39);
        byte [] chairpersonName = Arrays.copyOfRange(responseBytes, 39, 55);
        byte [] chairpersonAllocatedNo = Arrays.copyOfRange(responseBytes, 55, 71);
        byte [] chairpersonPhoneNumber = Arrays.copyOfRange(responseBytes, 71, 87);
        byte priceIndicator = responseBytes[87];
        byte recurrentFlag = responseBytes[88];
        byte [] recurrentStartDate = Arrays.copyOfRange(responseBytes, 89, 99);
        byte [] scdNoLastFixed = Arrays.copyOfRange(responseBytes, 99, 103);
        byte [] durationOfConsultation = Arrays.copyOfRange(responseBytes, 103, 107);

        if(recurrentFlag > 0){
            SchedulePickUp call = (SchedulePickUp)StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scdNoFirstFixed);

            if (call != null){
                byte [] recurrentID = call.getRecurrentId();
                if (CommonUtils.bytesToIntLE(recurrentID) > 0){
                    CommonUtils.deleteAllRecurrentInstance(SocketCommunicator.getContext(), recurrentID);
                } else {
                    //single recurrent Item update
                    int scdNoFirstInt = CommonUtils.bytesToIntLE(scdNoFirstFixed);
                    int scdNoLastInt = CommonUtils.bytesToIntLE(scdNoLastFixed);

                    Logger.d("************ firstScdNoInt = " + scdNoFirstInt + ", lastScdNoInt = " + scdNoLastInt);
                    if (scdNoFirstInt >= 7 && scdNoLastInt > scdNoFirstInt){
                        for (int i = scdNoFirstInt ; i <= scdNoLastInt  ; i += 7){
                            //delete call from storage
                            Call scheduleCallDetailsFor = StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), CommonUtils.getFixedBytesFromInt(i,4));

                            if (scheduleCallDetailsFor != null){
                                if (scheduleCallDetailsFor.isAddToCalendar()){
                                    CommonUtils.deleteScheduleCallToCalender(SocketCommunicator.getContext(), scheduleCallDetailsFor.getEvenetId());
                                }

                                LocalAlarmManager.deleteLocalAlarm((SchedulePickUp) scheduleCallDetailsFor, SocketCommunicator.getContext());
                                StorageUtil.deleteSchedule(SocketCommunicator.getContext(), CommonUtils.getFixedBytesFromInt(i,4));
                            }

                        }
                    }
                }
            }

        }else {
            //single
            CommonUtils.deleteCalendarAndAlarm(scdNoFirstFixed);
            StorageUtil.removeScheduledCallForHistoryItem(SocketCommunicator.getContext(), scdNoFirstFixed);
        }

    }


    private static void parseRedialRegretResponse(byte[] responseBytes, int index, int length){
        Logger.d("********* parseRedialRegretResponse");

        byte [] callRef = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , 5 , 9);
        byte [] party1Id = Arrays.copyOfRange(responseBytes, 9, 13);
        byte [] spareForLater3 = Arrays.copyOfRange(responseBytes, 13, 17);
        byte stopFlag = responseBytes[17];

        SocketCommunicator.getInstance().removeRequestFromList((byte) 31);

        CallStatusResponse response = new CallStatusResponse("" , "" , callRef , false);
        response.setActionCode((byte) -101);

        EventBus.getDefault().post(response);

    }

    private static void parseTimeoutResponse(byte[] responseBytes, int index, int length){
        Logger.d("********* parseTimeoutResponse");
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte attributes = responseBytes[5];
        byte [] party1Id = new byte[1];
        party1Id[0] = responseBytes[6];

        BaseResponse response = new BaseResponse("" , "" , new byte [4] , false);
        response.setActionCode((byte) -100);

        EventBus.getDefault().post(response);

    }




    private static void parseCanceledScheduleResponse(byte[] responseBytes, int index, int length){
        synchronized (ResponseParser.class){
            Logger.d("********* parseTimeoutResponse");
            byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
            byte [] scheduleRefNo = Arrays.copyOfRange(responseBytes , index + 5 , index + 9);

            int isScheduleRemoved = CommonUtils.bytesToIntLE(scheduleRefNo);
            Logger.d("************** Party Canceled Invitation Response Parser - " + isScheduleRemoved);
            if (isScheduleRemoved != -1){
                if(isScheduleRemoved != -1){
                    RegistrationProfile profile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
                    Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
                    intent.putExtra("code", (byte) 71);
                    intent.putExtra("profile", profile);
                    intent.putExtra("schedule_recived_id", scheduleRefNo);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (profile != null){
                            SocketCommunicator.getInstance().cancelParticipantAcknowlegement(profile, scheduleRefNo, null);
                        }
                    } else {
                        SocketCommunicator.getContext().startService(intent);
                    }
                    if (Constants.SYNCING_CANCEL_INIVITATION){
                        if (cancelScheduleList == null){
                            cancelScheduleList = StorageUtil.getCancelScheduleToList(SocketCommunicator.getContext());
                        }
                        cancelScheduleList.add(scheduleRefNo);
                        StorageUtil.addCancelScheduleToList(SocketCommunicator.getContext(),cancelScheduleList);
                    } else {
                        ArrayList<Call> scheduledCalls = StorageUtil.getScheduledCalls(SocketCommunicator.getContext());
                        int indexOf = -1;
                        Call call = null;
                        for (int i = 0; scheduledCalls != null && i < scheduledCalls.size(); i++) {
                            Call scheduledCall = scheduledCalls.get(i);
                            if (Arrays.equals(scheduledCall.getScheduleRefNo(), scheduleRefNo)) {
                                call = scheduledCall;
                                indexOf = i;
                                break;
                            }
                        }
                        if (call != null){
                            if (call.isAddToCalendar()){
                                Long eventId = call.getEvenetId();
                                if (eventId != null){
                                    CommonUtils.deleteScheduleCallToCalender(SocketCommunicator.getContext(), eventId);
                                }
                            }
                            LocalAlarmManager.deleteLocalAlarm((SchedulePickUp) call, SocketCommunicator.getContext());
                        }
                        if (indexOf != -1) {
                            scheduledCalls.remove(indexOf);
                            StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), scheduledCalls);
                        }
                    }
                }
            }else {
                Constants.SYNCING_CANCEL_INIVITATION = false;
                cancelScheduleList = null;
                ArrayList<Call> scheduledCalls = StorageUtil.getScheduledCalls(SocketCommunicator.getContext());
                processCancelInivation(scheduledCalls);
                StorageUtil.clearCancelScheduleToList(SocketCommunicator.getContext());
                BaseResponse response = new BaseResponse("" , "" , scheduleRefNo , true);
                response.setActionCode((byte) -3);
                EventBus.getDefault().post(response);
            }
        }

    }

    private static void processCancelInivation(ArrayList<Call> scheduledCalls) {
        ArrayList<byte []> cancelScheduleToList = StorageUtil.getCancelScheduleToList(SocketCommunicator.getContext());
        for (int i = 0; i < cancelScheduleToList.size(); i++) {
            int indexOf = -1;
            Call call = null;
            for (int j = 0; scheduledCalls != null && j < scheduledCalls.size(); j++)
            {
                Call scheduledCall = scheduledCalls.get(j);
                if (Arrays.equals(scheduledCall.getScheduleRefNo(), cancelScheduleToList.get(i)))
                {
                    call = scheduledCall;
                    indexOf = j;
                    break;
                }
            }
            if (call != null)
            {
                if (call.isAddToCalendar())
                {
                    Long eventId = call.getEvenetId();
                    if (eventId != null)
                    {
                        CommonUtils.deleteScheduleCallToCalender(SocketCommunicator.getContext(), eventId);
                    }
                }
                LocalAlarmManager.deleteLocalAlarm((SchedulePickUp) call, SocketCommunicator.getContext());
            }
            if (indexOf != -1)
            {
                scheduledCalls.remove(indexOf);
            }
        }
        StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), scheduledCalls);
    }

    private static void parseV2RestoreUserIdentifierEmailResponse(byte[] responseBytes, int index, int length){
        Logger.d("******************** parseRestoreUserIndentifierEmailResponse: ********************************");
        byte email_count = responseBytes[index + 1];
        byte spareForLater = responseBytes[2];
        byte profile_lenght = responseBytes[3];

        int headersize = 4;

        int size = 80; // bytes per email entry
        for (int i = 1; i <= email_count; i++){
            if(headersize > responseBytes.length){
                break;
            }
            if((headersize + size) > responseBytes.length){
                break;
            }


            byte [] profileByte = Arrays.copyOfRange(responseBytes , headersize  , (headersize + size));
            String email = CommonUtils.getStringFromBytes(profileByte);

            if(!TextUtils.isEmpty(email)){
                StorageUtil.storeEmail(SocketCommunicator.getContext(),email.trim());
            }
            headersize += size ;

        }

    }

    private static void parseV2RestoreProfileResponse(byte[] responseBytes, int index, int length){
        synchronized (ResponseParser.class){
            Logger.d("******************** parseRestoreProfileResponse: ********************************");

            int totalCountOfProfiles = responseBytes[index + 1];
            byte profilesHere = responseBytes[index + 2];
            byte sequenceNo = responseBytes[index + 3];

            mTotalProfileCount = totalCountOfProfiles;

            mTotalMessagesPackets = mTotalProfileCount / 2;

            Logger.d("*******parseRestoreProfileResponse:*** totalCountOfProfiles = " + totalCountOfProfiles + ", profilesHere = " + profilesHere + ", sequenceNo = " + sequenceNo + ", mTotalMessagesPackets = " + mTotalMessagesPackets);

            ArrayList<CallProfile> profiles = new ArrayList<>();
            for (int i = 1; i <= profilesHere ; i++) {
                CallProfile profile = readProfile(responseBytes, i);
                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
                profile.setRegProfile(regProfile);
                profile.setType(CommonUtils.getAccountTypeString(profile.getAccountType()));
                //check for valid profile
                if (Arrays.equals(profile.getRefNo(), new byte [4]) || TextUtils.isEmpty(profile.getEmail())){
                    totalCountOfProfiles -= 1;
                } else {
                    profiles.add(profile);
                }
            }

            mProfiles.addAll(profiles);
            if (mProfiles.size() >= totalCountOfProfiles) {
                CommonUtils.setProfileSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
                StorageUtil.clearAllProfiles(SocketCommunicator.getContext());
                Logger.d("*******parseRestoreProfileResponse:*** clearAllProfiles");
                int storeAllProfiles = StorageUtil.storeAllProfiles(SocketCommunicator.getContext(), mProfiles);
                Logger.d("*******parseRestoreProfileResponse:*** storeAllProfiles COUNT= " + storeAllProfiles);
                mProfiles.clear();
                int restoreType = CommonUtils.getRestoreType(SocketCommunicator.getContext());
                SocketCommunicator.getInstance().sendRestoreRequest(restoreType);

            }


            LocalBroadcastManager.getInstance(SocketCommunicator.getContext()).sendBroadcast(new Intent("com.dalmetro.multicall.ACTION_RESTORE_API_RESPONSE"));
        }

    }



    private static void parseProfileStatuseResponse(byte[] responseBytes, int index, int length) {
        Logger.d("**** parserDeleteProfilePostpaidFSucessResponse");
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes, index + 5, 9);
        byte [] ChairpersonPIN = Arrays.copyOfRange(responseBytes , index + 9 , 13);
        byte [] ConferenceePIN = Arrays.copyOfRange(responseBytes , index + 13 , 17);
        byte [] profileStatusBytes  = Arrays.copyOfRange(responseBytes , index + 17, 21);
        int profileStatus = CommonUtils.bytesToIntLE(profileStatusBytes) ;
        byte accountType = responseBytes[21];
        byte allowStatusISD = responseBytes[22];
        byte profileSize = responseBytes[23];
        byte [] balanceAmountFrom = Arrays.copyOfRange(responseBytes, index + 24, 28);
        byte [] endOfValidftBytes = Arrays.copyOfRange(responseBytes, index + 28, 38);
        byte [] facilityElementValueBytes = Arrays.copyOfRange(responseBytes, index + 38, 42);
        byte defaultProfileFlag = responseBytes[42];
        byte [] profileNameByte = Arrays.copyOfRange(responseBytes, index + 43, 75);
        int balanceAmount = CommonUtils.bytesToIntLE(balanceAmountFrom);
        String endOfValidity =getDate(CommonUtils.getStringFromBytes(endOfValidftBytes));


        int facilityElementValue = CommonUtils.bytesToIntLE(facilityElementValueBytes);
        Log.d(" facilityElementValue" , "parseProfileStatuseResponse facilityElementValue = " + facilityElementValue);
        //remove request from queue
        SocketCommunicator.getInstance().removeRequestFromList((byte) 65);

        CallProfile callProfile = new CallProfile();
        callProfile.setRefNo(profileRefNo);
        callProfile.setChairpersonPin(""  + CommonUtils.bytesToIntLE(ChairpersonPIN));
        callProfile.setParticipantPin(""  + CommonUtils.bytesToIntLE(ConferenceePIN));

        callProfile.setStatus(profileStatus == 0 || profileStatus == 1 ? "Active" : "Disabled");
        callProfile.setAccountType(accountType);
        callProfile.setAllowStatusISD(allowStatusISD);
        callProfile.setProfileSize(profileSize);
        callProfile.setBalanceAmount(balanceAmount);
        callProfile.setEndOfValidity(endOfValidity);
        callProfile.setFacilityElementValue(facilityElementValue);
        callProfile.setIsDefaultProfile(defaultProfileFlag == Constants.DEFAULT_PROFILE);
        callProfile.setName(CommonUtils.getStringFromBytes(profileNameByte));
        SocketCommunicator.getInstance();
        StorageUtil.profileReplace(SocketCommunicator.getContext(), callProfile, profileRefNo);
        EventBus.getDefault().post(callProfile);
    }

    private static void parseHasProfileSuccessResponse(byte[] responseBytes, int index, int length) {
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater1 = Arrays.copyOfRange(responseBytes, index + 5, 37);
        byte [] chairPersonPin = Arrays.copyOfRange(responseBytes, index + 37, 41);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes , index + 41 , 45);
        byte [] participantPin = Arrays.copyOfRange(responseBytes , index + 45 , 49);
        byte [] emailByte = Arrays.copyOfRange(responseBytes , index + 49 , 129);
        byte [] telNo = Arrays.copyOfRange(responseBytes , index + 129 , 145);
        byte [] status = Arrays.copyOfRange(responseBytes , index + 145 , 149);
        int statusValue = CommonUtils.bytesToIntLE(status);
        byte accountType = responseBytes[149];
        byte allowStatusISD = responseBytes[150];
        byte profileSize = responseBytes[151];
        byte [] FACILITY_ELEMENT_VALUE = Arrays.copyOfRange(responseBytes, index + 152, 156);

        int facilityElement = CommonUtils.bytesToIntLE(FACILITY_ELEMENT_VALUE);
        Log.d(" facilityElementValue" , "parseHasProfileSuccessResponse facilityElementValue = " + facilityElement);
        byte defaultFlag = responseBytes[156];

        ProfilePinStatus pinStatus = new ProfilePinStatus();
        pinStatus.setOpcode((byte) -95);
        pinStatus.setProfileRefNo(profileRefNo);
        pinStatus.setHasProfile(true);
        pinStatus.setmChairpersonPin("" + CommonUtils.bytesToIntLE(chairPersonPin));
        pinStatus.setmParticipantPin("" + CommonUtils.bytesToIntLE(participantPin));
        pinStatus.setmEmail(CommonUtils.getStringFromBytes(emailByte));
        pinStatus.setmTelNo(CommonUtils.getStringFromBytes(telNo));
        pinStatus.setmStatus(statusValue == 0 || statusValue == 1 ? "Active" : "Disabled" );
        pinStatus.setAcountType(accountType);
        pinStatus.setAllowStatusISD(allowStatusISD);
        pinStatus.setProfileSize(profileSize);
        pinStatus.setFacilityElementValue(facilityElement);
        pinStatus.setIsDefaultProifle(defaultFlag == Constants.DEFAULT_PROFILE);

        EventBus.getDefault().post(pinStatus);
    }



    private static void parseHasProfileFailedResponse(byte[] responseBytes, int index, int length) {
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater1 = Arrays.copyOfRange(responseBytes, index + 5, 37);
        byte [] spareForLater2 = Arrays.copyOfRange(responseBytes, index + 37, 41);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes , index + 41 , 45);
        byte [] spareForLater3 = Arrays.copyOfRange(responseBytes , index + 45 , 49);

        ProfilePinStatus pinStatus = new ProfilePinStatus();
        pinStatus.setOpcode((byte) -94);
        pinStatus.setProfileRefNo(profileRefNo);
        pinStatus.setHasProfile(false);
        EventBus.getDefault().post(pinStatus);
    }

    private static void parseHasProfileResponse(byte[] responseBytes, int index, int length) {
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater1 = Arrays.copyOfRange(responseBytes, index + 5, 37);
        byte [] spareForLater2 = Arrays.copyOfRange(responseBytes, index + 37, 41);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes , index + 41 , 45);
        byte [] spareForLater3 = Arrays.copyOfRange(responseBytes , index + 45 , 49);

        ProfilePinStatus pinStatus = new ProfilePinStatus();
        pinStatus.setOpcode((byte) -93);
        pinStatus.setProfileRefNo(profileRefNo);

        int refno = CommonUtils.bytesToIntLE(profileRefNo);

        pinStatus.setHasProfile(true);
        EventBus.getDefault().post(pinStatus);
    }

}
