package com.dalmetro.multicall.io;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.model.CallStatusResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResponseParser {

   public static ArrayList<Call> list = null;

    private static HashMap<Integer, List<Member>> mGroupMembers  = new HashMap<>();
    private static ArrayList<Integer> mGroupMemberRequestIdList   = new ArrayList<>();
    private static int zerCount = 0;


    private static void parseRestoreGroupMemberResponse(byte[] byteArray, int offset, int msgLength) {
        synchronized (ResponseParser.class) {

            Log.d("Group Restore",  "Group Restore ******************** parseRestoreGroupMemberResponse: ********************************");
            Log.d("Group Restore",  "Group Restore GroupMember******************************************");

                byte totalGroupMembers = byteArray[offset + 1];
                byte countOfMembers = byteArray[offset + 2];
                byte msgNumber = byteArray[offset + 3];
                byte[] gid = Arrays.copyOfRange(byteArray, 4, 8);
                int groupId = CommonUtils.bytesToIntLE(gid);
                Log.d("Group Restore",  "Group Restore ***** totalGroupMembers MemberResponse = " + totalGroupMembers + ", countOfMembers = " + countOfMembers + ", msgNumber = " + msgNumber + ", groupId = " + groupId);
                Log.d("Group Restore",  "Group Restore GroupMember********** countOfMembers " + countOfMembers);
                List<Member> memberArrayList = new ArrayList<Member>();

                for (int i = 1; i <= countOfMembers; i++) {
                    if (8 + i * 128 > byteArray.length) {
                        break;
                    }
                    memberArrayList.add(readGroupMember(byteArray, i));
                }
            if (CommonUtils.isFirstTimeVisitToHomeScreen(SocketCommunicator.getContext())) {
                List<Member> list = null;
                if (mGroupMembers.containsKey(CommonUtils.bytesToIntLE(gid))) {
                    list = mGroupMembers.get(CommonUtils.bytesToIntLE(gid));
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.addAll(memberArrayList);
                    mGroupMembers.put(CommonUtils.bytesToIntLE(gid), memberArrayList);
                } else {
                    mGroupMembers.put(CommonUtils.bytesToIntLE(gid), memberArrayList);
                }
                if (list != null) {
                    memberArrayList.clear();
                    memberArrayList.addAll(list);
                }
                if (memberArrayList.size() < totalGroupMembers) {
                    return;
                } else {
                    mGroupMembers.remove(CommonUtils.bytesToIntLE(gid));
                }
            }

            if (memberArrayList.size() > 0) {
                final Group cachedGroup = StorageUtil.getGroup(SocketCommunicator.getContext(), gid);
                if (cachedGroup != null) {
                    cachedGroup.setTotalGroupMember(totalGroupMembers);
                    Log.d("Group Restore",  "Group Restore GroupMember********** group name +" + cachedGroup.getName());
                    for (Member member : memberArrayList) {
                        if (cachedGroup.getMemberList().size() >= totalGroupMembers) {
                            return;
                        } else if (cachedGroup.getMemberList().size() >= 24) {
                            return;
                        } else {
                            if (CommonUtils.isFirstTimeVisitToHomeScreen(SocketCommunicator.getContext())) {
                                cachedGroup.addMember(member);
                            } else {
                                if (!CommonUtils.isDuplicateMember(cachedGroup.getMemberList(),
                                        member.getPhoneNumber())) {
                                    cachedGroup.addMember(member);
                                    Log.d("Group Restore",  "Group Restore GroupMember********** group size after after store member to recived " + cachedGroup.getMemberList().size());
                                } else {
                                    Log.d("Group Restore",  "Group Restore GroupMember********** duplicate found discarded");
                                }

                            }
                        }
                    }
                    Log.d("Group Restore",  "Group Restore GroupMember********** stored group count " + cachedGroup.getMemberList().size() + " totalGroupMembers= " + totalGroupMembers);

                    if (cachedGroup.getMemberList().size() == totalGroupMembers) {

                        RegistrationProfile profile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());

                        if (!CommonUtils.isFirstTimeVisitToHomeScreen(SocketCommunicator.getContext())) {
                            zerCount = 0;
                            Intent restoreGroupMemebrIntent = new Intent(SocketCommunicator.getContext(), IOService.class);
                            restoreGroupMemebrIntent.putExtra("code", (byte) 72);
                            restoreGroupMemebrIntent.putExtra("profile", profile);
                            restoreGroupMemebrIntent.putExtra("group_mmid", cachedGroup.getMMID());
                            SocketCommunicator.getContext().startService(restoreGroupMemebrIntent);
                            Logger.d("***** totalGroupMembers readGroupInfo  send ack ");
                        }

                        int nextGroupID = 0;
                        synchronized (mGroupMemberRequestIdList) {
                            if (mGroupMemberRequestIdList.size() > 0) {
                                nextGroupID = mGroupMemberRequestIdList.get(0);
                                mGroupMemberRequestIdList.remove(0);
                            } else {
                                Log.d("Group Restore",  "Group Restore ***** totalGroupMembers MemberResponse no more group to fetch");
                                callParticipantInvitation(profile);
                            }
                        }
                        Log.d("Group Restore",  "Group Restore ***** totalGroupMembers restoreGroupsMember lastgroupRecived totalGroupMembers = " + totalGroupMembers + " groupname= " + cachedGroup.getName());
                        Log.d("Group Restore",  "Group Restore ***** totalGroupMembers restoreGroupsMember groupId " + nextGroupID);
                        if (nextGroupID != 0 && profile != null) {
                            Logger.d("GroupMember************      ++++++++++++++++++++++++++++++++++++++++++++++");
                            mGroupMembers.remove(nextGroupID);
                            SocketCommunicator.getInstance().restoreGroupsMember(profile, nextGroupID);
                        }else{
                            if (!CommonUtils.isFirstTimeVisitToHomeScreen(SocketCommunicator.getContext())) {
                                Log.d("Group Restore",  "Group Restore ***** totalGroupMembers restoreGroupsMember ACTION_RESTORE_COMPLETED" );
                                Intent intent = new Intent();
                                intent.setAction("com.dalmetro.multicall.ACTION_RESTORE_COMPLETED");
                                SocketCommunicator.getContext().sendBroadcast(intent);
                            }
                        }
                        Log.d("Group Restore",  "Group Restore ***** totalGroupMembers MemberResponse *******************************************************************************");
                    }
                    cachedGroup.setUploaded(true);
                    cachedGroup.setCreated(true);
                    StorageUtil.replaceGroup(SocketCommunicator.getContext(), cachedGroup);
                    Log.d("Group Restore",  "Group Restore GroupMember********** replaceGroup final count " + cachedGroup.getMemberList().size());
                }else{
                    Log.d("Group Restore",  "Group Restore GroupMember********** cache group memeber ");
                    synchronized (mGroupMembers) {
                        if (mGroupMembers.containsKey(CommonUtils.bytesToIntLE(gid))) {
                            List<Member> list = mGroupMembers.get(CommonUtils.bytesToIntLE(gid));
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.addAll(memberArrayList);
                            mGroupMembers.put(CommonUtils.bytesToIntLE(gid), memberArrayList);
                            Log.d("Group Restore", "Group Restore " +
                                    "GroupMember********** if allready cache added to same cache");
                        } else {
                            mGroupMembers.put(CommonUtils.bytesToIntLE(gid), memberArrayList);
                            Log.d("Group Restore",  "Group Restore GroupMember********** add to new cache");
                        }
                    }
                }
            }


            }

    }

    private static void callParticipantInvitation(RegistrationProfile profile) {
        if (CommonUtils.isFirstTimeVisitToHomeScreen(SocketCommunicator.getContext())) {
            UpdateRestoreDialog restoreDialog = new UpdateRestoreDialog();
            restoreDialog.setType(8);
            EventBus.getDefault().post(restoreDialog);

            CommonUtils.setRestoreType(SocketCommunicator.getContext(), 8);
            SocketCommunicator.getInstance().pullParticipantInvitation(profile);
        }
    }

    // Each member record is 128 bytes starting at byte 8: phone (16), email (80), name (32).
    private static Member readGroupMember(byte[] msgBufferArray, int memberNumber) {
        int memberOffset = 8 + (memberNumber - 1) * 128;
        int phoneEndIdx = memberOffset + 16;
        int emailEndIdx = phoneEndIdx + 80;
        int nameEndIdx = emailEndIdx + 32;

        byte[] phoneBuffer = Arrays.copyOfRange(msgBufferArray, memberOffset, phoneEndIdx);
        byte[] emailBuffer = Arrays.copyOfRange(msgBufferArray, phoneEndIdx, emailEndIdx);
        byte[] nameBuffer = Arrays.copyOfRange(msgBufferArray, emailEndIdx, nameEndIdx);

        Member m = new Member();

        String phone = CommonUtils.getStringFromBytes(phoneBuffer).trim();
        String email = CommonUtils.getStringFromBytes(emailBuffer).trim();
        String name = CommonUtils.getStringFromBytes(nameBuffer).trim();

        m.setPhoneNumber(phone);

        m.setEmail(email);

        m.setName(name);

        Logger.d("***** phone = " + m.getPhoneNumber() + ", email = " + m.getEmail() + ", name = " + m.getName());
        Logger.d("GroupMember********** Member " +m.getPhoneNumber()+"  "+ m.getName()+" "+ m.getEmail());

        return m;
    }

    private static Intent getIntent(int action) {
        Intent i = new Intent("com.dalmetro.multicall.ACTION_RESTORE_API_RESPONSE");
        i.putExtra("restore_type", action);
        return i;
    }

    private static void parseSchedulePickupResponseMccm(byte[] byteArray, int offset, int msgLength) {
        Logger.d("******************** parseSchedulePickupSuccessResponse - MCCM");

        // 0. DestAddress(1)
        // 1. RegNumber(4),
        // 5. ProfileReferenceNumber(4),
        // 9. ScheduleReferenceNumber(4)

        int pos = offset + 1;
        byte[] regByteArray = Arrays.copyOfRange(byteArray, pos, 5);
        byte[] profileRefNo = Arrays.copyOfRange(byteArray, 5, 9);
        byte[] scheduleRefNo = Arrays.copyOfRange(byteArray, 9, 13);

        SchedulePickupResponse successResponse = new SchedulePickupResponse("", "", regByteArray, true);
        successResponse.setActionCode((byte) -111);
        successResponse.setScheduleRefNo(scheduleRefNo);
        successResponse.setProfileRefNo(profileRefNo);
        successResponse.setRegNo(regByteArray);
        EventBus.getDefault().post(successResponse);
    }

    private static void parseRunningConfBulkResponse(byte[] byteArray, int offset, int msgLength) {
        synchronized (ResponseParser.class) {
            Logger.d("******************** parseRunningConfBulkResponse: ********************************");

            byte[] regByteArray = Arrays.copyOfRange(byteArray, offset + 1, 5);

            byte[] profileRefNo = Arrays.copyOfRange(byteArray, 5, 9);

            byte[] conRefNo = Arrays.copyOfRange(byteArray, 9, 13);

            byte[] scheduleRefNo = Arrays.copyOfRange(byteArray, 13, 17);

            int callType = byteArray[offset + 17];

            int recordStatus = byteArray[offset + 18];

            int muteUnmuteAllStatus = byteArray[offset + 19];
            Logger.d("***mute unmute all ********  parseRunningConfBulkResponse " + muteUnmuteAllStatus);
            int bulkCount = byteArray[offset + 20];


            if (bulkCount > 13) {
                return;
            }


            List<Member> statuslist = new ArrayList<>();
            int startOfMemebrbLOck = 21;
            Log.d("tag","bulk status***************************************");
            Log.d("tag","bulk status*****   total bulk recvied " +bulkCount);
            Log.d("tag","bulk status***************************************");

            for (int i = 0; i < bulkCount; i++) {
                if (offset + startOfMemebrbLOck + 17 >= byteArray.length) {
                    break;
                }
                int endpos = startOfMemebrbLOck + 16;
                byte[] phone = Arrays.copyOfRange(byteArray, startOfMemebrbLOck, endpos);
                byte mmid = byteArray[offset + endpos];

                endpos = endpos + 1;
                byte memStatus = byteArray[offset + endpos];
                Member status = new Member();
                String ph = CommonUtils.getStringFromBytes(phone).trim();

                status.setPhoneNumber(ph);
                status.setMute(memStatus > 0);
                status.setStatus(mmid);
                Log.d("tag","bulk status***** ++ " +status.getPhoneNumber() +"   "+ (int)status.getStatus()+ " mute status " + (int) memStatus);
                if (status.getPhoneNumber().length() >= 10)
                    statuslist.add(status);
                startOfMemebrbLOck = endpos + 1;

            }

            RunningConfBulkState runningConfBulkState = new RunningConfBulkState();
            runningConfBulkState.setRegNum(regByteArray);
            runningConfBulkState.setConfRefNo(conRefNo);
            runningConfBulkState.setProfile(CommonUtils.getProfile(SocketCommunicator.getContext(), profileRefNo));
            runningConfBulkState.setProfileRefNo(profileRefNo);
            runningConfBulkState.setScheduleRefNo(scheduleRefNo);
            runningConfBulkState.setCallType((byte) callType);
            runningConfBulkState.setRecordStatus((byte) recordStatus);

            runningConfBulkState.setMuteUnmuteAllStatus((byte) muteUnmuteAllStatus);


            RunningConfBulkState savedRunningBulk = StorageUtil.getRunningBulkConf(SocketCommunicator
                    .getContext());

            Call details = null;

            if (CommonUtils.bytesToIntLE(scheduleRefNo) > 1) {
                // Scheduled call....
                if (savedRunningBulk == null) {
                    // Check in storage
                    details = StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scheduleRefNo);
                    if (details != null)
                        runningConfBulkState.setConfName(details.getConfName());
                } else {
                    runningConfBulkState.setConfName(savedRunningBulk.getConfName());
                    runningConfBulkState.setCallNotificationHandled(savedRunningBulk.isCallNotificationHandled());

                }
            }

            // Copy members
            if (savedRunningBulk != null) {

                if (Arrays.equals(savedRunningBulk.getConfRefNo(), runningConfBulkState.getConfRefNo()) &&
                        Arrays.equals(savedRunningBulk.getScheduleRefNo(), runningConfBulkState.getScheduleRefNo())) {

                    List<Member> sentMembers = savedRunningBulk.getMemberList();

                    if (statuslist.size() > 0) {
                        for (Member member : statuslist) {
                            boolean found = false;
                            for (int k = 0; k < sentMembers.size(); k++) {
                                if (CommonUtils.isPhoneNumberQuals(sentMembers.get(k).getPhoneNumber().trim(), member.getPhoneNumber().trim())) {
                                    if (member.getStatus() == 4 && sentMembers.get(k).getStatus() < sentMembers.get(k).getStatus()) {
                                        member.setMute(member.isMute());
                                    } else {
                                        member.setMute(member.isMute());
                                        member.setStatus(member.getStatus());
                                    }
                                    sentMembers.set(k, member);
                                    found = true;
                                    break;
                                }
                            }
                            if (!(found)) {

                                if (SocketCommunicator.getContext() != null && (Build.VERSION.SDK_INT < 23
                                        || ContextCompat.checkSelfPermission(SocketCommunicator.getContext(),
                                        "android.permission.READ_CONTACTS") == 0)
                                        && TextUtils.isEmpty(member.getName())) {
                                    Logger.d("getMappedMember member.getPhoneNumber " + member.getPhoneNumber());
                                    member = CommonUtils.getMappedMember(SocketCommunicator.getContext(), member);
                                    Logger.d("getMappedMember member.getName " + member.getName());
                                }
                                sentMembers.add(member);
                            }
                        }
                    }

                    runningConfBulkState.setMemberList(sentMembers);
                } else {
                    runningConfBulkState.setMemberList(statuslist);
                }
            } else {
                runningConfBulkState.setMemberList(statuslist);
            }

            Log.d("tag","bulk status***************************************");
            Log.d("tag","bulk status*****   total members in call list now  " +runningConfBulkState.getMemberList().size());
            Log.d("tag","bulk status***************************************");
            Log.d("tag","bulk status                                             ");
            Log.d("tag","bulk status                                             ");
            Log.d("tag","bulk status                                             ");
            if (CommonUtils.bytesToIntLE(scheduleRefNo) > 1 && !runningConfBulkState.isCallNotificationHandled()) {
                runningConfBulkState.setCallNotificationHandled(true);
                if (details == null) {
                    details = StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scheduleRefNo);
                }

                if (details != null) {
                    final Call finalCallDetails = details;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            LocalAlarmManager.cancelNotification(SocketCommunicator.getContext(),
                                    finalCallDetails.getAlarmId());
                            if (!finalCallDetails.isActiveCallRecived()) {
                                finalCallDetails.setActiveCallRecived(true);
                                StorageUtil.storeScheduledCall(SocketCommunicator.getContext(), finalCallDetails);
                            }
                        }
                    }).start();
                }
            }

            StorageUtil.storeRunningBulkConf(SocketCommunicator.getContext(), runningConfBulkState);
            CallStatusResponse successResponse = new CallStatusResponse("", "",
                    regByteArray, true);
            successResponse.setActionCode((byte) 52);
            successResponse.setRunningConfBulkState(runningConfBulkState);
            EventBus.getDefault().post(successResponse);
        }
    }

}
