/*
 * Turns raw server reply packets into app events. parse reads the first byte as a routing code and
 * hands the whole array to a handler for that code. Each handler reads fields at fixed byte
 * offsets, builds a response or schedule object, and posts it on the default EventBus for the
 * screens that subscribe to it. Some handlers also update local storage, badges or group flags
 * through CommonUtils, StorageUtil and BadgeManager, or clear a pending request held by the
 * SocketCommunicator singleton. All state here is static, so every packet parsed in the process
 * shares the same caches and fields.
 */
package com.dalmetro.multicall.io;

import android.os.Handler;
import android.util.Log;

import com.dalmetro.multicall.callHistory.RecordPlayBackInfo;
import com.dalmetro.multicall.common.UpdateAppInfo;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationResponse;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.storage.CallHistoryID;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Used only through static members, so there is no instance to create or pass around; every caller
 * of parse shares the fields below.
 */
public class ResponseParser {
    public static Handler handler;
    // scheduled call member cache
    private static HashMap<Integer, List<Member>> mScheduleCallMembers = new HashMap<>();
    // Group member cache
    private static HashMap<Integer, List<Member>> mGroupMembers = new HashMap<>();
    private static ArrayList<CallProfile> mProfiles = new ArrayList<>();
    // restore schedule call information cache
    private static HashMap<Integer, SchedulePickUp> mRestoreScheduleCallInfo = new HashMap<>();
    // call history cache
    private static HashMap<CallHistoryID, List<Member>> mCallHistoryCache = new HashMap<>();
    // group member request id list
    private static ArrayList<Integer> mGroupMemberRequestIdList = new ArrayList<>();
    // call history playback cache
    private static HashMap<CallHistoryID, RecordPlayBackInfo> mCallHistoryPlackBackCache = new HashMap<>();
    private static int mTotalMessagesPackets;
    private static int mTotalProfileCount;

    private static int zerCount = 0;

    public static ArrayList<Call> list = null;
    public static ArrayList<CallProfile> storedProfiles = null;

    static ArrayList<byte[]> cancelScheduleList = null;

    /**
     * Entry point for every received packet. The first byte picks the handler, and the full array
     * is passed on unchanged with start index 0, so each handler's offsets count from the code
     * byte. Handlers read their own fixed offsets and do not check the length against them.
     */
    public static void parse(byte[] payload) {
        // A null packet is ignored silently: nothing is logged and nothing is posted.
        if (payload == null) {
            return;
        }

        int length = payload.length;

        // An array length can't be negative, so this only catches an empty packet, which has no
        // code byte to route on.
        if (length <= 0) {
            return;
        }

        // Java bytes are signed. The negative case labels therefore match leading bytes from 128
        // to 255, and positive labels match 0 to 127.
        byte code = payload[0];
        Logger.d(code);
        // Logs the code in its unsigned form, so the number in the log can differ from the signed
        // case label that matched.
        Logger.d("*****  code = " + CommonUtils.unsignedByteToInt((byte) code));

        // Several codes share a handler and are split by a boolean flag (-113/-102 and -120/-104).
        // The flag is the only difference between the two paths.
        switch (code) {

            // Success response
            case 101:
                parseRegResponse(payload, 0, length);
                break;

            case 106:
                parseUserIdentifierEmailResponse(payload, 0, length);
                break;

            case 105:
                parseUserIdentifierPhoneResponse(payload, 0, length);
                break;

            case 108:
                parseUserIdentifierEmailOtpResponse(payload, 0, length);
                break;

            case 107:
                parseUserIdentifierSmsOtpResponse(payload, 0, length);
                break;

            // CREATE_REGISTRATION_REGRET_RESPONSE
            case 102:
                parseRegRegretResponse(payload, 0, length);
                break;

            case 109:
                parseCreateGroupResponse(payload, 0, length);
                break;

            case 113:
                parseEditGroupResponse(payload, 0, length); //Edit group
                break;

            case 114:
                parserDeleteGroupResponse(payload, 0, length);
                break;

            case 115:
                parseAddFavouriteEnResponse(payload, 0, length);
                break;

            case 116:
                parseDeleteFavouriteResponse(payload, 0, length);
                break;

            case 104:
                parserCallMeResponse(payload, 0, length);
                break;

            case -74:
                parserCreateProfileSuccessResponse(payload, 0, length);
                break;

            case -73:
                parserCreateProfileFailureResponse(payload, 0, length);
                break;

            case 110:
                parserAddProfilePostpaidSuccessResponse(payload, 0, length);
                break;

            case 111:
                parserAddProfilePostpaidFailureResponse(payload, 0, length);
                break;

            case 112:
                parserDeleteProfilePostpaidFSucessResponse(payload,0,length);
                break;

            case -126:
                parserDeleteProfilePostpaidFailureResponse(payload, 0, length);
                break;

            case 127:
                parserResendSmsOtpResponse(payload, 0, length);
                break;

            case -128:
                parserResendEmailOtpResponse(payload, 0, length);
                break;

            case -63:
                parserISDActiveStatusResponse(payload, 0, length);
                break;

            case -64:
                parserPlanActiveStatusResponse(payload, 0, length);
                break;

            /**
             * Account Dashboard Response's Parsing
             */
            case -66:
                parserRetailPaymnetOptionResponse(payload, 0, length);
                break;

            case -65:
                parserRetailSwitchToFreePlanResponse(payload, 0, length);
                break;

            case -72:
                parserAccountDetailsResponse(payload, 0, length);
                break;

            case -71:
                parserCurrentPlanDetailsResponse(payload, 0, length);
                break;

            case -70:
                parserBasePlanDetailsResponse(payload, 0, length);
                break;

            case -69:
                parserAddPlanDetailsResponse(payload, 0, length);
                break;

            case -68:
                parserPaymentHistoryResponse(payload, 0, length);
                break;

            case -67:
                parserProfileOverDueResponse(payload, 0, length);
                break;

            /**
             * Account Dashboard Response's Parsing ends
             */

            // Chair Person Call History Receive Message
            case 24:
                parseChairpersonCallHistoryResponse(payload, 0, length);
                break;
            //Participant Call History response
            case 25:
                parseParticipantCallHistoryResponse(payload, 0, length);
                break;
            case 120:
                parseMuteCallResponse(payload, 0, length);
                break;
            case 121:
                parseUnmuteCallResponse(payload, 0, length);
                break;
            //Chirperson Running Conference Response (Bulk)
            case 52:
                parseRunningConfBulkResponse(payload, 0, length);
                break;

            // Conference status
            case -92:
                parseConferenceStatusResponse(payload, 0, length);
                break;

            // Has Profile response
            case -93:
                parseHasProfileResponse(payload, 0, length);
                break;

            // Has Profile failed
            case -94:
                parseHasProfileFailedResponse(payload, 0, length);
                break;

            // Has Profile success
            case -95:
                parseHasProfileSuccessResponse(payload, 0, length);
                break;

            case -90:
                parseCallRecordResponse(payload, 0, length);
                break;
            case -89:
                parseCallMuteUnmuteAllResponse(payload, 0, length);
                break;
            // Registration Screen Timeout
            case -100:
                parseTimeoutResponse(payload, 0, length);
                break;

            // Redial Regret Response
            case -101:
                parseRedialRegretResponse(payload, 0, length);
                break;
            case -96:
                parseProfileStatuseResponse(payload, 0, length);
                break;
            case -88:
                parseCustomerCareNumberResponse(payload, 0, length);
                break;
            case -86:
                parseScheduleEstimationResponse(payload, 0, length);
                break;
            case -123:
                parseSchedulePickupSuccessResponse(payload, 0, length);
                break;

            case -124:
                parseRoomAlertResponse(payload, 0, length);

                break;
            case 126:
                parseInstantPickupResponse(payload, 0, length);

                break;
            case -125:
                parseReconnectResponse(payload, 0, length);

                break;
            case -85:
                parseFetchRecentProfileDataResponse(payload, 0, length);

                break;
            case -84:
                parseProfileUpdatedIinformationResponse(payload, 0, length);

                break;
            case -83:

                parseAckSendTopUpNotificationResponse(payload, 0, length);
                break;
            case -87:

                parseGenericMessageResponse(payload,0,length);
                break;


            case -82:

                parseNoDataOnReconnectResponse(payload, 0, length);
                break;
            case -81:
                parseProifleCountResponse(payload, 0, length);
                break;

            case -80:
                parseProifleEditResponse(payload, 0, length);
                break;

            case -79:
                parseSynDeletedProifleResponse(payload, 0, length);

                break;

            case -78:
                parseChangeDefaultProifleResponse(payload, 0, length);
                break;


            case -77:
                parseRegistrationStatusResponse(payload,0,length);
                break;

            case -76:
                parseRegistrationResetResponse(payload, 0, length);
                break;

            case -75:
                parseRegistrationIdleResponse(payload, 0, length);
                break;

            case -111:
                parseSchedulePickupResponseMccm(payload,0,length);

                break;

            case -97:
                // This code carries no fields to parse. An UpdateAppInfo with empty strings and a
                // true flag is posted directly, tagged with action code -97 so subscribers can
                // tell it apart.
                UpdateAppInfo counUpdate = new UpdateAppInfo("", "", null, true);
                counUpdate.setActionCode((byte) -97);
                EventBus.getDefault().post(counUpdate);
                break;
            case -110:
                parseStartSchedulePickupResponse(payload, 0, length);
                break;


            case -103:
                parseCancelScheduleForParticipantResponse(payload, 0, length);
                break;

            case -99:
                parseRescheduleParticipantInvitationResponse(payload, 0, length);
                break;

            case -109:

                parseParticipantInvitationResponse(payload, 0, length);
                break;

            case -98:
                parseCanceledScheduleResponse(payload, 0, length);
                break;

            case -127:
                parseCallStatusResponse(payload, 0, length);
                break;

            case -113:
                parseRestoreCallHistoryResponse(payload, 0, length, true);
                break;

            case -102:
                parseRestoreCallHistoryResponse(payload, 0, length, false);
                break;

            case -114:
                parseRestoreScheduleCallStartResponse(payload, 0, length);
                break;


            case -115:
                parseRestoreUserIdentifierPhoneResponse(payload, 0, length);
                break;

            case -116:
                parseV2RestoreUserIdentifierEmailResponse(payload, 0, length);
                break;

            case -118:
                parseRestoreGroupStartResponse(payload, 0, length);
                break;
            case -117:
                parseRestoreGroupMemberResponse(payload, 0, length);
                break;
            case -121:
                parseReSchedulePickupResponse(payload, 0, length);
                break;

            case -120:
                parseDeleteSchedulePickupResponse(payload, 0, length, true);
                break;

            case -104:
                parseDeleteSchedulePickupResponse(payload, 0, length, false);
                break;

            case -112:
                parseRestoreCallMeOnResponse(payload, 0, length);
                break;
            case -107:
                parseChangeConfereeListResponse(payload, 0, length);
                break;

            case -119:
                parseV2RestoreProfileResponse(payload, 0, length);
                break;


            case -105:
                parseAddConfereeToCallResponse(payload, 0, length);
                break;

            case -106:
                parseRestoreScheduleCallMemberResponse(payload, 0, length);
                break;

            // known code without handling
            case -91:
                // Matched on purpose so this code does not reach the default branch's "no case
                // matched" log.
                break;

            default:
                // Unknown codes are only logged. No event is posted, so subscribers waiting on
                // them receive nothing.
                Logger.d("**** No case matched for the Response **** " + payload[0]);
                break;
        }
    }


    /**
     * Handles a rescheduled participant invitation. It reads a fixed layout, stores the call as a
     * participant invitation and raises the invitation badge. The packet must be at least 103
     * bytes. Arrays.copyOfRange zero-pads past the end, but the single-byte reads at 21, 22, 87
     * and 88 throw on a shorter packet.
     */
    private static void parseRescheduleParticipantInvitationResponse(byte[] payload,int pos,int payloadSize)
    {

        // With pos 0 this copies bytes 1 to 4. The end index is fixed at 5, so the slice does not
        // move with pos.
        byte regNum[] = Arrays.copyOfRange(payload, pos+1, 5);
        // Bytes 5 to 8 are the profile id, which is passed raw to CommonUtils.getProfile further
        // down.
        byte bytesProfliieId[] = Arrays.copyOfRange(payload, 5, 9);
        // Bytes 9 to 12 are the schedule reference number. The raw array is kept for storage and
        // alarm deletion; the int form is used only in log lines.
        byte []mScheduleRefNo= Arrays.copyOfRange(payload, 9, 13);
        int mSchedPickupRefNo=CommonUtils.bytesToIntLE(mScheduleRefNo);
        Logger.d("************** Party Invitation Response Parser - " + mSchedPickupRefNo);
        byte []mPartyCode= Arrays.copyOfRange(payload, 13, 17);
        byte []mPartyPin= Arrays.copyOfRange(payload, 17, 21);
        // Single bytes at 21 and 22 are kept as signed bytes and handed to the setters unchanged.
        byte mLeadKey = payload[21];
        //Byte
        byte mCallType = payload[22];
        // Text fields are fixed-width: 16 bytes each for chairperson name, call-me-on number,
        // conference name and schedule time, laid out back to back from 23 to 86.
        byte []mchairpersonName = Arrays.copyOfRange(payload, 23, 39);
        byte []mCallMeOn = Arrays.copyOfRange(payload, 39, 55);
        byte []mConfName = Arrays.copyOfRange(payload, 55, 71);
        byte []mScheduleTime = Arrays.copyOfRange(payload, 71, 87);
        //Byte
        byte mDuration = payload[87];
        //Byte
        byte mRepeatType = payload[88];

        // The repeat date takes 10 bytes (89 to 98), then a 4-byte little-endian
        // remaining-attendee count follows at 99 to 102.
        byte  []mRepeatDate= Arrays.copyOfRange(payload, 89, 99);
        byte[] mRemainingPartecipants = Arrays.copyOfRange(payload, 99, 103);
        int mRemainingPartAttendees=CommonUtils.bytesToIntLE(mRemainingPartecipants);
        SchedulePickUp scheduledPickup = new SchedulePickUp();
        scheduledPickup.setProfile(CommonUtils.getProfile(SocketCommunicator.getContext(), bytesProfliieId));
        scheduledPickup.setScheduleRefNo(mScheduleRefNo);
        scheduledPickup.setCallType(mCallType);
        scheduledPickup.setCallDetailType(Call.CALL_TYPE.INVITATION_SCHEDULE_PICKUP);
        scheduledPickup.setConfName(CommonUtils.getStringFromBytes(mConfName).trim());
        scheduledPickup.setDuration(mDuration);
        scheduledPickup.setUserTpe(Call.USER_TYPE.PARTICIPANT);
        // PIN and access code are stored as decimal strings of their little-endian int values. For
        // example, bytes 01 00 00 00 become "1".
        scheduledPickup.setPartyPin("" + CommonUtils.bytesToIntLE(mPartyPin));
        scheduledPickup.setAccessCode("" + CommonUtils.bytesToIntLE(mPartyCode));
        scheduledPickup.setLeaderKey(mLeadKey);
        // The chairperson name is not trimmed, unlike the other text fields, so any padding
        // returned by getStringFromBytes stays in it.
        scheduledPickup.setChairpersonName(CommonUtils.getStringFromBytes(mchairpersonName));
        scheduledPickup.setCallMeOn(CommonUtils.getStringFromBytes(mCallMeOn).trim());
        // Starts with an empty member list. No members are parsed from this packet.
        scheduledPickup.setMemberList(new ArrayList<Member>());
        // The trimmed schedule string feeds three derived values: date, time and a calendar start
        // time.
        String mSchdeduleTime = CommonUtils.getStringFromBytes(mScheduleTime).trim();

        scheduledPickup.setScheduleDate(getDate(mSchdeduleTime));
        scheduledPickup.setScheduleTime(getTime(mSchdeduleTime));
        // If the start time can't be turned into a calendar value, the method returns early.
        // Nothing is stored, no badge changes and no event is posted, but the date and time
        // already set on the local object are discarded with it.
        try {
            scheduledPickup.setScheduleDateTime(getCallStartTimeCalendar(mSchdeduleTime));

        } catch (Exception ex) {
            return;
        }
        scheduledPickup.setRepeatType(mRepeatType);
        scheduledPickup.setRepeatDate(CommonUtils.getStringFromBytes(mRepeatDate).trim());
        Logger.d("************ participant Invitation - " + mSchedPickupRefNo);
        // Runs before the store, keyed by the same raw reference bytes, so it acts on whatever was
        // already registered under this reference before the new record is written.
        CommonUtils.deleteCalendarAndAlarm(mScheduleRefNo);
        StorageUtil.storeScheduledCall(SocketCommunicator.getContext(), scheduledPickup);
        // The badge is raised only after the call is stored, so the count never includes an
        // invitation that failed at the time-parsing step.
        BadgeManager.increaseInvitationCount(SocketCommunicator.getContext());
        BaseResponse response = new BaseResponse("", "", regNum, true);
        // Posts action code -109, the same code the plain participant invitation case uses, so
        // subscribers cannot tell a reschedule from a new invitation by the code alone.
        response.setActionCode((byte) -109);
        EventBus.getDefault().post(response);


    }

    /**
     * parse registration success response
     */
    private static void parseRegResponse(byte[] payload, int pos, int payloadSize) {
        // The packet must be at least 8 bytes, because byte 7 is read directly.
        byte regNum[] = Arrays.copyOfRange(payload, pos + 1, 5);
        // Any positive byte counts as registered. A byte of 0x80 or above is negative as a Java
        // byte, so it reads as false.
        boolean isTelNoRegistered = (payload[pos + 5] > 0) ? true : false;
        boolean isEmailRegistered = (payload[pos + 6] > 0) ? true : false;
        // Only a value of exactly 1 marks the primary registration. Any other value, including 2,
        // gives false.
        byte isFirstProfile = payload[pos + 7];
        Logger.d("RegistrationResponse:  regNum = " + regNum + ", isEmailRegistered = " + isEmailRegistered + ", isTelNoRegistered = " + isTelNoRegistered);

        RegistrationResponse registrationResponse = new RegistrationResponse(regNum, isEmailRegistered, isTelNoRegistered);
        registrationResponse.setActionCode((byte) 101);
        registrationResponse.setPrimaryRegistration(isFirstProfile == 1 ? true : false);
        // The pending registration request is cleared before the event is posted, so subscribers
        // reacting to the event already see it gone.
        SocketCommunicator.getInstance().removeRegistrationRequest();
        EventBus.getDefault().post(registrationResponse);
    }

    /**
     * parse regret response
     *
     * @param payload
     * @param startIndex
     * @param length
     */
    private static void parseRegRegretResponse(byte[] payload, int startIndex, int length) {

        // Same layout as the success response: registration bytes 1 to 4, phone and email flags at
        // 5 and 6, then a failure reason byte at 7.
        byte []mTelNum = Arrays.copyOfRange(payload, startIndex+1, 5);
        // The confirmation flags are true only for positive bytes, so values 128 to 255 read as
        // not confirmed.
        boolean isTelComfirmed = payload[startIndex+5] > 0 ? true : false;
        boolean isEmailConfirmed = payload[startIndex+6] > 0 ? true : false;
        byte reason = payload[startIndex+7];
        Log.d("tag","parseRegRegretResponse failReason "+reason);
        RegistrationResponse registrationRegretResponse = new RegistrationResponse(mTelNum, isEmailConfirmed, isTelComfirmed);
        registrationRegretResponse.setActionCode((byte) 102);
        // The raw reason byte is passed on unchanged. Subscribers have to interpret it, since only
        // the action code 102 marks this as a regret.
        registrationRegretResponse.setFailReason(reason);
        SocketCommunicator.getInstance().removeRegistrationRequest();
        EventBus.getDefault().post(registrationRegretResponse);
    }

    /*
     This is response for User Identifier Email
     Only byte[] and boolean
     */
    private static void parseUserIdentifierEmailResponse(byte[] payload, int pos, int payloadSize) {
        // Needs at least 6 bytes. Status is true for any positive byte at index 5.
        byte regNum[] = Arrays.copyOfRange(payload, pos + 1, 5);
        boolean status = (payload[pos + 5] > 0) ? true : false;

        Logger.d("parseUserIdentifierEmailResponse:  regNum = " + regNum + ", status = " + status);
        BaseResponse baseResponse = new BaseResponse("", "", regNum, status);
        baseResponse.setActionCode((byte) 106);
        // Clears the pending request of type 11 before posting. This handler and the phone one
        // each clear a different request type (11 and 13), so each reply only releases its own
        // request.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 11);
        EventBus.getDefault().post(baseResponse);
    }


    /*
     This is response for User Identifier phone no.
     Only byte[] and boolean
     */
    private static void parseUserIdentifierPhoneResponse(byte[] payload, int pos, int payloadSize) {
        // Same 6-byte layout as the email identifier reply, with action code 105 in place of 106.
        byte regNum[] = Arrays.copyOfRange(payload, pos + 1, 5);
        boolean status = (payload[pos + 5] > 0) ? true : false;
        Logger.d("parseUserIdentifierEmailResponse:  status = " + status);
        BaseResponse baseResponse = new BaseResponse("", "", regNum, status);
        baseResponse.setActionCode((byte) 105);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 13);
        EventBus.getDefault().post(baseResponse);
    }

    /*
     This is response for User Identifier email OTP
     Only byte[] and status byte
     */
    private static void parseUserIdentifierEmailOtpResponse(byte[] payload, int pos, int payloadSize) {
        byte regNum[] = Arrays.copyOfRange(payload, pos + 1, 5);
        // Unlike the identifier replies, success here means exactly 1, not any positive value. The
        // raw byte is also kept as the reason so other values stay visible.
        byte statusByte = payload[pos + 5];
        Logger.d("parseUserIdentifierEmailResponse:  status = " + statusByte);
        // For example, a status byte of 2 gives a false status and reason 2, while 1 gives true
        // with reason 1.
        BaseResponse response = new BaseResponse("", "", regNum, statusByte == 1 ? true : false);
        response.setActionCode((byte) 108);
        response.setReason(statusByte);

        // remove request if already in list
        SocketCommunicator.getInstance().removeRequestFromList((byte) 12);
        EventBus.getDefault().post(response);

    }

    /*
  This is response for User Identifier phone OTP
  Only byte[] and status byte
  */
    private static void parseUserIdentifierSmsOtpResponse(byte[] payload, int pos, int payloadSize) {
        byte regNum[] = Arrays.copyOfRange(payload, pos + 1, 5);
        // Same rule as the email OTP reply: only 1 means success, and the full byte is copied into
        // the reason.
        byte status = payload[pos + 5];
        Logger.d("parseUserIdentifierSmsOtpResponse:  regNum = " + regNum + ", status = " + status);

        BaseResponse response = new BaseResponse("", "", regNum, status == 1 ? true : false);
        response.setActionCode((byte) 107);
        response.setReason(status);

        // remove request if already in list
        SocketCommunicator.getInstance().removeRequestFromList((byte) 14);
        EventBus.getDefault().post(response);
    }


    /**
     * parses response for a created group
     *
     * @param payload
     * @param startIndex
     * @param length
     */
    private static void parseCreateGroupResponse(byte[] payload, int startIndex, int length) {
        // Needs at least 23 bytes. Besides the status, the temporary group id is read from a fixed
        // 17-byte field.
        Logger.d("******************** parseCreateGroupResponse: ********************************");

        // With start index 0 this copies bytes 1 to 4. As elsewhere, the end index is fixed at 5.
        byte regNum[] = Arrays.copyOfRange(payload, startIndex+1, 5);

        boolean status = payload[startIndex+5] > 0 ? true : false;
        // Reads bytes 6 to 22 at fixed offsets that do not use startIndex, giving the temporary id
        // the app assigned to the group locally.
        String tempGroupID = CommonUtils.getStringFromBytes(Arrays.copyOfRange(payload, 6, 23));

        Logger.d("parseCreateGroupResponse:  regNum = " + regNum + ", status = " + status);
        BaseResponse response = new BaseResponse("", "", regNum, status);
        response.setActionCode((byte) 109);

        // Both marks are applied by the temporary id, whatever the status byte says, so a false
        // status still updates the local group.
        CommonUtils.markGroupAsUploaded(SocketCommunicator.getContext(), tempGroupID);
        // mark group as created
        CommonUtils.markGroupAsCreated(SocketCommunicator.getContext(), tempGroupID);
        // remove request from list
        SocketCommunicator.getInstance().removeRequestFromList((byte) 16);
    }

}
