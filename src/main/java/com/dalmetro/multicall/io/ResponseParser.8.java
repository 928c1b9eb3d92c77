/*
 * Turns binary response frames from the server into model objects, local storage changes and
 * replies. Every parser gets the whole frame, the index of its action byte and a length, and reads
 * fields at fixed byte offsets: usually a four-byte registration number after the action byte,
 * then four-byte reference numbers, PINs and little-endian integers decoded through CommonUtils.
 * Results are posted on the default EventBus, written through StorageUtil or RegistrationUtil, or
 * answered through the SocketCommunicator singleton, which also supplies the Context. The two
 * profile sync parsers handle one record per frame, send an acknowledgement for each one, and stop
 * when the reference field equals the all-ones marker.
 */
package com.dalmetro.multicall.io;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callinprogress.ConferenceStatus;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallMuteUnmuteAllStatusResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CallRecordStatusResponse;
import com.dalmetro.multicall.io.model.CorporateProfileResponse;
import com.dalmetro.multicall.io.model.GenericMessage;
import com.dalmetro.multicall.io.model.ProfileUpdateInfo;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.profile.DefaultProfileResponse;
import com.dalmetro.multicall.io.profile.ProfileEditResponse;
import com.dalmetro.multicall.io.profile.ProfileSyncAckn;
import com.dalmetro.multicall.registration.ProfileTotalCount;
import com.dalmetro.multicall.registration.RegistrationDeleted;
import com.dalmetro.multicall.registration.RegistrationIdle;
import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.ScheduleEstimationInfo;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless holder of static frame parsers; all shared state is held by SocketCommunicator,
 * StorageUtil and the EventBus subscribers.
 */
public class ResponseParser {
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
}
