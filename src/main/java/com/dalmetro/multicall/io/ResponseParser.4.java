/*
 * Decodes binary restore responses into app models and persists them: call profiles,
 * user-identifier emails and phones, call-me-on numbers, chairperson call histories and groups.
 * Each parser reads fixed-width fields at fixed byte offsets, decodes strings through CommonUtils
 * and trims them, stores results through StorageUtil, then notifies listeners with a local
 * broadcast or an EventBus post. Call histories and group lists can span several packets. Static
 * maps keyed by CallHistoryID or group MMID hold partial members and playback data between
 * packets. A history is stored only after all its participants have arrived, and restored groups
 * queue their MMIDs so members are requested one group at a time.
 */
package com.dalmetro.multicall.io;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dalmetro.multicall.callHistory.RecordPlayBackInfo;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.settings.PhoneLabelListActivity;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.CallHistoryID;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResponseParser {
    public static ArrayList<Call> list = null;
    /**
     * Members waiting for their group, keyed by group MMID; parseRestoreGroupStartResponse
     * attaches a list to the group with that MMID and removes the entry.
     */
    private static HashMap<Integer, List<Member>> mGroupMembers = new HashMap<>();
    /**
     * Participants collected so far for a call history whose packets have not all arrived; an
     * entry is removed once the member count reaches the expected participant count.
     */
    private static HashMap<CallHistoryID, List<Member>> mCallHistoryCache = new HashMap<>();
    /**
     * FIFO of group MMIDs whose members still have to be requested; duplicates are never added,
     * and the head is taken and removed when a member restore request is sent.
     */
    private static ArrayList<Integer> mGroupMemberRequestIdList = new ArrayList<>();
    /**
     * Playback details read from a packet that carried them, held until the matching call history
     * is complete and then copied onto it and removed.
     */
    private static HashMap<CallHistoryID, RecordPlayBackInfo> mCallHistoryPlackBackCache = new HashMap<>();
    /**
     * Counts group restore responses that reported zero groups; on the second one the sync time is
     * saved and the counter is reset.
     */
    private  static int zerCount = 0;

    /**
     * Reads one profile record of 156 bytes starting at offset 4 when key is 1, otherwise at
     * offset 155. Pins and the facility value are little-endian ints; text fields are decoded and
     * trimmed.
     */
    private static CallProfile readProfile(byte[] bytes, int key){
        CallProfile profile = new CallProfile();
        int bytesIndex = 0;
        if (key == 1){
            bytesIndex = 4;
        }else {
            bytesIndex = 155;
        }

        // Each copyOfRange both slices the field and advances bytesIndex by its width, so the
        // field order below must match the record layout exactly.
        byte[] refNo = Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex += 4));
        byte[] tempRefNo = Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex += 4));
        byte[] chairPersonPin = Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex += 4));
        byte[] participantPin = Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex += 4));
        byte[] telNo = Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex += 16));
        byte[] email = Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex += 80));
        byte[] name = Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex += 32));
        byte accountType = bytes[bytesIndex];
        byte allowStatusForISD = bytes[++bytesIndex];
        byte profileSize = bytes[++bytesIndex];
        // Arguments evaluate left to right: the pre-increment moves past profileSize, then += 4
        // ends the slice. With key 1 this reads bytes 151 to 154, leaving bytesIndex at 155.
        int facilityElementValue = CommonUtils.bytesToIntLE(Arrays.copyOfRange(bytes, ++bytesIndex, (bytesIndex += 4)));
        Log.d(" facilityElementValue", "parseRestoreProfileResponse facilityElementValue = " + facilityElementValue);
        // bytesIndex is not advanced here, so statusCode covers bytesIndex..bytesIndex+3 and the
        // default-profile flag is the byte right after it (159 when key is 1).
        int statusCode = CommonUtils.bytesToIntLE(Arrays.copyOfRange(bytes, bytesIndex, (bytesIndex+4)));
        byte defaultProfile = bytes[bytesIndex+4];

        profile.setRefNo(refNo);
        profile.setChairpersonPin("" + CommonUtils.bytesToIntLE(chairPersonPin));
        profile.setParticipantPin("" + CommonUtils.bytesToIntLE(participantPin));
        profile.setTelNo(CommonUtils.getStringFromBytes(telNo).trim());
        profile.setEmail(CommonUtils.getStringFromBytes(email).trim());
        profile.setName(CommonUtils.getStringFromBytes(name).trim());
        profile.setAccountType(accountType);
        profile.setAllowStatusISD(allowStatusForISD);
        profile.setProfileSize(profileSize);
        profile.setFacilityElementValue(facilityElementValue);

        String chairPersonStatus = "Active";
        int intChairPersonStatus = statusCode;
        // Status codes 0 and 1 both map to Active; every other value, including negatives, maps to
        // Disabled.
        switch (intChairPersonStatus){
            case 0:
                chairPersonStatus = "Active";
                break;
            case 1:
                chairPersonStatus = "Active";
                break;
            default:
                chairPersonStatus = "Disabled";
                break;
        }

        profile.setStatus(chairPersonStatus);
        // The profile counts as default only when the flag byte equals Constants.DEFAULT_PROFILE
        // exactly.
        profile.setIsDefaultProfile(defaultProfile == Constants.DEFAULT_PROFILE);

        return  profile;
    }
    /**
     * The email count is read at responseBytesOffset+1, while the 32-byte email slots are read
     * from absolute index 4 onward.
     */
    private static void parseRestoreUserIdentifierEmailResponse(byte[] bytes, int responseBytesOffset, int length){

        Logger.d("******************** parseRestoreUserIndentifierEmailResponse: ********************************");
        byte totalEmailCount = bytes[responseBytesOffset+1];
        byte herePacketEmail = bytes[2];
        byte asterisk = bytes[3];

        int emailBytesOffset = 4;
        // Stops at the stated count or at the first slot that would run past the array end, so a
        // short packet stores only the complete slots. A zero or negative count stores nothing.
        for(int i=1; i<=totalEmailCount && emailBytesOffset + 32 <= bytes.length; i++){
            byte[] emailBytes = Arrays.copyOfRange(bytes, emailBytesOffset, (emailBytesOffset+=32));
            String email = CommonUtils.getStringFromBytes(emailBytes);
            StorageUtil.storeEmail(SocketCommunicator.getContext(),  email.trim());
        }
        // The broadcast is sent even when no email was stored.
        LocalBroadcastManager.getInstance(SocketCommunicator.getContext()).sendBroadcast(getIntent(1));
    }

    /**
     * Same scheme as the email restore, with 16-byte phone slots, and each number is stored as a
     * USER_IDENTIFIER PhoneNumber.
     */
    private static void parseRestoreUserIdentifierPhoneResponse(byte[] bytes, int responseBytesOffset, int length){

        Logger.d("******************** parseRestoreUserIndentifierEmailResponse: ********************************");
        // Unlike the email parser, the count comes from absolute index 1 and not from
        // responseBytesOffset.
        byte totalEmailCount = bytes[1];
        byte herePacketPhone = bytes[2];
        byte asterisk = bytes[3];

        int emailBytesOffset = 4;
        // Example: count 3 in a 40-byte array reads slots at 4 and 20, then stops because 36 + 16
        // exceeds 40, so only two numbers are stored.
        for(int i=1; i<=totalEmailCount && emailBytesOffset + 16 <= bytes.length; i++){
            byte[] phoneBytes = Arrays.copyOfRange(bytes, emailBytesOffset, (emailBytesOffset+=16));
            String phoneNumber = CommonUtils.getStringFromBytes(phoneBytes);
            PhoneNumber item = new PhoneNumber();
            item.setType(PhoneNumber.NUMBER_TYPE.USER_IDENTIFIER);
            item.setPhonenUmber(phoneNumber.trim());
            StorageUtil.storePhoneNumber(SocketCommunicator.getContext(), item);
        }
        LocalBroadcastManager.getInstance(SocketCommunicator.getContext()).sendBroadcast(getIntent(2));
    }

    /**
     * Each entry is 17 bytes: a 16-byte number followed by one label byte. Valid entries replace
     * the whole stored call-me-on list.
     */
    private static void parseRestoreCallMeOnResponse(byte[] bytes, int responseBytesOffset, int length) {

        Logger.d("******************** parseRestoreUserIndentifierEmailResponse: ********************************");
        byte totalCallMeOnCount = bytes[responseBytesOffset+1];
        byte herePacketCallMeOn = bytes[2];
        byte asterisk = bytes[3];

        ArrayList<PhoneNumber> callMeOnList = new ArrayList<>();
        int valueCallMeBytesOffset = 4;
        // The bound checks all 17 bytes of the entry, so the label byte read after the number is
        // always inside the array.
        for(int i=1; i<=totalCallMeOnCount && valueCallMeBytesOffset + 17 <= bytes.length; i++){
            byte[] callMeOn = Arrays.copyOfRange(bytes, valueCallMeBytesOffset, (valueCallMeBytesOffset+=16));

            byte callMeOnLabel = bytes[valueCallMeBytesOffset];

            // for android label start from 0 for server side 1
            if (callMeOnLabel == 0) {
                callMeOnLabel = 1;
            }
            valueCallMeBytesOffset+=1;
            String number = CommonUtils.getStringFromBytes(callMeOn);
            if(!TextUtils.isEmpty(number)) {
                PhoneNumber item = new PhoneNumber();
                item.setType(PhoneNumber.NUMBER_TYPE.CALLME);
                item.setPhonenUmber(number.trim());
                // Only labels 1 to 5 that also index into PHONE_LABEL are kept. Bytes above 127
                // read as negative and are dropped, as are empty numbers.
                if (callMeOnLabel >= 1 && callMeOnLabel <= 5 && callMeOnLabel <= PhoneLabelListActivity.PHONE_LABEL.length) {
                    item.setLabel(PhoneLabelListActivity.PHONE_LABEL[callMeOnLabel-1]);
                    item.setLabelType(callMeOnLabel);
                    callMeOnList.add(item);
                }

            }
        }
        // The stored list is cleared even when callMeOnList is empty, so a response with no valid
        // entries removes all saved call-me-on numbers.
        StorageUtil.clearAndAddAllCallMeOn(SocketCommunicator.getContext(), callMeOnList);

        LocalBroadcastManager.getInstance(SocketCommunicator.getContext()).sendBroadcast(getIntent(3));
    }

    /**
     * Parses one chairperson call-history packet. The call is stored only when the members
     * gathered across packets reach the expected participant count; otherwise members are cached
     * and the method returns early.
     */
    private static void parseRestoreCallHistoryResponse(byte[] bytes, int responseBytesOffset, int length, boolean forceToSave) {
            // The class lock serialises whole packets, so two packets of the same call cannot
            // interleave their cache read-merge-write steps.
            synchronized(ResponseParser.class) {
            Logger.d("******************** parseRestoreCallHistoryResponse: ********************************");
            CallHistory callHistoryItem = new CallHistory();
            Logger.d("ChairpersonCallHistory******************************************************************");
            int bytesIndex = 0;
            int participantCount = 0;

            byte totalParticipantHere = bytes[responseBytesOffset+1];
            byte herePacket = bytes[responseBytesOffset+2];
            byte asterisk = bytes[responseBytesOffset+3];
            // The total in the header includes one extra entry, so a header value of 5 expects 4
            // participants.
            participantCount = totalParticipantHere - 1;
            Logger.d("ChairpersonCallHistory***********  participantCount = " + participantCount);
            Logger.d("ChairpersonCallHistory***********  participantHere = " + herePacket);


            // bytesIndex is bumped inside the first argument, so the fields land at 4..7, 8..11,
            // 12..23 (start time), 24..27, 28..29 (duration), and the playback flag sits at byte
            // 30.
            byte[] referenceNumber = Arrays.copyOfRange(bytes, (bytesIndex+=4), (bytesIndex+4));
            byte[] scheduleReferenceNumber = Arrays.copyOfRange(bytes, (bytesIndex+=4), (bytesIndex+4));
            byte[] startDateAndTime = Arrays.copyOfRange(bytes, (bytesIndex+=4), (bytesIndex+12));
            byte[] serviceType =  Arrays.copyOfRange(bytes, bytesIndex+12, (bytesIndex+16));
            byte[] conferenceDuration = Arrays.copyOfRange(bytes, bytesIndex+16,(bytesIndex+18));
            byte playbackFileAvailability = bytes[bytesIndex+18];

            bytesIndex+=18;

            RecordPlayBackInfo recordplayBackInfo = null;
            // Optional 64-byte playback block right after the flag: file number 31..34, three
            // 16-byte DID strings 35..82 and a 12-byte expiry 83..94.
            if(playbackFileAvailability == 1) {
                byte[] recordedFileNumber = Arrays.copyOfRange(bytes, (bytesIndex+1), (bytesIndex+5));
                byte[] DID1 = Arrays.copyOfRange(bytes, (bytesIndex+5), (bytesIndex+21));
                byte[] DID2 = Arrays.copyOfRange(bytes, (bytesIndex+21), (bytesIndex+37));
                byte[] DID3 = Arrays.copyOfRange(bytes, (bytesIndex+37), (bytesIndex+53));
                byte[] expireDate = Arrays.copyOfRange(bytes, (bytesIndex+53), (bytesIndex+65));

                bytesIndex+=65;

                int recordFile = CommonUtils.bytesToIntLE(recordedFileNumber);
                String DID1Str = CommonUtils.getStringFromBytes(DID1);
                String DID2Str = CommonUtils.getStringFromBytes(DID2);
                String DID3Str = CommonUtils.getStringFromBytes(DID3);
                String expireDateStr = CommonUtils.getStringFromBytes(expireDate);

                recordplayBackInfo = new RecordPlayBackInfo();
                recordplayBackInfo.setRecordedFileNumber(recordFile);
                recordplayBackInfo.setDID1(DID1Str);
                recordplayBackInfo.setDID2(DID2Str);
                recordplayBackInfo.setDID3(DID3Str);
                recordplayBackInfo.setExpireDate(expireDateStr);
            }

            short duration = CommonUtils.getShortFromBytes(conferenceDuration);

            CallProfile profile = new CallProfile();
            profile.setRefNo(referenceNumber);
            callHistoryItem.setProfileRefNo(referenceNumber);

            // An empty start time makes the packet a no-op: nothing is cached, stored or
            // broadcast.
            if(!TextUtils.isEmpty(CommonUtils.getStringFromBytes(startDateAndTime))) {
                ArrayList<Member> members = new ArrayList<>(participantCount);
                // Start time, duration and schedule reference form the cache key. Later packets
                // carrying the same three values reach the same cache entry through
                // CallHistoryID's equality.
                CallHistoryID callHistoryID = new CallHistoryID();
                callHistoryID.setCallHistoryTime(CommonUtils.getStringFromBytes(startDateAndTime));
                callHistoryID.setConferenceDuration("" + duration);
                callHistoryID.setScheduleRefNo(CommonUtils.bytesToIntLE(scheduleReferenceNumber));

                Logger.d("ChairpersonCallHistory***********  callHistoryID = " + callHistoryID.hashCode());
                // Members from earlier packets of this call are merged first, so the list grows
                // across packets.
                synchronized (mCallHistoryCache) {
                    if (mCallHistoryCache.containsKey(callHistoryID)) {
                        List<Member> savedMember = mCallHistoryCache.get(callHistoryID);
                        members.addAll(savedMember);
                        Logger.d("ChairpersonCallHistory***********  fetch saved call history");
                        Logger.d("ChairpersonCallHistory***********  members saved " + members.size());
                    }
                }

                int packetDataStartIndex = 0;
                if(playbackFileAvailability == 1) {
                    packetDataStartIndex = 64;
                }

                // Participants start 31 bytes after responseBytesOffset, or 95 when the 64-byte
                // playback block is present, matching the end offsets traced above.
                int participantBytesOffset = responseBytesOffset+packetDataStartIndex+30+1;
                // Each participant takes 18 bytes: a 16-byte number and a 2-byte duration. The
                // loop stops at the per-packet count or at an incomplete trailing entry.
                for(int i=1; i<=herePacket && participantBytesOffset + 18 <= bytes.length; i++){

                    byte[] participantNumberBytes = Arrays.copyOfRange(bytes, participantBytesOffset, (participantBytesOffset+=16));
                    byte[] durationBytes = Arrays.copyOfRange(bytes, participantBytesOffset, (participantBytesOffset+=2));
                    String participantNumber = CommonUtils.getStringFromBytes(participantNumberBytes);
                    short participantDuration = CommonUtils.getShortFromBytes(durationBytes);


                    Logger.d("***** chairperson packet ***** parseChairpersonCallHistory: participantNumber = " + participantNumber + ", participantDuration (short) = " + participantDuration);
                    // Entries rejected by isContainDigit are skipped and do not count toward the
                    // participant total.
                    if(isContainDigit(participantNumber) == false){
                        continue;
                    }

                    Member member = new Member();
                    member.setPhoneNumber(participantNumber.trim());
                    member.setDuration("" + participantDuration);

                    // fetch Contact information
                    if (android.os.Build.VERSION.SDK_INT < 23 || (android.os.Build.VERSION.SDK_INT >= 23 &&
                            ContextCompat.checkSelfPermission(SocketCommunicator.getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)){

                        // already mapped no need to fetch contact info
                        if(!TextUtils.isEmpty(member.getName())){
                        }
                        else{
                            member = CommonUtils.getMappedMember(SocketCommunicator.getContext(), member);
                        }
                        callHistoryItem.setContactMapped(true);
                    }

                    // The merged list is capped at 24 members; the rest of the packet is ignored
                    // once the cap is hit.
                    if(members.size() < 24){
                        members.add(member);
                    }
                    else{
                        break;
                    }
                }

                if(playbackFileAvailability == 1) {
                    // Call cost comes from absolute bytes 251 to 254 as hundredths. Example: 1234
                    // becomes 12.34 × 100 ≈ 1234.0, floor(1234.5) gives 1234, and dividing by 100
                    // yields 12.34.
                    int callCostInt = CommonUtils.bytesToIntLE(Arrays.copyOfRange(bytes, 251, 255));
                    double unroundCallCost = ((callCostInt / 100.0f) * 100.0f);
                    double roundCallCost = Math.floor(unroundCallCost+0.5);
                    float callCostFloat = (float) roundCallCost / 100;
                    recordplayBackInfo.setCallCost(callCostFloat);

                    synchronized (mCallHistoryPlackBackCache){
                        mCallHistoryPlackBackCache.put(callHistoryID, recordplayBackInfo);
                    }
                }

                Logger.d("ChairpersonCallHistory***********  members count " + members.size());

                // flag telling whether more packets follow for this call history
                if (bytes[255] >= 1) {
                    // More packets follow: the merged list is cached. Processing continues only if
                    // it already covers every participant; otherwise the method returns to wait
                    // for the next packet.
                    Logger.d("ChairpersonCallHistory***********  contains more packet");

                    synchronized (mCallHistoryCache) {
                        if (mCallHistoryCache.containsKey(callHistoryID)) {
                            Logger.d("ChairpersonCallHistory***********  saved recvied packet to cache");
                            mCallHistoryCache.put(callHistoryID, members);
                        } else {
                            mCallHistoryCache.put(callHistoryID, members);
                        }
                    }

                    if (members.size() >= participantCount) {
                        synchronized (mCallHistoryCache){
                            mCallHistoryCache.remove(callHistoryID);
                        }
                    }
                    else{
                        Logger.d("ChairpersonCallHistory***********  members.size() < participantCount 1");
                        return;
                    }
                } else {
                    // this is last packet for saved members
                    if (members.size() >= participantCount) {
                        // Last packet with all participants present: the partial entry is dropped
                        // and the history is built below. If members are still short, the partial
                        // list is cached and nothing is stored.
                        Logger.d("ChairpersonCallHistory***********  no more packet removed  saved packet");
                        synchronized (mCallHistoryCache) {
                            mCallHistoryCache.remove(callHistoryID);
                        }
                    }
                    else{
                        Logger.d("ChairpersonCallHistory***********  members.size() < participantCount 2");
                        if (mCallHistoryCache.containsKey(callHistoryID)) {
                            mCallHistoryCache.put(callHistoryID, members);
                        } else {
                            mCallHistoryCache.put(callHistoryID, members);
                        }
                        return;
                    }
                }

                callHistoryItem.setScheduleRefNo(scheduleReferenceNumber);

                // The first collected member is used as both the call-me-on number and the
                // chairperson number.
                if (members.size() >= 1) {
                    callHistoryItem.setCallMeOn(members.get(0).getPhoneNumber().trim());
                    callHistoryItem.setChairpersonNumber(members.get(0).getPhoneNumber().trim());
                }

                callHistoryItem.setProfile(profile);

                // With a header total of 5, participantCount is 4 and the stored member total is
                // 3.
                callHistoryItem.setTotaMember(participantCount - 1);
                callHistoryItem.setMemberList(members);
                callHistoryItem.setUserTpe(Call.USER_TYPE.CHAIRPERSON);
                callHistoryItem.setConferenceStartTime(startDateAndTime);
                callHistoryItem.setConferenceDuration("" + duration);

                // Playback data may have been cached from an earlier packet of the same call, so
                // it is looked up by key rather than taken from this packet, then removed so it is
                // attached once.
                synchronized (mCallHistoryPlackBackCache) {
                    if (mCallHistoryPlackBackCache.containsKey(callHistoryID)) {
                        RecordPlayBackInfo cachedInfo = mCallHistoryPlackBackCache.get(callHistoryID);
                        if (cachedInfo != null) {
                            callHistoryItem.setRecordedFileNumber(cachedInfo.getRecordedFileNumber());
                            callHistoryItem.setDID1(cachedInfo.getDID1());
                            callHistoryItem.setDID2(cachedInfo.getDID2());
                            callHistoryItem.setDID3(cachedInfo.getDID3());
                            callHistoryItem.setExpireDate(cachedInfo.getExpireDate());
                            callHistoryItem.setCallCost(cachedInfo.getCallCost());
                            mCallHistoryPlackBackCache.remove(callHistoryID);
                        }
                    }
                }


                // Every branch stores the item the same way; only forceToSave also sends the
                // broadcast.
                if(forceToSave){
                    StorageUtil.storeCallHistoryIfNotExists(SocketCommunicator.getContext(), callHistoryItem, false);
                    LocalBroadcastManager.getInstance(SocketCommunicator.getContext()).sendBroadcast(getIntent(6));
                }
                else if(playbackFileAvailability == 1) {
                    StorageUtil.storeCallHistoryIfNotExists(SocketCommunicator.getContext(), callHistoryItem, false);
                }
                else {
                    StorageUtil.storeCallHistoryIfNotExists(SocketCommunicator.getContext(), callHistoryItem, false);
                }
            }
        }
    }

    /**
     * Handles one packet of the group list. Header bytes after offset give the total group count,
     * the groups in this packet and a flag that switches to delete-and-acknowledge mode.
     */
    private static void parseRestoreGroupStartResponse(byte[] bytes, int offset, int lenght) {

        Log.d("Group Restore", "Group Restore ***************************************************");
        int responseBytesIndex = offset;
        byte totalGroupCount = bytes[responseBytesIndex+1];
        byte totalGroupCountHere = bytes[responseBytesIndex+2];
        byte asteriskIndex = bytes[responseBytesIndex+3];

        // A zero total counts toward zerCount. On the second zero response the sync time is saved
        // and, outside the first home-screen visit, a BaseResponse with action code -4 is posted.
        // Outside the first visit the method returns here.
        if(totalGroupCount == 0){
            zerCount++;
            if(zerCount == 2) {
                Logger.d("date time group :  save time");
                CommonUtils.setGroupSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
                zerCount =0;

                if (!CommonUtils.isFirstTimeVisitToHomeScreen(SocketCommunicator.getContext())) {
                    BaseResponse restoreRsponse = new BaseResponse("", "", null, true);
                    restoreRsponse.setActionCode((byte) -4);
                    EventBus.getDefault().post(restoreRsponse);
                }
            }
            if(!CommonUtils.isFirstTimeVisitToHomeScreen(SocketCommunicator.getContext())){
                return;
            }
        }

        // At most 8 group records per packet are read.
        if(totalGroupCountHere > 8){
            totalGroupCountHere = 8;
        }

        for(int i=1; i<=totalGroupCountHere; i++){
            Group group = readGroupInfo( bytes,  i, asteriskIndex == 1);

            // In flag mode only the first record is handled: same-named stored groups are deleted,
            // IOService is started with code 72 and the group MMID, and the method returns without
            // queuing anything.
            if(asteriskIndex == 1){
                Log.d("Group Restore", "Group Restore Group detail send ack ");
                Log.d("Group Restore", "Group Restore ***************************************************");
                zerCount =0;
                RegistrationProfile obj = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
                Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
                intent.putExtra("code", (byte) 72);
                intent.putExtra("profile",obj);
                intent.putExtra("group_mmid", group.getMMID());
                SocketCommunicator.getContext().startService(intent);
                return;
            }
            else{
                // Normal mode: the group gets a time-based id, picks up any members cached under
                // its MMID, is marked uploaded and created, and replaces any stored copy.
                group.setGroupIdId(System.currentTimeMillis());

                synchronized (mGroupMembers) {
                    if(mGroupMembers.containsKey(group.getMMID())){
                        group.setMemberList(mGroupMembers.get(group.getMMID()));
                        mGroupMembers.remove(group.getMMID());
                    }
                }
                group.setUploaded(true);
                group.setCreated(true);
                StorageUtil.storeGroupOrReplace(SocketCommunicator.getContext(), group);

                // Queuing each MMID once lets the size check below tell when every group in the
                // total has arrived, even across packets.
                synchronized (mGroupMemberRequestIdList){
                    if(!mGroupMemberRequestIdList.contains(group.getMMID()))
                        mGroupMemberRequestIdList.add(group.getMMID());
                }
            }
        }

        // Member restore starts only when the queue size equals the total group count. With a zero
        // total and an empty queue this also holds, leading to the invitation call instead of a
        // member request.
        if(ResponseParser.mGroupMemberRequestIdList.size() == totalGroupCount) {

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            RegistrationProfile profile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());

            // Only the head MMID is requested now; the rest stay queued. A group id of 0 means the
            // queue was empty, and no request is sent.
            int groupID = 0;
            synchronized (ResponseParser.mGroupMemberRequestIdList) {
                if(ResponseParser.mGroupMemberRequestIdList.size() > 0) {
                    groupID = ResponseParser.mGroupMemberRequestIdList.get(0);
                    ResponseParser.mGroupMemberRequestIdList.remove(0);
                }
            }
            Logger.d("***** totalGroupMembers restoreGroupsMember groupId " + groupID);


            if(groupID != 0 && profile != null) {
                Log.d("Group Restore", "Group Restore send group memeber restore request for first time");
                Log.d("Group Restore", "Group Restore ***************************************************");
                mGroupMembers.remove(groupID);
                SocketCommunicator.getInstance().restoreGroupsMember(profile, groupID);
            }

            // A zero total reaches this point only on the first home-screen visit, because of the
            // early return above.
            if(totalGroupCount == 0) {
                if(profile != null){
                    callParticipantInvitation(profile);
                }
            }
        }
    }

    /**
     * Reads the i-th 29-byte group record, counted from 1, at absolute offset 4 + (i-1)*29: 4-byte
     * MMID, 4-byte profile reference, a favourite byte and a 20-byte name. For example, i = 3
     * starts at 62.
     */
    private static Group readGroupInfo(byte[] bytes, int i, boolean deleteExistingGroup) {
        int responseBytesIndex = 4+((i-1)*29);
        int nameLenght = 20;

        byte[] mmidBytes = Arrays.copyOfRange(bytes, responseBytesIndex, (responseBytesIndex+=4));
        byte[] profileRefNo = Arrays.copyOfRange(bytes, responseBytesIndex, (responseBytesIndex+=4));
        // Any positive byte marks a favourite; zero and values above 127, which read as negative,
        // do not.
        boolean isFavorite = bytes[responseBytesIndex] > 0;
        byte[] name = Arrays.copyOfRange(bytes, responseBytesIndex+=1,(responseBytesIndex+=nameLenght));

        String groupName = CommonUtils.getStringFromBytes(name).trim();
        Log.d("Group Restore","Group Restore Group name " + groupName);

        Group group = new Group();
        group.setName(groupName);
        group.setOldName(groupName);
        group.setFavourite(isFavorite);
        group.setMMID(CommonUtils.bytesToIntLE(mmidBytes));
        // The profile is attached only if a stored profile matches the reference; otherwise the
        // group keeps its default profile.
        CallProfile callProfile = CommonUtils.getProfile(SocketCommunicator.getContext(), profileRefNo);
        if(callProfile != null){
            group.setProfile(callProfile);
        }

        // Deletion happens before the caller stores anything, so in flag mode the existing groups
        // with this name are gone when the acknowledgement request starts.
        if(deleteExistingGroup) {
            // delete duplicate groups with same name
            StorageUtil.removeGroupBasedOnName(SocketCommunicator.getContext(), groupName);
        }

        return group;
    }


}
