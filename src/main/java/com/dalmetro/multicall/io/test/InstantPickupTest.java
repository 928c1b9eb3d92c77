/*
 * Sends one instant pick-up request. It builds a tester RegistrationProfile, a CallProfile on top
 * of it and two members, wraps them with a conference name in an InstantPickUp, and passes that
 * object to SocketCommunicator.instantPickUp.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.instantCallPick.InstantPickUp;
import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class InstantPickupTest {
    public static void testInstantPickupReq() {
        Logger.d("**** testInstantPickupReq");
        RegistrationProfile registrationProfile;
        CallProfile callProfile;
        String memberName;
        String memberEmail;
        String memberPhNo;
        registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        // The last argument is the test registration number from getDefaultRegistrationNoTest, in
        // the slot where ProfileTest passes Constants.DEFAULT_PROFILE_NO.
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

        InstantPickUp instantPickUp = new InstantPickUp();
        instantPickUp.setProfile(callProfile);
        instantPickUp.setMemberList(memberList);
        instantPickUp.setConfName("Instant Call");

        SocketCommunicator.getInstance().instantPickUp(instantPickUp);
    }

}
