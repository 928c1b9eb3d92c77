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

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callHistory.RecordPlayBackInfo;
import com.dalmetro.multicall.callinprogress.CallInProgress;
import com.dalmetro.multicall.callinprogress.ConferenceStatus;
import com.dalmetro.multicall.common.UpdateAppInfo;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.ActiveStatusResponse;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallMuteUnmuteAllStatusResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CallRecordStatusResponse;
import com.dalmetro.multicall.io.model.CallStatusResponse;
import com.dalmetro.multicall.io.model.CorporateProfileResponse;
import com.dalmetro.multicall.io.model.CurrentActivePlanStatusResponse;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.DeleteProfileFailureResponse;
import com.dalmetro.multicall.io.model.GenericMessage;
import com.dalmetro.multicall.io.model.InstantPickupResponse;
import com.dalmetro.multicall.io.model.OverdueAmountResponse;
import com.dalmetro.multicall.io.model.PaymentHistoryResponse;
import com.dalmetro.multicall.io.model.ProfileUpdateInfo;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RegistrationResponse;
import com.dalmetro.multicall.io.model.RetailPaymentOptionResponse;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.io.model.SwitchToFreePlanResponse;
import com.dalmetro.multicall.io.profile.DefaultProfileResponse;
import com.dalmetro.multicall.io.profile.ProfileEditResponse;
import com.dalmetro.multicall.io.profile.ProfileSyncAckn;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.payment.model.PaymentHistory;
import com.dalmetro.multicall.registration.ProfilePinStatus;
import com.dalmetro.multicall.registration.ProfileTotalCount;
import com.dalmetro.multicall.registration.RegistrationDeleted;
import com.dalmetro.multicall.registration.RegistrationIdle;
import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.RecurrentChairpersonScheduleGenerator;
import com.dalmetro.multicall.schedulePickUp.RecurrentParticipantInvitationGenerator;
import com.dalmetro.multicall.schedulePickUp.ScheduleEstimationInfo;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.settings.PhoneLabelListActivity;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.CallHistoryID;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Used only through static members, so there is no instance to create or pass around; every caller
 * of parse shares the fields below.
 */
public class ResponseParser {
    /**
     * Created lazily by the first deferred save during an invitation sync, on that background
     * thread's looper, and reused by every later deferred save.
     */
    public static Handler handler;
    // scheduled call member cache
    /**
     * Members collected from restore member packets, keyed by the schedule ref number decoded with
     * bytesToIntLE, so one call's members can span several packets.
     */
    private static HashMap<Integer, List<Member>> mScheduleCallMembers = new HashMap<>();
    // Group member cache
    /**
     * Members waiting for their group, keyed by group MMID; parseRestoreGroupStartResponse
     * attaches a list to the group with that MMID and removes the entry.
     */
    private static HashMap<Integer, List<Member>> mGroupMembers = new HashMap<>();
    private static ArrayList<CallProfile> mProfiles = new ArrayList<>();
    // restore schedule call information cache
    /**
     * Restored call headers waiting for their members, under the same key as mScheduleCallMembers;
     * an entry is removed once the merged call is stored.
     */
    private static HashMap<Integer, SchedulePickUp> mRestoreScheduleCallInfo = new HashMap<>();
    // call history cache
    /**
     * Participants collected so far for a call history whose packets have not all arrived; an
     * entry is removed once the member count reaches the expected participant count.
     */
    private static HashMap<CallHistoryID, List<Member>> mCallHistoryCache = new HashMap<>();
    // group member request id list
    /**
     * FIFO of group MMIDs whose members still have to be requested; duplicates are never added,
     * and the head is taken and removed when a member restore request is sent.
     */
    private static ArrayList<Integer> mGroupMemberRequestIdList = new ArrayList<>();
    // call history playback cache
    /**
     * Playback details read from a packet that carried them, held until the matching call history
     * is complete and then copied onto it and removed.
     */
    private static HashMap<CallHistoryID, RecordPlayBackInfo> mCallHistoryPlackBackCache = new HashMap<>();
    private static int mTotalMessagesPackets;
    private static int mTotalProfileCount;

    /**
     * Counts group restore responses that reported zero groups; on the second one the sync time is
     * saved and the counter is reset.
     */
    private static int zerCount = 0;

    /**
     * Scheduled calls loaded lazily by the invitation parser. The cache lives across packets while
     * syncing and is reset to null after an immediate write or at the end of the sync.
     */
    public static ArrayList<Call> list = null;
    /**
     * Profile list cached once per invitation sync, so each packet's profile lookup avoids another
     * storage fetch; cleared by the end-of-sync packet.
     */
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
     *
     * This is a parsing class used for parsing the messages received from server.
     * It posts the parsed responses on the EventBus.
     */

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

        String groupNameText = CommonUtils.getStringFromBytes(groupName);
        Logger.d("parseEditGroupResponse:  regNum = " + registrationNo + ", status = " + isSuccess + ", group name = " + groupNameText);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 113);
        // The decoded group name is the key passed to CommonUtils.markGroupAsUploaded together
        // with the communicator's context.
        CommonUtils.markGroupAsUploaded(SocketCommunicator.getContext(), groupNameText);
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
        String groupNameText = CommonUtils.getStringFromBytes(groupName);
        Logger.d("parseAddFavouriteEnResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 115);

        // markGroupFavChanged receives the decoded group name, so the favourite state stored for
        // that group is updated.
        CommonUtils.markGroupFavChanged(SocketCommunicator.getContext(), groupNameText);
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
        String groupNameText = CommonUtils.getStringFromBytes(groupName);

        Logger.d("parseRedialMemberResponse:  regNum = " + registrationNo + ", status = " + isSuccess);
        BaseResponse baseResponse = new BaseResponse("", "", registrationNo, isSuccess);
        baseResponse.setActionCode((byte) 116);

        // Deleting a favourite goes through the same markGroupFavChanged call as adding one; the
        // reply itself does not say which direction applied.
        CommonUtils.markGroupFavChanged(SocketCommunicator.getContext(), groupNameText);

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
        byte[] scheduleRefNo = Arrays.copyOfRange(message, 21, 25);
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

        byte reportedReason = reason;
        // A schedule reference of zero replaces whatever reason the server sent. For example, a
        // packet with reason 0 but all-zero reference bytes is posted with reason 4.
        if (CommonUtils.bytesToIntLE(scheduleRefNo) == 0) {
            reportedReason = 4; // No schedule reference number: report reason code 4
        }

        // The rescheduling reply is always posted as a success; the outcome is carried by the
        // reason byte.
        SchedulePickupResponse baseResponse = new SchedulePickupResponse("", "", registrationNo, true);
        baseResponse.setActionCode((byte) -121);
        baseResponse.setScheduleRefNo(scheduleRefNo);
        baseResponse.setReason(reportedReason);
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

        byte reportedReason = reason;

        // Unlike the success reply, the success flag here is false and the server's reason is
        // passed through unchanged, with no substitution for a zero reference.
        SchedulePickupResponse baseResponse = new SchedulePickupResponse("", "", registrationNo, false);
        baseResponse.setActionCode((byte) -120);
        baseResponse.setScheduleRefNo(scheduleRefNo);
        baseResponse.setReason(reportedReason);
        // The failure is posted with action code -120, one above the success code -121, after
        // request code 42 is removed.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 42);
        EventBus.getDefault().post(baseResponse);

    }

    /*
     * Object to parse response sent by server
     * Response format is not common. special method is required for each response type
     *
     */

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

    /**
     * Reads the key-th profile record of 156 bytes, counted from 1, starting at offset
     * 4 + (key - 1) * 156. Pins and the facility value are little-endian ints; text fields are
     * decoded and trimmed.
     */
    private static CallProfile readProfile(byte[] bytes, int key){
        CallProfile profile = new CallProfile();
        int bytesIndex = 0;
        if (key == 1){
            bytesIndex = 4;
        }else {
            bytesIndex = 4 + (key - 1) * 156;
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
                            mGroupMembers.put(CommonUtils.bytesToIntLE(gid), list);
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
                byte memberCallStatus = byteArray[offset + endpos];

                endpos = endpos + 1;
                byte memStatus = byteArray[offset + endpos];
                Member status = new Member();
                String ph = CommonUtils.getStringFromBytes(phone).trim();

                status.setPhoneNumber(ph);
                status.setMute(memStatus > 0);
                status.setStatus(memberCallStatus);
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

    /*
     * Decodes fixed-layout binary server packets about scheduled calls into SchedulePickUp objects,
     * saves them through StorageUtil and reports results as BaseResponse events on the EventBus, each
     * tagged with a numeric action code. Pulled invitations arrive one packet at a time. While
     * Constants.SYNCING_PULL_INIVITATION is set, the scheduled-call and profile lists are cached in
     * static fields and writes are deferred to a background looper thread, until a packet with
     * schedule id -1 clears the caches. Restoring schedules takes two kinds of packet: a start packet
     * parks the call header in mRestoreScheduleCallInfo, and member packets collect members in
     * mScheduleCallMembers until the expected count is reached, after which the two are merged and
     * stored. getDate, getTime and getCallStartTimeCalendar split the server's space-separated date
     * and time string.
     */

    /**
     * Deferred bulk save: the list is copied in with setList, and run writes the whole list with
     * replaceBulkScheduledCalls.
     */
    static class MyRunnable implements Runnable{

        /**
         * Holds its own copy, so later changes to the static list do not alter what a posted run
         * will save.
         */
        ArrayList<Call> myList = new ArrayList<Call>();

        @Override
        public void run() {

            Logger.d("************ participant Invitation - MyRunnable run");

            // The saved list replaces the stored scheduled calls in bulk, so it must contain every
            // call and not only the changed one; it is cleared afterwards so the instance can be
            // refilled.
            StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), myList);
            myList.clear();

        }

        /**
         * Appends rather than replaces, so calling this twice before run would save each entry
         * twice.
         */
        public void setList(ArrayList<Call> list)
        {
            myList.addAll(list);
        }


    }

    /**
     * Only the first save creates the handler, on one shared looper thread, so every later post
     * runs on that thread's looper. setList copies the list now, so the delayed run saves the
     * contents as they were at posting time.
     */
    private static void postInvitationSave(MyRunnable runnable) {
        if(handler == null) {
            HandlerThread saveThread = new HandlerThread("ResponseParser");
            saveThread.start();
            handler = new Handler(saveThread.getLooper());
        } else
            handler.removeCallbacks(runnable);

        runnable.setList(list);

        handler.postDelayed(runnable, 80);
    }

    /*
        Gets the participant invitation from the server
    */

    private static void parseParticipantInvitationResponse(byte[] contentBuffer, int index, int payload_length)
    {
        // Locks the class so that packets arriving together cannot interleave their reads and
        // writes of the static list and storedProfiles caches.
        synchronized (ResponseParser.class)
        {

            MyRunnable runnable = new MyRunnable();
            // Fields sit at fixed offsets. With index 0 the request number is bytes 1 to 4, and
            // the profile and schedule ids are the 4-byte slots at 5 to 8 and 9 to 12, decoded
            // with bytesToIntLE.
            byte[] requestNo = Arrays.copyOfRange(contentBuffer, index + 1, 5);
            byte[] profileRefNo = Arrays.copyOfRange(contentBuffer, 5, 9);
            byte[] scheduleRefNo = Arrays.copyOfRange(contentBuffer, 9, 13);

            int scheduleId = CommonUtils.bytesToIntLE(scheduleRefNo);
            Logger.d("************** Party Invitation Response Parser - "+scheduleId);

            // A schedule id of -1 marks the end of the pulled invitations
            if(scheduleId == -1) {
                // Ending the sync also drops both caches, so the next invitation reloads fresh
                // data from storage.
                Constants.SYNCING_PULL_INIVITATION = false;
                list = null;
                storedProfiles = null;
                BaseResponse response = new BaseResponse("", "", requestNo, true);
                response.setActionCode((byte) -2);
                EventBus.getDefault().post(response);
                return;
            }

            // Acknowledge the invitation to the server
            if (scheduleId!=-1){

                // The acknowledgement is sent before any other field is checked, so invitations
                // that are cancelled, or that later fail to parse, are still acknowledged.
                RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());

                Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
                intent.putExtra("code", (byte) 70);
                intent.putExtra("profile", registrationProfile);
                intent.putExtra("schedule_id", scheduleRefNo);
                // From Android O on, the acknowledgement goes straight through SocketCommunicator
                // and is skipped when no registration profile exists. Earlier versions start
                // IOService with the intent built above, with code 70, the profile and the raw
                // schedule ref bytes.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    if(registrationProfile!=null)
                        SocketCommunicator.getInstance().participantAcknowlegement(registrationProfile, scheduleRefNo);
                }else {
                    SocketCommunicator.getContext().startService(intent);
                }
            }

            // The rest of the record: 4-byte ids at 13 and 17, single bytes at 21, 22, 87, 88 and
            // 107, 16-byte text fields at 23, 39, 55 and 71, a 10-byte repeat date at 89, and
            // 4-byte refs at 99, 103 and 108. A record must therefore span at least 112 bytes.
            byte[] accessCode = Arrays.copyOfRange(contentBuffer, 13, 17);
            byte[] partyPin = Arrays.copyOfRange(contentBuffer, 17, 21);
            byte leaderKey = contentBuffer[21];
            byte callType = contentBuffer[22];
            byte[] chairPerson = Arrays.copyOfRange(contentBuffer, 23, 39);
            byte[] callMe = Arrays.copyOfRange(contentBuffer, 39, 55);
            byte[] confName = Arrays.copyOfRange(contentBuffer, 55, 71);
            byte[] scheduleDate = Arrays.copyOfRange(contentBuffer, 71, 87);
            byte duration = contentBuffer[87];
            byte repeatType = contentBuffer[88];
            byte[] repeatDate = Arrays.copyOfRange(contentBuffer, 89, 99);
            byte[] lastScheduleRefNoBytes = Arrays.copyOfRange(contentBuffer, 99, 103);
            int lasScheuleId = CommonUtils.bytesToIntLE(lastScheduleRefNoBytes);
            byte[] rescheduleRefNoBytes = Arrays.copyOfRange(contentBuffer, 103, 107);
            byte inviteStatus = contentBuffer[107];
            byte[] recurringIDBytes = Arrays.copyOfRange(contentBuffer, 108, 112);

            // Status 3 removes both the calendar or alarm entry and the stored call for this
            // schedule ref, and builds no pickup.
            if(inviteStatus == 3){
                Logger.d("************** Party Invitation inviteStatus - 3");
                CommonUtils.deleteCalendarAndAlarm(scheduleRefNo);
                StorageUtil.removeScheduledCallForHistoryItem(SocketCommunicator.getContext(), scheduleRefNo);
                return;
            }

            SchedulePickUp pickUp = new SchedulePickUp();

            // During a sync the profile is resolved against the cached list; otherwise getProfile
            // is called without one.
            if(Constants.SYNCING_PULL_INIVITATION){
                if(storedProfiles == null){
                    storedProfiles = StorageUtil.fetchProfileList(SocketCommunicator.getContext());
                }
                pickUp.setProfile(CommonUtils.getProfile(SocketCommunicator.getContext(), profileRefNo, storedProfiles));
            } else
                pickUp.setProfile(CommonUtils.getProfile(SocketCommunicator.getContext(), profileRefNo));

            pickUp.setScheduleRefNo(scheduleRefNo);
            pickUp.setCallType(callType);
            pickUp.setCallDetailType(Call.CALL_TYPE.INVITATION_SCHEDULE_PICKUP);
            pickUp.setConfName(CommonUtils.getStringFromBytes(confName).trim());
            pickUp.setDuration(duration);
            pickUp.setUserTpe(Call.USER_TYPE.PARTICIPANT);
            // The party pin and access code are kept as the decimal text of their little-endian
            // ints.
            pickUp.setPartyPin(CommonUtils.bytesToIntLE(partyPin) + "");
            pickUp.setAccessCode(CommonUtils.bytesToIntLE(accessCode) + "");
            pickUp.setLeaderKey(leaderKey);
            pickUp.setChairpersonName(CommonUtils.getStringFromBytes(chairPerson));
            pickUp.setCallMeOn(CommonUtils.getStringFromBytes(callMe).trim());
            pickUp.setMemberList(new ArrayList<Member>());
            // Only status 2 marks the invitation as accepted; any other status except 3 leaves it
            // unaccepted, and unaccepted invitations raise the badge count further down.
            pickUp.setInvitationStatusAccepted(inviteStatus == 2);
            pickUp.setRecurrentId(recurringIDBytes);

            // The 16-byte date field is expected in the form "date time", with the date split by
            // dashes and the time by colons; see getCallStartTimeCalendar.
            String nextDateTime = CommonUtils.getStringFromBytes(scheduleDate).trim();
            pickUp.setScheduleDate(getDate(nextDateTime));
            pickUp.setScheduleTime(getTime(nextDateTime));

            // An empty date leaves the schedule's date-time unset. For a one-off invitation that
            // later means it is dropped as a new call, and no alert time is compared when it
            // updates a stored call.
            if(!TextUtils.isEmpty(nextDateTime)){
                try {
                    Calendar callStartTime = getCallStartTimeCalendar(nextDateTime);
                    pickUp.setScheduleDateTime(callStartTime);
                } catch (Exception e) {
                    // An unparsable date drops the whole invitation silently, after it has already
                    // been acknowledged.
                    return;
                }
            }

            pickUp.setRepeatType(repeatType);
            pickUp.setRepeatDate(CommonUtils.getStringFromBytes(repeatDate).trim());
            // A positive repeat type hands the pickup to the generator, and this method saves
            // nothing to the list for it.
            if(repeatType>0){
                RecurrentParticipantInvitationGenerator generator = new RecurrentParticipantInvitationGenerator(SocketCommunicator.getContext());
                generator.setSchedulePickup(pickUp);
                generator.setLastScheduleRefNo(lastScheduleRefNoBytes);
                // Sets a total only when the last ref is above the current one and the current is
                // at least 7. For example, scheduleId 10 and last 24 give (24 - 10) / 7 + 1 = 3;
                // otherwise the generator's own default is used.
                if(scheduleId >= 7) {
                    if (lasScheuleId > scheduleId)
                        generator.setTotalSchedules(((lasScheuleId - scheduleId) / 7) + 1);
                }

                generator.computeRecurrentInviteSchedules();
                BaseResponse response = new BaseResponse("", "", requestNo, true);
                response.setActionCode((byte) -109);
                EventBus.getDefault().post(response);
            } else {
                // Loaded once and then kept while syncing, so a burst of invitations edits a
                // single in-memory copy.
                if(list == null)
                    list = StorageUtil.getScheduledCalls(SocketCommunicator.getContext());

                SchedulePickUp scheduleToSetAlert = null;
                int scheduleIndex = -1;

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Call object = list.get(i);
                        // The match compares the 4-byte ref arrays by content. A matching entry
                        // must be a SchedulePickUp for the cast below to succeed.
                        if (Arrays.equals(object.getScheduleRefNo(), scheduleRefNo)) {
                            scheduleToSetAlert = (SchedulePickUp) object;
                            scheduleIndex = i;
                            break;
                        }
                    }
                }

                // An existing call with the same ref is replaced in place; otherwise the
                // invitation is appended as a new call.
                if(scheduleToSetAlert != null){
                    long nexTimeMs = 0;
                    long origTimeMs = 0;
                    Calendar origCallTime = scheduleToSetAlert.getScheduleDateTime();
                    Calendar nextCallTime = pickUp.getScheduleDateTime();

                    if(nextCallTime != null)
                        nexTimeMs = nextCallTime.getTimeInMillis();

                    if(origCallTime != null)
                        origTimeMs = origCallTime.getTimeInMillis();

                    // Absolute gap in milliseconds between the stored and the new start time; a
                    // missing new time counts as 0.
                    long timeDiff = 0L;

                    if(origCallTime != null){
                        if(origTimeMs > nexTimeMs)
                            timeDiff = origTimeMs - nexTimeMs;
                        else
                            timeDiff = nexTimeMs - origTimeMs;
                    }

                    // timeDiff stays 0 when the stored call has no start time, so this returns
                    // exactly when origCallTime is null. Any stored start time, even an identical
                    // one, leads to replacement.
                    if (timeDiff < 60000L && origCallTime == null) {
                        return;
                    } else {
                        // The old calendar entry and alarm are removed before the entry is
                        // swapped, since the replacement carries the new time.
                        CommonUtils.deleteCalendarAndAlarm(scheduleToSetAlert);
                        list.set(scheduleIndex, pickUp);

                        // While syncing, the save is posted to a looper thread with an 80 ms
                        // delay, and the cache stays alive for the next packet. Outside a sync it
                        // is written at once and the cache dropped.
                        if(Constants.SYNCING_PULL_INIVITATION) {

                            postInvitationSave(runnable);

                        } else {
                            // After a direct write the cache is cleared, so the next invitation
                            // reads storage again.
                            StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), list);
                            list = null;
                        }
                        // The badge counts unaccepted invitations even when one replaces an
                        // existing call. The update path posts no event, unlike the new-call path.
                        if (!pickUp.isInvitationStatusAccepted())
                            BadgeManager.increaseInvitationCount(SocketCommunicator.getContext());
                    }
                } else {

                    Calendar callStartTime = pickUp.getScheduleDateTime();
                    // A new one-off invitation with no start time, or one whose start is already
                    // past, is neither stored nor counted.
                    if (callStartTime == null || callStartTime.getTimeInMillis() < System.currentTimeMillis()) return;

                    // The list was loaded non-null above or kept from earlier packets, and the new
                    // call is appended at its end.
                    list.add(pickUp);

                    if(Constants.SYNCING_PULL_INIVITATION) {
                        postInvitationSave(runnable);
                    } else {
                        StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), list);
                        list = null;
                    }

                    if (!pickUp.isInvitationStatusAccepted())
                        BadgeManager.increaseInvitationCount(SocketCommunicator.getContext());

                    // Action code -109 is posted only for newly added or recurring invitations.
                    BaseResponse response = new BaseResponse("", "", requestNo, true);
                    response.setActionCode((byte) -109);
                    EventBus.getDefault().post(response);
                }
            }
        }
    }

    /**
     * Returns the second space-separated token, or "" when there is none; for "x 09:30" the result
     * is "09:30".
     */
    public static String getTime(String dateTimeString) {
        String[] dateTimeArray = dateTimeString.split(" ");
        String timeString = "";
        if(dateTimeArray.length >= 2) timeString = dateTimeArray[1];
        return timeString;
    }

    /**
     * Reformats the first token from year-month-day order to day, month name and year joined by
     * spaces. Input without three dash parts gives just the two separating spaces.
     */
    public static String getDate(String dateTimeString) {
        String[] dateTimeArray = dateTimeString.split(" ");
        String dateString = "";
        if(dateTimeArray.length >= 1) dateString = dateTimeArray[0];
        String[] dateArray = dateString.split("-");
        String day = "";
        String month = "";
        String year = "";
        if(dateArray.length >= 3) {
            year = dateArray[0];
            month = dateArray[1];
            day = dateArray[2];
            // The month text must be numeric or parseInt throws; it is shifted to a zero-based
            // index before getMonth turns it into a name.
            month = CommonUtils.getMonth(Integer.parseInt(month.trim()) - 1);
        }
        return day + " " + month + " " + year;
    }

    /*
        Handles the change conferee list response from the server
     */

    private static void parseChangeConfereeListResponse(byte[] contentBuffer, int index, int payload_length) {

        // Only the request number and schedule ref are passed on; the response carries no status
        // of its own beyond action code -107.
        byte[] requestNo = Arrays.copyOfRange(contentBuffer, index + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(contentBuffer, 5, 9);
        byte[] scheduleRefNo = Arrays.copyOfRange(contentBuffer, 9, 13);

        SchedulePickupResponse response = new SchedulePickupResponse("", "", requestNo, true);
        response.setActionCode((byte) -107);
        response.setScheduleRefNo(scheduleRefNo);
        EventBus.getDefault().post(response);

    }

    /**
     * Builds a Calendar from "date time" text. It starts from the current instant, so milliseconds
     * keep their current value; seconds are zeroed. Any malformed part throws, and both callers
     * catch this and drop the record.
     */
    public static Calendar getCallStartTimeCalendar(String callStartTimeString) throws Exception {
        Calendar cal = Calendar.getInstance();
        String[] dateTimeArray = callStartTimeString.split(" ");

        // When the string has no space, the whole string is taken as the date, and reading the
        // time token below then throws.
        String datestring = dateTimeArray[0];
        String[] dateStringArray = datestring.split("-");
        // Three parts set year, month and day, with the month made zero-based; two parts use day
        // 1.
        if (dateStringArray.length == 3) {
            cal.set(Integer.parseInt(dateStringArray[0]), Integer.parseInt(dateStringArray[1]) - 1, Integer.parseInt(dateStringArray[2]));
        } else if (dateStringArray.length == 2) {
            cal.set(Integer.parseInt(dateStringArray[0]), Integer.parseInt(dateStringArray[1]) - 1, 1);
        } else if (dateStringArray.length == 1) {
            // A bare year sets month index 1 and day 1.
            cal.set(Integer.parseInt(dateStringArray[0]), 1, 1);
        }
        // The time may omit minutes, in which case the minute keeps its value from the current
        // time.
        String timestring = dateTimeArray[1];
        String[] timeStringArray = timestring.split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStringArray[0]));
        if (timeStringArray.length > 1) {
            cal.set(Calendar.MINUTE, Integer.parseInt(timeStringArray[1]));
        }
        cal.set(Calendar.SECOND, 0);
        return cal;

    }

    /**
     * Reads fixed offsets from byte 1 whatever index is passed. Byte 1 is the total count and byte
     * 2 this packet's sequence number; the header is parked until its member packets finish it.
     */
    private static void parseRestoreScheduleCallStartResponse(byte[] contentBuffer, int index, int payload_length) {

        byte totalScheduleCallCount = contentBuffer[1];

        byte sequenceNumber = contentBuffer[2];

        int scheduleProfileId = CommonUtils.bytesToIntLE(Arrays.copyOfRange(contentBuffer, 7, 11));
        Logger.d("*** parseRestoreScheduleCallStartResponse");
        // Sequence 0 posts action 48 and stops; a sequence above the total is ignored with no
        // event. Both are signed bytes.
        if(sequenceNumber > totalScheduleCallCount || sequenceNumber == 0) {
            if(sequenceNumber == 0) {
                BaseResponse response = new BaseResponse("", "", new byte[4], true);
                response.setActionCode((byte) 48);
                EventBus.getDefault().post(response);
            }
            return;
        }

        Logger.d("************ restore schedule -  parseRestoreScheduleCallStartResponse - totalScheduleCallCount = "
                + totalScheduleCallCount + ", sequenceNumber = " + sequenceNumber);
        // Layout: profile ref 3 to 6, schedule ref 7 to 10, call-me number 11 to 26, call type 27,
        // features 28 to 31, start type 32, name 33 to 48, duration 49, date 50 to 65, repeat type
        // 66, repeat date 67 to 82, recurring id 83 to 86.
        if(totalScheduleCallCount > 0) {
            byte[] scheduleProfile = Arrays.copyOfRange(contentBuffer, 3, 7);
            byte[] scheduleRefNo = Arrays.copyOfRange(contentBuffer, 7, 11);
            Logger.d("*** parseRestoreScheduleCallStartResponse - scheduleRefNo = "
                    + CommonUtils.bytesToIntLE(scheduleRefNo));
            byte[]	callMe = Arrays.copyOfRange(contentBuffer, 11, 27);
            byte callType = contentBuffer[27];
            byte[] otherFacility = Arrays.copyOfRange(contentBuffer, 28, 32);

            byte callInProgress = contentBuffer[32];

            byte[] conferenceName = Arrays.copyOfRange(contentBuffer, 33, 49);
            byte duration = contentBuffer[49];
            byte[] scheduleDate = Arrays.copyOfRange(contentBuffer, 50, 66);
            byte repeatType = contentBuffer[66];
            byte[] repeatDate = Arrays.copyOfRange(contentBuffer, 67, 83);

            byte[] recurringID = Arrays.copyOfRange(contentBuffer, 83, 87);

            SchedulePickUp schedulePickUp = new SchedulePickUp();

            // A profile not found locally is kept only as its raw ref number.
            CallProfile profile = CommonUtils.getProfile(SocketCommunicator.getContext(), scheduleProfile);
            if(profile != null) schedulePickUp.setProfile(profile);
            else schedulePickUp.setProfileRefNo(scheduleProfile);

            String callDateStrimg = CommonUtils.getStringFromBytes(scheduleDate).trim();

            // A schedule ref of zero or below, or an empty date, posts action 48 and parks
            // nothing.
            if(CommonUtils.bytesToIntLE(scheduleRefNo) <= 0 ||
                    TextUtils.isEmpty(callDateStrimg)) {
                BaseResponse response = new BaseResponse("", "", new byte[4], true);
                response.setActionCode((byte) 48);
                EventBus.getDefault().post(response);

                return;
                }

            schedulePickUp.setScheduleRefNo(scheduleRefNo);

            schedulePickUp.setCallMeOn(CommonUtils.getStringFromBytes(callMe).trim());
            schedulePickUp.setCallType(callType);
            schedulePickUp.setOtherFeatures(CommonUtils.bytesToIntLE(otherFacility));
            schedulePickUp.setStartType(callInProgress);
            schedulePickUp.setConfName(CommonUtils.getStringFromBytes(conferenceName).trim());
            schedulePickUp.setDuration(duration);

            schedulePickUp.setScheduleDate(getDate(callDateStrimg));
            schedulePickUp.setScheduleTime(getTime(callDateStrimg));
            // A date that cannot be parsed drops the header without any event.
            try {
                Calendar callStartTime = getCallStartTimeCalendar(callDateStrimg);
                schedulePickUp.setScheduleDateTime(callStartTime);
            } catch (Exception e) {
                return;
            }

            schedulePickUp.setRepeatType(repeatType);

            schedulePickUp.setRepeatDate(CommonUtils.getStringFromBytes(repeatDate).trim());
            schedulePickUp.setRecurrentId(recurringID);
            schedulePickUp.setCallDetailType(Call.CALL_TYPE.SCHEDULE_PICKUP);
        Logger.d("*** retsore  parseRestoreScheduleCallStartResponse - saved");
            // Removes the first member whose number matches the call-me number.
            List<Member> members = schedulePickUp.getMemberList();

            for(int i = 0; i < members.size(); i++) {
                Member member = members.get(i);
                if(CommonUtils.isPhoneNumberQuals(member.getPhoneNumber(), schedulePickUp.getCallMe())) {
                    members.remove(i);
                    break;
                }
            }

            schedulePickUp.setMemberList(members);


            Logger.d("************ restore schedule large sch no recived  ***************  "
                    + CommonUtils.bytesToIntLE(scheduleRefNo));
            // Runs for every accepted header, so the recorded largest ref tracks restored
            // schedules even before their members arrive.
            CommonUtils.setAsLargestScheduleRefNoIfItIs(SocketCommunicator.getContext(),
                    CommonUtils.bytesToIntLE(scheduleRefNo));

            // The header waits here; completion is checked only when a member packet for the same
            // ref arrives.
            synchronized(mRestoreScheduleCallInfo){
                mRestoreScheduleCallInfo.put(CommonUtils.bytesToIntLE(schedulePickUp.getScheduleRefNo()),
                        schedulePickUp);
            }
        }
    }

    /**
     * Byte 1 is the call's total member count, byte 2 the number of members in this packet, and
     * bytes 4 to 7 the schedule ref. Members follow as 128-byte records.
     */
    private static void parseRestoreScheduleCallMemberResponse(byte[] contentBuffer, int index, int payload_length) {

        synchronized (ResponseParser.class)

        {
        Logger.d("*** restore payload  parseRestoreScheduleCallMemberResponse - " + contentBuffer.toString());
        byte totalMembersInCall = contentBuffer[1];
        byte memberCount = contentBuffer[2];
        byte callType = contentBuffer[3];
        Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - member count" + memberCount);
        byte[] scheduleRefNoBytes = Arrays.copyOfRange(contentBuffer, 4, 8);

        // Each member record starts 128 bytes after the previous one, from offset 8; the third
        // member (i = 2) begins at 8 + 256 = 264.
        int pos = 8;
        List<Member> members = new ArrayList<Member>();
        for(int i = 0; i < memberCount; i++) {

            Member member = readMember(contentBuffer, pos);
            // Duplicate phone numbers are skipped only within this packet's list, not against
            // members saved from earlier packets.
            if(!CommonUtils.isDuplicateMember(members, member.getPhoneNumber())) {
                // Without the contacts permission on Android M and later, the member is kept as
                // received. Otherwise a blank name is filled from contacts by getMappedMember.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ContextCompat.checkSelfPermission(SocketCommunicator.getContext(),
                                "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED)
                    ;
                else if(TextUtils.isEmpty(member.getName())) {
                    member = CommonUtils.getMappedMember(SocketCommunicator.getContext(), member);
                }
                members.add(member);
            }
            pos = pos + 128;
        }

        int savedMemberCount = 0;
        // Appends this packet's members to any earlier ones for the same ref, and savedMemberCount
        // becomes the running total.
        synchronized(mScheduleCallMembers){
            if(mScheduleCallMembers.containsKey(CommonUtils.bytesToIntLE(scheduleRefNoBytes))) {
                List<Member> memberList = mScheduleCallMembers.get(CommonUtils.bytesToIntLE(scheduleRefNoBytes));
                if(memberList != null) {
                    memberList.addAll(members);
                    savedMemberCount = memberList.size();
                    mScheduleCallMembers.put(CommonUtils.bytesToIntLE(scheduleRefNoBytes), memberList);
                }
            } else {
                mScheduleCallMembers.put(CommonUtils.bytesToIntLE(scheduleRefNoBytes), members);
                savedMemberCount = members.size();
            }

        Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - savedMemberCount = "
                + savedMemberCount + " totalMembersInCall= " + totalMembersInCall);
            // The call is finished only when the running total reaches the announced total and a
            // header is parked. For example, with a total of 5 sent as packets of 3 and 2, the
            // second packet triggers it.
            if(savedMemberCount >= totalMembersInCall && mRestoreScheduleCallInfo.containsKey
                    (CommonUtils.bytesToIntLE(scheduleRefNoBytes))) {

                SchedulePickUp storedSchedulePickup = null;
                synchronized(mRestoreScheduleCallInfo){
                    if(mRestoreScheduleCallInfo.containsKey(CommonUtils.bytesToIntLE(scheduleRefNoBytes)))
                        storedSchedulePickup = mRestoreScheduleCallInfo.get(CommonUtils.bytesToIntLE(scheduleRefNoBytes));
                }

                if(storedSchedulePickup != null) {
                    List<Member> storedMemberList = mScheduleCallMembers.get(CommonUtils.bytesToIntLE
                            (scheduleRefNoBytes));

                    // The header's copy was filtered earlier, but the merged list is rebuilt from
                    // member packets, so the call-me number is removed again here.
                    for(int i = 0; i < storedMemberList.size(); i++) {
                        Member member = storedMemberList.get(i);
                        if(CommonUtils.isPhoneNumberQuals(member.getPhoneNumber(), storedSchedulePickup.getCallMe())) {
                            storedMemberList.remove(i);
                            break;
                        }
                    }

                    storedSchedulePickup.setMemberList(storedMemberList);
                    // Stored only when no call with this schedule already exists; the returned
                    // flag reports an existing one.
                    boolean isAlreadyStored = StorageUtil.storeScheduledCallIfNotExist(SocketCommunicator.getContext(), storedSchedulePickup);
                       Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - isAlreadyStored = "
                               + isAlreadyStored);
                    // Both maps drop the ref, so a later packet for it starts a fresh collection.
                    mRestoreScheduleCallInfo.remove(CommonUtils.bytesToIntLE(scheduleRefNoBytes));

                    if(mScheduleCallMembers.containsKey(CommonUtils.bytesToIntLE(scheduleRefNoBytes)))
                        mScheduleCallMembers.remove(CommonUtils.bytesToIntLE(scheduleRefNoBytes));

                    // Action 48 is posted only when the call was newly stored.
                    if(!isAlreadyStored) {
                        BaseResponse response = new BaseResponse("",
                                "", new byte[4], true);
                        response.setActionCode((byte) 48);
                        EventBus.getDefault().post(response);
                    }
                }
            } else Logger.d("*** retsore payload  parseRestoreScheduleCallMemberResponse - storedSchedulePickup is null");
       }
    }
    }

    /**
     * A record is 128 bytes: phone number 16 bytes, email 80 bytes and name 32 bytes, each decoded
     * as text and trimmed.
     */
    private static Member readMember(byte[] contentBuffer, int pos)
    {
        Member mMember = new Member();
        byte[] phoneNumber = Arrays.copyOfRange(contentBuffer, pos, pos + 16);
        byte[] email = Arrays.copyOfRange(contentBuffer, pos + 16, pos + 96);
        byte[] name = Arrays.copyOfRange(contentBuffer, pos + 96, pos + 128);

        mMember.setPhoneNumber(CommonUtils.getStringFromBytes(phoneNumber).trim());
        mMember.setEmail(CommonUtils.getStringFromBytes(email).trim());
        mMember.setName(CommonUtils.getStringFromBytes(name).trim());
        return mMember;
    }

    private static void parseAddConfereeToCallResponse(byte [] responseBytes, int index, int length){
        boolean status = true ;
        byte [] callRef = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , 5 , 9);
        byte [] adderParticipantId = Arrays.copyOfRange(responseBytes , 9 , 13);
        byte [] participantName = Arrays.copyOfRange(responseBytes , 13 , 29);
        byte [] participantNumber = Arrays.copyOfRange(responseBytes , 29 , 45);
        byte bit = responseBytes[45];
        byte retryFlag = responseBytes[46];

        if (bit <= 0)  status = false;

        Logger.d("****** parseAddConfereeToCallResponse status = " + status + " bit = " + bit);
        CallStatusResponse response = new CallStatusResponse("" , "" , callRef , status);
        response.setActionCode((byte) -105);
        response.setReason(retryFlag);
        Member member = new Member();
        member.setName(CommonUtils.getStringFromBytes(participantName).trim());
        member.setPhoneNumber(CommonUtils.getStringFromBytes(participantNumber).trim());
        response.setMember(member);
        EventBus.getDefault().post(response);
    }

    private static Calendar getCalendar(String scdate){
        Calendar calendar ;
        // date part and time part separated by a space
        String [] date = scdate.split(" ");
        if (date.length >= 1 ){
            String [] strings = scdate.split(" ");
            if (strings.length == 2){
                String [] consultationDate = date[0].split("-");
                String cdate = "" ;
                String cmonth = "" ;
                String cyear = "" ;
                if (consultationDate.length >= 3){
                    cdate = consultationDate[0];
                    cmonth = consultationDate[1] ;
                    cyear = consultationDate[2] ;
                }

                String [] consultationTime = date[1].split(":");
                String chour = "";
                String cmin = "" ;
                if (consultationTime.length >= 2 ) {
                    chour = consultationTime[0];
                    cmin = consultationTime[1];
                }

                calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(cdate) , Integer.parseInt(cmonth) - 1 , Integer.parseInt(cyear)) ;
                calendar.set(Calendar.HOUR_OF_DAY , Integer.parseInt(chour)) ;
                calendar.set(Calendar.MINUTE , Integer.parseInt(cmin)) ;
                calendar.set(Calendar.SECOND, 0);
            } else {
                return null ;
            }

        } else {
            return Calendar.getInstance() ;
        }
        return calendar ;
    }

    private static void parseCancelScheduleForParticipantResponse(byte[] responseBytes, int index, int length){

        byte [] callRef = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , 5 , 9);
        byte [] scdNoFirstFixed = Arrays.copyOfRange(responseBytes, 9, 13);
        byte [] consultationStartDate = Arrays.copyOfRange(responseBytes, 13, 17);
        byte [] consultationStartTime = Arrays.copyOfRange(responseBytes, 17, 21);

        byte alarmflag = responseBytes[21];
        byte autoRecordFlag = responseBytes[22];

        byte [] eventName = Arrays.copyOfRange(responseBytes, 23, 39);
        byte [] chairpersonName = Arrays.copyOfRange(responseBytes, 39, 55);
        byte [] chairpersonAllocatedNo = Arrays.copyOfRange(responseBytes, 55, 71);
        byte [] chairpersonPhoneNumber = Arrays.copyOfRange(responseBytes, 71, 87);
        byte priceIndicator = responseBytes[87];
        byte recurrentFlag = responseBytes[88];
        byte [] recurrentStartDate = Arrays.copyOfRange(responseBytes, 89, 99);
        byte [] scdNoLastFixed = Arrays.copyOfRange(responseBytes, 99, 103);
        byte [] durationOfConsultation = Arrays.copyOfRange(responseBytes, 103, 107);

        if(recurrentFlag > 0){
            SchedulePickUp call = (SchedulePickUp)StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scdNoFirstFixed);

            if (call != null){
                byte [] recurrentID = call.getRecurrentId();
                if (CommonUtils.bytesToIntLE(recurrentID) > 0){
                    CommonUtils.deleteAllRecurrentInstance(SocketCommunicator.getContext(), recurrentID);
                } else {
                    //single recurrent Item update
                    int scdNoFirstInt = CommonUtils.bytesToIntLE(scdNoFirstFixed);
                    int scdNoLastInt = CommonUtils.bytesToIntLE(scdNoLastFixed);

                    Logger.d("************ firstScdNoInt = " + scdNoFirstInt + ", lastScdNoInt = " + scdNoLastInt);
                    if (scdNoFirstInt >= 7 && scdNoLastInt > scdNoFirstInt){
                        for (int i = scdNoFirstInt ; i <= scdNoLastInt  ; i += 7){
                            //delete call from storage
                            Call scheduleCallDetailsFor = StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), CommonUtils.getFixedBytesFromInt(i,4));

                            if (scheduleCallDetailsFor != null){
                                if (scheduleCallDetailsFor.isAddToCalendar()){
                                    CommonUtils.deleteScheduleCallToCalender(SocketCommunicator.getContext(), scheduleCallDetailsFor.getEvenetId());
                                }

                                LocalAlarmManager.deleteLocalAlarm((SchedulePickUp) scheduleCallDetailsFor, SocketCommunicator.getContext());
                                StorageUtil.deleteSchedule(SocketCommunicator.getContext(), CommonUtils.getFixedBytesFromInt(i,4));
                            }

                        }
                    }
                }
            }

        }else {
            //single
            CommonUtils.deleteCalendarAndAlarm(scdNoFirstFixed);
            StorageUtil.removeScheduledCallForHistoryItem(SocketCommunicator.getContext(), scdNoFirstFixed);
        }

    }

    private static void parseRedialRegretResponse(byte[] responseBytes, int index, int length){
        Logger.d("********* parseRedialRegretResponse");

        byte [] callRef = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , 5 , 9);
        byte [] party1Id = Arrays.copyOfRange(responseBytes, 9, 13);
        byte [] spareForLater3 = Arrays.copyOfRange(responseBytes, 13, 17);
        byte stopFlag = responseBytes[17];

        SocketCommunicator.getInstance().removeRequestFromList((byte) 31);

        CallStatusResponse response = new CallStatusResponse("" , "" , callRef , false);
        response.setActionCode((byte) -101);

        EventBus.getDefault().post(response);

    }

    private static void parseTimeoutResponse(byte[] responseBytes, int index, int length){
        Logger.d("********* parseTimeoutResponse");
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte attributes = responseBytes[5];
        byte [] party1Id = new byte[1];
        party1Id[0] = responseBytes[6];

        BaseResponse response = new BaseResponse("" , "" , new byte [4] , false);
        response.setActionCode((byte) -100);

        EventBus.getDefault().post(response);

    }

    private static void parseCanceledScheduleResponse(byte[] responseBytes, int index, int length){
        synchronized (ResponseParser.class){
            Logger.d("********* parseTimeoutResponse");
            byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
            byte [] scheduleRefNo = Arrays.copyOfRange(responseBytes , index + 5 , index + 9);

            int isScheduleRemoved = CommonUtils.bytesToIntLE(scheduleRefNo);
            Logger.d("************** Party Canceled Invitation Response Parser - " + isScheduleRemoved);
            if (isScheduleRemoved != -1){
                if(isScheduleRemoved != -1){
                    RegistrationProfile profile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
                    Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
                    intent.putExtra("code", (byte) 71);
                    intent.putExtra("profile", profile);
                    intent.putExtra("schedule_recived_id", scheduleRefNo);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (profile != null){
                            SocketCommunicator.getInstance().cancelParticipantAcknowlegement(profile, scheduleRefNo, null);
                        }
                    } else {
                        SocketCommunicator.getContext().startService(intent);
                    }
                    if (Constants.SYNCING_CANCEL_INIVITATION){
                        if (cancelScheduleList == null){
                            cancelScheduleList = StorageUtil.getCancelScheduleToList(SocketCommunicator.getContext());
                        }
                        cancelScheduleList.add(scheduleRefNo);
                        StorageUtil.addCancelScheduleToList(SocketCommunicator.getContext(),cancelScheduleList);
                    } else {
                        ArrayList<Call> scheduledCalls = StorageUtil.getScheduledCalls(SocketCommunicator.getContext());
                        int indexOf = -1;
                        Call call = null;
                        for (int i = 0; scheduledCalls != null && i < scheduledCalls.size(); i++) {
                            Call scheduledCall = scheduledCalls.get(i);
                            if (Arrays.equals(scheduledCall.getScheduleRefNo(), scheduleRefNo)) {
                                call = scheduledCall;
                                indexOf = i;
                                break;
                            }
                        }
                        if (call != null){
                            if (call.isAddToCalendar()){
                                Long eventId = call.getEvenetId();
                                if (eventId != null){
                                    CommonUtils.deleteScheduleCallToCalender(SocketCommunicator.getContext(), eventId);
                                }
                            }
                            LocalAlarmManager.deleteLocalAlarm((SchedulePickUp) call, SocketCommunicator.getContext());
                        }
                        if (indexOf != -1) {
                            scheduledCalls.remove(indexOf);
                            StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), scheduledCalls);
                        }
                    }
                }
            }else {
                Constants.SYNCING_CANCEL_INIVITATION = false;
                cancelScheduleList = null;
                ArrayList<Call> scheduledCalls = StorageUtil.getScheduledCalls(SocketCommunicator.getContext());
                processCancelInivation(scheduledCalls);
                StorageUtil.clearCancelScheduleToList(SocketCommunicator.getContext());
                BaseResponse response = new BaseResponse("" , "" , scheduleRefNo , true);
                response.setActionCode((byte) -3);
                EventBus.getDefault().post(response);
            }
        }

    }

    private static void processCancelInivation(ArrayList<Call> scheduledCalls) {
        ArrayList<byte []> cancelScheduleToList = StorageUtil.getCancelScheduleToList(SocketCommunicator.getContext());
        for (int i = 0; i < cancelScheduleToList.size(); i++) {
            int indexOf = -1;
            Call call = null;
            for (int j = 0; scheduledCalls != null && j < scheduledCalls.size(); j++)
            {
                Call scheduledCall = scheduledCalls.get(j);
                if (Arrays.equals(scheduledCall.getScheduleRefNo(), cancelScheduleToList.get(i)))
                {
                    call = scheduledCall;
                    indexOf = j;
                    break;
                }
            }
            if (call != null)
            {
                if (call.isAddToCalendar())
                {
                    Long eventId = call.getEvenetId();
                    if (eventId != null)
                    {
                        CommonUtils.deleteScheduleCallToCalender(SocketCommunicator.getContext(), eventId);
                    }
                }
                LocalAlarmManager.deleteLocalAlarm((SchedulePickUp) call, SocketCommunicator.getContext());
            }
            if (indexOf != -1)
            {
                scheduledCalls.remove(indexOf);
            }
        }
        StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), scheduledCalls);
    }

    private static void parseV2RestoreUserIdentifierEmailResponse(byte[] responseBytes, int index, int length){
        Logger.d("******************** parseRestoreUserIndentifierEmailResponse: ********************************");
        byte email_count = responseBytes[index + 1];
        byte spareForLater = responseBytes[2];
        byte profile_lenght = responseBytes[3];

        int headersize = 4;

        int size = 80; // bytes per email entry
        for (int i = 1; i <= email_count; i++){
            if(headersize > responseBytes.length){
                break;
            }
            if((headersize + size) > responseBytes.length){
                break;
            }


            byte [] profileByte = Arrays.copyOfRange(responseBytes , headersize  , (headersize + size));
            String email = CommonUtils.getStringFromBytes(profileByte);

            if(!TextUtils.isEmpty(email)){
                StorageUtil.storeEmail(SocketCommunicator.getContext(),email.trim());
            }
            headersize += size ;

        }

    }

    private static void parseV2RestoreProfileResponse(byte[] responseBytes, int index, int length){
        synchronized (ResponseParser.class){
            Logger.d("******************** parseRestoreProfileResponse: ********************************");

            int totalCountOfProfiles = responseBytes[index + 1];
            byte profilesHere = responseBytes[index + 2];
            byte sequenceNo = responseBytes[index + 3];

            mTotalProfileCount = totalCountOfProfiles;

            mTotalMessagesPackets = mTotalProfileCount / 2;

            Logger.d("*******parseRestoreProfileResponse:*** totalCountOfProfiles = " + totalCountOfProfiles + ", profilesHere = " + profilesHere + ", sequenceNo = " + sequenceNo + ", mTotalMessagesPackets = " + mTotalMessagesPackets);

            ArrayList<CallProfile> profiles = new ArrayList<>();
            for (int i = 1; i <= profilesHere ; i++) {
                CallProfile profile = readProfile(responseBytes, i);
                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
                profile.setRegProfile(regProfile);
                profile.setType(CommonUtils.getAccountTypeString(profile.getAccountType()));
                //check for valid profile
                if (Arrays.equals(profile.getRefNo(), new byte [4]) || TextUtils.isEmpty(profile.getEmail())){
                    totalCountOfProfiles -= 1;
                } else {
                    profiles.add(profile);
                }
            }

            mProfiles.addAll(profiles);
            if (mProfiles.size() >= totalCountOfProfiles) {
                CommonUtils.setProfileSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
                StorageUtil.clearAllProfiles(SocketCommunicator.getContext());
                Logger.d("*******parseRestoreProfileResponse:*** clearAllProfiles");
                int storeAllProfiles = StorageUtil.storeAllProfiles(SocketCommunicator.getContext(), mProfiles);
                Logger.d("*******parseRestoreProfileResponse:*** storeAllProfiles COUNT= " + storeAllProfiles);
                mProfiles.clear();
                int restoreType = CommonUtils.getRestoreType(SocketCommunicator.getContext());
                SocketCommunicator.getInstance().sendRestoreRequest(restoreType);

            }


            LocalBroadcastManager.getInstance(SocketCommunicator.getContext()).sendBroadcast(new Intent("com.dalmetro.multicall.ACTION_RESTORE_API_RESPONSE"));
        }

    }

    private static void parseProfileStatuseResponse(byte[] responseBytes, int index, int length) {
        Logger.d("**** parserDeleteProfilePostpaidFSucessResponse");
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes, index + 5, 9);
        byte [] ChairpersonPIN = Arrays.copyOfRange(responseBytes , index + 9 , 13);
        byte [] ConferenceePIN = Arrays.copyOfRange(responseBytes , index + 13 , 17);
        byte [] profileStatusBytes  = Arrays.copyOfRange(responseBytes , index + 17, 21);
        int profileStatus = CommonUtils.bytesToIntLE(profileStatusBytes) ;
        byte accountType = responseBytes[21];
        byte allowStatusISD = responseBytes[22];
        byte profileSize = responseBytes[23];
        byte [] balanceAmountFrom = Arrays.copyOfRange(responseBytes, index + 24, 28);
        byte [] endOfValidftBytes = Arrays.copyOfRange(responseBytes, index + 28, 38);
        byte [] facilityElementValueBytes = Arrays.copyOfRange(responseBytes, index + 38, 42);
        byte defaultProfileFlag = responseBytes[42];
        byte [] profileNameByte = Arrays.copyOfRange(responseBytes, index + 43, 75);
        int balanceAmount = CommonUtils.bytesToIntLE(balanceAmountFrom);
        String endOfValidity =getDate(CommonUtils.getStringFromBytes(endOfValidftBytes));


        int facilityElementValue = CommonUtils.bytesToIntLE(facilityElementValueBytes);
        Log.d(" facilityElementValue" , "parseProfileStatuseResponse facilityElementValue = " + facilityElementValue);
        //remove request from queue
        SocketCommunicator.getInstance().removeRequestFromList((byte) 65);

        CallProfile callProfile = new CallProfile();
        callProfile.setRefNo(profileRefNo);
        callProfile.setChairpersonPin(""  + CommonUtils.bytesToIntLE(ChairpersonPIN));
        callProfile.setParticipantPin(""  + CommonUtils.bytesToIntLE(ConferenceePIN));

        callProfile.setStatus(profileStatus == 0 || profileStatus == 1 ? "Active" : "Disabled");
        callProfile.setAccountType(accountType);
        callProfile.setAllowStatusISD(allowStatusISD);
        callProfile.setProfileSize(profileSize);
        callProfile.setBalanceAmount(balanceAmount);
        callProfile.setEndOfValidity(endOfValidity);
        callProfile.setFacilityElementValue(facilityElementValue);
        callProfile.setIsDefaultProfile(defaultProfileFlag == Constants.DEFAULT_PROFILE);
        callProfile.setName(CommonUtils.getStringFromBytes(profileNameByte));
        SocketCommunicator.getInstance();
        StorageUtil.profileReplace(SocketCommunicator.getContext(), callProfile, profileRefNo);
        EventBus.getDefault().post(callProfile);
    }

    private static void parseHasProfileSuccessResponse(byte[] responseBytes, int index, int length) {
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater1 = Arrays.copyOfRange(responseBytes, index + 5, 37);
        byte [] chairPersonPin = Arrays.copyOfRange(responseBytes, index + 37, 41);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes , index + 41 , 45);
        byte [] participantPin = Arrays.copyOfRange(responseBytes , index + 45 , 49);
        byte [] emailByte = Arrays.copyOfRange(responseBytes , index + 49 , 129);
        byte [] telNo = Arrays.copyOfRange(responseBytes , index + 129 , 145);
        byte [] status = Arrays.copyOfRange(responseBytes , index + 145 , 149);
        int statusValue = CommonUtils.bytesToIntLE(status);
        byte accountType = responseBytes[149];
        byte allowStatusISD = responseBytes[150];
        byte profileSize = responseBytes[151];
        byte [] FACILITY_ELEMENT_VALUE = Arrays.copyOfRange(responseBytes, index + 152, 156);

        int facilityElement = CommonUtils.bytesToIntLE(FACILITY_ELEMENT_VALUE);
        Log.d(" facilityElementValue" , "parseHasProfileSuccessResponse facilityElementValue = " + facilityElement);
        byte defaultFlag = responseBytes[156];

        ProfilePinStatus pinStatus = new ProfilePinStatus();
        pinStatus.setOpcode((byte) -95);
        pinStatus.setProfileRefNo(profileRefNo);
        pinStatus.setHasProfile(true);
        pinStatus.setmChairpersonPin("" + CommonUtils.bytesToIntLE(chairPersonPin));
        pinStatus.setmParticipantPin("" + CommonUtils.bytesToIntLE(participantPin));
        pinStatus.setmEmail(CommonUtils.getStringFromBytes(emailByte));
        pinStatus.setmTelNo(CommonUtils.getStringFromBytes(telNo));
        pinStatus.setmStatus(statusValue == 0 || statusValue == 1 ? "Active" : "Disabled" );
        pinStatus.setAcountType(accountType);
        pinStatus.setAllowStatusISD(allowStatusISD);
        pinStatus.setProfileSize(profileSize);
        pinStatus.setFacilityElementValue(facilityElement);
        pinStatus.setIsDefaultProifle(defaultFlag == Constants.DEFAULT_PROFILE);

        EventBus.getDefault().post(pinStatus);
    }

    private static void parseHasProfileFailedResponse(byte[] responseBytes, int index, int length) {
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater1 = Arrays.copyOfRange(responseBytes, index + 5, 37);
        byte [] spareForLater2 = Arrays.copyOfRange(responseBytes, index + 37, 41);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes , index + 41 , 45);
        byte [] spareForLater3 = Arrays.copyOfRange(responseBytes , index + 45 , 49);

        ProfilePinStatus pinStatus = new ProfilePinStatus();
        pinStatus.setOpcode((byte) -94);
        pinStatus.setProfileRefNo(profileRefNo);
        pinStatus.setHasProfile(false);
        EventBus.getDefault().post(pinStatus);
    }

    private static void parseHasProfileResponse(byte[] responseBytes, int index, int length) {
        byte [] spareForLater = Arrays.copyOfRange(responseBytes , index + 1 , 5);
        byte [] spareForLater1 = Arrays.copyOfRange(responseBytes, index + 5, 37);
        byte [] spareForLater2 = Arrays.copyOfRange(responseBytes, index + 37, 41);
        byte [] profileRefNo = Arrays.copyOfRange(responseBytes , index + 41 , 45);
        byte [] spareForLater3 = Arrays.copyOfRange(responseBytes , index + 45 , 49);

        ProfilePinStatus pinStatus = new ProfilePinStatus();
        pinStatus.setOpcode((byte) -93);
        pinStatus.setProfileRefNo(profileRefNo);

        int refno = CommonUtils.bytesToIntLE(profileRefNo);

        pinStatus.setHasProfile(true);
        EventBus.getDefault().post(pinStatus);
    }

    /*
     * Turns binary response frames from the server into model objects, local storage changes and
     * replies. Every parser gets the whole frame, the index of its action byte and a length, and reads
     * fields at fixed byte offsets: usually a four-byte registration number after the action byte,
     * then four-byte reference numbers, PINs and little-endian integers decoded through CommonUtils.
     * Results are posted on the default EventBus, written through StorageUtil or RegistrationUtil, or
     * answered through the SocketCommunicator singleton, which also supplies the Context. The two
     * profile sync parsers handle one record per frame, send an acknowledgement for each one, and stop
     * when the reference field equals the all-ones marker.
     *
     * Stateless holder of static frame parsers; all shared state is held by SocketCommunicator,
     * StorageUtil and the EventBus subscribers.
     */

    /**
     * Reads registration, profile, chairperson-PIN and scheme reference fields of four bytes each,
     * then a status byte at index 17, and acts on that status. The two connecting states only show
     * a short toast. Every other state, including close, is posted as a ConferenceStatus event.
     */
    private static void parseConferenceStatusResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseRoomAlertResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(response, 5, 9);
        byte[] chairpersonPin = Arrays.copyOfRange(response, 9, 13);
        byte[] schemeRefNo = Arrays.copyOfRange(response, 13, 17);
        byte status = response[17];
        ConferenceStatus conferenceStatus = new ConferenceStatus(regNo, profileRefNo, chairpersonPin, schemeRefNo, status);
        Logger.d("**conferenceStatus**  StatusResponse " + conferenceStatus.getStatus());
        if (conferenceStatus.getStatus() == ConferenceStatus.CONNECTING_CHAIRPERSON) {
            // Toasts must be shown from a thread with a Looper, so the toast is posted to the main
            // looper instead of being shown on the calling thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(SocketCommunicator.getContext(), SocketCommunicator.getContext().getString(R.string.connection_chairperson), Toast.LENGTH_SHORT).show();
                }
            });

        } else if (conferenceStatus.getStatus() == ConferenceStatus.CONNECTING_PARTICIPANT) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(SocketCommunicator.getContext(), SocketCommunicator.getContext().getString(R.string.connection_participant), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (conferenceStatus.getStatus() == ConferenceStatus.MINIMUM_BALANCE_ALERT) {
            EventBus.getDefault().post(conferenceStatus);

        } else if (conferenceStatus.getStatus() == ConferenceStatus.CLOSE_THE_CONFERNCE) {
            // The active call and the running bulk conference are removed from storage before the
            // event is posted, so subscribers reacting to the close already see them gone.
            StorageUtil.removeActiveCallFromHistory(SocketCommunicator.getContext());
            StorageUtil.clearRunningBulkConf(SocketCommunicator.getContext());
            EventBus.getDefault().post(conferenceStatus);

        } else {
            EventBus.getDefault().post(conferenceStatus);
        }
    }

    /**
     * Frame layout: four-byte fields up to index 17, the record type at 17 and the status at 18. A
     * status of exactly 1 becomes true and any other value becomes false.
     */
    private static void parseCallRecordResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseRoomAlertResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(response, 5, 9);
        byte[] chairpersonPin = Arrays.copyOfRange(response, 9, 13);
        byte[] schemeRefNo = Arrays.copyOfRange(response, 13, 17);
        byte recordType = response[17];
        byte status = response[18];
        CallRecordStatusResponse callRecordStatusResponse = new CallRecordStatusResponse("", "", regNo, (status == 1));
        // Action code 0xA6 is stamped on the event so that subscribers can tell a record status
        // apart from other response types.
        callRecordStatusResponse.setActionCode((byte) 0xA6);
        callRecordStatusResponse.setProfileRefNo(profileRefNo);
        callRecordStatusResponse.setCallRecordType(recordType);
        callRecordStatusResponse.setScheduleRefNo(schemeRefNo);
        EventBus.getDefault().post(callRecordStatusResponse);

    }

    /**
     * Same layout as the record response, but byte 17 holds the mute/unmute-all type. A status of
     * 1 means success.
     */
    private static void parseCallMuteUnmuteAllResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseRoomAlertResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(response, 5, 9);
        byte[] chairpersonPin = Arrays.copyOfRange(response, 9, 13);
        byte[] schemeRefNo = Arrays.copyOfRange(response, 13, 17);
        byte muteUnmuteType = response[17];
        byte status = response[18];
        Logger.d("***mute unmute all ********  parseCallMuteUnmuteAllResponse " + muteUnmuteType);

        CallMuteUnmuteAllStatusResponse callMuteUnmuteStatusResponse = new CallMuteUnmuteAllStatusResponse("", "", regNo, (status == 1));
        // Tags the event with 0xA7, which separates it from the call record event (0xA6).
        callMuteUnmuteStatusResponse.setActionCode((byte) 0xA7);
        callMuteUnmuteStatusResponse.setProfileRefNo(profileRefNo);
        callMuteUnmuteStatusResponse.setMuteUnmuteType(muteUnmuteType);
        callMuteUnmuteStatusResponse.setScheduleRefNo(schemeRefNo);
        EventBus.getDefault().post(callMuteUnmuteStatusResponse);

    }

    /**
     * Bytes 5 up to 21 hold a 16-byte phone number. It is converted to a string and handed
     * straight to the helpline call; no event is posted.
     */
    private static void parseCustomerCareNumberResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseRoomAlertResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        String number = CommonUtils.getStringFromBytes(Arrays.copyOfRange(response, 5, 21));
        CommonUtils.callHelpline(SocketCommunicator.getContext(), number);

    }

    /**
     * Bytes 9 to 13 hold the estimate in hundredths as a little-endian int. For example, 12345
     * becomes 123.45.
     */
    private static void parseScheduleEstimationResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseRoomAlertResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(response, 5, 9);
        float estiamtedAmount = CommonUtils.bytesToIntLE(Arrays.copyOfRange(response, 9, 13)) / 100f;
        // Rounds to two decimals to trim float error. For 123.45 the value becomes floor(12345.0 +
        // 0.5) / 100 = 123.45, while 0.105 rounds to 0.11.
        estiamtedAmount = (float) Math.floor(estiamtedAmount * 100 + 0.5) / 100f;
        ScheduleEstimationInfo scheduleEstimationInfo = new ScheduleEstimationInfo();
        scheduleEstimationInfo.setProfileRefNo(profileRefNo);
        scheduleEstimationInfo.setEstimationAmount(estiamtedAmount);
        EventBus.getDefault().post(scheduleEstimationInfo);
    }

    private static void parseAckSendTopUpNotificationResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseRoomAlertResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(response, 5, 9);


    }

    /**
     * Updates a profile that is already stored locally. If no stored profile matches the
     * reference, the method returns before anything is saved or posted.
     */
    private static void parseProfileUpdatedIinformationResponse(byte[] response, int pos, int len) {
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRef = Arrays.copyOfRange(response, pos + 5, 9);
        byte[] chairpersonPin = Arrays.copyOfRange(response, pos + 9, 13);
        byte account = response[13];
        byte allowStatusISD = response[14];
        byte profileSize = response[15];
        byte[] profileName = Arrays.copyOfRange(response, pos + 16, 48);
        byte[] profileIdType = Arrays.copyOfRange(response, pos + 48, 64);
        byte[] profileUserDefinedName = Arrays.copyOfRange(response, pos + 64, 144);
        // The int taken from bytes 9 to 13 becomes the status. A value of 0 or 1 gives "Active"
        // and any other value, for example 2, gives "Disabled".
        int status = CommonUtils.bytesToIntLE(chairpersonPin);

        int facilityValue = CommonUtils.bytesToIntLE(Arrays.copyOfRange(response, pos + 144, 148));

        byte defaultProfile = response[148];


        SocketCommunicator.getInstance();
        CallProfile changeProfile = StorageUtil.getProfile(SocketCommunicator.getContext(), profileRef);
        if (changeProfile == null) {
            return;
        }
        changeProfile.setStatus(status == 0 || status == 1 ? "Active" : "Disabled");
        changeProfile.setAccountType(account);
        changeProfile.setAllowStatusISD(allowStatusISD);
        changeProfile.setProfileSize(profileSize);
        changeProfile.setFacilityElementValue(facilityValue);
        changeProfile.setIsDefaultProfile(defaultProfile == Constants.DEFAULT_PROFILE);
        changeProfile.setName(CommonUtils.getStringFromBytes(profileName));
        SocketCommunicator.getInstance();
        // profileReplace returns the total profile count, which is reused below for the update
        // info event.
        int totalProifileCount = StorageUtil.profileReplace(SocketCommunicator.getContext(), changeProfile, profileRef);
        // A profile flagged as default in the frame also becomes the stored default.
        if (defaultProfile == Constants.DEFAULT_PROFILE)
            StorageUtil.updateDefaultProfile(SocketCommunicator.getContext(), profileRef);
        EventBus.getDefault().post(changeProfile);
        // The second event goes out only when the default profile was disabled, together with the
        // profile count.
        if (changeProfile.getStatus().equals("Disabled") && changeProfile.isDefaultProfile()) {
            ProfileUpdateInfo profileUpdateInfo = new ProfileUpdateInfo();
            profileUpdateInfo.setCallProfile(changeProfile);
            profileUpdateInfo.setProfileCount(totalProifileCount);
            EventBus.getDefault().post(profileUpdateInfo);

        }


    }

    /**
     * Parses the fetch recent profile response.
     */
    private static void parseFetchRecentProfileDataResponse(byte[] response, int pos, int len) {
        // Each frame carries one profile record. Four 0xFF bytes in the reference field decode to
        // -1, the same int as the literal 0xffffffff, and mark the end of the sync.
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRef = Arrays.copyOfRange(response, pos + 5, 9);
        int last_profile_flag = CommonUtils.bytesToIntLE(profileRef);
        if (last_profile_flag == 0xffffffff) {
            SocketCommunicator.getInstance();
            // At the end marker the sync time is saved and a success BaseResponse with action code
            // 0xfb is posted. No acknowledgement is sent for the marker itself.
            CommonUtils.setProfileSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
            BaseResponse baseResponse = new BaseResponse("", "",null, true);
            baseResponse.setActionCode((byte) 0xfb);
            EventBus.getDefault().post(baseResponse);
            return;
        }
        byte[] chairpersonPin = Arrays.copyOfRange(response, pos + 9, 13);
        byte[] participantPin = Arrays.copyOfRange(response, pos + 13, 17);
        // Status occupies a four-byte int here, from 17 to 21, and uses the same Active/Disabled
        // mapping as the other profile parsers.
        int status = CommonUtils.bytesToIntLE(Arrays.copyOfRange(response, pos + 17, 21));

        byte account = response[21];
        byte allowStatusISD = response[22];
        byte profileSize = response[23];
        byte[] profileName = Arrays.copyOfRange(response, pos + 24, 56);
        byte[] profileIdType = Arrays.copyOfRange(response, pos + 56, 72);
        byte[] email = Arrays.copyOfRange(response, pos + 72, 152);
        byte[] facilityElement = Arrays.copyOfRange(response, pos + 152, 156);
        int facilityEmentValue = CommonUtils.bytesToIntLE(facilityElement);
        Log.d(" facilityElementValue", "parserAddProfilePostpaidSuccessResponse facilityElementValue = " + facilityEmentValue);
        byte defaultProfile = response[156];

        CallProfile callProfile = new CallProfile();

        callProfile.setRefNo(profileRef);
        callProfile.setChairpersonPin(CommonUtils.bytesToIntLE(chairpersonPin) + "");
        callProfile.setParticipantPin(CommonUtils.bytesToIntLE(participantPin) + "");
        callProfile.setStatus(status == 0 || status == 1 ? "Active" : "Disabled");
        callProfile.setAccountType(account);
        callProfile.setAllowStatusISD(allowStatusISD);
        callProfile.setProfileSize(profileSize);
        SocketCommunicator.getInstance();
        callProfile.setRegProfile(RegistrationUtil.getRegProfile(SocketCommunicator.getContext()));
        callProfile.setEmail(CommonUtils.getStringFromBytes(email));
        callProfile.setTelNo(CommonUtils.getStringFromBytes(profileIdType));
        callProfile.setName(CommonUtils.getStringFromBytes(profileName));
        callProfile.setFacilityElementValue(facilityEmentValue);
        callProfile.setIsDefaultProfile(defaultProfile == Constants.DEFAULT_PROFILE);

        SocketCommunicator.getInstance();
        // The previous copy is read before addOrUpdateProifle overwrites it, because the
        // acknowledgement must echo the balance and validity that only the stored copy holds.
        CallProfile oldCallProfile = StorageUtil.getProfile(SocketCommunicator.getContext(), profileRef);
        // Zero-filled defaults of 4 and 10 bytes are sent when the profile is new or has no
        // end-of-validity text.
        byte[] balance = new byte[4];
        byte[] validity = new byte[10];

        if (oldCallProfile != null) {
            balance = CommonUtils.getFixedBytesFromInt(oldCallProfile.getBalanceAmount(), 4);
            if (!TextUtils.isEmpty(oldCallProfile.getEndOfValidity())) {
                validity = CommonUtils.getFixedBytesFromString(oldCallProfile.getEndOfValidity(), 10);
            }
        }

        SocketCommunicator.getInstance();
        StorageUtil.addOrUpdateProifle(SocketCommunicator.getContext(), callProfile);

        // The status int is narrowed to one byte for the acknowledgement, so only its low eight
        // bits are sent.
        ProfileSyncAckn profile = new ProfileSyncAckn(profileRef, profileName, chairpersonPin, participantPin, (byte) status, (byte) account, (byte) allowStatusISD, (byte) profileSize, balance, validity, facilityElement, defaultProfile);
        SocketCommunicator.getInstance();
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
        long synDate = CommonUtils.getProfileSyncDate(SocketCommunicator.getContext());
        // Each record is acknowledged along with the stored sync date.
        SocketCommunicator.getInstance().sendAckForRspOfFetchRecentProfile(regProfile, profile, synDate);
    }

    /**
     * The count is one signed byte, so values above 127 arrive as negative numbers.
     */
    private static void parseProifleCountResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseProifleCountResponse: ********************************");
        byte totalProfileCount = response[pos + 1];
        ProfileTotalCount profileTotalCount = new ProfileTotalCount();
        profileTotalCount.setProifleTotalCount(totalProfileCount);
        EventBus.getDefault().post(profileTotalCount);
    }

    /**
     * Layout: registration number, then registration profile number (5 to 9), status at 9 and
     * failure reason at 10. Only a status of 1 counts as success.
     */
    private static void parseProifleEditResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseProifleEditResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] regProfileNo = Arrays.copyOfRange(response, pos + 5, 9);
        byte status = response[9];
        byte failureReason = response[10];
        ProfileEditResponse profileEditResponse = new ProfileEditResponse();
        profileEditResponse.setRegNo(regNo);
        profileEditResponse.setRegProfileNo(regProfileNo);
        profileEditResponse.setProfileditStatus(status == 1);
        profileEditResponse.setFailureReason(failureReason);
        EventBus.getDefault().post(profileEditResponse);
    }

    /**
     * Uses the same layout as the edit response. The stored default is switched to regProfileNo
     * before the event is posted; the status byte is only passed on inside the event.
     */
    private static void parseChangeDefaultProifleResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseProifleEditResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] regProfileNo = Arrays.copyOfRange(response, pos + 5, 9);
        byte status = response[9];
        byte failureReason = response[10];
        DefaultProfileResponse defaultProfileResponse = new DefaultProfileResponse();
        defaultProfileResponse.setRegNo(regNo);
        defaultProfileResponse.setRegProfileNo(regProfileNo);
        defaultProfileResponse.setActionStatus(status == 1);
        defaultProfileResponse.setFailureRreason(failureReason);
        StorageUtil.updateDefaultProfile(SocketCommunicator.getContext(), regProfileNo);
        EventBus.getDefault().post(defaultProfileResponse);
    }

    /**
     * Each frame names one deleted profile, and an all-ones reference marks the end of the delete
     * sync.
     */
    private static void parseSynDeletedProifleResponse(byte[] response, int pos, int len) {

        Logger.d("******************** parseProifleEditResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] regProfileNo = Arrays.copyOfRange(response, pos + 5, 9);
        int last_profile_flag = CommonUtils.bytesToIntLE(regProfileNo);
        if (last_profile_flag == 0xffffffff) {
            SocketCommunicator.getInstance();
            // The end marker records the delete sync time and posts a success BaseResponse with
            // action code 0xfa in place of an acknowledgement.
            CommonUtils.setProfileDeleteSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
            BaseResponse baseResponse = new BaseResponse("", "",null,true);
            baseResponse.setActionCode((byte) 0xfa);
            EventBus.getDefault().post(baseResponse);
            return;
        }
        SocketCommunicator.getInstance();
        // Schedules tied to the profile are removed, and its group is unfavourited, before the
        // profile itself is deleted, so no local data is left pointing at the deleted profile.
        StorageUtil.deleteScheduleCallBasedOnProfile(SocketCommunicator.getContext().getApplicationContext(),regProfileNo);
        StorageUtil.unFavouriteGroup(SocketCommunicator.getContext(),regProfileNo);
        StorageUtil.deleteProfile(SocketCommunicator.getContext(), regProfileNo);
        SocketCommunicator.getInstance();
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
        long synDate = CommonUtils.getProfileDeleteSyncDate(SocketCommunicator.getContext());
        // The acknowledgement carries the delete sync date, which is stored apart from the fetch
        // sync date.
        SocketCommunicator.getInstance().sendAcknSyncDeletedProfileRequest(regProfile, regProfileNo, synDate);
    }

    /**
     * Layout: registration number, primary flag at 5 (1 means primary), a 16-byte customer serial
     * (6 to 22), an 80-byte email (22 to 102) and the status at 102.
     */
    private static void parseRegistrationStatusResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseProifleEditResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        int regNumber = CommonUtils.bytesToIntLE(regNo);
        byte primaryReg = response[5];
        byte[] customerSerialNumber = Arrays.copyOfRange(response, pos + 6, 22);
        byte[] emailId = Arrays.copyOfRange(response, pos + 22, 102);
        byte status = response[102];
        RegistrationState state = new RegistrationState();
        state.setRegistrationStatus(status);
        state.setIsPrimaryRegistration(primaryReg == 1);
        // a reset status carries its reason in the next byte
        if (status == 3) {
            byte reseReason = response[103];
            state.setRegistrationResetReason(reseReason);
        }
        EventBus.getDefault().post(state);
    }

    /**
     * The same idle frame means two things: before registration completes it reports an idle
     * registration, and afterwards it reports the registration as deleted.
     */
    private static void parseRegistrationIdleResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseProifleEditResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        if (!RegistrationState.isRegCompleted(SocketCommunicator.getContext())) {
            RegistrationIdle registrationIdle = new RegistrationIdle();
            registrationIdle.setRegNum(regNo);
            EventBus.getDefault().post(registrationIdle);
        } else {//Registration Deleted
            RegistrationDeleted registrationDeleted = new RegistrationDeleted();
            registrationDeleted.setRegNum(regNo);
            EventBus.getDefault().post(registrationDeleted);
        }
    }

    /**
     * Wipes the registration profile and then all stored details. No event is posted, so screens
     * learn of the reset some other way.
     */
    private static void parseRegistrationResetResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseProifleEditResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        RegistrationUtil.clearRegProfile(SocketCommunicator.getContext());
        StorageUtil.clearAllDetails(SocketCommunicator.getContext());
    }

    /**
     * Bytes 5 to 145 hold a 140-byte text that is posted as a GenericMessage.
     */
    private static void parseGenericMessageResponse(byte[] response, int pos, int len) {
        Logger.d("******************** parseProifleEditResponse: ********************************");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        String message = CommonUtils.getStringFromBytes(Arrays.copyOfRange(response, 5, 145));
        GenericMessage genericMessage = new GenericMessage();
        genericMessage.setMessage(message);
        EventBus.getDefault().post(genericMessage);
    }

    /**
     * parse profile creation success response here.
     */
    private static void parserCreateProfileSuccessResponse(byte[] response, int pos, int len) {
        // The profile name is 32 bytes (9 to 41), the id/telephone field 16 bytes, the email 80
        // bytes and the status a four-byte int at 137 to 141.
        Logger.d("**** recived AddProfilePostpaidSuccessResponse");

        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte profileRefNo[] = Arrays.copyOfRange(response, pos + 5, 9);
        byte[] profileName = Arrays.copyOfRange(response, pos + 9, 41);
        byte[] profileIdType = Arrays.copyOfRange(response, pos + 41, 57);
        byte[] email = Arrays.copyOfRange(response, pos + 57, 137);
        int status = CommonUtils.bytesToIntLE(Arrays.copyOfRange(response, pos + 137, 141));
        String profileStatus;
        if (status == 0 || status == 1) {
            profileStatus = "Active";
        } else {
            profileStatus = "Disabled";
        }
        // A single flag byte after the status marks the default profile when it equals
        // Constants.DEFAULT_PROFILE.
        boolean defaultProfile = response[pos + 141] == Constants.DEFAULT_PROFILE;
        byte[] chairpersonPin = Arrays.copyOfRange(response, pos + 142, 146);
        byte[] ParticipantPin = Arrays.copyOfRange(response, pos + 146, 150);

        byte accountType = response[150];
        byte allowStatusIsd = response[151];
        byte profileSize = response[152];
        byte[] facilityElement = Arrays.copyOfRange(response, pos + 151, 155);
        int facilityElementValue = CommonUtils.bytesToIntLE(facilityElement);
        Log.d(" facilityElementValue", "parserAddProfilePostpaidSuccessResponse facilityElementValue = " + facilityElementValue);
        CorporateProfileResponse response1 = new CorporateProfileResponse(regNo,
                CommonUtils.getStringFromBytes(email),
                CommonUtils.getStringFromBytes(chairpersonPin),
                profileRefNo,
                CommonUtils.bytesToIntLE(ParticipantPin),
                accountType, allowStatusIsd, profileSize, facilityElementValue,
                profileStatus, defaultProfile);
        Logger.d("****** AddProfilePostpaidSuccessResponse");
        // -74 as a byte is 0xB6; the failure path uses -73 (0xB7), so subscribers can tell the two
        // outcomes apart.
        response1.setActionCode((byte) -74);
        response1.setProfileName(CommonUtils.getStringFromBytes(profileName));
        // The pending entry for request code 89 (0x59) is cleared on both success and failure, so
        // either reply ends that request.
        SocketCommunicator.getInstance().removeRequestFromList((byte) 89);
        EventBus.getDefault().post(response1);
    }

    //creating profile failure response
    private static void parserCreateProfileFailureResponse(byte[] response, int pos, int len) {
        // The frame holds only the registration number and a reason byte at index 5. The event is
        // built with the no-argument constructor, so just the reason and action code are set.
        Logger.d("**** recived AddProfilePostpaidFailureResponse");
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte reason = response[5];
        CorporateProfileResponse response1 = new CorporateProfileResponse();
        response1.setReason(reason);
        response1.setActionCode((byte) -73);
        SocketCommunicator.getInstance().removeRequestFromList((byte) 89);
        EventBus.getDefault().post(response1);
    }

    /**
     * Passes the reference number, the two four-byte PINs and the account type byte at 17 to
     * AccountDetailsResponse without converting them. Nothing is stored.
     */
    private static void parserAccountDetailsResponse(byte[] response, int pos, int len) {
        byte[] regNo = Arrays.copyOfRange(response, pos + 1, 5);
        byte[] profileRefNo = Arrays.copyOfRange(response, pos + 5, 9);
        byte[] profileChairPersonPin = Arrays.copyOfRange(response, pos + 9, 13);
        byte[] profileParticipantPin = Arrays.copyOfRange(response, pos + 13, 17);
        byte accountType = response[17];
        AccountDetailsResponse response1 = new AccountDetailsResponse(regNo,
                profileRefNo, profileChairPersonPin, profileParticipantPin, accountType);
        EventBus.getDefault().post(response1);


    }

    private static void parserCurrentPlanDetailsResponse(byte[] responseDataArray, int code,
                                                         int length) {
        CurrentPlanDetailsResponse currentPlanDetailsResponse = new CurrentPlanDetailsResponse();

        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountID = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] basePlanId = Arrays.copyOfRange(responseDataArray, code + 13, 17);
        byte[] basePlanName = Arrays.copyOfRange(responseDataArray, code + 17, 29);
        byte[] balanceInfo = Arrays.copyOfRange(responseDataArray, code + 29, 49);
        byte[] validityInfo = Arrays.copyOfRange(responseDataArray, code + 49, 59);
        byte[] planDurationMm = Arrays.copyOfRange(responseDataArray, code + 59, 63);

        byte[] planDurationDisplay = Arrays.copyOfRange(responseDataArray, code + 63, 83);

        byte[] addOnSize = Arrays.copyOfRange(responseDataArray, code + 83, 91);

        int addSizeINT = CommonUtils.bytesToIntLE(addOnSize);

        int prevoudIndex = 91;
        List<CurrentPlanDetailsResponse.CurrentAddons> currentAddonsList = new ArrayList<CurrentPlanDetailsResponse.CurrentAddons>();
        for (int index = 0; index < addSizeINT && prevoudIndex + 22 <= responseDataArray.length; index++) {
            byte[] addonPlanName = Arrays.copyOfRange(responseDataArray, prevoudIndex, prevoudIndex + 12);
            prevoudIndex = prevoudIndex + 12;
            byte[] validityInfoAddons = Arrays.copyOfRange(responseDataArray, prevoudIndex, prevoudIndex + 10);

            prevoudIndex = prevoudIndex + 10;

            CurrentPlanDetailsResponse.CurrentAddons currentAddons = currentPlanDetailsResponse.new CurrentAddons(CommonUtils.getStringFromBytes(addonPlanName), CommonUtils.getStringFromBytes(validityInfoAddons));
            currentAddonsList.add(currentAddons);
            if (currentPlanDetailsResponse.getAddOnsListString().equals("NA")) {
                currentPlanDetailsResponse.setAddOnsListString(currentAddons.getBasePlanName() + " (Validity " + currentAddons.getBalanceInformation() + ")");
            } else {
                currentPlanDetailsResponse.setAddOnsListString(currentPlanDetailsResponse.getAddOnsListString() + "\n" + currentAddons.getBasePlanName() + " (Validity " + currentAddons.getBalanceInformation() + ")");
            }
        }

        float tempBalance = Float.valueOf(CommonUtils.getStringFromBytes(balanceInfo)) / 100;

        currentPlanDetailsResponse.setRegNum(regNum);
        currentPlanDetailsResponse.setProfRefNum(profileRefNum);
        currentPlanDetailsResponse.setAccountId(accountID);
        currentPlanDetailsResponse.setBasePlanID(basePlanId);
        currentPlanDetailsResponse.setBasePlanName(CommonUtils.getStringFromBytes(basePlanName));
        currentPlanDetailsResponse.setBalanceInformation("₹ " + String.valueOf(tempBalance));
        currentPlanDetailsResponse.setValidityInformation(CommonUtils.getStringFromBytes(validityInfo));
        currentPlanDetailsResponse.setCurrentAddonsList(currentAddonsList);
        currentPlanDetailsResponse.setPlanDurationMm(planDurationMm);
        currentPlanDetailsResponse.setPlanDurationDisplay(CommonUtils.getStringFromBytes(planDurationDisplay));
        EventBus.getDefault().post(currentPlanDetailsResponse);
    }

    private static void parserBasePlanDetailsResponse(byte[] responseDataArray, int code,
                                                      int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountID = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] basePlanID = Arrays.copyOfRange(responseDataArray, code + 13, 17);

        int basePlanID_INT = CommonUtils.bytesToIntLE(basePlanID);
        if (basePlanID_INT == -1) {
            RechargePlanResponse rechargePlanResponse = new RechargePlanResponse();
            rechargePlanResponse.setBasePlanID(basePlanID);
            EventBus.getDefault().post(rechargePlanResponse);
            return;
        }

        byte[] jobID = Arrays.copyOfRange(responseDataArray, code + 17, 21);
        int jobID_INT = CommonUtils.bytesToIntLE(jobID);
        Log.d("parserBasePlanDetailsResponse", "parserBasePlanDetailsResponse jobID =" + jobID_INT + " basePlanID=" + basePlanID_INT);

        byte[] planNAme = Arrays.copyOfRange(responseDataArray, code + 21, 33);
        byte[] planDescription = Arrays.copyOfRange(responseDataArray, code + 33, 53);
        byte[] paymentAmount = Arrays.copyOfRange(responseDataArray, code + 53, 73);
        byte[] talkTimeMin = Arrays.copyOfRange(responseDataArray, code + 73, 93);
        byte[] ratePerMin = Arrays.copyOfRange(responseDataArray, code + 93, 97);
        byte[] planDurationInDays = Arrays.copyOfRange(responseDataArray, code + 97, 117);

        byte maxConfree = responseDataArray[117];

        byte[] toManageMMpassiseAmnt = Arrays.copyOfRange(responseDataArray, code + 118, 122);

        byte[] manageMMplanDurationInDays = Arrays.copyOfRange(responseDataArray, code + 122, 126);

        byte suggestedPlanFlag = responseDataArray[126];

        byte planPriority = responseDataArray[127];

        byte planType = responseDataArray[128];

        CommonUtils.bytesToIntLE(toManageMMpassiseAmnt);
        CommonUtils.bytesToIntLE(manageMMplanDurationInDays);

        RechargePlanResponse rechargePlanResponse = new RechargePlanResponse();
        rechargePlanResponse.setRegNum(regNum);
        rechargePlanResponse.setProfRefNum(profileRefNum);
        rechargePlanResponse.setAccountId(accountID);
        rechargePlanResponse.setBasePlanID(basePlanID);
        rechargePlanResponse.setJobID(jobID);
        rechargePlanResponse.setPlanNameName(CommonUtils.getStringFromBytes(planNAme));
        rechargePlanResponse.setPlanDescricption(CommonUtils.getStringFromBytes(planDescription));
        rechargePlanResponse.setPaymentAmountInDisplay(CommonUtils.getStringFromBytes(paymentAmount));
        if (rechargePlanResponse.getPaymentAmountInDisplay().contains("Rs")) {
            rechargePlanResponse.setPaymentAmountInDisplay(rechargePlanResponse.getPaymentAmountInDisplay().replace("Rs.", "₹"));
        }
        rechargePlanResponse.setTalkTimeINmINS(CommonUtils.getStringFromBytes(talkTimeMin));
        int ratePerMinIntvalue = CommonUtils.bytesToIntLE(ratePerMin);
        rechargePlanResponse.setRatePerMin(ratePerMinIntvalue);
        rechargePlanResponse.setPlanDurationInDays(CommonUtils.getStringFromBytes(planDurationInDays));
        rechargePlanResponse.setMaxConfree(maxConfree);
        rechargePlanResponse.setToMmPaymentAmountpPise(toManageMMpassiseAmnt);
        rechargePlanResponse.setToMmPlanDurationDays(manageMMplanDurationInDays);
        rechargePlanResponse.setSuggestedPlanFlag(suggestedPlanFlag);
        rechargePlanResponse.setPlanPriority(planPriority);
        rechargePlanResponse.setPlanType(planType);

        EventBus.getDefault().post(rechargePlanResponse);

        // Send the follow-up request through IOService
        Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
        intent.putExtra("code", (byte) 0x5D);
        intent.putExtra("key_profile_no", profileRefNum);
        intent.putExtra("key_reg_no", regNum);
        intent.putExtra("account_id", accountID);
        intent.putExtra("job_id", jobID);
        SocketCommunicator.getContext().startService(intent);
    }

    private static void parserAddPlanDetailsResponse(byte[] responseDataArray, int code,
                                                     int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountId = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] basePlanId = Arrays.copyOfRange(responseDataArray, code + 13, 17);
        byte[] jobID = Arrays.copyOfRange(responseDataArray, code + 17, 21);
        byte[] addPlanId = Arrays.copyOfRange(responseDataArray, code + 21, 25);

        int basePlanID_INT = CommonUtils.bytesToIntLE(addPlanId);
        if (basePlanID_INT == -1) {
            AddOnPlanResponse addOnPlanResponse = new AddOnPlanResponse();
            addOnPlanResponse.setAddOnPlanIdInt(addPlanId);
            EventBus.getDefault().post(addOnPlanResponse);
            return;
        }

        byte[] planName = Arrays.copyOfRange(responseDataArray, code + 25, 37);
        byte[] planDescription = Arrays.copyOfRange(responseDataArray, code + 37, 57);
        byte[] perPaymentAmountInPaise = Arrays.copyOfRange(responseDataArray, code + 57, 77);
        byte[] refTalkTimeInMinutes = Arrays.copyOfRange(responseDataArray, code + 77, 97);
        byte[] refRatePerMinute = Arrays.copyOfRange(responseDataArray, code + 97, 101);
        byte[] refPlanDurationInDays = Arrays.copyOfRange(responseDataArray, code + 101, 121);
        byte refMaxCOnFree = responseDataArray[121];
        byte[] refToMMPaymentAmtInPaise = Arrays.copyOfRange(responseDataArray, code + 122, 126);
        byte[] refToMMPlanDurationDays = Arrays.copyOfRange(responseDataArray, code + 126, 130);

        AddOnPlanResponse addOnPlanResponse = new AddOnPlanResponse();
        addOnPlanResponse.setRegNum(regNum);
        addOnPlanResponse.setProfRefNum(profileRefNum);
        addOnPlanResponse.setAccountId(accountId);
        addOnPlanResponse.setBasePlanID(basePlanId);
        addOnPlanResponse.setJobID(jobID);
        addOnPlanResponse.setAddOnPlanIdInt(addPlanId);
        addOnPlanResponse.setPlanNameName(CommonUtils.getStringFromBytes(planName));
        addOnPlanResponse.setPlanDescricption(CommonUtils.getStringFromBytes(planDescription));
        addOnPlanResponse.setPaymentAmountInDisplay(CommonUtils.getStringFromBytes(perPaymentAmountInPaise));
        if (addOnPlanResponse.getPaymentAmountInDisplay().contains("Rs")) {
            addOnPlanResponse.setPaymentAmountInDisplay(addOnPlanResponse.getPaymentAmountInDisplay().replace("Rs.", "₹"));
        }
        addOnPlanResponse.setTalkTimeINmINS(CommonUtils.getStringFromBytes(refTalkTimeInMinutes));
        int ratePerMinIntvalue = CommonUtils.bytesToIntLE(refRatePerMinute);
        addOnPlanResponse.setRatePerMin(ratePerMinIntvalue);
        addOnPlanResponse.setPlanDurationInDays(CommonUtils.getStringFromBytes(refPlanDurationInDays));
        addOnPlanResponse.setMaxConfree(refMaxCOnFree);
        addOnPlanResponse.setToMmPaymentAmountpPise(refToMMPaymentAmtInPaise);
        addOnPlanResponse.setToMmPlanDurationDays(refToMMPlanDurationDays);
        CommonUtils.bytesToIntLE(refToMMPaymentAmtInPaise);
        EventBus.getDefault().post(addOnPlanResponse);
        // Send the follow-up request through IOService
        Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
        intent.putExtra("code", (byte) 0x5F);
        intent.putExtra("key_profile_no", profileRefNum);
        intent.putExtra("key_reg_no", regNum);
        intent.putExtra("account_id", accountId);
        intent.putExtra("base_plan_id", basePlanId);
        intent.putExtra("job_id", jobID);
        SocketCommunicator.getContext().startService(intent);
    }

    private static void parserProfileOverDueResponse(byte[] responseDataArray, int code,
                                                     int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountId = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] overDueAmount = Arrays.copyOfRange(responseDataArray, code + 13, 17);

        OverdueAmountResponse overdueAmountResponse = new OverdueAmountResponse(regNum, profileRefNum, (float) (((float) CommonUtils.bytesToIntLE(overDueAmount)) / 100), accountId);
        EventBus.getDefault().post(overdueAmountResponse);
    }

    private static void parserPlanActiveStatusResponse(byte[] responseDataArray, int code,
                                                       int length) {
        // Registration and profile numbers are read but not used here
        Arrays.copyOfRange(responseDataArray, code + 1, 5);
        Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte activeStatus = responseDataArray[9];
        byte basePlanType = responseDataArray[10];

        byte postpaidPlanStatus = 0;
        if (basePlanType == 0x02) {
            postpaidPlanStatus = responseDataArray[11];
        }

        CurrentActivePlanStatusResponse currentActivePlanStatusResponse = new CurrentActivePlanStatusResponse(activeStatus,
                (basePlanType == 0x01) ? true : false, postpaidPlanStatus);
        EventBus.getDefault().post(currentActivePlanStatusResponse);
    }

    private static void parserRetailPaymnetOptionResponse(byte[] responseDataArray, int code,
                                                          int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte paymentOption = responseDataArray[9];

        RetailPaymentOptionResponse retailPaymentOptionResponse = new RetailPaymentOptionResponse(regNum, profileRefNum, paymentOption);
        EventBus.getDefault().post(retailPaymentOptionResponse);
    }

    private static void parserPaymentHistoryResponse(byte[] responseDataArray, int code,
                                                     int length) {

        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountId = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        int size = responseDataArray[13];

        PaymentHistoryResponse paymentHistoryResponse = new PaymentHistoryResponse(regNum, profileRefNum, accountId, size);

        int index = 14;
        ArrayList<PaymentHistory> paymentHistories = new ArrayList<>();
        while (size > 0 && index + 33 <= responseDataArray.length) {

            byte[] originalPaymentId = Arrays.copyOfRange(responseDataArray, index, index + 4);
            byte[] invoiceId = Arrays.copyOfRange(responseDataArray, index + 4, index + 8);
            byte[] paymentAmountPise = Arrays.copyOfRange(responseDataArray, index + 8, index + 12);
            byte[] invoiceDateTime = Arrays.copyOfRange(responseDataArray, index + 12, index + 32);
            byte paymentMode = responseDataArray[index + 32];

            String datetime = CommonUtils.getStringFromBytes(invoiceDateTime);

            PaymentHistory paymentHistory = paymentHistoryResponse.getPaymentHistoryObject(originalPaymentId, invoiceId, (float) ((float) CommonUtils.bytesToIntLE(paymentAmountPise)) / 100, datetime, paymentMode);

            paymentHistories.add(paymentHistory);
            index = index + 33;
            size--;
        }

        paymentHistoryResponse.setPaymentHistories(paymentHistories);
        EventBus.getDefault().post(paymentHistoryResponse);

    }

    private static void parserRetailSwitchToFreePlanResponse(byte[] responseDataArray, int code,
                                                             int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte flag = responseDataArray[9];
        SwitchToFreePlanResponse switchToFreePlanResponse = new SwitchToFreePlanResponse(regNum, profileRefNum, flag);
        EventBus.getDefault().post(switchToFreePlanResponse);
    }

    private static void parserISDActiveStatusResponse(byte[] responseDataArray, int code,
                                                      int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte activeStatus = responseDataArray[9];
        byte isdType = responseDataArray[10];

        ActiveStatusResponse isdFlagResponse = new ActiveStatusResponse(regNum, profileRefNum, activeStatus, isdType);
        EventBus.getDefault().post(isdFlagResponse);
    }

    private static void parseNoDataOnReconnectResponse(byte[] responseDataArray, int code,
                                                       int length) {
    }
}
