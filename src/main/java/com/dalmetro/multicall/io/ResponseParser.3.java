package com.dalmetro.multicall.io;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dalmetro.multicall.callHistory.RecordPlayBackInfo;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CallStatusResponse;
import com.dalmetro.multicall.io.model.InstantPickupResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.CallHistoryID;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Object to parse response sent by server
 * Response format is not common. special method is required for each response type
 *
 */

public class ResponseParser {

    private static int mTotalProfileCount;
    private static ArrayList<CallProfile> mProfiles = new ArrayList<>();
    private static int mTotalMessagesPackets;
    private static HashMap<CallHistoryID, List<Member>> mCallHistoryCache = new HashMap<>();
    private static HashMap<CallHistoryID, RecordPlayBackInfo> mCallHistoryPlackBackCache = new HashMap<>();

    public static ArrayList<Call> list = null;


    /**
     * Method to handle delete schedule response received from server
     * @param data whole message packet
     * @param offset start offset of the message in data
     * @param dataLen length of data
     */
    private static void parseDeleteSchedulePickupResponse(byte[] data, int offset, int dataLen, boolean fromNDS) {
        Logger.d("******************** parseDeleteSchedulePickupResponse: ********************************" + " - fromNDS = " + fromNDS);

        byte[] registrationNumber = Arrays.copyOfRange(data, offset + 1, 4 + 1);
        byte[] seqNo = Arrays.copyOfRange(data, 1 + 4, 1 + 4 + 4);
        byte[] scheduleRefNo = Arrays.copyOfRange(data, 1 + 4 + 4, 1 + 4 + 4 + 4);
        byte reason = data[offset + 1 + 4 + 4 + 4];
        byte[] bufferRemaining = Arrays.copyOfRange(data, 1 + 4 + 4 + 4 + 1, 1 + 4 + 4 + 4 + 1 + 4);
        byte[] recurrentID1 = Arrays.copyOfRange(data, 1 + 4 + 4 + 4 + 1 + 4, 1 + 4 + 4 + 4 + 1 + 4 + 4);
        boolean recurrentFlg = data[offset + 1 + 4 + 4 + 4 + 1 + 4 + 4] > 0;

        byte[] recurrentID = Arrays.copyOfRange(data, 1 + 4 + 4 + 4 + 1 + 4 + 4 + 1, 1 + 4 + 4 + 4 + 1 + 4 + 4 + 1 + 4);
        int recurrentIdLong = recurrentID != null ? CommonUtils.bytesToIntLE(recurrentID) : 0;

        Logger.d("*********** parseDeleteSchedulePickupResponse:  regNum = " + registrationNumber + ", scheduleRefNo = " + CommonUtils.bytesToIntLE(scheduleRefNo)+ ", recurrent ID = " + recurrentIdLong + ", reason = " + reason + ", fromNDS = " + fromNDS);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 43);

        SchedulePickupResponse schedulerResponse = new SchedulePickupResponse("", "", registrationNumber, true);
        schedulerResponse.setActionCode((byte) -120);
        schedulerResponse.setScheduleRefNo(scheduleRefNo);
        schedulerResponse.setReason(reason);
        schedulerResponse.setRecurrentID(recurrentID);

    }

    /**
     * Method to handle start conference request received from server
     * @param data whole message packet
     * @param offset start offset of the message in data
     * @param dataLen length of data
     */
    private static void parseStartSchedulePickupResponse(byte[] data, int offset, int dataLen) {
        Logger.d("******************** parseStartSchedulePickupResponse: ********************************");

        byte[] registrationNumber = Arrays.copyOfRange(data, offset + 1, 4+1);
        byte[] seqNo = Arrays.copyOfRange(data, 1 + 4, 1 + 4 + 4);
        byte[] scheduleRefNo = Arrays.copyOfRange(data, 1 + 4 + 4, 1 + 4 + 4 + 4);
        Logger.d("*********** parseStartSchedulePickupResponse:  regNum = " + registrationNumber + ", scheduleRefNo = " + CommonUtils.bytesToIntLE(scheduleRefNo));
        SchedulePickupResponse schedulerResponse = new SchedulePickupResponse("", "", registrationNumber, true);
        schedulerResponse.setActionCode((byte) -110);
        schedulerResponse.setScheduleRefNo(scheduleRefNo);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 51);
        EventBus.getDefault().post(schedulerResponse);
    }



    /**
     * Method to parse partition call history response for participant
     * @param data
     * @param offset
     * @param dataLen
     */
    private static void parseParticipantCallHistoryResponse(byte[] data, int offset, int dataLen) {
        Logger.d("******************** parseParticipantCallHistoryResponse: ********************************");

        byte[] registrationNumber = Arrays.copyOfRange(data, offset + 1, 4 + 1);
        byte[] scheduleRefNo = Arrays.copyOfRange(data, 4+1, 4 + 4+1);
        byte[] chairpersonPhoneNumber = Arrays.copyOfRange(data, 4 + 4+1, 4 + 4 + 16+1);
        byte[] conferenceStartTime = Arrays.copyOfRange(data, 4 + 4 + 16+1, 4 + 4 + 16 + 12+1);
        byte[] conferenceEndTime = Arrays.copyOfRange(data, 4 + 4 + 16 + 12+1, 4 + 4 + 16 + 12 + 12+1);
        byte[] participantDurationByteArray = Arrays.copyOfRange(data, 4 + 4 + 16 + 12 + 12+1, 4 + 4 + 16 + 12 + 12 + 2+1);
        byte[] refNo = Arrays.copyOfRange(data, 4 + 4 + 16 + 12 + 12 + 2+1, 4 + 4 + 16 + 12 + 12 + 2 + 2+1);
        byte[] participantNameByteArray = Arrays.copyOfRange(data, 4 + 4 + 16 + 12 + 12 + 2 + 2+1, 4 + 4 + 16 + 12 + 12 + 2 + 2 + 16+1);

        short participantDuration = CommonUtils.getShortFromBytes(participantDurationByteArray);
        short refNoLong = CommonUtils.getShortFromBytes(refNo);

        String participantNameString = CommonUtils.getStringFromBytes(participantNameByteArray);
        String conferenceStartTimeString = CommonUtils.getStringFromBytes(conferenceStartTime);
        String conferenceEndTimeString = CommonUtils.getStringFromBytes(conferenceEndTime);
        String participantNumberString = CommonUtils.getStringFromBytes(chairpersonPhoneNumber);

        CallHistory callHistory = new CallHistory();
        callHistory.setScheduleRefNo(scheduleRefNo);
        callHistory.setParticipantDuration(participantDuration + "");
        callHistory.setConferenceStartTime(conferenceStartTime);
        callHistory.setConferenceEndTime(conferenceEndTime);
        callHistory.setChairpersonName(participantNameString);
        callHistory.setParticipantNumber(participantNumberString.trim());
        callHistory.setUserTpe(Call.USER_TYPE.PARTICIPANT);

        Call scheduleCallDetails = StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scheduleRefNo);
        if(scheduleCallDetails != null)
            callHistory.setConfName(scheduleCallDetails.getConfName());

        boolean removedFromScheduleCall = StorageUtil.removeScheduledCallForHistoryItem(SocketCommunicator.getContext(), scheduleRefNo);
        if(!removedFromScheduleCall)
            StorageUtil.removeElapsedCallForHistoryItem(SocketCommunicator.getContext(), scheduleRefNo);

        StorageUtil.storeCallHistory(SocketCommunicator.getContext(), callHistory);


        CallStatusResponse callStatusResponse = new CallStatusResponse("", "", null, true);
        callStatusResponse.setActionCode((byte) 25);

        EventBus.getDefault().post(callStatusResponse);

    }


    /**
     * Method to parse partition call history response for chairperson
     *
     * @param data
     * @param offset
     * @param dataLen
     */
    synchronized private static void parseChairpersonCallHistoryResponse(byte[] data, int offset, int dataLen) {
        Logger.d("******************** parseChairpersonCallHistoryResponse: ********************************");
        Logger.d("ChairpersonCallHistory*******************************");
        if (data == null || offset < 0 || data.length < 256 || offset + 57 >= data.length) {
            Logger.d("ChairpersonCallHistory***********  incomplete packet, length = " + (data == null ? 0 : data.length));
            return;
        }
        StorageUtil.removeActiveCallFromHistory(SocketCommunicator.getContext());
        StorageUtil.clearRunningBulkConf(SocketCommunicator.getContext());
        byte[] registrationNumber = Arrays.copyOfRange(data, offset + 1, 4 + 1);
        byte[] carrierID = Arrays.copyOfRange(data, offset + 5, 5 + 16);
        byte[] scheduleRefNo = Arrays.copyOfRange(data, 21, 21 + 4);
        byte[] refNo = Arrays.copyOfRange(data, 25, 25 + 4);
        byte[] conferenceStartTime = Arrays.copyOfRange(data, 29, 29 + 12);
        byte[] conferenceEndTime = Arrays.copyOfRange(data, 41, 41 + 12);
        String conferenceStartTimeString = CommonUtils.getStringFromBytes(conferenceStartTime);
        String conferenceEndTimeString = CommonUtils.getStringFromBytes(conferenceEndTime);

        byte[] conferenceDurationByteArry = Arrays.copyOfRange(data, 53, 53 + 2);
        short conferenceDuration = CommonUtils.getShortFromBytes(conferenceDurationByteArry);

        byte[] chairpersonDurationByteArry = Arrays.copyOfRange(data, 55, 55 + 2);
        // Participant count directly follows the recording flag unless recording details are present
        byte totalParticipants = data[58];


        int stIndex = 59;
        int endIndex = stIndex + 16;
        int carriedStIndex = endIndex;
        int carriedEndIndex = endIndex + 2;
        RecordPlayBackInfo recordedInfoObj = null;

        if(data[offset + 57] == 0x01){
            stIndex = 58;
            endIndex = stIndex + 4;
            byte[] mRecordedFileNumberByteArry = Arrays.copyOfRange(data, stIndex, endIndex);
            int recordedFileNumber = CommonUtils.bytesToIntLE(mRecordedFileNumberByteArry);

            stIndex = endIndex;
            endIndex = stIndex + 16;
            byte[] mDid1ByteArry = Arrays.copyOfRange(data, stIndex, endIndex);
            String DID1 = CommonUtils.getStringFromBytes(mDid1ByteArry);

            stIndex = endIndex;
            endIndex = stIndex + 16;
            byte[] mDid2ByteArry = Arrays.copyOfRange(data, stIndex, endIndex);
            String DID2 = CommonUtils.getStringFromBytes(mDid2ByteArry);

            stIndex = endIndex;
            endIndex = stIndex + 16;
            byte[] mDid3ByteArry = Arrays.copyOfRange(data, stIndex, endIndex);
            String DID3 = CommonUtils.getStringFromBytes(mDid3ByteArry);

            stIndex = endIndex;
            endIndex = stIndex + 12;
            byte[] mExpireDateByteArry = Arrays.copyOfRange(data, stIndex, endIndex);
            String expireDate = CommonUtils.getStringFromBytes(mExpireDateByteArry);

            totalParticipants  = data[122];

            stIndex = 123;
            endIndex = stIndex + 16;
            carriedStIndex = endIndex;
            carriedEndIndex = carriedStIndex + 2;

            recordedInfoObj = new RecordPlayBackInfo();
            recordedInfoObj.setRecordedFileNumber(recordedFileNumber);
            recordedInfoObj.setDID1(DID1);
            recordedInfoObj.setDID2(DID2);
            recordedInfoObj.setDID3(DID3);
            recordedInfoObj.setExpireDate(expireDate);
        }

        byte totalParticipantsInCallHistory = data[254];

        Logger.d("ChairpersonCallHistory***********:  totalParticipants= " + totalParticipants + "totalParticipantsInCallHistory= " + totalParticipantsInCallHistory);

        String chairpersonNumberString = CommonUtils.getStringFromBytes(carrierID).trim();
        short chairpersonDuration = CommonUtils.getShortFromBytes(chairpersonDurationByteArry);
        CallHistoryID key = new CallHistoryID();
        key.setCallHistoryTime(CommonUtils.getStringFromBytes(conferenceStartTime));
        key.setConferenceDuration(conferenceDuration+"");
        key.setScheduleRefNo(CommonUtils.bytesToIntLE(scheduleRefNo));

        ArrayList<Member> members = new ArrayList<Member>(totalParticipants+1);

        Logger.d("ChairpersonCallHistory***********  totalParticipants recived "+totalParticipants);
        synchronized (mCallHistoryCache) {
            if (mCallHistoryCache.containsKey(key)) {
                members.addAll(mCallHistoryCache.get(key));
                Logger.d("ChairpersonCallHistory***********  fetch saved call history");
                Logger.d("ChairpersonCallHistory***********  members saved " + members.size());
            }
        }
            for (int i = 0; i < totalParticipants; i++) {
                 if (carriedEndIndex < data.length) {
                         byte[] participantByteArry = Arrays.copyOfRange(data, offset + stIndex, endIndex);

                         byte[] carryForwardExecutive = Arrays.copyOfRange(data, carriedStIndex, carriedEndIndex);

                         String participantString = CommonUtils.getStringFromBytes(participantByteArry);

                         if (isContainDigit(participantString)) {
                             Member member = new Member();
                             member.setPhoneNumber(CommonUtils.removeExtraCharcterFromPhoneNumber(participantString.trim()));

                             if (members.size() >= 24) {
                                 break;

                             } else {
                                 if (members.size() > 0 && i == 0 && members.get(0).getPhoneNumber().equals(member.getPhoneNumber())) {
                                     break;
                                 } else {
                                     if (!CommonUtils.isDuplicateMember(members, member.getPhoneNumber())) //do not add duplicate entry
                                         members.add(member);
                                 }

                             }
                         }

                         if (i < totalParticipants - 1) {
                             stIndex = carriedEndIndex;
                             endIndex = stIndex + 16;

                             carriedStIndex = endIndex;
                             carriedEndIndex = carriedStIndex + 2;
                         }
                     }

            }

        if(recordedInfoObj!=null){
            byte[] callCost = Arrays.copyOfRange(data, 250, 254);
            int callCost_int = CommonUtils.bytesToIntLE(callCost);
            recordedInfoObj.setCallCost((float)Math.floor((callCost_int/100f)*100 +0.5)/100f);
            synchronized (mCallHistoryPlackBackCache) {
                mCallHistoryPlackBackCache.put(key, recordedInfoObj);
            }
        }

        byte morePacket = data[255];
        if (morePacket >= 1) {
            Logger.d("ChairpersonCallHistory***********  contains more packet" );

            synchronized (mCallHistoryCache) {
                if (mCallHistoryCache.containsKey(key)) {
                    Logger.d("ChairpersonCallHistory***********  saved recvied packet to cache" );
                    mCallHistoryCache.put(key, members);
                } else {
                    mCallHistoryCache.put(key, members);
                }
            }

            if(members.size() < totalParticipantsInCallHistory)
                return;
            else {
                synchronized (mCallHistoryCache) {
                    mCallHistoryCache.remove(key);
                }
            }
        }else {

            if(members.size()<totalParticipantsInCallHistory) {
                if (mCallHistoryCache.containsKey(key)) {
                    mCallHistoryCache.put(key, members);
                } else {
                    mCallHistoryCache.put(key, members);
                }
                return;
            }else {
                synchronized (mCallHistoryCache) {
                      mCallHistoryCache.remove(key);
                }
            }
        }

        boolean isChairpersonNumberContain = false;
        for(int i=0; i<members.size();i++) {
            if (members.get(i).getPhoneNumber().trim().contains(chairpersonNumberString)) {
                isChairpersonNumberContain = true;
            }
        }

        if(!isChairpersonNumberContain){
            Member chairperson = new Member("", "", chairpersonNumberString);
            chairperson.setDuration(chairpersonDuration+"");
            members.add(0, chairperson);

        }

        CallProfile localProfile = new CallProfile();
        localProfile.setRefNo(refNo);

        CallHistory callHistory = new CallHistory();
        callHistory.setScheduleRefNo(scheduleRefNo);
        callHistory.setCallMeOn(chairpersonNumberString.trim());
        callHistory.setChairpersonNumber((chairpersonNumberString.trim()));
        callHistory.setProfile(localProfile);
        callHistory.setTotaMember(totalParticipantsInCallHistory);
        callHistory.setMemberList(members);
        callHistory.setUserTpe(Call.USER_TYPE.CHAIRPERSON);
        callHistory.setConferenceStartTime(conferenceStartTime);
        callHistory.setConferenceEndTime(conferenceEndTime);
        callHistory.setConferenceDuration(conferenceDuration+"");
        callHistory.setActive(false);
        callHistory.setProfileRefNo(refNo);

        synchronized (mCallHistoryPlackBackCache) {
               if (mCallHistoryPlackBackCache.containsKey(key)) {
                      RecordPlayBackInfo cacheRecordInfoObj = mCallHistoryPlackBackCache.get(key);
                         if (cacheRecordInfoObj != null) {
                             callHistory.setRecordedFileNumber(cacheRecordInfoObj.getRecordedFileNumber());
                             callHistory.setDID1(cacheRecordInfoObj.getDID1());
                             callHistory.setDID2(cacheRecordInfoObj.getDID2());
                             callHistory.setDID3(cacheRecordInfoObj.getDID3());
                             callHistory.setExpireDate(cacheRecordInfoObj.getExpireDate());
                             callHistory.setCallCost(cacheRecordInfoObj.getCallCost());

                             mCallHistoryPlackBackCache.remove(key);
                         }
                     }
         }

        Logger.d("ChairpersonCallHistory***********  final total number of member " + members.size());

        String groupCallName = CommonUtils.getGroupCallName(SocketCommunicator.getContext());
        long groupTime = CommonUtils.getGroupCallID(SocketCommunicator.getContext());
        if(!TextUtils.isEmpty(groupCallName)){
            callHistory.setGroupCallName(groupCallName);
            callHistory.setGroupID(groupTime);
            callHistory.setReceivedTime(System.currentTimeMillis());
        }

        CommonUtils.clearGroupCallName(SocketCommunicator.getContext());
        StorageUtil.updateActiveStateInHistory(SocketCommunicator.getContext(), scheduleRefNo);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(SocketCommunicator.getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED){

            for (int i = 0; i < callHistory.getMemberList().size(); i++) {
                Member member = callHistory.getMemberList().get(i);
                if (TextUtils.isEmpty(member.getName())) {
                    member = CommonUtils.getMappedMember(SocketCommunicator.getContext(), member);
                    callHistory.getMemberList().set(i, member);
                }
            }
            callHistory.setContactMapped(true);
        }

        Call scheduleCallDetails = StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scheduleRefNo);
        if(scheduleCallDetails != null){

            String confName = scheduleCallDetails.getConfName();
            if(!TextUtils.isEmpty(confName)) {
                callHistory.setConfName(confName);
            }else{
                RunningConfBulkState state = StorageUtil.getRunningBulkConf(SocketCommunicator.getContext());
                if(state != null  && Arrays.equals(state.getScheduleRefNo(), scheduleRefNo))
                    callHistory.setConfName(state.getConfName());
            }

            // Cancel the local notification of the scheduled call that is now in history
            LocalAlarmManager.cancelNotification(SocketCommunicator.getContext(), scheduleCallDetails.getScheduleRefNo());
        }

        boolean removedFromScheduleCall = StorageUtil.removeScheduledCallForHistoryItem(SocketCommunicator.getContext(), scheduleRefNo);
        if(!removedFromScheduleCall)
            StorageUtil.removeElapsedCallForHistoryItem(SocketCommunicator.getContext(), scheduleRefNo);

        StorageUtil.storeCallHistoryIfNotExists(SocketCommunicator.getContext(), callHistory, false);

        CommonUtils.setHistoryReceived(SocketCommunicator.getContext(), true);

        CallStatusResponse callStatusResponse = new CallStatusResponse("", "", registrationNumber, true);
        callStatusResponse.setActionCode((byte) 24);

        EventBus.getDefault().post(callStatusResponse);

        //Send reconnect packet
        if(NetworkUtils.isOnline(SocketCommunicator.getContext())) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
            Log.d("reconnect", "*****reconnect parseChairpersonCallHistoryResponse");
            SocketCommunicator.getInstance().reconnect(registrationProfile);
        }


    }


    /**
     * Method to parse current chairperson call status
     * @param data
     * @param offset
     * @param dataLen
     */
    private static void parseChairpersonCallHistoryMemberResponse(byte[] data, int offset, int dataLen) {

        Logger.d("******************** parseChairpersonCallHistoryMemberResponse: ********************************");

        byte[] bitmask = Arrays.copyOfRange(data, offset + 1, 4+1);
        byte[] branchDuration = Arrays.copyOfRange(data, 5, 5 + 4);
        byte[] chairpersonDuration = Arrays.copyOfRange(data, 9, 9 + 2);
        byte totalParticipants = data[offset + 11];

        List<Member> members = new ArrayList<>();
        for(int i=0; i < totalParticipants; i++){
            Member member = new Member();
            byte[] refNo = Arrays.copyOfRange(data, 12, 12 + 16);

            byte[] nameByteArray = Arrays.copyOfRange(data, 12, 12 + 16);
        }

    }


    /**
     * Method to parse reconnect  response
     * @param data
     * @param offset
     * @param dataLen
     */
    private static void parseReconnectResponse(byte[] data, int offset, int dataLen) {
        Logger.d("******************** parseReconnectResponse: ********************************");
        Logger.d("ChairpersonCallHistory***********"+" Reconnected ");

        byte[] registrationNumber = Arrays.copyOfRange(data, offset + 1, 4+1);
        byte status = data[offset + 4+1];

        boolean success = status > 0;

        Logger.d("*********** parseReconnectResponse:  status = " + success);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 39);

    }


    /**
     * Method to parse roomAlert response
     * @param data
     * @param offset
     * @param dataLen
     */
    private static void parseRoomAlertResponse(byte[] data, int offset, int dataLen) {

        Logger.d("******************** parseRoomAlertResponse: ********************************");
        byte[] registrationNumber = Arrays.copyOfRange(data, offset + 1, 4+1);
        byte[] scheduleRefNo = Arrays.copyOfRange(data, 4+1, 4 + 4+1);
        byte[] seqNo = Arrays.copyOfRange(data, 1 + 4 + 4, 1 + 4 + 4 + 4);
        byte roomAlertType = data[1 + 4 + 4 + 4];

        byte status = data[offset + 4 + 4 + 4 + 1];
        boolean success = status > 0;

        Logger.d("*********** parseRoomAlertResponse:  status = " + success);
        InstantPickupResponse schedulerResponse = new InstantPickupResponse("", "", registrationNumber, success);
        schedulerResponse.setActionCode((byte) -124);
        schedulerResponse.setScheduleRefNo(scheduleRefNo);
        schedulerResponse.setRoomAlertType(roomAlertType);


        EventBus.getDefault().post(schedulerResponse);

    }




    /**
     * Method used to check whether the string contain any digit or not
     * @param s
     * @return
     */
    private static boolean isContainDigit(String s) {
            boolean containsDigit = false;

            if (s != null && !s.isEmpty()) {
                for (char c : s.toCharArray()) {
                    if (containsDigit = Character.isDigit(c)) {
                        break;
                    }
                }
            }
        Logger.d("******* Phone number: " + s + ", contains digit: " + containsDigit);
            return containsDigit;
    }

    /**
     * Method to handle restore response from server
     * @param data
     * @param offset
     */
    private static void parseRestoreProfileResponse(byte[] data, int offset, int dataLen) {

        Logger.d("******************** parseRestoreProfileResponse: ********************************");
        byte totalCountOfProfiles = data[offset + 1];
        byte profilesHere = data[offset + 2];
        byte sequenceNo = data[offset + 3];

        mTotalProfileCount = totalCountOfProfiles;
        mTotalMessagesPackets = mTotalProfileCount / 2;
        Logger.d("*** totalCountOfProfiles = " + totalCountOfProfiles + ", profilesHere = " + profilesHere  + ", sequenceNo = " + sequenceNo + ", mTotalMessagesPackets = " + mTotalMessagesPackets);

        List<CallProfile> currentProfiles = new ArrayList<>();

        for (int i = 1; i <= profilesHere; i++) {
            CallProfile profile = readProfile(data, i);
            profile.setRegProfile(RegistrationUtil.getRegProfile(SocketCommunicator.getContext()));
            profile.setType(CommonUtils.getAccountTypeString(profile.getAccountType()));
            profile.setStatus("");
            currentProfiles.add(profile);
        }
        mProfiles.addAll(currentProfiles);

        if (mProfiles.size() >= totalCountOfProfiles) {
            StorageUtil.clearAllProfiles(SocketCommunicator.getContext());
            StorageUtil.storeAllProfiles(SocketCommunicator.getContext(), mProfiles);
            mProfiles.clear();
        }

        Intent intent = new Intent("com.dalmetro.multicall.ACTION_RESTORE_API_RESPONSE");
        LocalBroadcastManager.getInstance(SocketCommunicator.getContext()).sendBroadcast(intent);

    }


}
