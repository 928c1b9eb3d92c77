/*
 * Builds the byte arrays the app sends to its server, one static method per request kind, each
 * filling a fresh ByteArrayOutputStream and returning its contents. Most builders write one type
 * byte first, then a common header: regNo as held by the profile, the phone number encoded at
 * LENGTH_TEL (16) and the email at V2_LENGTH_EMAIL (80), followed by request-specific fields whose
 * widths come from the constants below. The class keeps no mutable state of its own; builders
 * share only these constants, the CommonUtils encoders and, for a few, the static context from
 * SocketCommunicator, so calls may come in any order. Each builder catches whatever its try block
 * throws, logs it and returns null, so a caller must check for null before sending. Type bytes 39,
 * 46 and 53 are each written by two different builders.
 */
package com.dalmetro.multicall.io;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CallStatusRequest;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.profile.ProfileSyncAckn;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static and no instance state exists, so callers use the class only as a set of
 * functions that turn model objects into wire bytes.
 */
public class RequestBuilder {

    /**
     * Widths in bytes handed to CommonUtils.getFixedBytesFromString; a group name and a group
     * member name both get 16, so changing one width moves every field that follows it in
     * create-group, favourite and member-call requests.
     */
    public static final int LENGTH_GROUP_NAME = 16;
    public static final int LENGTH_GROUP_MEMBER_NAME = 16;

    /**
     * LENGTH_EMAIL (32) is still the width for member emails in buildCreateGroupReq and
     * buildAddConfereeToCallRequest, while the sender email in every header and the member email
     * in the conferee-reschedule builders use V2_LENGTH_EMAIL (80), so the two cannot be merged
     * without changing those layouts.
     */
    public static final int LENGTH_EMAIL = 32;
    public static final int V2_LENGTH_EMAIL = 80;
    public static final int LENGTH_TEL = 16;
    /**
     * Age travels as a 15-byte string field, used only by buildUserDetailsReq; it is not parsed as
     * a number here.
     */
    private static final int LENGTH_AGE = 15;
    private static final int LENGTH_CALL_ME_TEL = 16;
    private static final int LENGTH_OCCUPATION = 32;
    private static final int LENGTH_LOCATION = 32;
    private static final int LENGTH_PROFILE_NAME = 32;
    private static final int LENGTH_PROFILE_TEL = 16;
    private static final int LENGTH_PROFILE_EMAIL = 32;
    public static final int LENGTH_NAME = 32;
    public static final int LENGTH_TOKEN = 64;
    /**
     * LENGTH_GROUP_DATE_TIME (8) is the width every long timestamp gets from
     * getFixedBytesFromLong, and also the size of the zero array written when a timestamp is 0.
     */
    public static final int LENGTH_DATE = 10;
    public static final int LENGTH_DATE_TIME = 16;
    public static final int LENGTH_GROUP_DATE_TIME = 8;
    public static final int LENGTH_GROUP_MESSAGE_NUMBER = 2;
    /**
     * Declared as short so buildV2HeaderRequest can encode it in two bytes through
     * getFixedBytesFromShort; buildUserDetailsReq passes it to write(int), which sends one byte
     * with value 8.
     */
    public static final short PACKET_VERSION_NUMBER = 8;
    public static final int LENGTH_GROUP_TOTAL_MESSAGES = 2;
    private static final int LENGTH_CHAIRPAERSON_PIN = 4;


    /**
     * Besides dates, this 4-byte width sizes schedule reference numbers and recurrent ids:
     * builders substitute new byte[LENGTH_SCHEDULE_DATE] (four zero bytes) when those are null so
     * later fields keep their offsets.
     */
    public static final int LENGTH_SCHEDULE_DATE = 4;
    public static final int LENGTH_SCHEDULE_TIME = 2;
    public static final int LENGTH_SCHEDULE_REPEAT = 2;
    /**
     * Two bytes match the short that OTP strings are parsed into, so an OTP must fit between
     * -32768 and 32767 to be encoded.
     */
    private static final int LENGTH_OTP = 2;
    /**
     * LENGTH_REG sizes only the default registration numbers built below; builders otherwise write
     * profile.getRegNo() as it is, with no width check.
     */
    public static final int LENGTH_REG = 4;
    /**
     * Packs -1 into LENGTH_REG (4) bytes; buildV2UserRegReq writes this in the regNo slot instead
     * of reading the profile's number.
     */
    public static byte[] getDefaultRegistrationNo() {
        return CommonUtils.getFixedBytesFromInt(-1, LENGTH_REG);
    }
    /**
     * Value 0, written as the first and the last byte of the four-byte header from
     * buildV2HeaderRequest.
     */
    public static final byte V2_PACKETS =0;
    /**
     * Returns the integer 1 encoded at the 4-byte schedule width by getFixedBytesFromInt.
     */
    public static byte[] getDefaultScheduleRefNo() {
        return CommonUtils.getFixedBytesFromInt(1, LENGTH_SCHEDULE_DATE);
    }

    /**
     * Same encoding as getDefaultRegistrationNo but with the value 2 instead of -1.
     */
    public static byte[] getDefaultRegistrationNoTest() {
        return CommonUtils.getFixedBytesFromInt(2, LENGTH_REG);
    }

    // The first byte written to every request is its packet type.
    public static byte[] buildUserDetailsReq(RegistrationProfile profile, String age, int gender, String occupation,
                                             String location) {
        // The logged string concatenates profile, so a null profile still logs as "null"; the
        // failure comes later at profile.getRegNo() inside the try, which is caught and yields a
        // null result.
        Logger.d("buildUserDetailsReq - profile = " + profile + ", age = " + age + ", gender = " + gender +
                ", occupation = " + occupation + ", location = " + location);
        byte[] request = null;
        try {
            // Each field is encoded before the stream exists, so an encoding failure leaves
            // nothing half written; with a 4-byte regNo the finished request is
            // 1+4+16+80+32+32+15+1 = 181 bytes.
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] loc = CommonUtils.getFixedBytesFromString(location, LENGTH_LOCATION);
            byte[] occ = CommonUtils.getFixedBytesFromString(occupation, LENGTH_OCCUPATION);
            byte[] ageBytes = CommonUtils.getFixedBytesFromString(age, LENGTH_AGE);

            // Location is written before occupation and both before age, which is the reverse of
            // the parameter order age, gender, occupation, location; the server reads by offset,
            // so this order must stay.
            ByteArrayOutputStream userRegister = new ByteArrayOutputStream();
            // The leading byte of this request is PACKET_VERSION_NUMBER, 8, not a separate literal
            // as in the other builders.
            userRegister.write(PACKET_VERSION_NUMBER);
            userRegister.write(regNo);
            userRegister.write(tel);
            userRegister.write(email);
            userRegister.write(loc);
            userRegister.write(occ);
            userRegister.write(ageBytes);
            // The cast keeps only the low 8 bits of gender, so 1 is sent as 1 and 258 would also
            // arrive as 2.
            userRegister.write((byte) gender);
            request = userRegister.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        // request is assigned only by the last statement of the try, so any exception before it
        // leaves null here; every builder in this class ends the same way.
        return request;
    }

    /**
     * Type 16: header, group name at 16 bytes, the group's profile refNo as stored, a member count
     * byte, then 64 bytes per member (name 16, phone 16, email 32); with 4-byte regNo and refNo
     * and three members that is 101+16+4+1+192 = 314 bytes.
     */
    public static byte[] buildCreateGroupReq(RegistrationProfile profile, Group group) {
        Logger.d("buildCreateGroupReq - profile = " + profile + ", group = " + group);
        byte[] request = null;
        int memberCount = 0;
        // memberCount stays 0 when the group has no list, and otherwise equals the list size read
        // before any bytes are written.
        List<Member> memberList = group.getMemberList();
        if (memberList != null) {
            memberCount = memberList.size();
        }
        try {
            byte[] regNo = profile.getRegNo();
            // As in the other builders, the sender tel and email get their fixed widths.
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream grpRegister = new ByteArrayOutputStream();
            grpRegister.write(16);
            grpRegister.write(regNo);
            grpRegister.write(tel);
            grpRegister.write(email);
            grpRegister.write(CommonUtils.getFixedBytesFromString(group.getName(), LENGTH_GROUP_NAME));
            // The profile refNo is written raw with no width fixing, so its length is whatever the
            // group's profile holds; a group without a profile throws here and the method returns
            // null.
            grpRegister.write(group.getProfile().getRefNo());
            // The cast keeps the low 8 bits of the count, so 260 members would be announced as 4
            // while 260 entries still follow.
            grpRegister.write((byte) memberCount);
            for (Member m : memberList) {
                grpRegister.write(CommonUtils.getFixedBytesFromString(m.getName(), LENGTH_GROUP_MEMBER_NAME));
                grpRegister.write(CommonUtils.getFixedBytesFromString(m.getPhoneNumber(), LENGTH_TEL));
                grpRegister.write(CommonUtils.getFixedBytesFromString(m.getEmail(), LENGTH_EMAIL));
            }
            request = grpRegister.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 15: header, a count byte, then per phone number a 16-byte number field followed by its
     * label type.
     */
    public static byte[] buildAddCallMeReq(RegistrationProfile profile, ArrayList<PhoneNumber> phoneNumbers) {
        Logger.d("buildAddCallMeReq - profile = " + profile + ", email = " + phoneNumbers);
        byte[] request = null;
        // size() runs before the try, so a null list throws straight to the caller rather than
        // producing a null result.
        int memberCount = phoneNumbers.size();
        List<PhoneNumber> memberList = phoneNumbers;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream grpRegister = new ByteArrayOutputStream();
            grpRegister.write(15);
            grpRegister.write(regNo);
            grpRegister.write(tel);
            grpRegister.write(email);
            // write(int) emits only the low byte of memberCount, so the count field is one byte
            // whatever the list size.
            grpRegister.write(memberCount);
            for (PhoneNumber m : memberList) {
                // Each number is encoded at LENGTH_CALL_ME_TEL (16), the same width as LENGTH_TEL,
                // keeping every entry the same size.
                grpRegister.write(CommonUtils.getFixedBytesFromString(m.getPhonenUmber(), LENGTH_CALL_ME_TEL));
                grpRegister.write(m.getLabelType());
            }
            request = grpRegister.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 20: header plus the group name at 16 bytes; with a 4-byte regNo the request is 101+16 =
     * 117 bytes, and the group is identified only by that name field.
     */
    public static byte[] buildDeleteGRoupReq(RegistrationProfile profile, String groupName) {
        Logger.d("buildDeleteGRoupReq - profile = " + profile + ", groupName = " + groupName);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] groupNameBytes = CommonUtils.getFixedBytesFromString(groupName, LENGTH_GROUP_NAME);
            ByteArrayOutputStream grpRegister = new ByteArrayOutputStream();
            grpRegister.write(20);
            grpRegister.write(regNo);
            grpRegister.write(tel);
            grpRegister.write(email);
            grpRegister.write(groupNameBytes);
            request = grpRegister.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 28: header, callRefNo, member name at 16 bytes, then r_refNo; the unmute (29),
     * redial-member (31) and end-member (32) builders write this same layout, so the server tells
     * them apart only by the first byte.
     */
    public static byte[] buildMuteMemberCallRequest(RegistrationProfile profile, byte[] callRefNo, String
            memberName, byte[] r_refNo) {
        Logger.d("buildMuteMemberCallRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            // The member name uses LENGTH_GROUP_MEMBER_NAME (16), matching the width used when the
            // group was created, so the name bytes line up with those the group was created with.
            byte[] name = CommonUtils.getFixedBytesFromString(memberName, LENGTH_GROUP_MEMBER_NAME);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(28);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            // callRefNo and r_refNo go out exactly as passed: nothing pads or trims them, so
            // callers must supply the lengths the server expects, and a null one throws here,
            // giving a null result.
            splitCall.write(callRefNo);
            splitCall.write(name);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 29, byte-for-byte the mute layout of buildMuteMemberCallRequest with only the first
     * byte changed.
     */
    public static byte[] buildUnmuteMemberCallRequest(RegistrationProfile profile, byte[] callRefNo, String
            memberName, byte[] r_refNo) {
        Logger.d("buildUnmuteMemberCallRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(memberName, LENGTH_GROUP_MEMBER_NAME);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(29);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callRefNo);
            splitCall.write(name);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 26: header, callRefNo, r_refNo, with no member field; the resume (27), redial-all (30)
     * and end-all (33) builders share this layout and differ only in the type byte.
     */
    public static byte[] buildPauseRecordingCallRequest(RegistrationProfile profile, byte[] callRefNo, byte[]
            r_refNo) {
        Logger.d("buildPauseRecordingCallRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(26);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callRefNo);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 27, the same header-plus-two-references layout as the pause request; both references
     * are written raw, so their lengths set the total size.
     */
    public static byte[] buildResumeRecordingCallRequest(RegistrationProfile profile, byte[] callRefNo, byte[]
            r_refNo) {
        Logger.d("buildResumeRecordingCallRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(27);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callRefNo);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 31 for a single member: header, call reference, 16-byte member name, r_refNo, in the
     * same order as mute and unmute.
     */
    public static byte[] buildRedailMemberRequest(RegistrationProfile profile, byte[] callRefNo, String
            memberName, byte[] r_refNo) {
        Logger.d("buildRedailMemberRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(memberName, LENGTH_GROUP_MEMBER_NAME);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(31);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callRefNo);
            splitCall.write(name);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 30, which targets the whole call and so carries no member name: header, call reference,
     * r_refNo.
     */
    public static byte[] buildRedailAllRequest(RegistrationProfile profile, byte[] callRefNo, byte[] r_refNo) {
        Logger.d("buildRedailAllRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(30);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callRefNo);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 32 with the per-member layout; only the first byte separates it from mute, unmute and
     * redial of one member.
     */
    public static byte[] buildEndMemberCallRequest(RegistrationProfile profile, byte[] callRefNo, String
            memberName, byte[] r_refNo) {
        Logger.d("buildEndMemberCallRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(memberName, LENGTH_GROUP_MEMBER_NAME);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(32);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callRefNo);
            splitCall.write(name);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 33 with the whole-call layout shared with pause, resume and redial-all.
     */
    public static byte[] buildEndAllCallRequest(RegistrationProfile profile, byte[] callRefNo, byte[] r_refNo) {
        Logger.d("******** buildEndAllCallRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(33);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callRefNo);
            splitCall.write(r_refNo);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 21: header, favourite name encoded at the group-name width of 16, then favouriteRefNo
     * as passed.
     */
    public static byte[] buildAddFavouriteRequest(RegistrationProfile profile, String favouriteName,
                                                  byte[] favouriteRefNo) {
        Logger.d("buildAddFavouriteRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(favouriteName, LENGTH_GROUP_NAME);
            ByteArrayOutputStream fav = new ByteArrayOutputStream();
            fav.write(21);
            fav.write(regNo);
            fav.write(tel);
            fav.write(email);
            fav.write(name);
            fav.write(favouriteRefNo);
            request = fav.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 22: the add-favourite layout without the trailing reference, so the favourite is named
     * only by its 16-byte name; with a 4-byte regNo the request is 117 bytes.
     */
    public static byte[] buildDeleteFavouriteRequest(RegistrationProfile profile, String favouriteName) {
        Logger.d("buildDeleteFavouriteRequest - profile = " + profile);
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(favouriteName, LENGTH_GROUP_NAME);
            ByteArrayOutputStream fav = new ByteArrayOutputStream();
            fav.write(22);
            fav.write(regNo);
            fav.write(tel);
            fav.write(email);
            fav.write(name);
            request = fav.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 38: header, the schedule reference from callStatus, a one-byte count, then each phone
     * number at 16 bytes; two numbers add 1+32 bytes after the schedule reference.
     */
    public static byte[] buildGetCallStatusRequest(CallStatusRequest callStatus) {
        // toString() is called directly before the try, so a null callStatus throws to the caller
        // instead of returning null.
        Logger.d("buildGetCallStatusRequest - callStatus = " + callStatus.toString());
        byte[] request = null;
        try {
            RegistrationProfile profile = callStatus.getProfile();
            ArrayList<String> phoneNumbers = callStatus.getPhoneNumbers();
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(38);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            splitCall.write(callStatus.getScheduleRefNo());
            // The cast keeps the low 8 bits of the list size; the loop below still writes every
            // number in list order.
            splitCall.write((byte) phoneNumbers.size());
            for (String number : phoneNumbers) {
                splitCall.write(CommonUtils.getFixedBytesFromString(number, LENGTH_TEL));
            }
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 42: header, the call profile refNo, the schedule reference (4 zero bytes if absent),
     * then the new date and time as one 16-byte string.
     */
    public static byte[] buildRescheduleRequest(SchedulePickUp callRequest) {
        Logger.d("buildRescheduleRequest - schedulePickUp = " + callRequest.toString());
        byte[] request = null;
        try {
            // The sender fields come from the registration profile nested inside the pickup's call
            // profile, not from a separate argument.
            RegistrationProfile profile = callRequest.getProfile().getRegProfile();
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream callDetails = new ByteArrayOutputStream();
            callDetails.write(42);
            callDetails.write(regNo);
            callDetails.write(tel);
            callDetails.write(email);
            callDetails.write(callRequest.getProfile().getRefNo());
            byte[] schRefNo = callRequest.getScheduleRefNo();
            // Substituting four zero bytes keeps the date-time field at the same offset whether or
            // not a schedule reference exists.
            if (schRefNo == null) {
                schRefNo = new byte[LENGTH_SCHEDULE_DATE];
            }
            callDetails.write(schRefNo);
            // getFormattedDateTime merges the separate date and time values into one string, which
            // is then encoded at LENGTH_DATE_TIME (16).
            String str = CommonUtils.getFormattedDateTime(callRequest.getScheduleDate(), callRequest.getScheduleTime());
            callDetails.write(CommonUtils.getFixedBytesFromString(str, LENGTH_DATE_TIME));
            request = callDetails.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 43: header, call profile refNo, schedule reference, and, only when deleteAll is true,
     * the recurrent id; the delete-all form is therefore 4 bytes longer when the id has the
     * default width.
     */
    public static byte[] buildDeleteScheduleRequest(SchedulePickUp callRequest, boolean deleteAll) {
        Logger.d("buildDeleteScheduleRequest - schedulePickUp = " + callRequest.toString() + ", deleteAllCalls = " +
                deleteAll);
        byte[] request = null;
        try {
            RegistrationProfile profile = callRequest.getProfile().getRegProfile();
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream callDetails = new ByteArrayOutputStream();
            callDetails.write(43);
            callDetails.write(regNo);
            callDetails.write(tel);
            callDetails.write(email);
            callDetails.write(callRequest.getProfile().getRefNo());
            byte[] schRefNo = callRequest.getScheduleRefNo();
            if (schRefNo == null) {
                schRefNo = new byte[LENGTH_SCHEDULE_DATE];
            }
            callDetails.write(schRefNo);
            // The recurrent id is normalised to four zero bytes when missing even though it is
            // written only in the delete-all branch.
            byte[] recID = callRequest.getRecurrentId();
            if (recID == null) {
                recID = new byte[LENGTH_SCHEDULE_DATE];
            }
            if (deleteAll)
                callDetails.write(recID);
            request = callDetails.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 51: header, the call profile refNo and the schedule reference, with four zero bytes
     * standing in when the reference is null.
     */
    public static byte[] buildStartScheduleRequest(SchedulePickUp callRequest) {
        Logger.d("buildStartScheduleRequest - schedulePickUp = " + callRequest.toString());
        byte[] request = null;
        try {

            RegistrationProfile profile = callRequest.getProfile().getRegProfile();
            byte[] regNo = profile.getRegNo();

            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream callDetails = new ByteArrayOutputStream();
            callDetails.write(51);
            callDetails.write(regNo);
            callDetails.write(tel);
            callDetails.write(email);
            callDetails.write(callRequest.getProfile().getRefNo());
            byte[] schRefNo = callRequest.getScheduleRefNo();
            if (schRefNo == null) {
                schRefNo = new byte[LENGTH_SCHEDULE_DATE];
            }
            callDetails.write(schRefNo);
            request = callDetails.toByteArray();


        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 53: header, four zero bytes, the schedule reference, then one action byte, 1 to accept
     * and 0 to reject.
     */
    public static byte[] buildAcceptRejectCallRequest(SchedulePickUp callRequest, boolean isAccepted) {
        Logger.d("buildAcceptRejectCallRequest - accepted = " + isAccepted);
        // The sender profile is read from stored registration data through the communicator's
        // context rather than from callRequest; if it comes back null, getRegNo throws inside the
        // try and the result is null.
        RegistrationProfile profile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
        byte[] request = null;
        byte[] schRefNo = new byte[LENGTH_SCHEDULE_DATE];
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream callDetails = new ByteArrayOutputStream();
            callDetails.write(53);
            callDetails.write(regNo);
            callDetails.write(tel);
            callDetails.write(email);
            // This first write sends the zero array created above, before schRefNo is reassigned,
            // so the packet always carries four zero bytes ahead of the real schedule reference.
            callDetails.write(schRefNo);
            schRefNo = callRequest.getScheduleRefNo();
            if (schRefNo == null) {
                schRefNo = new byte[LENGTH_SCHEDULE_DATE];
            }
            callDetails.write(schRefNo);
            // buildAcceptAllRejectAllCallRequest also starts with type 53, so this action byte (0
            // or 1 here, 2 or 3 there) is what separates single from all-occurrence answers.
            if (isAccepted) {
                callDetails.write(1);
            } else {
                callDetails.write(0);
            }
            request = callDetails.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 39 carrying only the header; buildV2ReconnectRequest writes the identical bytes for the
     * same profile.
     */
    public static byte[] buildReconnectRequest(RegistrationProfile profile) {
        Logger.d("*******buildReconnectRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(39);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 44, header only; with a 4-byte regNo the whole request is 101 bytes.
     */
    public static byte[] buildRestoreProfileRequest(RegistrationProfile profile) {
        Logger.d("buildRestoreProfileRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(44);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 46, header only; buildV2RestoreUserIndentifierEmailRequest produces the same bytes.
     */
    public static byte[] buildRestoreUserIndentifierEmailRequest(RegistrationProfile profile) {
        Logger.d("buildRestoreUserIndentifierEmailRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(46);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 47, header only, the phone counterpart of the type 46 email restore.
     */
    public static byte[] buildRestoreUserIndentifierPhoneRequest(RegistrationProfile profile) {
        Logger.d("buildRestoreUserIndentifierEmailRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(47);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 50, header only.
     */
    public static byte[] buildRestoreCallMeOnRequest(RegistrationProfile profile) {
        Logger.d("buildRestoreCallMeOnRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(),V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(50);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 49, header only; its log line carries the call-me tag of the type 50 builder, so logs
     * cannot tell the two apart.
     */
    public static byte[] buildRestoreCallHistoryOnRequest(RegistrationProfile profile) {
        Logger.d("buildRestoreCallMeOnRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(49);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 45; the request written is the header alone, 101 bytes with a 4-byte regNo.
     */
    public static byte[] buildRestoreGroupRequest(RegistrationProfile profile, byte[] todaysDate) {
        Logger.d("buildRestoreGroupRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(45);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 48: header, today's date from CommonUtils.getTodaysDateInBytes, then the todaysDate
     * argument, replaced by four zero bytes when null.
     */
    public static byte[] buildRestoreScheduledCallOnRequest(RegistrationProfile profile, byte[] todaysDate) {
        Logger.d("buildRestoreScheduledCallOnRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(48);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request_restore_profile.write(CommonUtils.getTodaysDateInBytes());
            if (todaysDate == null) {
                todaysDate = new byte[4];
            }
            // The log decodes the four bytes as a little-endian int; it runs after the null
            // fallback, so a missing argument logs as 0.
            Logger.d("************ restore schedule - " + CommonUtils.bytesToIntLE(todaysDate));
            request_restore_profile.write(todaysDate);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 56: header, call profile refNo (or four zeros), four more zero bytes, the schedule
     * reference cut or padded to four bytes, and optionally one member as name 16, phone 16, email
     * 32.
     */
    public static byte[] buildAddConfereeToCallRequest(RegistrationProfile profile, CallProfile callProfile, byte[]
            scheduleRefNo, Member member) {
        Logger.d("******* buildAddConfereeToCallRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(56);
            addConference.write(regNo);
            addConference.write(tel);
            addConference.write(email);
            // Either a missing call profile or one without a refNo yields four zero bytes, so the
            // later fields keep their offsets.
            if (callProfile != null && callProfile.getRefNo() != null) {
                addConference.write(callProfile.getRefNo());
            } else {
                addConference.write(new byte[4]);
            }
            // The log decodes scheduleRefNo first, so a null reference fails here, inside the try,
            // and the method returns null.
            Logger.d("******* scheduleRefNo - " + CommonUtils.bytesToIntLE(scheduleRefNo));
            // This four-byte zero field is written unconditionally, between the call profile
            // reference and the schedule reference.
            addConference.write(new byte[4]);
            // Arrays.copyOf forces exactly four bytes: a 6-byte reference loses its last two, and
            // a 2-byte {5,0} becomes {5,0,0,0}.
            addConference.write(Arrays.copyOf(scheduleRefNo, 4));
            // Without a member the request ends after the schedule reference, 101+4+4+4 = 113
            // bytes with a 4-byte regNo; with one it grows by 64.
            if (member != null) {
                addConference.write(CommonUtils.getFixedBytesFromString(member.getName(), LENGTH_GROUP_MEMBER_NAME));
                addConference.write(CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), LENGTH_TEL));
                addConference.write(CommonUtils.getFixedBytesFromString(member.getEmail(), LENGTH_EMAIL));
            }
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 57: regNo, a fixed byte 1, the token length in two bytes, the token bytes, then device
     * name (30), OS codename (10) and app version name (10); unlike most builders the phone and
     * email header is not written.
     */
    public static byte[] buildPushTokenRequest(RegistrationProfile profile, String token) {
        Logger.d("buildPushTokenRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(57);
            addConference.write(regNo);
            addConference.write(1);
            addConference.size();
            // The length field is token.length(), the token's character count cast to short, so a
            // 152-character token is announced as 152; a null token throws and the result is null.
            addConference.write(CommonUtils.getFixedBytesFromShort((short) token.length(), 2));
            addConference.size();
            // The token is written with getBytesFromString, not the fixed-width encoder, so it
            // takes as many bytes as that call returns and the following fields start right after
            // it.
            addConference.write(CommonUtils.getBytesFromString(token));
            addConference.size();
            addConference.write(CommonUtils.getFixedBytesFromString(CommonUtils.getDeviceName(), 30));

            // getFields() returns the public fields of Build.VERSION_CODES, and the codename is
            // the name of the field found at index SDK_INT.
            Field[] fields = Build.VERSION_CODES.class.getFields();

            String codeName = null;
            // If indexing at SDK_INT throws, for example past the array end, the field one
            // position earlier is used; if that also throws, the outer catch returns null.
            try {
                codeName = fields[Build.VERSION.SDK_INT].getName();
            } catch (Exception e) {
                codeName = fields[Build.VERSION.SDK_INT - 1].getName();
            }
            addConference.write(CommonUtils.getFixedBytesFromString(codeName, 10));


            // The app's version name is looked up through the communicator's context and encoded
            // at 10 bytes.
            addConference.write(CommonUtils.getFixedBytesFromString(CommonUtils.getVersionName(SocketCommunicator.getContext()), 10));

            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 58, header only.
     */
    public static byte[] buildPullParticipantInvitationRequest(RegistrationProfile profile) {
        Logger.d("buildPullParticipantInvitationRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(58);
            addConference.write(regNo);
            addConference.write(tel);
            addConference.write(email);
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }

        return request;
    }

    /**
     * Type 59, header only.
     */
    public static byte[] buildPullHistoryRequest(RegistrationProfile profile) {
        Logger.d("buildPullHistoryRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(59);
            addConference.write(regNo);
            addConference.write(tel);
            addConference.write(email);
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }

        return request;
    }

    /**
     * Type 60: header, call profile refNo, schedule_refNo as passed, then optionally a member as
     * name 16, phone 16 and email 80; the 80-byte email differs from the 32 used by type 56.
     */
    public static byte[] buildAddConfereeRescheduleRequest(RegistrationProfile profile, CallProfile callProfile,
                                                           byte[] schedule_refNo, Member member) {
        Logger.d("buildAddConfereeRescheduleRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(60);
            addConference.write(regNo);
            addConference.write(tel);
            addConference.write(email);
            // There is no zero fallback here: a null callProfile throws and the method returns
            // null.
            addConference.write(callProfile.getRefNo());
            addConference.write(schedule_refNo);
            if (member != null) {
                addConference.write(CommonUtils.getFixedBytesFromString(member.getName(), LENGTH_GROUP_MEMBER_NAME));
                addConference.write(CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), LENGTH_TEL));
                addConference.write(CommonUtils.getFixedBytesFromString(member.getEmail(), V2_LENGTH_EMAIL));
            }
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }

        return request;
    }

    /**
     * Type 61 with exactly the type 60 layout, so only the first byte separates removing a
     * conferee from adding one.
     */
    public static byte[] buildDeleteConfereeRescheduleRequest(RegistrationProfile profile, CallProfile callProfile,
                                                              byte[] schedule_refNo, Member member) {
        Logger.d("buildAddConfereeRescheduleRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(61);
            addConference.write(regNo);
            addConference.write(tel);
            addConference.write(email);
            addConference.write(callProfile.getRefNo());
            addConference.write(schedule_refNo);
            if (member != null) {
                addConference.write(CommonUtils.getFixedBytesFromString(member.getName(), LENGTH_GROUP_MEMBER_NAME));
                addConference.write(CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), LENGTH_TEL));
                addConference.write(CommonUtils.getFixedBytesFromString(member.getEmail(), V2_LENGTH_EMAIL));
            }
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 62: header plus an 8-byte timestamp of the last group fetch.
     */
    public static byte[] buildFetchGroupRequest(RegistrationProfile profile, long date) {
        Logger.d("buildFetchGroupRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(62);
            addConference.write(regNo);
            addConference.write(tel);
            addConference.write(email);
            // A date of 0 is written as eight zero bytes rather than being passed to
            // getFixedBytesFromLong, and both branches keep the field 8 bytes wide.
            if (date != 0)
                addConference.write(CommonUtils.getFixedBytesFromLong(date, LENGTH_GROUP_DATE_TIME));
            else
                addConference.write(new byte[LENGTH_GROUP_DATE_TIME]);
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }

        return request;
    }

    /**
     * Type 63, header only; nothing from callList is written.
     */
    public static byte[] buildFetchCanceledSchedule(RegistrationProfile profile, ArrayList<Call> callList) {
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(63);
            addConference.write(regNo);
            addConference.write(tel);
            addConference.write(email);
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 64: regNo, 11 zero bytes, then the feedback text with no length prefix or width, so the
     * text must be last and the size varies; with a 4-byte regNo and four one-byte characters that
     * is 1+4+11+4 = 20 bytes.
     */
    public static byte[] buildSendFeedbackRequest(RegistrationProfile profile, String feedback) {
        Logger.d("buildSendFeedbackRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream addConference = new ByteArrayOutputStream();
            addConference.write(64);
            addConference.write(regNo);
            addConference.write(new byte[11]);
            addConference.write(CommonUtils.getBytesFromString(feedback));
            request = addConference.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }

        return request;
    }

    /**
     * Type 53 again: header, four zero bytes, schedule reference, action byte 3 to accept all or 2
     * to reject all, then the recurrent id.
     */
    public static byte[] buildAcceptAllRejectAllCallRequest(SchedulePickUp callRequest, boolean isAccepted) {


        Logger.d("buildAcceptAllRejectAllCallRequest - accepted = " + isAccepted);
        RegistrationProfile profile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
        byte[] request = null;
        // As in buildAcceptRejectCallRequest, this zero array is written once before schRefNo is
        // reassigned, giving the four-byte zero field ahead of the real reference.
        byte[] schRefNo = new byte[LENGTH_SCHEDULE_DATE];
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream callDetails = new ByteArrayOutputStream();
            callDetails.write(53);
            callDetails.write(regNo);
            callDetails.write(tel);
            callDetails.write(email);
            callDetails.write(schRefNo);
            schRefNo = callRequest.getScheduleRefNo();
            if (schRefNo == null) {
                schRefNo = new byte[LENGTH_SCHEDULE_DATE];
            }
            callDetails.write(schRefNo);
            if (isAccepted) {
                callDetails.write(3);
            } else {
                callDetails.write(2);
            }
            // The recurrent id is written as returned, with no null fallback or width fixing; a
            // null id throws and the method returns null.
            callDetails.write(callRequest.getRecurrentId());
            request = callDetails.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 5: the default regNo (-1 in 4 bytes), phone 16, email 80, name 32 and, when set, a
     * 4-byte PIN; that is 133 bytes without a PIN and 137 with one.
     */
    public static byte[] buildV2UserRegReq(RegistrationProfile profile) {
        byte[] request = null;
        try {

            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(profile.getName(), LENGTH_NAME);

            ByteArrayOutputStream userRegister = new ByteArrayOutputStream();
            userRegister.write(5);
            userRegister.write(getDefaultRegistrationNo());
            userRegister.write(tel);
            userRegister.write(email);
            userRegister.write(name);
            // TextUtils.isEmpty is true for both null and "", so either leaves the PIN out; a
            // non-numeric PIN such as "12a4" makes parseInt throw and the method return null.
            if(!TextUtils.isEmpty(profile.getProfilePin())) {
                userRegister.write(CommonUtils.getFixedBytesFromInt(Integer.parseInt(profile.getProfilePin())
                        , 4));
            }
            request = userRegister.toByteArray();
            Logger.d("buildUserRegReq - request = " + request);
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * The OTP check is type 7 when actionStaus is 0 and type 6 for any other value, 1 or -1 alike;
     * the layout is header plus a 2-byte OTP.
     */
    public static byte[] buildV2OtpVerificationReq(RegistrationProfile profile, String otp, int actionStaus) {
        Logger.d("buildOtpVerificationReq - profile = " + profile);

        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            // Short.parseShort takes "4821" but throws for "40000", which exceeds 32767, and for
            // null or non-digit text; each failure is caught and yields null.
            byte[] otptoSend = CommonUtils.getFixedBytesFromShort(Short.parseShort(otp), LENGTH_OTP);


            ByteArrayOutputStream userOtpReq = new ByteArrayOutputStream();
            userOtpReq.write(actionStaus == 0 ? 7 : 6);

            userOtpReq.write(regNo);
            userOtpReq.write(tel);
            userOtpReq.write(email);
            userOtpReq.write(otptoSend);

            request = userOtpReq.toByteArray();

            Logger.d("buildOtpVerificationReq - request = " + request);

        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Writes the same type 39 bytes as buildReconnectRequest for the same profile; only the log
     * lines differ.
     */
    public static byte[] buildV2ReconnectRequest(RegistrationProfile profile) {
        Logger.d("*****reconnect buildReconnectRequest");
        Log.d("reconnect", "***** totalGroupMembers buildReconnectRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream splitCall = new ByteArrayOutputStream();
            splitCall.write(39);
            splitCall.write(regNo);
            splitCall.write(tel);
            splitCall.write(email);
            request = splitCall.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 36: header plus the new phone number at 16 bytes, after the current number in the
     * header.
     */
    public static byte[] buildV2ResendOtpPhoneReq(RegistrationProfile profile, String newNumber) {


        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] number = CommonUtils.getFixedBytesFromString(newNumber, LENGTH_TEL);


            ByteArrayOutputStream userOtpReq = new ByteArrayOutputStream();
            userOtpReq.write(36);

            userOtpReq.write(regNo);
            userOtpReq.write(tel);
            userOtpReq.write(email);
            userOtpReq.write(number);

            request = userOtpReq.toByteArray();

            Logger.d("buildOtpVerificationReq - request = " + request);

        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 37: header plus the new email at 80 bytes, placed after the current email in the
     * header.
     */
    public static byte[] buildV2ResendOtpEmailReq(RegistrationProfile profile, String newEmail) {


        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] newemail = CommonUtils.getFixedBytesFromString(newEmail, V2_LENGTH_EMAIL);


            ByteArrayOutputStream userOtpReq = new ByteArrayOutputStream();
            userOtpReq.write(37);

            userOtpReq.write(regNo);
            userOtpReq.write(tel);
            userOtpReq.write(email);
            userOtpReq.write(newemail);

            request = userOtpReq.toByteArray();

            Logger.d("buildOtpVerificationReq - request = " + request);

        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 9: header from the call profile's registration profile, then profile name 32, phone 16,
     * email 80 and a 4-byte chairperson PIN; with a 4-byte regNo that is 101+32+16+80+4 = 233
     * bytes.
     */
    public static byte[] buildV2AddProfileReq(CallProfile callProfile) {
        // toString() on callProfile runs before the try, so a null callProfile reaches the caller
        // as an exception.
        Logger.d("buildAddProfileReq -  CallProfile = " + callProfile.toString());
        byte[] request = null;
        try {

            RegistrationProfile registrationProfile = callProfile.getRegProfile();
            byte[] regno = registrationProfile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(registrationProfile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(registrationProfile.getEmail(), V2_LENGTH_EMAIL);

            byte[] profilename = CommonUtils.getFixedBytesFromString(callProfile.getName(), LENGTH_PROFILE_NAME);
            byte[] profiletel = CommonUtils.getFixedBytesFromString(callProfile.getTelNo(), LENGTH_PROFILE_TEL);
            byte[] profileemail = CommonUtils.getFixedBytesFromString(callProfile.getEmail(), V2_LENGTH_EMAIL);
            // The chairperson PIN must parse as an int; null or non-numeric text throws and the
            // method returns null before anything is written.
            byte[] profileChairpersonpin = CommonUtils.getFixedBytesFromInt(Integer.parseInt(callProfile.getChairpersonPin()), LENGTH_CHAIRPAERSON_PIN);


            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(9);

            conercallProf.write(regno);
            conercallProf.write(tel);
            conercallProf.write(email);
            conercallProf.write(profilename);
            conercallProf.write(profiletel);
            conercallProf.write(profileemail);
            conercallProf.write(profileChairpersonpin);

            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 10: header plus the call profile's refNo, written raw, which names the profile for the
     * server.
     */
    public static byte[] buildV2DeleteProfileReq(CallProfile callProfile) {

        byte[] request = null;
        try {

            RegistrationProfile registrationProfile = callProfile.getRegProfile();
            byte[] regno = registrationProfile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(registrationProfile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(registrationProfile.getEmail(), V2_LENGTH_EMAIL);

            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(10);

            conercallProf.write(regno);
            conercallProf.write(tel);
            conercallProf.write(email);
            conercallProf.write(callProfile.getRefNo());

            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 11: header, which still carries the current email, followed by the email to register at
     * 80 bytes.
     */
    public static byte[] buildV2UserIdentifierEmailReg(RegistrationProfile profile, String email) {
        Logger.d("buildUserIdentifierEmailReg - profile = " + profile + ", email = " + email);

        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] regemail = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] mailToRegister = CommonUtils.getFixedBytesFromString(email, V2_LENGTH_EMAIL);

            ByteArrayOutputStream userMailReg = new ByteArrayOutputStream();
            userMailReg.write(11);

            userMailReg.write(regNo);
            userMailReg.write(tel);
            userMailReg.write(regemail);
            userMailReg.write(mailToRegister);

            request = userMailReg.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 12: header plus a 2-byte OTP, with the same short-range rule as the other OTP builders.
     */
    public static byte[] buildV2UserIdentifierEmailOTPReq(RegistrationProfile profile, String otp) {

        Logger.d("buildUserIdentifierEmailOTPReq - profile = " + profile);

        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] otptoSend = CommonUtils.getFixedBytesFromShort(Short.parseShort(otp), LENGTH_OTP);


            ByteArrayOutputStream userOtpReq = new ByteArrayOutputStream();
            userOtpReq.write(12);

            userOtpReq.write(regNo);
            userOtpReq.write(tel);
            userOtpReq.write(email);
            userOtpReq.write(otptoSend);

            request = userOtpReq.toByteArray();

        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 13: header plus the phone number to register at 16 bytes.
     */
    public static byte[] buildV2UserIdentifierPhoneReg(RegistrationProfile profile, String phone) {
        Logger.d("buildUserIdentifierPhoneReg - profile = " + profile + ", phone = " + phone);

        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] regemail = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] phoneToRegister = CommonUtils.getFixedBytesFromString(phone, LENGTH_TEL);

            ByteArrayOutputStream userMailReg = new ByteArrayOutputStream();
            userMailReg.write(13);

            userMailReg.write(regNo);
            userMailReg.write(tel);
            userMailReg.write(regemail);
            userMailReg.write(phoneToRegister);

            request = userMailReg.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 14: header plus the 2-byte OTP for the phone identifier.
     */
    public static byte[] buildV2UserIdentifierPhoneOTPReq(RegistrationProfile profile, String otp) {

        Logger.d("buildUserIdentifierPhoneOTPReq - profile = " + profile);

        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] otptoSend = CommonUtils.getFixedBytesFromShort(Short.parseShort(otp), LENGTH_OTP);


            ByteArrayOutputStream userOtpReq = new ByteArrayOutputStream();
            userOtpReq.write(14);

            userOtpReq.write(regNo);
            userOtpReq.write(tel);
            userOtpReq.write(email);
            userOtpReq.write(otptoSend);

            request = userOtpReq.toByteArray();

        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 46, producing the same bytes as buildRestoreUserIndentifierEmailRequest for the same
     * profile.
     */
    public static byte[] buildV2RestoreUserIndentifierEmailRequest(RegistrationProfile profile) {
        Logger.d("buildRestoreUserIndentifierEmailRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(46);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Returns a four-byte header: V2_PACKETS, PACKET_VERSION_NUMBER in two bytes (byte order as
     * getFixedBytesFromShort produces), and V2_PACKETS again; no profile data is included.
     */
    public static byte[] buildV2HeaderRequest(byte currenSequnceNo) {
        Logger.d("buildRestoreUserIndentifierEmailRequest");
        byte[] request = null;
        try {

            ByteArrayOutputStream v2header = new ByteArrayOutputStream();
            v2header.write(V2_PACKETS);
            v2header.write(CommonUtils.getFixedBytesFromShort(PACKET_VERSION_NUMBER, 2));
            v2header.write(V2_PACKETS);
            request = v2header.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 65: header, the call profile refNo, then the call profile's own phone (16) and email
     * (80), so both the owner's and the profile's contacts are sent.
     */
    public static byte[] buildV2ProfileStatusReq(CallProfile callProfile) {


        byte[] request = null;
        try {

            RegistrationProfile registrationProfile = callProfile.getRegProfile();
            byte[] regno = registrationProfile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(registrationProfile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(registrationProfile.getEmail(), V2_LENGTH_EMAIL);

            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(65);

            conercallProf.write(regno);
            conercallProf.write(tel);
            conercallProf.write(email);
            conercallProf.write(callProfile.getRefNo());
            conercallProf.write(CommonUtils.getFixedBytesFromString(callProfile.getTelNo(), LENGTH_TEL));
            conercallProf.write(CommonUtils.getFixedBytesFromString(callProfile.getEmail(), V2_LENGTH_EMAIL));

            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Same as buildV2OtpVerificationReq, including the 7 or 6 type choice, plus a 4-byte PIN
     * appended last.
     */
    public static byte[] buildV2OtpVerificationWithPinReq(RegistrationProfile profile, String otp, int actionStaus,
                                                          String profilePin) {
        Logger.d("buildOtpVerificationReq - profile = " + profile);

        byte[] request = null;

        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] otptoSend = CommonUtils.getFixedBytesFromShort(Short.parseShort(otp), LENGTH_OTP);


            ByteArrayOutputStream userOtpReq = new ByteArrayOutputStream();
            userOtpReq.write(actionStaus == 0 ? 7 : 6);

            userOtpReq.write(regNo);
            userOtpReq.write(tel);
            userOtpReq.write(email);
            userOtpReq.write(otptoSend);
            // The PIN comes from profile.getProfilePin(); unlike buildV2UserRegReq there is no
            // emptiness check, so an empty or null PIN throws and the result is null.
            userOtpReq.write(CommonUtils.getFixedBytesFromInt(Integer.parseInt(profile.getProfilePin()), 4));

            request = userOtpReq.toByteArray();

            Logger.d("buildOtpVerificationReq - request = " + request);

        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 68: header plus todaysDate as a 4-byte int from getFixedBytesFromInt; 105 bytes with a
     * 4-byte regNo.
     */
    public static byte[] buildRestoreGroupMemberRequest(RegistrationProfile profile, int todaysDate) {
        Logger.d("buildRestoreGroupRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(68);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request_restore_profile.write(CommonUtils.getFixedBytesFromInt(todaysDate, 4));
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 69 carries only the type byte and regNo, 5 bytes when regNo is 4 bytes long.
     */
    public static byte[] buildPullBulkRequest(RegistrationProfile profile) {
        Logger.d("buildRestoreGroupRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(69);
            request_restore_profile.write(regNo);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 70: header plus r_RefNo as passed.
     */
    public static byte[] buildParticipantAcknowlegementRequest(RegistrationProfile profile, byte[] r_RefNo) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            request_restore_profile.write(70);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request_restore_profile.write(r_RefNo);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 71, written with the type 70 layout: header then r_RefNo.
     */
    public static byte[] buildCancelParticipantAcknowlegementRequest(RegistrationProfile profile, byte[] r_RefNo, byte[] c_refNo) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            request_restore_profile.write(71);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request_restore_profile.write(r_RefNo);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 72: header, the stored group sync date at 8 bytes, then totalMessages as a 4-byte int.
     */
    public static byte[] buildGroupAcknowlogementRequest(RegistrationProfile profile, int totalMessages) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            request_restore_profile.write(72);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            // The sync date is read from stored data through the communicator's context at build
            // time, not passed in, so it reflects whatever was saved last.
            long groupSyncDate = CommonUtils.getGroupSyncDate(SocketCommunicator.getContext());
            Logger.d("date time group : Acknowlogement" + groupSyncDate);
            request_restore_profile.write(CommonUtils.getFixedBytesFromLong(groupSyncDate, LENGTH_GROUP_DATE_TIME));
            request_restore_profile.write(CommonUtils.getFixedBytesFromInt(totalMessages, 4));
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 73: header, then recordRefNo, callRefNo and the participant reference, an order
     * different from the parameters, followed by the status byte.
     */
    public static byte[] buildcallRecordRequest(RegistrationProfile profile,
                                                byte[] paricipantRefNo, byte[] callRefNo, int recordStatus,
                                                byte[] recordRefNo) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);

            request_restore_profile.write(73);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            request_restore_profile.write(recordRefNo);
            request_restore_profile.write(callRefNo);
            request_restore_profile.write(paricipantRefNo);
            // Only the low 8 bits of recordStatus are kept, so statuses must lie in 0 to 255 to
            // arrive unchanged.
            request_restore_profile.write((byte) recordStatus);

            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Mute or unmute all, type 74: header, participant tel, participant ref, call ref, action
     * byte. The write order differs from the parameter order, in which callRefNo comes first.
     */
    public static byte[] buildMuteUnMuteAllRequest(RegistrationProfile profile, byte[] callRefNo,
                                                   byte[] paricipantRefNo, int muteUnmuteAction,
                                                   byte[] participantTel) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);

            request_restore_profile.write(74);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            // participantTel is written raw rather than encoded at LENGTH_TEL, so the caller must
            // pass it already at the width the server expects.
            request_restore_profile.write(participantTel);
            request_restore_profile.write(paricipantRefNo);
            request_restore_profile.write(callRefNo);
            // Only the low 8 bits of muteUnmuteAction are sent.
            request_restore_profile.write((byte) muteUnmuteAction);

            request = request_restore_profile.toByteArray();
            Logger.d("***mute unmute all ******** " + " buildMuteUnMuteAllRequest " + muteUnmuteAction);
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 75 sends only the type byte and regNo; the phone and email are encoded but not written.
     */
    public static byte[] buildCustomerCareNumberRequest(RegistrationProfile profile) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            request_restore_profile.write(75);
            request_restore_profile.write(regNo);

            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 76, the same two-field form as type 75: type byte and regNo.
     */
    public static byte[] buildScheduleEstimationRequest(RegistrationProfile profile) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            request_restore_profile.write(76);
            request_restore_profile.write(regNo);

            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 80: regNo, newplanNo as passed, then details encoded at 150 bytes; no phone or email is
     * included.
     */
    public static byte[] buildTopUpRequest(RegistrationProfile profile, byte[] newplanNo, String details) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(80);
            request_restore_profile.write(regNo);
            request_restore_profile.write(newplanNo);
            request_restore_profile.write(CommonUtils.getFixedBytesFromString(details, 150));
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 78: header plus the last sync time at 8 bytes, or eight zero bytes when it is 0.
     */
    public static byte[] buildFetchRecentUpdatesOnProfileRequest(RegistrationProfile profile, long lastSynedDate) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            request_restore_profile.write(78);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            if (lastSynedDate != 0)
                request_restore_profile.write(CommonUtils.getFixedBytesFromLong(lastSynedDate, LENGTH_GROUP_DATE_TIME));
            else
                request_restore_profile.write(new byte[LENGTH_GROUP_DATE_TIME]);

            Log.d("Profile lastSyncedDate = ", "Profile lastSyncedDate = " + lastSynedDate);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }

        return request;
    }

    /**
     * Type 79: header, the 8-byte sync time (zeros when 0), then the acknowledgement fields in a
     * fixed order that must match what the server parses.
     */
    public static byte[] builAckForRspOfFetchRecentProfileDataRequest(RegistrationProfile profile, ProfileSyncAckn syncAck, long lastSynedDate) {
        Logger.d("buildParticipantAcknowlegementRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            request_restore_profile.write(79);
            request_restore_profile.write(regNo);
            request_restore_profile.write(tel);
            request_restore_profile.write(email);
            if (lastSynedDate != 0)
                request_restore_profile.write(CommonUtils.getFixedBytesFromLong(lastSynedDate, LENGTH_GROUP_DATE_TIME));
            else
                request_restore_profile.write(new byte[LENGTH_GROUP_DATE_TIME]);
            // Each getter's result goes through write: a byte[] is written whole and an int would
            // become one low byte, so the field widths follow the getters' return types.
            request_restore_profile.write(syncAck.getProfileRefNum());
            request_restore_profile.write(syncAck.getProfileName());
            request_restore_profile.write(syncAck.getChairpersonPin());
            request_restore_profile.write(syncAck.getParticipantPin());
            request_restore_profile.write(syncAck.getProfileStatus());
            request_restore_profile.write(syncAck.getAcountType());
            request_restore_profile.write(syncAck.getAllowStatusISD());
            request_restore_profile.write(syncAck.getProfileSize());
            request_restore_profile.write(syncAck.getBalanceAmountByte());
            request_restore_profile.write(syncAck.getEndDateOfPlanByte());
            request_restore_profile.write(syncAck.getFacilityElementValueByte());
            request_restore_profile.write(syncAck.getDefaultProfile());
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 82: regNo, call profile refNo, the error status byte, and, only when errorStatus equals
     * Constants.ERROR_CODE_PROFILE, one more byte holding the profile size.
     */
    public static byte[] buildErrorNotificationRequest(RegistrationProfile profile, CallProfile callProfile, byte
            errorStatus) {
        Logger.d("buildErrorNotificationRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(82);
            request_restore_profile.write(regNo);
            request_restore_profile.write(callProfile.getRefNo());
            request_restore_profile.write(errorStatus);
            if (errorStatus == Constants.ERROR_CODE_PROFILE)
                request_restore_profile.write((byte) callProfile.getProfileSize());
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 83: regNo, call profile refNo, then the profile name at 32 bytes, the same width as
     * LENGTH_PROFILE_NAME.
     */
    public static byte[] buildEditingProfileRequest(RegistrationProfile profile, CallProfile callProfile) {
        Logger.d("buildEditingProfileRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(83);
            request_restore_profile.write(regNo);
            request_restore_profile.write(callProfile.getRefNo());
            request_restore_profile.write(CommonUtils.getFixedBytesFromString(callProfile.getName(), 32));
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 86: regNo then the call profile refNo; the profile is chosen by reference alone.
     */
    public static byte[] buildSetDefaultProfileRequest(RegistrationProfile profile, CallProfile callProfile) {
        Logger.d("buildErrorNotificationRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(86);
            request_restore_profile.write(regNo);
            request_restore_profile.write(callProfile.getRefNo());
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 84: regNo plus the last sync time at 8 bytes, or eight zero bytes when it is 0.
     */
    public static byte[] buildSyncDeletedProfileRequest(RegistrationProfile profile, long lastSyncedTime) {
        Logger.d("buildErrorNotificationRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(84);
            request_restore_profile.write(regNo);
            if (lastSyncedTime != 0)
                request_restore_profile.write(CommonUtils.getFixedBytesFromLong(lastSyncedTime, LENGTH_GROUP_DATE_TIME));
            else
                request_restore_profile.write(new byte[LENGTH_GROUP_DATE_TIME]);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 85: regNo, the profile reference being acknowledged, then the time l at 8 bytes or
     * zeros when 0.
     */
    public static byte[] buildAcknSyncDeletedProfileRequest(RegistrationProfile profile, byte[] refPofileNum, long l) {
        Logger.d("buildErrorNotificationRequest");
        byte[] request = null;
        try {
            byte[] regNo = profile.getRegNo();
            ByteArrayOutputStream request_restore_profile = new ByteArrayOutputStream();
            request_restore_profile.write(85);
            request_restore_profile.write(regNo);
            request_restore_profile.write(refPofileNum);
            if (l != 0)
                request_restore_profile.write(CommonUtils.getFixedBytesFromLong(l, LENGTH_GROUP_DATE_TIME));
            else
                request_restore_profile.write(new byte[LENGTH_GROUP_DATE_TIME]);
            request = request_restore_profile.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 87: header only; the name is encoded but not written.
     */
    public static byte[] buildRegistrationStatusRequest(RegistrationProfile profile) {
        byte[] request = null;

        try {

            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(profile.getName(), LENGTH_NAME);

            ByteArrayOutputStream userRegister = new ByteArrayOutputStream();
            userRegister.write(87);
            userRegister.write(profile.getRegNo());
            userRegister.write(tel);
            userRegister.write(email);

            request = userRegister.toByteArray();
            Logger.d("buildUserRegReq - request = " + request);
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 88, the same header-only layout as type 87.
     */
    public static byte[] buildRegistrationResetRequest(RegistrationProfile profile) {
        byte[] request = null;

        try {

            byte[] tel = CommonUtils.getFixedBytesFromString(profile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(profile.getEmail(), V2_LENGTH_EMAIL);
            byte[] name = CommonUtils.getFixedBytesFromString(profile.getName(), LENGTH_NAME);

            ByteArrayOutputStream userRegister = new ByteArrayOutputStream();
            userRegister.write(88);
            userRegister.write(profile.getRegNo());
            userRegister.write(tel);
            userRegister.write(email);

            request = userRegister.toByteArray();
            Logger.d("buildUserRegReq - request = " + request);
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 89: the type 9 layout without the chairperson PIN, so 229 bytes with a 4-byte regNo.
     */
    public static byte[] buildV2CreateProfileReq(CallProfile callProfile) {
        Logger.d("buildV2CreateProfileReq ");
        byte[] request = null;
        try {

            RegistrationProfile registrationProfile = callProfile.getRegProfile();
            byte[] regno = registrationProfile.getRegNo();
            byte[] tel = CommonUtils.getFixedBytesFromString(registrationProfile.getTelNo(), LENGTH_TEL);
            byte[] email = CommonUtils.getFixedBytesFromString(registrationProfile.getEmail(), V2_LENGTH_EMAIL);

            byte[] profilename = CommonUtils.getFixedBytesFromString(callProfile.getName(), LENGTH_PROFILE_NAME);
            byte[] profiletel = CommonUtils.getFixedBytesFromString(callProfile.getTelNo(), LENGTH_PROFILE_TEL);
            byte[] profileemail = CommonUtils.getFixedBytesFromString(callProfile.getEmail(), V2_LENGTH_EMAIL);


            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(89);

            conercallProf.write(regno);
            conercallProf.write(tel);
            conercallProf.write(email);
            conercallProf.write(profilename);
            conercallProf.write(profiletel);
            conercallProf.write(profileemail);

            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 90: regNo first, then profileRefNo, the reverse of the parameter order.
     */
    public static byte[] buildCurrentProfileDetailReq(byte[] profileRefNo, byte[] regNo) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(90);
            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 91: regNo, profileRefNo, then refscriptionId, all written raw in that order.
     */
    public static byte[] buildCurrentPlanDetailReq(byte[] profileRefNo, byte[] regNo, byte[] refscriptionId) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(91);

            CommonUtils.bytesToIntLE(regNo);
            CommonUtils.bytesToIntLE(refscriptionId);
            CommonUtils.bytesToIntLE(profileRefNo);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            conercallProf.write(refscriptionId);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 92 with the type 91 layout: regNo, profile reference, refscriptionId.
     */
    public static byte[] buildPlanPlanDetailReq(byte[] profileRefNo, byte[] regNo, byte[] refscriptionId) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(92);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            conercallProf.write(refscriptionId);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 93: the type 91 fields followed by planId.
     */
    public static byte[] buildAckforBasePlanDetailReq(byte[] profileRefNo, byte[] regNo, byte[] refscriptionId, byte[] planId) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(93);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            conercallProf.write(refscriptionId);

            conercallProf.write(planId);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 94 with the type 93 layout, differing only in the first byte.
     */
    public static byte[] buildAddonPlanDetailsReq(byte[] profileRefNo, byte[] regNo, byte[] refscriptionId, byte[] planId) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(94);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            conercallProf.write(refscriptionId);

            conercallProf.write(planId);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 95: the type 93 fields plus addonId at the end.
     */
    public static byte[] buildAckforAddonPlanDetailsReq(byte[] profileRefNo, byte[] regNo, byte[] refscriptionId, byte[] planId, byte[] addonId) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(95);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            conercallProf.write(refscriptionId);

            conercallProf.write(planId);
            conercallProf.write(addonId);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 97: regNo then profileRefNo.
     */
    public static byte[] fetchOverdueAmountReq(byte[] profileRefNo, byte[] regNo) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(97);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);

            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 100: regNo, profileRefNo, then planId through write(int), which keeps only its low
     * byte, so plan 300 would be sent as 44.
     */
    public static byte[] fetchPlanActiveStatusReq(byte[] profileRefNo, byte[] regNo, int planId) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(100);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            conercallProf.write(planId);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 98: regNo then profileRefNo.
     */
    public static byte[] retailPaymnetOption(byte[] profileRefNo, byte[] regNo) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(98);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 99, the same regNo-then-profile layout as type 98.
     */
    public static byte[] switchToFreePlan(byte[] profileRefNo, byte[] regNo) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(99);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }


    /**
     * Type 96: regNo then profileRefNo.
     */
    public static byte[] paymentHistory(byte[] profileRefNo, byte[] regNo) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(96);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }

    /**
     * Type 101: regNo, profileRefNo, then a constant byte 1 as the last field.
     */
    public static byte[] ISDActiveStatus(byte[] profileRefNo, byte[] regNo) {
        byte[] request = null;
        try {
            ByteArrayOutputStream conercallProf = new ByteArrayOutputStream();
            conercallProf.write(101);

            conercallProf.write(regNo);
            conercallProf.write(profileRefNo);
            conercallProf.write(1);

            request = conercallProf.toByteArray();
        } catch (UnsupportedEncodingException uee) {
            Logger.e(uee, "UnsupportedEncodingException");
        } catch (IOException ioe) {
            Logger.e(ioe, "IOException");
        } catch (NullPointerException npe) {
            Logger.e(npe, "IOException");
        } catch (Exception excep) {
            Logger.e(excep, "Exception");
        }
        return request;
    }
}
