/*
 * Turns start intents into outgoing requests. Each intent's extras carry a one-byte action code
 * plus that action's arguments. onStartCommand switches on the code and calls one handler. The
 * handler reads its arguments from the same Bundle under the shared KEY_* names and makes one call
 * on the SocketCommunicator singleton, so callers never touch the socket layer directly. Handlers
 * keep nothing between commands, so each intent must carry everything its action needs. The only
 * instance state is a connectivity receiver, registered in onCreate on Android N and later and
 * unregistered in onDestroy.
 */
package com.dalmetro.multicall.io;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.instantCallPick.InstantPickUp;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkStateChangeReceiver;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Started-only service. Nothing binds to it, and each command is finished as soon as its handler
 * returns. Work runs on whatever thread the platform uses for onStartCommand, which for a Service
 * is the main thread, so any slow work has to live behind SocketCommunicator.
 */
public class IOService extends Service
{

    /**
     * Set only when onCreate runs on API 24 or higher; on older devices it stays null. onDestroy
     * depends on that null to decide whether to unregister.
     */
    NetworkStateChangeReceiver  mReceiver;

    /**
     * Bundle keys shared with every component that builds intents for this service. A sender and
     * the matching handler must use the same constant and the same value type. For example,
     * KEY_PROFILE is read with getSerializable and KEY_CALL_REF with getByteArray; putting a
     * different type under a key yields null or a ClassCastException in the handler.
     */
    public static final String KEY_CALL_PROFILE                     = "call_profile";
    public static final String KEY_ADD_CONFEREE                     = "add_conferee";
    public static final String KEY_INSTANT_PICKUP                   = "instant_pickup";
    public static final String KEY_SCHEDULE_PICKUP                  = "scheduled_pickup";
    /**
     * Holds a RegistrationProfile for most action codes, but the handlers for codes 9, 10, 65 and
     * 89 cast it to CallProfile. The sender must therefore pick the profile class by action code.
     */
    public static final String KEY_PROFILE                          = "profile";
    public static final String KEY_LOC                              = "location";
    public static final String KEY_OTP                              = "otp";
    public static final String KEY_PHONE                            = "phone";
    public static final String KEY_AGE                              = "age";
    public static final String KEY_EMAIL                            = "email";
    public static final String KEY_GENDER                           = "gender";
    public static final String KEY_OCCUPATION                       = "occupation";
    public static final String KEY_TYPE                             = "type";
    public static final String KEY_ACCEPT                           = "accept";
    public static final String KEY_GROUP_NAME                       = "group_name";
    public static final String KEY_GROUP                            = "group";
    public static final String KEY_CALL_ME_ON                       = "call_me_on_numbers";
    public static final String KEY_CALL_REF                         = "call_ref";
    public static final String KEY_PROFILE_REF                      = "profile_ref";
    /**
     * Must hold a boxed Byte: onStartCommand casts it with (Byte), so an Integer stored here fails
     * with ClassCastException before any dispatch happens.
     */
    public static final String KEY_CODE                             = "code";
    /**
     * Read with getBoolean, so a missing entry means false: the single-call path is taken in the
     * accept/reject handler and false is passed to the delete-schedule call.
     */
    public static final String KEY_ALL_CALLS                        = "all_calls";
    public static final String KEY_PROFILE_TOPUP_MESSAGE            = "profile_top_up_message";
    public static final String KEY_GROUP_ID                         = "group_id";
    /**
     * Read with getInt by the group acknowledgement handler; a missing entry reaches the
     * communicator as 0.
     */
    public static final String KEY_GROUP_MMID                         = "group_mmid";
    public static final String KEY_PARTICIPANT_INVITATION           = "participant_invitation";
    public static final String KEY_JOB_ID                           = "job_id";
    public static final String KEY_TOP_UP_MESSAGE                   = "key_profile_no";
    public static final String KEY_ERROR_CODE                       = "error_code";
    /**
     * Read with getByteArray by the record, mute-all and plan or billing handlers, always as raw
     * bytes rather than a String.
     */
    public static final String KEY_PROFILE_NO                       = "key_profile_no";
    public static final String KEY_REG_NO                           = "key_reg_no";
    public static final String KEY_ACCOUNT_ID                       = "account_id";
    public static final String KEY_BASE_PLAN_ID                     = "base_plan_id";
    public static final String KEY_REQUEST_TYPE                     = "request_type";
    /**
     * Schedule identifier as a byte[], used by the participant acknowledgement, call record and
     * mute/unmute-all handlers.
     */
    public static final String SCHEDULE_ID                          = "schedule_id";
    /**
     * Byte array read only by the cancel-participant-acknowledgement handler.
     */
    public static final String SCHEDULE_RECIVED__ID                 = "schedule_recived_id";
    /**
     * Byte array passed next to SCHEDULE_ID in the record and mute/unmute-all handlers.
     */
    public static final String CONFERENCE_NUMBER                    = "conference_numb";
    /**
     * Stored as an int but narrowed to a byte before sending, so only its low 8 bits survive.
     */
    public static final String MUTE_UNMUTE_ACTION                   = "mute_unmute_action";
    /**
     * Stored and forwarded as an int, unlike MUTE_UNMUTE_ACTION, which is narrowed.
     */
    public static final String RECORD_ACTION                        = "record_action";
    /**
     * Byte array read by the three conferee handlers, add-to-call and the two reschedule variants.
     */
    public static final String KEY_SCHEDULE_REF_NO                  = "schedule_ref_n";
    public static final String SCHEDULE_NEXT__ID                    = "schedule_next_id";




    /**
     * Returning null means bindService never gets a binder. Components reach this service only
     * through startService-style intents handled in onStartCommand.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Runs once per service instance, before the first onStartCommand, so the receiver is in place
     * before any request is dispatched.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        Logger.d("********* onCreate *********");
        // Apps targeting Android N or later no longer receive CONNECTIVITY_ACTION through a
        // manifest-declared receiver. The broadcast has to be registered at runtime, here for as
        // long as this service lives.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mReceiver = new NetworkStateChangeReceiver();
            // The registration belongs to this service's context. It must be matched by the
            // unregisterReceiver in onDestroy, or the platform reports a leaked receiver when the
            // service goes away.
            registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Each call maps exactly one action code to at most one handler. The return value controls
     * restart behaviour, not the outcome of the request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Logger.d("********* onStartCommand *********");

        // START_STICKY lets the system restart the service after killing it and call this method
        // with a null intent. That restart must be tolerated without dispatching anything.
        if (intent != null)
        {
            Bundle extras = intent.getExtras();

            // An intent without extras, or without KEY_CODE, is ignored, and the service stays
            // started and sticky.
            if (extras != null && extras.containsKey(KEY_CODE))
            {
                // extras.get returns Object. The (Byte) cast and the auto-unboxing to byte both
                // run here, so a sender that stored the code as an int, or as null under the key,
                // crashes this line rather than reaching a handler.
                byte intentId = (Byte) extras.get(KEY_CODE);

                // Switches on a signed byte, so every case label must lie in -128..127. There is
                // no default branch: an unknown code such as 99 matches nothing, no request is
                // sent, and the method still returns START_STICKY.
                switch (intentId)
                {
                    case 5:
                        Logger.d("********* IOActionCodes.REQ_REG *********");
                        sendRegistrationRequest(extras);
                        break;

                    // Codes 6 and 7 share one handler. The difference between them reaches the
                    // server only through the KEY_TYPE int inside the extras, not through the code
                    // itself.
                    case 6:
                    case 7:
                        Logger.d("********* IOActionCodes.REQ_EMAIL_OTP/REQ_SMS_OTP *********");
                        sendOTPVerificationRequest(extras);
                        break;

                    case 8:
                        Logger.d("********* IOActionCodes.REQ_USER_DETAILS *********");
                        sendUserDetailsRequest(extras);
                        break;

                    case 9:
                        Logger.d("********* IOActionCodes.REQ_ADD_PROFILE_POST_PAID *********");
                        sendAddProfileRequest(extras);
                        break;

                    case 10:
                        Logger.d("********* IOActionCodes.REQ_DELETE_PROFILE_POST_PAID *********");
                        sendDeleteProfileRequest(extras);
                        break;

                    case 11:
                        Logger.d("********* IOActionCodes.REQ_ADD_USER_IDENTIFIER_EMAIL *********");
                        sendUserIdentifierEmailRequest(extras);
                        break;

                    case 12:
                        Logger.d("********* IOActionCodes.REQ_ADD_USER_IDENTIFIER_EMAIL_OTP *********");
                        sendUserIdentifierEmailOTPRequest(extras);
                        break;

                    case 13:
                        Logger.d("********* IOActionCodes.REQ_ADD_USER_IDENTIFIER_PHONE *********");
                        sendUserIdentifierPhoneRequest(extras);
                        break;

                    case 14:
                        Logger.d("********* IOActionCodes.REQ_ADD_USER_IDENTIFIER_PHONE_OTP *********");
                        sendUserIdentifierPhoneOTPRequest(extras);
                        break;

                    // Codes 16 and 18 read identical extras (profile and group). Their handlers
                    // differ only in the boolean passed to createOrEditGroup.
                    case 16:
                        Logger.d("********* IOActionCodes.REQ_CREATE_GROUP *********");
                        sendCreateGroupRequest(extras);
                        break;

                    case 18:
                        Logger.d("********* IOActionCodes.REQ_EDIT_GROUP *********");
                        sendEditGroupRequest(extras);
                        break;
                    // Case labels are not in numeric order. Code 37 goes to the e-mail resend
                    // handler and code 36 to the SMS resend handler, so find an existing code by
                    // its value before adding a new case, or a duplicate label will stop
                    // compilation.
                    case 37:
                        Logger.d("********* IOActionCodes.REQ_RESEND_SMS_OTP *********");
                        sendResendEmailOtpRequest(extras);

                        break;

                    case 36:
                        Logger.d("********* IOActionCodes.REQ_RESEND_SMS_OTP *********");
                        sendResendSmsOtpRequest(extras);

                        break;
                    case 15:
                        Logger.d("********* IOActionCodes.REQ_ADD_CALL_ME_PHONE *********");
                        sendAddCallMeRequest(extras);
                        break;
                    case 20:
                        Logger.d("********* IOActionCodes.REQ_DELETE_GROUP *********");
                        sendDeleteGroupRequest(extras);

                        break;
                    case 32:
                        Logger.d("********* IOActionCodes.REQ_END_MEMBER_CALL *********");
                        sendEndMemberCallRequest(extras);
                        break;
                    case 33:
                        Logger.d("********* IOActionCodes.REQ_END_CALL_ALL *********");
                        sendEndCallAllRequest(extras);
                        break;
                    case 30:
                        Logger.d("********* IOActionCodes.REQ_REDIAL_ALL *********");
                        sendRedialAllRequest(extras);
                        break;
                    case 31:
                        Logger.d("********* IOActionCodes.REQ_REDIAL_MEMBER *********");
                        sendRedialMemberRequest(extras);
                        break;
                    case 29:
                        Logger.d("********* IOActionCodes.REQ_UNMUTE_MEMBER_CALL *********");
                        sendUnmuteMemberCallRequest(extras);
                        break;
                    case 28:
                        Logger.d("********* IOActionCodes.REQ_MUTE_MEMBER_CALL *********");
                        sendMuteMemberCallRequest(extras);
                        break;
                    case 26:
                        Logger.d("********* IOActionCodes.REQ_PAUSE_RECORDING *********");
                        sendPauseRecordingRequest(extras);
                        break;
                    case 27:
                        Logger.d("********* IOActionCodes.REQ_RESUME_RECORDING *********");
                        sendResumeRecordingRequest(extras);
                        break;
                    case 21:
                        Logger.d("********* IOActionCodes.REQ_ADD_FAVOURITE *********");
                        sendAddFavoriteRequest(extras);
                        break;
                    case 22:
                        Logger.d("********* IOActionCodes.REQ_DELETE_FAVOURITE *********");
                        sendDeleteFavoriteRequest(extras);
                        break;
                    case 34:
                        Logger.d("********* IOActionCodes.REQ_INSTANT_PICKUP *********");
                        sendInstantPickupRequest(extras);
                        break;
                    case 40:
                        Logger.d("********* IOActionCodes.REQ_SCHEDULE_PICKUP *********");
                        sendSchedulePickupRequest(extras);
                        break;
                    case 42:
                        Logger.d("********* IOActionCodes.REQ_RESCHEDULE_PICKUP *********");
                        sendReschedulePickupRequest(extras);
                        break;
                    case 43:
                        Logger.d("********* IOActionCodes.REQ_DELETE_SCHEDULED_CALL *********");
                        sendDeleteSchedulePickupRequest(extras);
                        break;
                    case 51:
                        Logger.d("********* IOActionCodes.REQ_START_SCHEDULED_CALL *********");
                        sendStartSchedulePickupRequest(extras);
                        break;
                    case 53:
                        Logger.d("********* IOActionCodes.REQ_ACCEPT_REJECT_CALL *********");
                        sendAcceptRejectCallRequest(extras);
                        break;
                    case 46:
                        Logger.d("********* IOActionCodes.REQ_RESTORE_USER_IDENTIFIER_EMAIL *********");
                        sendRestoreUserIndentifierEmailRequest(extras);
                        break;
                    case 47:
                        Logger.d("********* IOActionCodes.REQ_RESTORE_USER_IDENTIFIER_PHONE *********");
                        sendRestoreUserIndentifierPhoneRequest(extras);
                        break;

                    case 50:
                        Logger.d("********* IOActionCodes.REQ_RESTORE_CALL_ME_ON *********");
                        sendRestoreCallMeOnRequest(extras);
                        break;

                    case 49:
                        Logger.d("********* IOActionCodes.REQ_RESTORE_CALL_HISTORY *********");
                        sendRestoreCallHistoryRequest(extras);
                        break;

                    case 54:
                        Logger.d("********* IOActionCodes.REQ_CHANGE_CONFEREE_LIST *********");
                        sendChangeConfereeListRequest(extras);
                        break;

                    // Codes 56, 60 and 61 all read a Member, a CallProfile and a schedule byte
                    // array from the same keys. Only the communicator method differs, so the
                    // sender's code alone decides add-to-call, add-on-reschedule or
                    // delete-on-reschedule.
                    case 56:
                        Logger.d("********* IOActionCodes.REQ_ADD_CONFEREE_TO_CALL *********");
                        sendAddConfereeToCallRequest(extras);
                        break;

                    case 60:
                        Logger.d("********* IOActionCodes.REQ_ADD_CONFEREE_RESCHEDULE *********");
                        sendAddConfereeRescheduleNDSRequest(extras);
                        break;

                    case 61:
                        Logger.d("********* IOActionCodes.REQ_DELETE_CONFEREE_RESCHEDULE *********");
                        sendDeleteConfereeRescheduleNDSRequest(extras);
                        break;

                    case 65:
                        Logger.d("********* IOActionCodes.REQ_DELETE_CONFEREE_RESCHEDULE *********");
                        sendRequestProfileStatusRequest(extras);
                        break;

                    case 68:
                        Logger.d("********* IOActionCodes.REQ_DELETE_CONFEREE_RESCHEDULE *********");
                        sendRequestRestoreGroupsMember(extras);
                        break;

                    case 70:
                        Logger.d("********* IOActionCodes.REQ_PARTICIPANT_ACKNOWLEGEMENT *********");
                        sendRequestParticipantAcknowlegement(extras);
                        break;
                    // From here on the cases log nothing before dispatch, so these actions leave
                    // no trace in the Logger output for this service.
                    case 71:
                        sendRequestCancelParticipantAcknowlegement(extras);
                        break;
                    case 72:
                        sendRequestGroupAcknowlegement(extras);
                        break;
                    case 73:
                        sendRequestCallRecord(extras);
                        break;
                    case 74:
                        sendRequestMuteUnMuteAll(extras);
                        break;
                    case 75:
                        sendRequestCustomerCareNumber(extras);
                        break;
                    case 80:
                        sendRequestTopUp(extras);
                        break;
                    case 76:
                        sendScheduleEstimationRequest(extras);
                        break;
                    case 82:
                        sendErrorNotificationRequest(extras);
                        break;
                    case 83:
                        sendEditingProfileRequest(extras);
                        break;
                    case 86:
                        sendSetDefaultProfileRequest(extras);
                        break;
                    case 87:
                        sendRegistrationStatusRequest(extras);
                        break;
                    case 88:
                        sendSetRegistrationResetRequest(extras);
                        break;
                    case 89:
                        sendCreateProfileRequest(extras);
                        break;

                    case 90:
                        sendCurrentProfileDetailRequest(extras);
                        break;
                    case 91:
                        sendCurrentPlanDetailRequest(extras);
                        break;
                    case 92:
                        sendBasePlanDetailRequest(extras);
                        break;
                    case 93:
                        sendforAckBasePlanDetailRequest(extras);
                        break;
                    case 94:
                        sendAddonPlanDetailsRequest(extras);
                        break;
                    case 95:
                        sendAckforAddonPlanDetailsRequest(extras);
                        break;
                    case 96:
                        sendPaymentHistoryRequest(extras);
                        break;
                    case 97:
                        sendFetchOverdueAmountRequest(extras);
                        break;
                    case 98:
                        sendRetailPaymnetOptionRequest(extras);
                        break;
                    case 100:
                        sendFetchPlanActiveStatusRequest(extras);
                        break;

                    // A negative label is legal because the switch value is a signed byte. A code
                    // at or above 128 could not appear as a label at all, since it does not fit in
                    // a byte.
                    case -65:
                        sendSwitchToFreePlanRequest(extras);
                        break;

                    case 101:
                        sendISDActiveStatusRequest(extras);
                        break;
                }
            }
        }

        // Returned on every path, including ignored intents. After a kill, the system recreates
        // the service and calls onStartCommand again with a null intent, which the check above
        // skips.
        return START_STICKY;
    }

    /**
     * Code 5. Only the RegistrationProfile is needed; a missing or null profile ends the method
     * without sending anything.
     */
    private void sendRegistrationRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (registrationProfile == null) return;

        SocketCommunicator.getInstance()
                .registerUser(registrationProfile);
    }

    /**
     * Codes 6 and 7. Verifies an OTP and attaches the PIN stored by CommonUtils only in one case.
     * Example: with a stored PIN and type 1, the four-argument verifyOTP is sent; with the same
     * PIN and type 2, or with no stored PIN at all, the three-argument form is sent.
     */
    private void sendOTPVerificationRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        // A missing KEY_OTP gives null, and a missing KEY_TYPE gives 0. Type 0 never matches the
        // PIN branch below.
        String otp = extras.getString(KEY_OTP);
        int type = extras.getInt(KEY_TYPE);
        // Read from local storage on every call, so a PIN saved between two intents is picked up
        // by the next verification without restarting the service.
        String pin = CommonUtils.getRegistrationProiflePin(this);

        // TextUtils.isEmpty treats both null and "" as no PIN, so either case skips the type check
        // entirely.
        if (TextUtils.isEmpty(pin))
        {
            SocketCommunicator.getInstance()
                    .verifyOTP(profile, otp, type);
        }
        else
        {
            // the stored pin is only sent along with verification type 1
            if (type == 1)
            {
                SocketCommunicator.getInstance()
                        .verifyOTP(profile, otp, type, pin);
            }
            else
            {
                SocketCommunicator.getInstance()
                        .verifyOTP(profile, otp, type);
            }
        }
    }

    /**
     * Code 8. Sends demographic details. gender is an int code and becomes 0 when absent; age,
     * occupation and location are Strings that become null when absent, and reach the communicator
     * that way.
     */
    private void sendUserDetailsRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String age = extras.getString(KEY_AGE);
        int gender = extras.getInt(KEY_GENDER);
        String occupation = extras.getString(KEY_OCCUPATION);
        String loc = extras.getString(KEY_LOC);

        SocketCommunicator.getInstance()
                .userDetailsRequest(profile, age, gender, occupation, loc);
    }

    /**
     * Code 9. KEY_PROFILE must hold a CallProfile here, not a RegistrationProfile. The cast throws
     * ClassCastException for the wrong class; only a null value is returned early.
     */
    private void sendAddProfileRequest(@NonNull Bundle extras)
    {
        CallProfile profile = (CallProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        SocketCommunicator.getInstance()
                .addProfileRequest(profile);
    }

    /**
     * Code 10. Same CallProfile precondition as the add-profile handler; the profile alone
     * identifies what to delete.
     */
    private void sendDeleteProfileRequest(@NonNull Bundle extras)
    {
        CallProfile profile = (CallProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        SocketCommunicator.getInstance()
                .deleteProfileRequest(profile);
    }

    /**
     * Code 11. Starts adding an e-mail identifier; the OTP that follows is verified by the code 12
     * handler.
     */
    private void sendUserIdentifierEmailRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String email = extras.getString(KEY_EMAIL);

        SocketCommunicator.getInstance()
                .sendUserIdentifierEmailRequest(profile, email);
    }

    /**
     * Code 12. Completes the e-mail identifier flow by sending the user-entered OTP together with
     * the registration profile.
     */
    private void sendUserIdentifierEmailOTPRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String otp = extras.getString(KEY_OTP);

        SocketCommunicator.getInstance()
                .verifyUserIdentifierEmailOTP(profile, otp);
    }

    /**
     * Code 13. Phone counterpart of the e-mail identifier request; its OTP is checked by the code
     * 14 handler.
     */
    private void sendUserIdentifierPhoneRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String phone = extras.getString(KEY_PHONE);

        SocketCommunicator.getInstance()
                .sendUserIdentifierPhoneRequest(profile, phone);
    }

    /**
     * Code 14. Sends the OTP for the phone identifier added by code 13.
     */
    private void sendUserIdentifierPhoneOTPRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String otp = extras.getString(KEY_OTP);

        SocketCommunicator.getInstance()
                .verifyUserIdentifierPhoneOTP(profile, otp);
    }

    /**
     * Code 16. Passes false as the edit flag so createOrEditGroup treats the group as new. The
     * Group is not checked here, so a missing group reaches the communicator as null.
     */
    private void sendCreateGroupRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        Group group = (Group) extras.getSerializable(KEY_GROUP);

        SocketCommunicator.getInstance()
                .createOrEditGroup(profile, group, false);
    }

    /**
     * Code 18. Identical to group creation except for the true edit flag passed as the third
     * argument.
     */
    private void sendEditGroupRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        Group group = (Group) extras.getSerializable(KEY_GROUP);

        SocketCommunicator.getInstance()
                .createOrEditGroup(profile, group, true);
    }

    /**
     * Code 36. Re-requests an SMS OTP for the number under KEY_PHONE.
     */
    private void sendResendSmsOtpRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String phone = extras.getString(KEY_PHONE);

        SocketCommunicator.getInstance()
                .sendResendSmsOtpRequest(profile, phone);
    }

    /**
     * Code 37. Re-requests an e-mail OTP for the address under KEY_EMAIL.
     */
    private void sendResendEmailOtpRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String email = extras.getString(KEY_EMAIL);

        SocketCommunicator.getInstance()
                .sendResendEmailOtpRequest(profile, email);
    }

    /**
     * Code 15. The list is read as a raw ArrayList, so its element type is whatever the sender put
     * in. Nothing is checked before it is forwarded.
     */
    private void sendAddCallMeRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        ArrayList callMeOnNumbers = (ArrayList) extras.getSerializable(KEY_CALL_ME_ON);

        SocketCommunicator.getInstance()
                .sendCallMeAddPhoneRequest(profile, callMeOnNumbers);
    }

    /**
     * Code 20. The group is identified by its name string, not by a Group object or an id.
     */
    private void sendDeleteGroupRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String groupName = extras.getString(KEY_GROUP_NAME);

        SocketCommunicator.getInstance()
                .sendDeleteGroupRequest(profile, groupName);
    }

    /**
     * Code 32. Per-member call actions identify the member by phone number inside the call given
     * by callRef and the profile given by profileRef. Both references stay opaque byte arrays and
     * are forwarded unchanged.
     */
    private void sendEndMemberCallRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String phone = extras.getString(KEY_PHONE);
        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .endMemberCallRequest(profile, callRef, phone, profileRef);
    }

    /**
     * Code 33. Ends the whole call; no phone is read because the action is not member-specific.
     */
    private void sendEndCallAllRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .endAllCallRequest(profile, callRef, profileRef);
    }

    /**
     * Code 30. Redials everyone on the call identified by callRef and profileRef.
     */
    private void sendRedialAllRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .redialAllRequest(profile, callRef, profileRef);
    }

    /**
     * Code 31. Same key set as ending a member's call; only the communicator method differs.
     */
    private void sendRedialMemberRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String phone = extras.getString(KEY_PHONE);
        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .redialMemberRequest(profile, callRef, phone, profileRef);
    }

    /**
     * Code 29. Reads the same phone, callRef and profileRef as the mute handler, so the sender can
     * reuse one Bundle layout for both.
     */
    private void sendUnmuteMemberCallRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String phone = extras.getString(KEY_PHONE);
        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .unmuteMmemberRequest(profile, callRef, phone, profileRef);
    }

    /**
     * Code 28. Mutes one member, identified like the other per-member actions.
     */
    private void sendMuteMemberCallRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String phone = extras.getString(KEY_PHONE);
        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .muteMemberCallRequest(profile, callRef, phone, profileRef);
    }

    /**
     * Code 26. Recording control uses only the call and profile references, with no member phone.
     */
    private void sendPauseRecordingRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .pauseRecordingRequest(profile, callRef, profileRef);
    }

    /**
     * Code 27. Mirror of the pause handler, with identical extras.
     */
    private void sendResumeRecordingRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        byte[] callRef = extras.getByteArray(KEY_CALL_REF);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .resumeRecordingRequest(profile, callRef, profileRef);
    }

    /**
     * Code 21. The favourite's name is read from KEY_GROUP_NAME, the key also used to name groups
     * for deletion.
     */
    private void sendAddFavoriteRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String name = extras.getString(KEY_GROUP_NAME);
        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);

        SocketCommunicator.getInstance()
                .addFavouriteRequest(profile, name, profileRef);
    }

    /**
     * Code 22. Unlike adding a favourite, no profileRef is read; the name and registration profile
     * are all that is sent.
     */
    private void sendDeleteFavoriteRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        String name = extras.getString(KEY_GROUP_NAME);

        SocketCommunicator.getInstance()
                .deleteFavouriteRequest(profile, name);
    }

    /**
     * Code 34. No registration profile is read, so the InstantPickUp object must carry everything
     * the request needs. A missing entry is forwarded as null.
     */
    private void sendInstantPickupRequest(@NonNull Bundle extras)
    {
        InstantPickUp instantPickUp = (InstantPickUp) extras.getSerializable(KEY_INSTANT_PICKUP);

        SocketCommunicator.getInstance()
                .instantPickUp(instantPickUp);
    }

    /**
     * Code 40. The SchedulePickUp object is the whole payload; no profile is read separately.
     */
    private void sendSchedulePickupRequest(@NonNull Bundle extras)
    {
        SchedulePickUp schedulePickUp = (SchedulePickUp) extras.getSerializable(KEY_SCHEDULE_PICKUP);

        SocketCommunicator.getInstance()
                .schedulePickUp(schedulePickUp);
    }

    /**
     * Code 42. Same payload as scheduling, sent through the reschedule call.
     */
    private void sendReschedulePickupRequest(@NonNull Bundle extras)
    {
        SchedulePickUp schedulePickUp = (SchedulePickUp) extras.getSerializable(KEY_SCHEDULE_PICKUP);

        SocketCommunicator.getInstance()
                .reschedulePickUp(schedulePickUp);
    }

    /**
     * Code 43. allCall defaults to false when absent, so only an explicit true from the sender
     * widens the delete beyond the single pickup.
     */
    private void sendDeleteSchedulePickupRequest(@NonNull Bundle extras)
    {
        SchedulePickUp schedulePickUp = (SchedulePickUp) extras.getSerializable(KEY_SCHEDULE_PICKUP);
        boolean allCall = extras.getBoolean(KEY_ALL_CALLS);

        SocketCommunicator.getInstance()
                .deleteSchedulePickUp(schedulePickUp, allCall);
    }

    /**
     * Code 51. Starts the scheduled call described by the SchedulePickUp.
     */
    private void sendStartSchedulePickupRequest(@NonNull Bundle extras)
    {
        SchedulePickUp schedulePickUp = (SchedulePickUp) extras.getSerializable(KEY_SCHEDULE_PICKUP);

        SocketCommunicator.getInstance()
                .startSchedulePickUp(schedulePickUp);
    }

    /**
     * Code 53. The accept and allCall flags both default to false. A sender that sets neither
     * therefore sends a single-call rejection.
     */
    private void sendAcceptRejectCallRequest(@NonNull Bundle extras)
    {
        SchedulePickUp schedulePickUp = (SchedulePickUp) extras.getSerializable(KEY_SCHEDULE_PICKUP);

        boolean accept = extras.getBoolean(KEY_ACCEPT);
        boolean allCall = extras.getBoolean(KEY_ALL_CALLS);

        // Example: accept=true with allCall=true goes to acceptAllRejectAllCall(schedule, true);
        // accept=true with allCall unset goes to acceptRejectCall(schedule, true).
        if (allCall)
        {
            SocketCommunicator.getInstance()
                    .acceptAllRejectAllCall(schedulePickUp, accept);
        }
        else
        {
            SocketCommunicator.getInstance()
                    .acceptRejectCall(schedulePickUp, accept);
        }
    }

    /**
     * Releases the only resource this service registers.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.d("***** totalGroupMembers onDestroy");

        // Uses the same API-level condition as onCreate, so unregistering is attempted only on the
        // versions where registration happened.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // The null check guards against unregisterReceiver throwing IllegalArgumentException
            // for a receiver that was never registered.
            if (mReceiver != null)
            {
                unregisterReceiver(mReceiver);
            }
        }
    }

    /**
     * Code 46. Asks for the stored e-mail identifier to be restored for this registration.
     */
    private void sendRestoreUserIndentifierEmailRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        SocketCommunicator.getInstance()
                .restoreUserIndentifierEmail(profile);
    }

    /**
     * Code 47. The profile is forwarded as read, without a null check before the call.
     */
    private void sendRestoreUserIndentifierPhoneRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        SocketCommunicator.getInstance()
                .restoreUserIndentifierPhone(profile);
    }

    /**
     * Code 50. Requests restoration of the call-me-on numbers for the profile.
     */
    private void sendRestoreCallMeOnRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        SocketCommunicator.getInstance()
                .restoreCallMeOnPhone(profile);
    }

    /**
     * Code 49. Requests restoration of call history for the profile.
     */
    private void sendRestoreCallHistoryRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        SocketCommunicator.getInstance()
                .restoreCallHistoryOnPhone(profile);
    }

    /**
     * Code 54. Only the registration profile is checked. The SchedulePickUp carrying the new
     * conferee list is forwarded even when absent.
     */
    private void sendChangeConfereeListRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (registrationProfile == null) return;

        SchedulePickUp schedulePickUp = (SchedulePickUp) extras.getSerializable(KEY_SCHEDULE_PICKUP);

        SocketCommunicator.getInstance()
                .changeConfereeList(registrationProfile, schedulePickUp);
    }

    /**
     * Code 56. Adds one Member to an ongoing call. The schedule reference comes from
     * KEY_SCHEDULE_REF_NO as raw bytes.
     */
    private void sendAddConfereeToCallRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (registrationProfile == null) return;

        Member member = (Member) extras.getSerializable(KEY_ADD_CONFEREE);
        CallProfile callProfile = (CallProfile) extras.getSerializable(KEY_CALL_PROFILE);
        byte[] schId = extras.getByteArray(KEY_SCHEDULE_REF_NO);

        SocketCommunicator.getInstance()
                .addConfereeToCall(registrationProfile, callProfile, schId, member);
    }

    /**
     * Code 60. Same extras as adding to a live call, sent through the reschedule variant instead.
     */
    private void sendAddConfereeRescheduleNDSRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (registrationProfile == null) return;

        Member member = (Member) extras.getSerializable(KEY_ADD_CONFEREE);
        CallProfile callProfile = (CallProfile) extras.getSerializable(KEY_CALL_PROFILE);
        byte[] schId = extras.getByteArray(KEY_SCHEDULE_REF_NO);

        SocketCommunicator.getInstance()
                .addConfereeReschedule(registrationProfile, callProfile, schId, member);
    }

    /**
     * Code 61. Removes a Member using the same three extras as the add-on-reschedule handler.
     */
    private void sendDeleteConfereeRescheduleNDSRequest(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        Member member = (Member) extras.getSerializable(KEY_ADD_CONFEREE);
        CallProfile callProfile = (CallProfile) extras.getSerializable(KEY_CALL_PROFILE);
        byte[] schId = extras.getByteArray(KEY_SCHEDULE_REF_NO);

        SocketCommunicator.getInstance()
                .deleteConfereeReschedule(profile, callProfile, schId, member);
    }


    /**
     * Code 65. Like codes 9, 10 and 89, it expects a CallProfile under KEY_PROFILE.
     */
    private void sendRequestProfileStatusRequest(@NonNull Bundle extras)
    {
        CallProfile profile = (CallProfile) extras.getSerializable(KEY_PROFILE);

        if (profile == null) return;

        SocketCommunicator.getInstance().profileStatusRequest(profile);
    }

    /**
     * Code 68. The only public handler. The group id defaults to 0 when absent; it is read before
     * the profile check, but nothing is sent unless the profile is present.
     */
    public void sendRequestRestoreGroupsMember(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        int grpId = extras.getInt(KEY_GROUP_ID);

        if (profile == null) return;

        SocketCommunicator.getInstance().restoreGroupsMember(profile, grpId);
    }

    /**
     * Code 70. Acknowledges participation in the schedule identified by the SCHEDULE_ID bytes.
     */
    private void sendRequestParticipantAcknowlegement(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;
        byte[] schId = extras.getByteArray(SCHEDULE_ID);
        SocketCommunicator.getInstance().participantAcknowlegement(profile, schId);
    }

    /**
     * Code 71. Reads only SCHEDULE_RECIVED__ID; the communicator's third parameter is always
     * passed as null from here.
     */
    private void sendRequestCancelParticipantAcknowlegement(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;
        byte[] schRecivedId = extras.getByteArray(SCHEDULE_RECIVED__ID);

        SocketCommunicator.getInstance().cancelParticipantAcknowlegement(profile, schRecivedId, null);
    }

    /**
     * Code 72. The group member id is an int, defaulting to 0 when the sender omits it.
     */
    private void sendRequestGroupAcknowlegement(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;
        int grpMmid = extras.getInt(KEY_GROUP_MMID);

        SocketCommunicator.getInstance().groupAcknowlegement(profile, grpMmid);
    }

    /**
     * Code 73. Combines schedule, conference and profile-number byte arrays with an int action.
     * All are forwarded without null checks; only the profile is checked.
     */
    private void sendRequestCallRecord(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;

        byte[] scheduledId = extras.getByteArray(SCHEDULE_ID);
        byte[] conferenceFumberId = extras.getByteArray(CONFERENCE_NUMBER);
        // Kept as a full int. Any value the sender puts here reaches callRecord unchanged.
        int recordAction = extras.getInt(RECORD_ACTION);
        byte[] phone = extras.getByteArray(KEY_PROFILE_NO);

        SocketCommunicator.getInstance().callRecord(profile, scheduledId, conferenceFumberId, recordAction, phone);
    }

    /**
     * Code 74. Reads the same identifiers as call recording, but the action travels as a byte.
     */
    private void sendRequestMuteUnMuteAll(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;

        byte[] scheduledId = extras.getByteArray(SCHEDULE_ID);
        byte[] conferenceFumberId = extras.getByteArray(CONFERENCE_NUMBER);
        // The cast keeps the low 8 bits. 1 stays 1, while 256 becomes 0 and 300 becomes 44, so
        // senders must keep the action within byte range.
        byte muteUnmuteAction = (byte) extras.getInt(MUTE_UNMUTE_ACTION);
        byte[] phone = extras.getByteArray(KEY_PROFILE_NO);

        SocketCommunicator.getInstance().muteUnMuteAll(profile, scheduledId, conferenceFumberId, muteUnmuteAction, phone);
    }

    /**
     * Code 75. Needs only the registration profile.
     */
    private void sendRequestCustomerCareNumber(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;
        SocketCommunicator.getInstance().customerCareNumber(profile);
    }

    /**
     * Code 80. Sends a top-up request for the profile reference.
     */
    private void sendRequestTopUp(@NonNull Bundle extras)
    {
        RegistrationProfile profile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;

        byte[] profileRef = extras.getByteArray(KEY_PROFILE_REF);
        // The "" default means the communicator never receives a null message, even when the
        // sender omits the key.
        String topUpMessage = extras.getString(KEY_PROFILE_TOPUP_MESSAGE, "");

        SocketCommunicator.getInstance().topUp(profile, profileRef, topUpMessage);
    }

    /**
     * Code 76. Forwards the SchedulePickUp for estimation with no profile and no null check.
     */
    private void sendScheduleEstimationRequest(@NonNull Bundle extras)
    {
        SchedulePickUp schedulePickUp = (SchedulePickUp) extras.getSerializable(KEY_SCHEDULE_PICKUP);

        SocketCommunicator.getInstance().scheduleEstimation(schedulePickUp);
    }

    /**
     * Code 82. None of the three values is checked: absent profiles arrive as null, and an absent
     * error code arrives as 0 from getByte's default.
     */
    private void sendErrorNotificationRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        CallProfile callProfile = (CallProfile) extras.getSerializable(KEY_CALL_PROFILE);
        byte errorCode = extras.getByte(KEY_ERROR_CODE);

        SocketCommunicator.getInstance().errorNotificationRequest(registrationProfile, callProfile, errorCode);
    }

    /**
     * Code 83. Both profiles are forwarded as read, either one possibly null.
     */
    private void sendEditingProfileRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        CallProfile callProfile = (CallProfile) extras.getSerializable(KEY_CALL_PROFILE);

        SocketCommunicator.getInstance().editingProfileRequest(registrationProfile, callProfile);
    }

    /**
     * Code 86. Pairs the registration with the call profile to mark as default; no values are
     * checked.
     */
    private void sendSetDefaultProfileRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);
        CallProfile callProfile = (CallProfile) extras.getSerializable(KEY_CALL_PROFILE);

        SocketCommunicator.getInstance().setDefaultProfileRequest(registrationProfile, callProfile);
    }

    /**
     * Code 87. Forwards the registration profile, null if absent.
     */
    private void sendRegistrationStatusRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        SocketCommunicator.getInstance().setRegistrationStatusRequest(registrationProfile);
    }

    /**
     * Code 88. Same single-profile payload as the status request, sent through the reset call.
     */
    private void sendSetRegistrationResetRequest(@NonNull Bundle extras)
    {
        RegistrationProfile registrationProfile = (RegistrationProfile) extras.getSerializable(KEY_PROFILE);

        SocketCommunicator.getInstance().setRegistrationResetRequest(registrationProfile);
    }

    /**
     * Code 89. Expects a CallProfile under KEY_PROFILE and sends nothing when it is missing.
     */
    private void sendCreateProfileRequest(@NonNull Bundle extras)
    {
        CallProfile profile = (CallProfile) extras.getSerializable(KEY_PROFILE);
        if (profile == null) return;
        SocketCommunicator.getInstance()
                .createProfileRequest(profile);
    }

    /**
     * Code 90. This handler and the plan and payment handlers below take no profile object. They
     * identify the account only by raw profile-number and registration-number byte arrays,
     * forwarded as read and null when absent.
     */
    private void sendCurrentProfileDetailRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        SocketCommunicator.getInstance().currentProfileDetailRequest(profileNo, regNo);
    }

    /**
     * Code 91. Adds the account id bytes to the profile and registration numbers.
     */
    private void sendCurrentPlanDetailRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        byte[] accountId = extras.getByteArray(KEY_ACCOUNT_ID);
        SocketCommunicator.getInstance().currentPlanDetailRequest(profileNo, regNo,accountId);
    }

    /**
     * Code 92. Same three identifiers as the current-plan request.
     */
    private void sendBasePlanDetailRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        byte[] accountId = extras.getByteArray(KEY_ACCOUNT_ID);
        SocketCommunicator.getInstance().basePlanDetailRequest(profileNo, regNo, accountId);
    }

    /**
     * Code 93. Acknowledges a base-plan response; the job id bytes tie the acknowledgement to a
     * specific job.
     */
    private void sendforAckBasePlanDetailRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        byte[] accountId = extras.getByteArray(KEY_ACCOUNT_ID);
        byte[] jobId = extras.getByteArray(KEY_JOB_ID);
        SocketCommunicator.getInstance().ackforBasePlanDetailRequest(profileNo, regNo, accountId, jobId);
    }

    /**
     * Code 94. Narrows the add-on query with the base plan id bytes.
     */
    private void sendAddonPlanDetailsRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        byte[] accountId = extras.getByteArray(KEY_ACCOUNT_ID);
        byte[] basePlanId = extras.getByteArray(KEY_BASE_PLAN_ID);
        SocketCommunicator.getInstance().addonPlanDetailsRequest(profileNo, regNo, accountId, basePlanId);
    }

    /**
     * Code 95. Acknowledges add-on plan details, using the widest key set here: four identifiers
     * plus the job id.
     */
    private void sendAckforAddonPlanDetailsRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        byte[] accountId = extras.getByteArray(KEY_ACCOUNT_ID);
        byte[] basePlanId = extras.getByteArray(KEY_BASE_PLAN_ID);
        byte[] jobId = extras.getByteArray(KEY_JOB_ID);
        SocketCommunicator.getInstance().ackforAddonPlanDetailsRequest(profileNo, regNo, accountId, basePlanId, jobId);
    }

    /**
     * Code 97. Needs only the profile and registration numbers.
     */
    private void sendFetchOverdueAmountRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        SocketCommunicator.getInstance().fetchOverdueAmountRequest(profileNo, regNo);
    }

    /**
     * Code 100. requestType defaults to 0 when absent and is forwarded as an int.
     */
    private void sendFetchPlanActiveStatusRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        int requestType = extras.getInt(KEY_REQUEST_TYPE);
        SocketCommunicator.getInstance().fetchPlanActiveStatusRequest(profileNo, regNo,requestType);
    }

    /**
     * Code 98. Requests the retail payment options for the profile and registration numbers.
     */
    private void sendRetailPaymnetOptionRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        SocketCommunicator.getInstance().retailPaymnetOptionRequest(profileNo, regNo);
    }

    /**
     * Code -65, the only negative code. Sends the same two identifiers as the other account
     * requests.
     */
    private void sendSwitchToFreePlanRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        SocketCommunicator.getInstance().switchToFreePlanRequest(profileNo, regNo);
    }

    /**
     * Code 96. Requests payment history for the profile and registration numbers.
     */
    private void sendPaymentHistoryRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        SocketCommunicator.getInstance().paymentHistoryRequest(profileNo, regNo);
    }

    /**
     * Code 101. Last of the account requests, again keyed only by the two byte arrays.
     */
    private void sendISDActiveStatusRequest(@NonNull Bundle extras)
    {
        byte[] profileNo = extras.getByteArray(KEY_PROFILE_NO);
        byte[] regNo = extras.getByteArray(KEY_REG_NO);
        SocketCommunicator.getInstance().ISDActiveStatusRequestRequest(profileNo, regNo);
    }


}
