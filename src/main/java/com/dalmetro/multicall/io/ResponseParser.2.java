/*
 * Decodes fixed-layout binary reply packets from the server into response model objects and
 * publishes them on the default EventBus. Each private static parser receives the packet, the
 * position of its action-code byte and the packet length, and slices fields out with
 * Arrays.copyOfRange. It then wraps those fields in a BaseResponse subtype tagged with an action
 * code and passes a request code to SocketCommunicator.removeRequestFromList. Multi-byte numbers
 * go through CommonUtils.bytesToIntLE and text fields through CommonUtils.getStringFromBytes. Some
 * parsers also change shared state: the call in progress held by SocketCommunicator, group flags
 * through CommonUtils, and stored schedules through StorageUtil and
 * RecurrentChairpersonScheduleGenerator.
 */
package com.dalmetro.multicall.io;
import android.text.TextUtils;
import android.util.Log;
import com.dalmetro.multicall.callinprogress.CallInProgress;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallStatusResponse;
import com.dalmetro.multicall.io.model.CorporateProfileResponse;
import com.dalmetro.multicall.io.model.DeleteProfileFailureResponse;
import com.dalmetro.multicall.io.model.InstantPickupResponse;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.schedulePickUp.RecurrentChairpersonScheduleGenerator;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * This is a parsing class used for parsing the messages received from server.
 * It posts the parsed responses on the EventBus.
 */
public class ResponseParser {

    /**
     * This method will parse the otp response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserResendSmsOtpResponse(byte[] message, int index, int done) {
        //[1(ActionCode)] [4(RegNo)] [1(Status)]

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        // The status is a signed Java byte, so only 1 to 127 count as success. For example 0x01
        // gives true, while 0x00 and 0x80 (read as -128) give false.
        boolean isSuccess = message[index + 5] > 0;

        Logger.d("parserResendSmsOtpResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        // The two empty strings fill the leading BaseResponse fields; only the registration number
        // and the status come from the packet.
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 127);
        // The action code set on the response (127) and the request code passed here (36) are
        // separate numbers. The first labels the posted event, the second is what is handed to the
        // communicator's request list.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 36);
        EventBus.getDefault().post(baseResponse);
    }

    /**
     * This method will parse the otp response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserResendEmailOtpResponse(byte[] message, int index, int done) {
        // The start offset adds index but the end offset 5 is absolute, so the slice holds bytes 1
        // to 4 when index is 0. If index + 1 were greater than 5, copyOfRange would throw
        // IllegalArgumentException.
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        boolean isSuccess = message[index + 5] > 0;

        Logger.d("parserResendEmailOtpResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        // The (byte) cast wraps the value, and -128 is the byte with all bits set as 0x80; the
        // resend-SMS parser uses 127 instead.
        baseResponse.setActionCode((byte) -128);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 37);
        EventBus.getDefault().post(baseResponse);
    }

    /**
     * This method will parse the AddProfilePostpaidSuccess response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserAddProfilePostpaidSuccessResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [80(ProfileName)] [4(Chairperson PIN/OTP)] [4(ProfileRefNumber)] [4(ParticipantPIN)]
        // [1(Type)][1(Level)][1(Mode)][4(Facility)][1(DefaultProfile)] ... [4(Status) at offset 141]
        Logger.d("**** recived AddProfilePostpaidSuccessResponse");
        // Start offsets add index while several end offsets and the type, level and mode positions
        // are absolute, so this layout lines up when index is 0. The profile name then spans bytes
        // 5 to 84, 80 bytes.
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        byte[] profileName = Arrays.copyOfRange(message, index + 5, 85);
        byte[] chairPersonPin = Arrays.copyOfRange(message, index + 85, 89);
        byte[] profileRefNo = Arrays.copyOfRange(message, index + 89, 93);
        byte[] participantPIN = Arrays.copyOfRange(message, index + 93, 97);
        // The type, level and mode are read as single raw bytes and passed through to the response
        // without any range check.
        byte type = message[97];
        byte level = message[98];
        byte mode = message[99];
        // The facility value is the four bytes at index + 100 to index + 103, decoded by
        // bytesToIntLE; it is logged below and stored in the response.
        int facility = CommonUtils.bytesToIntLE(Arrays.copyOfRange(message, index + 100, 104));
        byte defaultProfile = message[index + 104];

        // A second four-byte field at index + 141 decides the status text. It is read from beyond
        // the default-profile byte, so the packet must be at least 145 bytes past index or
        // copyOfRange pads the missing bytes with zeros.
        int facilityMember = CommonUtils.bytesToIntLE(Arrays.copyOfRange(message, index + 141, 145));
        Log.d(" facilityElementValue", "parserAddProfilePostpaidSuccessResponse facilityElementValue = " + facility);

        String currentStatus = "Disabled";
        // Only 0 and 1 map to "Active"; any other value, for example 2 or -1, gives "Disabled", so
        // the initial assignment above is always overwritten.
        currentStatus = facilityMember == 0 || facilityMember == 1 ? "Active" : "Disabled";

        // The profile is marked selected only when the byte equals Constants.DEFAULT_PROFILE
        // exactly.
        boolean isSelected = (defaultProfile == Constants.DEFAULT_PROFILE) ? true : false;

        // The participant PIN is decoded to an int, while the chairperson PIN is turned into a
        // string and the profile reference stays as raw bytes.
        CorporateProfileResponse response = new CorporateProfileResponse(registrationNo, CommonUtils.getStringFromBytes(profileName),
                CommonUtils.getStringFromBytes(chairPersonPin), profileRefNo, CommonUtils.bytesToIntLE(participantPIN), type, level, mode, facility, currentStatus, isSelected);
        Logger.d("****** AddProfilePostpaidSuccessResponse - profile received");
        response.setActionCode((byte) 110);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 9);
        EventBus.getDefault().post(response);

    }

    /**
     * This method will parse the AddProfilePostpaidFailure response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserAddProfilePostpaidFailureResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [32(ProfileName)] [4(Chairperson PIN/OTP)] [4(ProfileRefNumber)]
        // [1(Reason)]

        Logger.d("**** recived AddProfilePostpaidFailureResponse");
        // In the failure layout the profile name is 32 bytes, at offsets 5 to 36, not 80 as in the
        // success packet.
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        byte[] profileName = Arrays.copyOfRange(message, index + 5, 37);
        byte[] chairPersonPin = Arrays.copyOfRange(message, index + 37, 41);
        byte[] profileRefNo = Arrays.copyOfRange(message, index + 41, 45);
        // The reason byte is read at absolute offset 45, right after the four-byte profile
        // reference.
        byte reason = message[45];

        // A failure carries no profile details, so the numeric fields are zero, the status text is
        // null and the profile is not marked selected.
        CorporateProfileResponse response = new CorporateProfileResponse(registrationNo, CommonUtils.getStringFromBytes(profileName),
                CommonUtils.getStringFromBytes(chairPersonPin), profileRefNo, 0, 0, 0, 0, 0, null, false);

        response.setReason(reason);
        response.setActionCode((byte) 111);
        // Both the add-profile success and failure replies pass request code 9, so either outcome
        // is handed to the same request-list entry.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 9);
        EventBus.getDefault().post(response);

    }

    /**
     * This method will parse the DeleteProfilePostpaidSuccess response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserDeleteProfilePostpaidFSucessResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [4(ProfileRefNumber)]
        Logger.d("**** parserDeleteProfilePostpaidFSucessResponse");
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        // The profile reference is sliced but not placed in the response; only the registration
        // number reaches subscribers.
        byte[] profileRefNo = Arrays.copyOfRange(message, index + 5, 9);

        BaseResponse response = new BaseResponse(registrationNo);
        response.setActionCode((byte) 112);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 10);
        EventBus.getDefault().post(response);
    }

    /**
     * This method will parse the DeleteProfilePostpaidFailure response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserDeleteProfilePostpaidFailureResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Reason)] [220(Message)]

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        // The reason byte sits right after the registration number, at index + 5.
        byte reason = message[index + 5];
        // Both ends add index, giving a 220-byte slice. If the packet is shorter, copyOfRange pads
        // the tail with zero bytes, and it throws only if index + 6 is past the end of the array.
        byte[] errormessage = Arrays.copyOfRange(message, index + 6, index + 226);

        Logger.d("**** parserDeleteProfilePostpaidFailureResponse" + " - reason = " + reason);
        // The error text sent by the server is decoded with getStringFromBytes and carried in
        // DeleteProfileFailureResponse along with the reason byte.
        DeleteProfileFailureResponse response = new DeleteProfileFailureResponse(registrationNo, reason, CommonUtils.getStringFromBytes(errormessage));
        response.setActionCode((byte) -126);
        // Delete success and delete failure both pass request code 10.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 10);
        EventBus.getDefault().post(response);

    }

    /**
     * This method will parse the userCall response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserCallMeResponse(byte[] message, int index, int done) {
        //[1(ActionCode)] [4(RegistrationNumber)] [1(Status)]

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        // As in the other status replies, any byte above zero counts as success and negative byte
        // values count as failure.
        boolean isSuccess = message[index + 5] > 0;

        Logger.d("parserCallMeResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 104);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 15);
        EventBus.getDefault().post(baseResponse);
    }

    /**
     * This method will parse the EditGroup response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseEditGroupResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)] [17(GroupName)]

        Logger.d("******************** parseEditGroupResponse: " + "********************************");

        // The registration slice runs from index + 1 to absolute offset 5, the same layout as the
        // other replies.
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        boolean isSuccess = message[index + 5] > 0;
        // The 17-byte group name is read at absolute offsets 6 to 22, directly after the status
        // byte when index is 0.
        byte[] groupName = Arrays.copyOfRange(message, 6, 23);

        String recentde = CommonUtils.getStringFromBytes(groupName);
        Logger.d("parseEditGroupResponse:  regNum = " + registrationNo + ", status = " + isSuccess + ", group name = " + recentde);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 113);
        // The decoded group name is the key passed to CommonUtils.markGroupAsUploaded together
        // with the communicator's context.
        CommonUtils.markGroupAsUploaded(SocketCommunicator.getContext(), recentde);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 18);


    }

    /**
     * This method will parse the DeleteGroup response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserDeleteGroupResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)]

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        // The status byte at index + 5 becomes the success flag using the same greater-than-zero
        // test.
        boolean isSuccess = message[index + 5] > 0;

        Logger.d("parserDeleteGroupResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 114);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 20);
        EventBus.getDefault().post(baseResponse);
    }

    /***
     * Parse response for unmute request
     */
    private static void parseUnmuteCallResponse(byte[] message, int index, int done) {

        // The success flag starts false and turns true only when the status byte is positive.
        boolean isSuccess = false;

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        // The phone number is 16 bytes at index + 6 up to absolute offset 22, directly after the
        // status byte.
        byte[] phone = Arrays.copyOfRange(message, index + 6, 22);

        if (message[index + 5] > 0) {
            isSuccess = true;
        }

        String phoneNumber = CommonUtils.getStringFromBytes(phone);

        Logger.d("parseUnmuteCallResponse:  regNum = " + registrationNo + ", status = " + isSuccess + ", number = " + phoneNumber);
        // CallStatusResponse is used instead of BaseResponse so that the affected phone number can
        // travel with the result.
        CallStatusResponse response = new CallStatusResponse("", "", registrationNo, isSuccess);
        response.setActionCode((byte) 121);
        // The phone number is attached so subscribers can tell which participant the unmute
        // applied to.
        response.setPhoneNumber(phoneNumber);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 29);
        EventBus.getDefault().post(response);
    }

    /***
     * Parse response for mute request
     */
    private static void parseMuteCallResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)] [16(PhoneNumber)]
        boolean isSuccess = false;

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        // The mute layout is the same as unmute: status at index + 5, then 16 bytes of phone
        // number.
        byte[] phone = Arrays.copyOfRange(message, index + 6, 22);

        if (message[index + 5] > 0) {
            isSuccess = true;
        }

        String phoneNumber = CommonUtils.getStringFromBytes(phone);

        Logger.d("parseMuteCallResponse:  regNum = " + registrationNo + ", status = " + isSuccess + ", number = " + phoneNumber);
        CallStatusResponse response = new CallStatusResponse("", "", registrationNo, isSuccess);
        response.setActionCode((byte) 120);
        response.setPhoneNumber(phoneNumber);
        // Mute passes request code 28 and unmute passes 29, and the posted action codes 120 and
        // 121 keep the two events separate.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 28);
        EventBus.getDefault().post(response);
    }

    /**
     * This method will parse the ResumeRecording response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseResumeRecordingResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)]

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        // The resume and pause recording replies share the same layout and differ only in action
        // code (119 and 118) and request code (27 and 26).
        boolean isSuccess = message[index + 5] > 0;

        Logger.d("parseResumeRecordingResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        CallStatusResponse response = new CallStatusResponse("", "", registrationNo, isSuccess);
        response.setActionCode((byte) 119);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 27);
        EventBus.getDefault().post(response);
    }

    /**
     * This method will parse the PauseRecording response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parserPauseRecordingResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)]

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        boolean isSuccess = message[index + 5] > 0;

        Logger.d("parserPauseRecordingResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        CallStatusResponse response = new CallStatusResponse("", "", registrationNo, isSuccess);
        // The recording result is posted as a CallStatusResponse carrying just the registration
        // number and the success flag.
        response.setActionCode((byte) 118);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 26);
        EventBus.getDefault().post(response);
    }

    /**
     * This method will parse the AddFavourite response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseAddFavouriteEnResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)] [17(GroupName)]
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        boolean isSuccess = message[index + 5] > 0;

        // The group name is read from absolute offsets 6 to 22, the 17 bytes named in the layout
        // comment.
        byte[] groupName = Arrays.copyOfRange(message, 6, 23);
        String recentds = CommonUtils.getStringFromBytes(groupName);
        Logger.d("parseAddFavouriteEnResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 115);

        // markGroupFavChanged receives the decoded group name, so the favourite state stored for
        // that group is updated.
        CommonUtils.markGroupFavChanged(SocketCommunicator.getContext(), recentds);
        // Adding and removing a favourite pass different request codes, 21 here and 22 in the
        // delete parser.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 21);

    }

    /**
     * This method will parse the DeleteFavourite response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseDeleteFavouriteResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)] [17(GroupName)]
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        boolean isSuccess = message[index + 5] > 0;

        // The group name is decoded the same way as in the add-favourite reply, from the 17 bytes
        // at offsets 6 to 22.
        byte[] groupName = Arrays.copyOfRange(message, 6, 23);
        String recentds = CommonUtils.getStringFromBytes(groupName);

        Logger.d("parseRedialMemberResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 116);

        // Deleting a favourite goes through the same markGroupFavChanged call as adding one; the
        // reply itself does not say which direction applied.
        CommonUtils.markGroupFavChanged(SocketCommunicator.getContext(), recentds);

        SocketCommunicator.getInstance().removeRequestFromList((byte) 22);

    }

    /**
     * This method will parse the InstantPickup response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseInstantPickupResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [1(Status)] [4(ScheduleReferenceNumber)]

        Logger.d("******************** parseInstantPickupResponse: " + "********************************");

        // The registration slice and the status test follow the same pattern as the other
        // single-status replies.
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);

        boolean isSuccess = message[index + 5] > 0;

        // The schedule reference is kept as four raw bytes for the response and is decoded with
        // bytesToIntLE only for logging.
        byte[] scheduleRefNo = Arrays.copyOfRange(message, 6, 10);
        Logger.d("*********** parseInstantPickupResponse:  regNum = " + registrationNo + ", status = " +
                isSuccess + ", scheduleRefNo = " + CommonUtils.bytesToIntLE(scheduleRefNo));
        InstantPickupResponse baseResponse = new InstantPickupResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 126);
        baseResponse.setScheduleRefNo(scheduleRefNo);
        // Here the event is posted before request code 34 is removed, the reverse of most other
        // parsers in this class.
        EventBus.getDefault().post(baseResponse);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 34);
    }

    /**
     * This method will parse the CallStatus response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseCallStatusResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [16(From)] [4(ScheduleRefNumber)] [1(CallStatus)]

        Logger.d("******************** parseCallStatusResponse: " + "********************************");

        // All offsets in this parser are absolute and ignore index. With the action code at 0, the
        // phone field is bytes 5 to 20, the schedule reference bytes 21 to 24 and the call status
        // byte 25.
        byte[] registrationNo = Arrays.copyOfRange(message, 1, 5);
        byte[] phone = Arrays.copyOfRange(message, 5, 21);
        byte[] word16 = Arrays.copyOfRange(message, 21, 25);
        byte status = message[25];

        String phoneNumber = CommonUtils.getStringFromBytes(phone);
        Logger.d("***** phoneNumber - " + phoneNumber + ", callStatus = " + status);

        // The call in progress is shared state owned by SocketCommunicator; it is changed in place
        // here and then stored back.
        CallInProgress info = SocketCommunicator.getInstance().getCallInProgress();

        if (info != null) {
            // The cast requires the member list to be an ArrayList; any other List implementation
            // would raise ClassCastException.
            ArrayList<Member> memberList = (ArrayList<Member>) info.getMemberList();

            if (memberList != null) {
                boolean found = false;

                for (int i = 0; i < memberList.size(); ++i) {
                    Member info1 = memberList.get(i);

                    // Numbers are matched after trimming and ignoring case, and only the first
                    // matching member is updated because of the break.
                    if (info1.getPhoneNumber().trim().equalsIgnoreCase(phoneNumber.trim())) {
                        info1.setStatus(status);
                        found = true;
                        Logger.d("***** Updated the status for " + phoneNumber + ", STATUS = " + status);
                        // The set call puts back the same Member object already changed by
                        // setStatus, so the list entry stays the same.
                        memberList.set(i, info1);
                        break;
                    }
                }

                // Number not among the members: it is the chairperson
                if (!found) {
                    Logger.d("***** chairperson no " + phoneNumber + ", STATUS = " + status);
                    // An unmatched number is appended as a new Member with empty first fields and
                    // the received status. A later status for the same number then matches this
                    // entry and updates it instead of adding another.
                    Member info1 = new Member("", "", phoneNumber);
                    info1.setStatus(status);
                    memberList.add(info1);
                }
            }
        }

        // The call in progress is stored back even when it was null or had no member list, in
        // which case nothing above changed.
        SocketCommunicator.getInstance().storeCallInProgress(info);

        // A call-status push has no status field of its own, so the response always reports
        // success.
        boolean isSuccess = true;
        CallStatusResponse baseResponse = new CallStatusResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) -127);
        // The whole updated CallInProgress travels with the event, so subscribers get every
        // member's latest status at once.
        baseResponse.setCallInProgress(info);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 38);
        EventBus.getDefault().post(baseResponse);
    }

    /**
     * This method will parse the SchedulePickup response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseSchedulePickupSuccessResponse(byte[] message, int index, int done) {
        //[1(ActionCode)] [4(RegistrationNumber)] [4(ProfileRefNumber)] [4(ScheduleRefNumber)] [1(Reason)] [4(Access Code)] [4(Party PIN)]
        // [1(Leader Code)][4(Recurrent ID)][4(AppGuid)][16(Start Time)][4(Firstschedule refence no.)][4(Lastschedule refence no.)]

        Logger.d("******************** parseSchedulePickupSuccessResponse: " + "********************************");
        // Request code 40 is removed first, before any field is parsed, so it is cleared even if a
        // later step returns early.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 40);
        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        // Apart from the registration slice, every field offset here is absolute. The layout is 55
        // bytes in all when the action code is at 0, ending with the last schedule reference at
        // bytes 51 to 54.
        byte[] profileRefNo = Arrays.copyOfRange(message, 5, 9);
        byte[] scheduleRefNo = Arrays.copyOfRange(message, 9, 13);
        byte reason = message[13];
        byte[] accessCode = Arrays.copyOfRange(message, 14, 18);
        byte[] partyPIN = Arrays.copyOfRange(message, 18, 22);
        byte leaderCode = message[22];
        byte[] recurrentID = Arrays.copyOfRange(message, 23, 27);
        byte[] appGuid = Arrays.copyOfRange(message, 27, 31);
        // The start time is a 16-byte text field, decoded to a string before it is checked for
        // emptiness.
        byte[] startTime = Arrays.copyOfRange(message, 31, 47);
        byte[] firstScheduleRefNo = Arrays.copyOfRange(message, 47, 51);
        byte[] lastScheduleRefNo = Arrays.copyOfRange(message, 51, 55);
        // Both IDs are decoded to ints so that a zero value can be detected; the raw recurrent ID
        // bytes are still what is passed to storage and the generator.
        int nRecurrentID = CommonUtils.bytesToIntLE(recurrentID);
        int nAppGuid = CommonUtils.bytesToIntLE(appGuid);
        String sStartTime = CommonUtils.getStringFromBytes(startTime);

        SchedulePickupResponse baseResponse = new SchedulePickupResponse("", "", registrationNo, true);
        baseResponse.setActionCode((byte) -123);
        baseResponse.setScheduleRefNo(scheduleRefNo);
        baseResponse.setProfileRefNo(profileRefNo);
        baseResponse.setRegNo(registrationNo);

        baseResponse.setReason(reason);
        baseResponse.setAccessCode(accessCode);
        baseResponse.setPartyPin(partyPIN);
        baseResponse.setLeaderKey(leaderCode);

        // The schedule counts as recurrent only when the recurrent ID and the app GUID are both
        // non-zero and the start time is non-empty. For example, an app GUID of 0 marks the
        // response non-recurrent and skips all local schedule work.
        if (nRecurrentID == 0 || nAppGuid == 0 || TextUtils.isEmpty(sStartTime)) {
            baseResponse.setRecurrent(false);
        } else {
            int firstId = CommonUtils.bytesToIntLE(firstScheduleRefNo);
            int lastId = CommonUtils.bytesToIntLE(lastScheduleRefNo);
            Logger.d("******************** parseSchedulePickupSuccessResponse: first = " + firstId + ", last = " + lastId);

            baseResponse.setRecurrent(true);

            // The stored schedule is looked up by app GUID first, and by recurrent ID only if that
            // lookup returns null.
            SchedulePickUp schedulePickUp = StorageUtil.getScheduledCallDetailsForAppGuid(SocketCommunicator.getContext(), nAppGuid);
            if (schedulePickUp == null) {
                schedulePickUp = StorageUtil.getScheduledCallDetailsForRecurrentID(SocketCommunicator.getContext(), recurrentID);
            }

            // Local schedules are rebuilt only when a stored schedule was found and the reason
            // byte is 0; any other reason still posts the response, flagged as recurrent.
            if (schedulePickUp != null && reason == 0) {
                // Set the correct ID in the recurrent schedule
                schedulePickUp.setScheduleRefNo(firstScheduleRefNo);

                try {
                    // The start-time string is turned into a Calendar by getCallStartTimeCalendar
                    // and becomes the schedule's date and time.
                    Calendar scheduledCal = getCallStartTimeCalendar(sStartTime);
                    schedulePickUp.setScheduleDateTime(scheduledCal);
                } catch (Exception ex) {
                    // If the start time cannot be parsed, the method returns here without posting,
                    // so subscribers get no event for this reply, although request code 40 was
                    // already removed.
                    return;
                }

                // ---------------------------- FOR RECURRENT CHAIRPERSON - BEGIN -------------------------------
                RecurrentChairpersonScheduleGenerator generator = new RecurrentChairpersonScheduleGenerator(SocketCommunicator.getContext());
                generator.setSchedulePickup(schedulePickUp);
                // The generator receives the stored schedule and the last schedule reference
                // before it computes anything, because the compute call below reads what these
                // setters store.
                generator.setLastScheduleRefNo(lastScheduleRefNo);
                // One week has 7 days, so divide by 7
                if (firstId >= 7) {
                    if (lastId > firstId) {
                        int totalSchedules = ((lastId - firstId) / 7) + 1;
                        generator.setTotalSchedules(totalSchedules);
                    }
                }
                // The generator runs with the raw recurrent ID bytes and the decoded app GUID,
                // after the schedule reference and start time on the stored schedule have been
                // updated.
                generator.computeRecurrentChairpersonSchedules(recurrentID, nAppGuid);

                // ---------------------------- FOR RECURRENT CHAIRPERSON - END -------------------------------
            }
        }

        // The response is posted last, after the local schedules are rebuilt.
        EventBus.getDefault().post(baseResponse);
    }

    /**
     * This method will parse the ReSchedulePickup response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseReSchedulePickupResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [4(ProfileRefNumber)] [4(ScheduleRefNumber)] [1(Reason)]

        Logger.d("******************** parseReSchedulePickupResponse: " + "********************************");

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(message, 5, 9);
        byte[] scheduleRefNo = Arrays.copyOfRange(message, 9, 13);
        // The reason byte is read at index + 13, while the reference numbers before it use
        // absolute offsets.
        byte reason = message[index + 13];

        Logger.d("*********** parseReSchedulePickupResponse:  regNum = " + registrationNo + ", scheduleRefNo = " + CommonUtils.bytesToIntLE(scheduleRefNo));

        byte recentde = reason;
        // A schedule reference of zero replaces whatever reason the server sent. For example, a
        // packet with reason 0 but all-zero reference bytes is posted with reason 4.
        if (CommonUtils.bytesToIntLE(scheduleRefNo) == 0) {
            recentde = 4; // No schedule reference number: report reason code 4
        }

        // The rescheduling reply is always posted as a success; the outcome is carried by the
        // reason byte.
        SchedulePickupResponse baseResponse = new SchedulePickupResponse("", "", registrationNo, true);
        baseResponse.setActionCode((byte) -121);
        baseResponse.setScheduleRefNo(scheduleRefNo);
        baseResponse.setReason(recentde);
        // Reschedule success and reschedule failure both pass request code 42.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 42);
        EventBus.getDefault().post(baseResponse);

    }

    /**
     * This method will parse the ReSchedulePickup failure response send from server
     * and will notify the respective class about the event.
     *
     * @param message Data packet
     * @param index   Action code position
     * @param done    length of message packet
     */
    private static void parseReSchedulePickupFailureResponse(byte[] message, int index, int done) {
        // [1(ActionCode)] [4(RegistrationNumber)] [4(ScheduleRefNumber)] [1(Reason)]

        Logger.d("******************** parseReSchedulePickupResponse: " + "********************************");

        byte[] registrationNo = Arrays.copyOfRange(message, index + 1, 5);
        byte[] scheduleRefNo = Arrays.copyOfRange(message, 5, 9);
        // In the failure layout the schedule reference comes straight after the registration
        // number at offsets 5 to 8, and the reason is read at index + 9.
        byte reason = message[index + 9];

        Logger.d("*********** parseReSchedulePickupResponse:  regNum = " + registrationNo + ", scheduleRefNo = " + CommonUtils.bytesToIntLE(scheduleRefNo));

        byte recentde = reason;

        // Unlike the success reply, the success flag here is false and the server's reason is
        // passed through unchanged, with no substitution for a zero reference.
        SchedulePickupResponse baseResponse = new SchedulePickupResponse("", "", registrationNo, false);
        baseResponse.setActionCode((byte) -120);
        baseResponse.setScheduleRefNo(scheduleRefNo);
        baseResponse.setReason(recentde);
        // The failure is posted with action code -120, one above the success code -121, after
        // request code 42 is removed.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 42);
        EventBus.getDefault().post(baseResponse);

    }

}
