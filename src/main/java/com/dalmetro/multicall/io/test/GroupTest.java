/*
 * Sends group create, edit and delete requests through the SocketCommunicator singleton, using
 * hard-coded tester details. Create and edit each build a RegistrationProfile, a CallProfile built
 * on it and a list of members, then pack these into a Group passed to createOrEditGroup. The
 * create test passes false as the last argument and the edit test passes true. All three tests use
 * the string "Our MultiCall Dev Team " with its trailing space: as the new group's name, as the
 * old name for the edit, and as the name to delete. Any change to it has to be made in every place
 * at once.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class GroupTest {

    public static void testCreateGroupReq() {
        Logger.d("**** testCreateGroupReq");
        RegistrationProfile registrationProfile;
        CallProfile callProfile;
        String groupName = "Our MultiCall Dev Team ";
        String memberName;
        String memberEmail;
        String memberPhNo;

        registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        callProfile = new CallProfile(registrationProfile, "Profile1",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        List<Member> memberList = new ArrayList<>();
        // The loop runs twice and builds members "0 Tester" and "1 Tester", which share one email
        // and phone number and differ only by name.
        for (int i = 0; i < 2; i++) {
            memberName = i + " Tester";
            memberEmail = "test.user@mail.example";
            memberPhNo = "9000000001";
            Member member = new Member(memberName, memberEmail, memberPhNo);
            memberList.add(member);
        }
        Group group = new Group();
        group.setName(groupName);
        // For a create, the old name is set to the same value as the new name; only the edit test
        // sets them to different values.
        group.setOldName(groupName);
        group.setProfile(callProfile);
        group.setMemberList(memberList);
        // Besides the group contents, the boolean is the only argument that differs between this
        // call and the edit call.
        SocketCommunicator.getInstance().createOrEditGroup(registrationProfile, group, false);
    }

    public static void testEditGroupReq() {
        Logger.d("**** testEditGroupReq");
        RegistrationProfile registrationProfile;
        CallProfile callProfile;
        String groupName = "New Multi Team";
        String memberName;
        String memberEmail;
        String memberPhNo;
        // This matches the create test's groupName character for character, trailing space
        // included, while groupName above holds the new name.
        String oldGroupName = "Our MultiCall Dev Team ";

        registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());

        callProfile = new CallProfile(registrationProfile, "Profile1", "test.user@mail.example",
                "9000000001", RequestBuilder.getDefaultRegistrationNoTest());
        List<Member> memberList = new ArrayList<>();
        // Five members here, "0 Tester" through "4 Tester", against two in the create test.
        for (int i = 0; i < 5; i++) {
            memberName = i + " Tester";
            memberEmail = "test.user@mail.example";
            memberPhNo = "9000000001";
            Member member = new Member(memberName, memberEmail, memberPhNo);
            memberList.add(member);
        }

        Group group = new Group();
        group.setName(groupName);
        group.setOldName(oldGroupName);
        group.setProfile(callProfile);
        group.setMemberList(memberList);
        SocketCommunicator.getInstance().createOrEditGroup(registrationProfile, group, true);
    }

    public static void testDeleteGroupReq() {
        Logger.d("**** testDeleteGroupReq");
        RegistrationProfile registrationProfile;
        String groupName = "Our MultiCall Dev Team ";

        registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        // Delete sends only the registration and the group name; no CallProfile or member list is
        // built.
        SocketCommunicator.getInstance().sendDeleteGroupRequest(registrationProfile, groupName);
    }
}
