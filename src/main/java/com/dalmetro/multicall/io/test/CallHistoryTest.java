/*
 * Replaces the stored call history with two sample entries, one seen from a participant and one
 * from a chairperson. StorageUtil clears the history first, then each CallHistory is built and
 * stored in turn. The participant entry carries the chairperson's name and number plus the
 * participant's own duration. The chairperson entry instead carries a member list with a duration
 * for each member, a total member count and a conference start time.
 */
package com.dalmetro.multicall.io.test;

import android.content.Context;

import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.storage.StorageUtil;

import java.util.ArrayList;

public class CallHistoryTest {


    public static void saveDummyCallHistory(Context context) {
        // This runs before either store call, so the two entries below are written into an emptied
        // history.
        StorageUtil.clearCallHistoryCalls(context);
        CallHistory callHistory = new CallHistory();
        // participant view test
        callHistory.setConfName("Instant Call");
        // The schedule reference here, and the start-time array later, are fresh eight-byte arrays
        // left at their zero default.
        byte[] schRefBytes = new byte[8];
        callHistory.setScheduleRefNo(schRefBytes);
        callHistory.setParticipantDuration("10");
        callHistory.setParticipantNumber("9000000101");
        callHistory.setUserTpe(Call.USER_TYPE.PARTICIPANT);
        callHistory.setChairpersonName("Test Chair");
        callHistory.setChairpersonNumber("90000000202");
        StorageUtil.storeCallHistory(context, callHistory);

        //chairperson view test
        CallHistory chChallHistory = new CallHistory();
        chChallHistory.setConfName("Schedule dial-out");
        byte[] schRefBytes1 = new byte[8];
        chChallHistory.setScheduleRefNo(schRefBytes1);
        // The total is set by hand rather than taken from the list, so it has to be kept equal to
        // the three Member objects added below.
        chChallHistory.setTotaMember(3);
        ArrayList<Member> memberList = new ArrayList<>(3);
        Member member = new Member();
        member.setPhoneNumber("9000000102");
        // Durations are passed as strings ("2", "4", "10") rather than numbers.
        member.setDuration("2");
        memberList.add(member);

        member = new Member();
        member.setPhoneNumber("9000000103");
        member.setDuration("4");
        memberList.add(member);

        member = new Member();
        member.setPhoneNumber("9000000104");
        member.setDuration("10");
        memberList.add(member);

        chChallHistory.setMemberList(memberList);
        chChallHistory.setUserTpe(Call.USER_TYPE.CHAIRPERSON);

        byte[] startConfBytes = new byte[8];
        chChallHistory.setConferenceStartTime(startConfBytes);
        chChallHistory.setConferenceDuration("0");
        StorageUtil.storeCallHistory(context, chChallHistory);
    }
}
