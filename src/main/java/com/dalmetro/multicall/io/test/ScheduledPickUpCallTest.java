/*
 * Sends a schedule request and a reschedule request for a pick-up call. Each method builds the
 * same tester registration, CallProfile and two-member list, then fills a SchedulePickUp with a
 * conference name and date and time strings. The two differ only in the date and time values and
 * in calling schedulePickUp or reschedulePickUp. The reschedule test sets no identifier linking it
 * to the earlier schedule; only the conference name, profile and members repeat.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ScheduledPickUpCallTest {

    public static void testSchedulePickupCallReq() {
        Logger.d("**** testSchedulePickupCallReq");
        RegistrationProfile registrationProfile;
        CallProfile callProfile;
        String memberName;
        String memberEmail;
        String memberPhNo;
        String confName = "Team Meet";
        // The date and time are passed as plain strings, and the reschedule test changes both.
        String confDate = "10-10-2017";
        String confTime = "00:10";
        registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        callProfile = new CallProfile(registrationProfile, "Profile1",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        List<Member> memberList = new ArrayList<>();
        // Two members, "0 Tester" and "1 Tester", with the same email and phone number.
        for (int i = 0; i < 2; i++) {
            memberName = i + " Tester";
            memberEmail = "test.user@mail.example";
            memberPhNo = "9000000001";
            Member member = new Member(memberName, memberEmail, memberPhNo);
            memberList.add(member);
        }
        SchedulePickUp schedulePickUp = new SchedulePickUp();
        schedulePickUp.setProfile(callProfile);
        schedulePickUp.setMemberList(memberList);
        schedulePickUp.setConfName(confName);
        schedulePickUp.setScheduleDate(confDate);
        schedulePickUp.setScheduleTime(confTime);

        SocketCommunicator.getInstance().schedulePickUp(schedulePickUp);
    }

    public static void testReSchedulePickupCallReq() {
        Logger.d("**** testReSchedulePickupCallReq");
        RegistrationProfile registrationProfile;
        CallProfile callProfile;
        String memberName;
        String memberEmail;
        String memberPhNo;
        String confName = "Team Meet";
        String confDate = "11-10-2017";
        String confTime = "00:20";
        registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        callProfile = new CallProfile(registrationProfile, "Profile1",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        List<Member> memberList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            memberName = i + " Tester";
            memberEmail = "test.user@mail.example";
            memberPhNo = "9000000001";
            Member member = new Member(memberName, memberEmail, memberPhNo);
            memberList.add(member);
        }
        SchedulePickUp schedulePickUp = new SchedulePickUp();
        schedulePickUp.setProfile(callProfile);
        schedulePickUp.setMemberList(memberList);
        schedulePickUp.setConfName(confName);

        schedulePickUp.setScheduleDate(confDate);
        schedulePickUp.setScheduleTime(confTime);
        // The conference name, profile and members match the schedule test; only the date and time
        // strings differ.
        SocketCommunicator.getInstance().reschedulePickUp(schedulePickUp);
    }
}
