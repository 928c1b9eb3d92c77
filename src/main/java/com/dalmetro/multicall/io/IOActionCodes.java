package com.dalmetro.multicall.io;

/**
 * Class with the defined action codes for different requests
 */
public class IOActionCodes {

    /**
     * Registration request
     */
    public static final byte REQ_REG = (byte) 0x05;

    /**
     * OTP request by sms to the newly registered number
     */
    public static final byte REQ_SMS_OTP = (byte) 0x06;


    /**
     * OTP request by email
     */
    public static final byte REQ_EMAIL_OTP = (byte) 0x07;

    /**
     * Request to update the detaild of the Multicall profile
     */
    public static final byte REQ_USER_DETAILS = (byte) 0x08;

    /**
     * Add a new profile to SIP at Postpaid
     */
    public static final byte REQ_ADD_PROFILE_POST_PAID = (byte) 0x09;

    /**
     * Delete a profile to SIP at Postpaid
     */
    public static final byte REQ_DELETE_PROFILE_POST_PAID = (byte) 0x0a;
    /**
     * Add the email identifier
     */
    public static final byte REQ_ADD_USER_IDENTIFIER_EMAIL = (byte) 0x0b;

    /**
     * OTP request by email
     */
    public static final byte REQ_ADD_USER_IDENTIFIER_EMAIL_OTP = (byte) 0x0c;

    /**
     * Add the phone identifier
     */
    public static final byte REQ_ADD_USER_IDENTIFIER_PHONE = (byte) 0x0d;

    /**
     * SMS OTP request for phone
     */
    public static final byte REQ_ADD_USER_IDENTIFIER_PHONE_OTP = (byte) 0x0e;

    /**
     * Add the callme phone
     */
    public static final byte REQ_ADD_CALL_ME_PHONE = (byte) 0x0f;

    /**
     * Create a new Group
     */
    public static final byte REQ_CREATE_GROUP = (byte) 0x10;


    /**
     * Add members to the newly created group
     */
    public static final byte REQ_ADD_GROUP_MEMBERS = (byte) 0x11;

    /**
     * Edit the detailsw of an existing group
     */
    public static final byte REQ_EDIT_GROUP = (byte) 0x12;

    /**
     * Request to edit the group members
     */
    public static final byte REQ_EDIT_GROUP_MEMBERS = (byte) 0x13;

    /**
     * Request to delete the existing group
     */
    public static final byte REQ_DELETE_GROUP = (byte) 0x14;


    /**
     * Request to add favorite
     */
    public static final byte REQ_ADD_FAVOURITE = (byte) 0x15;

    /**
     * Request to delete from favorites
     */
    public static final byte REQ_DELETE_FAVOURITE = (byte) 0x16;

    /**
     * Request for the favorites info
     */
    public static final byte REQ_FETCH_FAVORITES_INFO = (byte) 0x17;

    /**
     * Request for the user's call history (as chairperson)
     */
    public static final byte REQ_CALL_HISTORY_CHAIRPERSON = (byte) 0x18;

    /**
     * Request for the user's call history (as participant)
     */
    public static final byte REQ_CALL_HISTORY_PARTICIPANT = (byte) 0x19;

    /**
     * Request to pause the call recording
     */
    public static final byte REQ_PAUSE_RECORDING = (byte) 0x1a;

    /**
     * Request to resume the call recording
     */
    public static final byte REQ_RESUME_RECORDING = (byte) 0x1b;

    /**
     * Request for m mute the call
     */
    public static final byte REQ_MUTE_MEMBER_CALL = (byte) 0x1c;

    /**
     *Request for unmuting the user's conversation in a call.
     */
    public static final byte REQ_UNMUTE_MEMBER_CALL = (byte) 0x1d;

    /**
     *  Request to redial to all the users.
     */
    public static final byte REQ_REDIAL_ALL = (byte) 0x1e;
    /**
     *Request to redial to a specific user.
     */
    public static final byte REQ_REDIAL_MEMBER = (byte) 0x1f;

    /**
     * Request to disconnect a user.
     */
    public static final byte REQ_END_MEMBER_CALL = (byte) 0x20;
    /**
     * Request to disconnect all the users from the ongoing call
     */
    public static final byte REQ_END_CALL_ALL = (byte) 0x21;

    /**
     * Request to request a new call
     */
    public static final byte REQ_INSTANT_PICKUP = (byte) 0x22;

    /**
     * Request to add new members to call in progress.
     */
    public static final byte REQ_INSTANT_PICKUP_ADD_MEMBERS = (byte) 0x23;

    /**
     *  Request to resend the sms otp
     */
    public static final byte REQ_RESEND_SMS_OTP = (byte) 0x24;

    /**
     *Request to resend the email OTP.
     */
    public static final byte REQ_RESEND_EMAIL_OTP = (byte) 0x25;

    /**
     *  Request sent to server to get the call status
     */
    public static final byte REQ_GET_CALL_STATUS = (byte) 0x26;

    /**
     * Request when re-establishing connection with client
     */
    public static final byte REQ_RECONNECT = (byte) 0x27;


    /**
     * Schedule a new pickup
     */
    public static final byte REQ_SCHEDULE_PICKUP = (byte) 0x28;

    /**
     * Add members to the scheduled call
     */
    public static final byte REQ_SCHEDULE_PICKUP_ADD_MEMBERS = (byte) 0x29;


    /**
     *Reschedule an already scheduled call.
     */
    public static final byte REQ_RESCHEDULE_PICKUP = (byte) 0x2a;

    /**
     *  Delete an already scheduled call.
     */
    public static final byte REQ_DELETE_SCHEDULED_CALL = (byte) 0x2b;

    /**
     * Request to restore the profile
     */
    public static final byte REQ_RESTORE_PROFILE = (byte) 0x2c;

    /**
     * Request to restore the groups
     */
    public static final byte REQ_RESTORE_GROUP = (byte) 0x2d;


    /**
     * Request to restore the identifier email
     */
    public static final byte REQ_RESTORE_USER_IDENTIFIER_EMAIL = (byte) 0x2e;

    /**
     * Request to restore the identifier phone
     */
    public static final byte REQ_RESTORE_USER_IDENTIFIER_PHONE = (byte) 0x2f;


    /**
     * Request to restore the schedule calls
     */
    public static final byte REQ_RESTORE_CALL_SCHEDULE = (byte) 0x30;


    /**
     * Request to restore the call history
     */
    public static final byte REQ_RESTORE_CALL_HISTORY = (byte) 0x31;

    /**
     * Request to restore the call me on numbers
     */
    public static final byte REQ_RESTORE_CALL_ME_ON = (byte) 0x32;


    /**
     *  Request to start a scheduled call
     */
    public static final byte REQ_START_SCHEDULED_CALL = (byte) 0x33;


    /**
     * Request for the running bulk conference
     */
    public static final byte REQ_RUNNING_BULK_CONF = (byte) 0x34;


    /**
     * Request to accept or reject the incoming call
     */
    public static final byte REQ_ACCEPT_REJECT_CALL = (byte) 0x35;


    /**
     * Request to change the conference list
     */
    public static final byte REQ_CHANGE_CONFEREE_LIST = (byte) 0x36;


    /**
     * Request to change the conference list members
     */
    public static final byte REQ_CHANGE_CONFEREE_LIST_MEMBERS = (byte) 0x37;

    /**
     * Request to add conferee to an ongoing call
     */
    public static final byte REQ_ADD_CONFEREE_TO_CALL = (byte) 0x38;



    /**
     * Request to add conferee to reschedule
     */
    public static final byte REQ_ADD_CONFEREE_RESCHEDULE = (byte) 0x3c;


    /**
     * Request to delete conferee to reschedule
     */
    public static final byte REQ_DELETE_CONFEREE_RESCHEDULE = (byte) 0x3d;


    /**
     * Request to retrieve the groups from SIP
     */
    public static final byte REQ_FETCH_GROUPS = (byte) 0x3e;


    /**
     * Request to get all the cancelled schedule pickups
     */
    public static final byte REQ_FETCH_CANCELED_SCHEDULE = (byte) 0x3f;


    /**
     * Request to send the feedback
     */
    public static final byte REQ_SEND_FEEDBACK = (byte) 0x40;

    /**
     * Request the profile status from SIP
     */
    public static final byte REQ_PROFILE_STATUS = (byte) 0x41;


    /**
     * Request  to get the INSTANT_PICKUP from SIP
     */
    public static final byte REQ_INSTANT_PICKUP_v3 = (byte) 0x42;

    /**
     * Request  to add conference members from INSTANT_PICKUP from SIP
     */
    public static final byte REQ_INSTANT_PICKUP_ADD_MEMBERS_v3 = (byte) 0x43;

    /**
     * Request for the group members
     */
    public static final byte REQ_GROUP_MEMBER = (byte) 0x44;

    /**
     * Request to force push the bulk
     */
    public static final byte REQ_FORCE_PUSH_BULK = (byte) 0x45;


    /**
     * Request to send the acknowledgement for the participant
     */
    public static final byte REQ_PARTICIPANT_ACKNOWLEGEMENT = (byte) 0x46;


    /**
     * Request to cancel the participant
     */
    public static final byte REQ_CANCEL_PARTICIPANT_ACKNOWLEGEMENT = (byte) 0x47;


    /**
     * Resquest to acknowledge the group
     */
    public static final byte REQ_GROUP_ACKNOWLEGEMENT = (byte) 0x48;


    /**
     * Resquest to record the call
     */
    public static final byte REQ_CALL_RECORD = (byte) 0x49;


    /**
     * Resquest to mute all the call members
     */
    public static final byte REQ_CALL_MUTE_UNMUTE_ALL= (byte) 0x4a;


    /**
     * Resquest for the customer care number
     */
    public static final byte REQ_CUSTOMER_CARE_NUMBER= (byte) 0x4b;


    /**
     * Request  to get the estimation SCHEDULE_ESTIMATION from SIP
     */
    public static final byte REQ_SCHEDULE_ESTIMATION = (byte) 0x4c;

    /**
     * Request  to get the estimation SCHEDULE_ESTIMATION for added members from SIP
     */
    public static final byte REQ_SCHEDULE_ESTIMATION_ADD_MEMBERS = (byte) 0x4d;

    /**
     * Request  to get the recent updates on profile
     */
    public static final byte REQ_FETCH_RECENT_UPDATES_ON_PROFILES = (byte) 0x4e;


    /**
     * Request  to acknowledge the response with the recent profile data
     */
    public static final byte REQ_ACK_FOR_RSP_OF_FETCH_RECENT_PROFILE_DATA = (byte) 0x4f;

    /**
     * Request  to retrieve the prepaid account information
     */
    public static final byte REQ_TOP_UP = (byte) 0x50;


    /**
     * The lowest response opcode
     */
    public static final int MIN_RESPONSE_OPCODE = 0x65;


    /**
     * Response for the registration progress
     */
    public static final byte RES_REG_PROGRESS = (byte) 0x65;

    /**
     * Regret response for the registration
     */
    public static final byte RES_REG_REGRET = (byte) 0x66;

    /**
     * Success response to the user details request
     */
    public static final byte RES_USER_DETAILS_RESPONSE = (byte) 0x67;

    /**
     * Success response to create profile postpaid request
     */
    public static final byte RES_ADD_PROFILE_POSTPAID_SUCCESS_RESPONSE = (byte) 0x6e;

    /**
     * Failure response to create profile postpaid request
     */
    public static final byte RES_ADD_PROFILE_POSTPAID_FAILURE_RESPONSE = (byte) 0x6f;

    /**
     * Success response  to delete profile postpaid request
     */
    public static final byte RES_DELETE_PROFILE_POSTPAID_SUCCESS_RESPONSE = (byte) 0x70;

    /**
     * Failure response  to delete profile postpaid request
     */
    public static final byte RES_DELETE_PROFILE_POSTPAID_FAILURE_RESPONSE = (byte) 0x82;

    /**
     * Success response to add user identifier email request
     */
    public static final byte RES_ADD_USER_IDENTIFIER_EMAIL_RESPONSE = (byte) 0x6a;

    /**
     * Success response to add user identifier sms Otp request
     */
    public static final byte RES_ADD_USER_IDENTIFIER_SMS_OTP_RESPONSE = (byte) 0x6b;

    /**
     * Success response to add user identifier email Otp request
     */
    public static final byte RES_ADD_USER_IDENTIFIER_EMAIL_OTP_RESPONSE = (byte) 0x6c;

    /**
     * Success response to add user identifier phone request
     */
    public static final byte RES_ADD_USER_IDENTIFIER_PHONE_RESPONSE = (byte) 0x69;

    /**
     * Success response to add callme on request
     */
    public static final byte RES_CALL_ME_ON_RESPONSE = (byte) 0x68;

    /**
     * Success response to create group request
     */
    public static final byte RES_CREATE_GROUP_RESPONSE = (byte) 0x6d;

    /**
     * Success response to edit group request
     */
    public static final byte RES_EDIT_GROUP_RESPONSE = (byte) 0x71;

    /**
     * Success response to delete group request
     */
    public static final byte RES_DELETE_GROUP_RESPONSE = (byte) 0x72;


    /**
     * Success response to add favorite request
     */
    public static final byte RES_ADD_FAVORITE_RESPONSE = (byte) 0x73;


    /**
     * Success response to delete favorite request
     */
    public static final byte RES_DELETE_FAVORITE_RESPONSE = (byte) 0x74;


    /**
     * Success response to fetch favorite request
     */
    public static final byte RES_FETCH_FAVORITES_INFO_RESPONSE = (byte) 0x75;


    /**
     * Success response to pause recording request
     */
    public static final byte RES_PAUSE_CALL_RECORDING_RESPONSE = (byte) 0x76;


    /**
     * Success response to resume recording request
     */
    public static final byte RES_RESUME_CALL_RECORDING_RESPONSE = (byte) 0x77;


    /**
     * Success response to mute call request
     */
    public static final byte RES_MUTE_CALL_RESPONSE = (byte) 0x78;


    /**
     * Success response to unmute call request
     */
    public static final byte RES_UNMUTE_CALL_RESPONSE = (byte) 0x79;


    /**
     * Success response to redial all request
     */
    public static final byte RES_REDIAL_ALL_RESPONSE = (byte) 0x7a;


    /**
     * Success response to redial member response request
     */
    public static final byte RES_REDIAL_MEMBER_RESPONSE = (byte) 0x7b;



    /**
     * Success response to end call participant request
     */
    public static final byte RES_END_CALL_PARTICIPANT_RESPONSE = (byte) 0x7c;



    /**
     * Success response to end all call request
     */
    public static final byte RES_END_CALL_ALL_RESPONSE = (byte) 0x7d;


    /**
     * Success response to instant pickup request
     */
    public static final byte RES_INSTANT_PICKUP_CONFCALL_RESPONSE = (byte) 0x7e;


    /**
     * Success response to resend sms otp request
     */
    public static final byte RES_RESEND_SMS_OTP_RESPONSE = (byte) 0x7f;


    /**
     * Response for the reconnection request
     */
    public static final byte RES_RECONNECT_RESPONSE = (byte) 0x83;


    /**
     * Success response to resend email otp request
     */
    public static final byte RES_RESEND_EMAIL_OTP_RESPONSE = (byte) 0x80;


    /**
     * Success response to get call status request
     */
    public static final byte RES_GET_CALL_STATUS_RESPONSE = (byte) 0x81;


    /**
     * Success response to room alert call request
     */
    public static final byte RES_ROOM_ALERT_RESPONSE = (byte) 0x84;


    /**
     * Success response to schedule pickup request
     */
    public static final byte RES_SCHEDULE_PICKUP_RESPONSE = (byte) 0x85;


    /**
     * Success response to schedule meeting call.
     * Result from scheduling a meeting
     */
    public static final byte RES_SCHEDULE_MEET_ME_RESPONSE = (byte) 0x86;

    /**
     * Success response to reschedule pickup request
     */
    public static final byte RES_RESCHEDULE_PICKUP_RESPONSE = (byte) 0x87;


    /**
     * Response to the schedule delete request
     */
    public static final byte RES_SCHEDULE_DELETE_RESPONSE = (byte) 0x88;


    /**
     * Success response to restore the profile post paid.
     */
    public static final byte RES_RESTORE_PROFILE_RESPONSE = (byte) 0x89;

    /**
     * Success response to restore the group.
     */
    public static final byte RES_RESTORE_GROUP_START_RESPONSE = (byte) 0x8a;


    /**
     * Success response to restore the group member.
     */
    public static final byte RES_RESTORE_GROUP_MEMBER_RESPONSE = (byte) 0x8b;

    /**
     * Success response to restore the identifier email.
     */
    public static final byte RES_RESTORE_USER_IDENTIFIER_EMAIL_RESPONSE = (byte) 0x8c;


    /**
     * Success response to restore the identifier phone.
     */
    public static final byte RES_RESTORE_USER_IDENTIFIER_PHONE_RESPONSE = (byte) 0x8d;


    /**
     * Success response to restore the schedule start.
     */
    public static final byte RES_RESTORE_SCHEDULE_START_RESPONSE = (byte) 0x8e;


    /**
     * Success response to restore the schedule member.
     */
    public static final byte RES_RESTORE_SCHEDULE_MEMBER_RESPONSE = (byte) 0x96;


    /**
     * Success response to restore the call history.
     */
    public static final byte RES_RESTORE_CALL_HISTORY_RESPONSE = (byte) 0x8f;


    /**
     * Success response to restore callme on.
     */
    public static final byte RES_RESTORE_CALL_ME_ON_RESPONSE = (byte) 0x90;
    /**
     * Success response to add the start scheduled call.
     */
    public static final byte RES_START_SCHEDULED_CALL_RESPONSE = (byte) 0x92;

    /**
     * Success response to add schedule pickup.
     */
    public static final byte RES_SCHEDULE_PICKUP_RESPONSE_MCCCM = (byte) 0x91;


    /**
     * Success response to schedule invitation accept reject response
     */
    public static final byte RES_SCHEDULE_INVITATION_ACCEPT_REJECT_RESPONSE = (byte) 0x94;


    /**
     * Success response to change conferee list.
     */
    public static final byte RES_CHANGE_CONFEREE_LIST_RESPONSE = (byte) 0x95;

    /**
     * Success response to add conferee to call
     */
    public static final byte RES_ADD_CONFEREE_TO_CALL_RESPONSE = (byte) 0x97;


    /**
     * Success response to delete scheduled
     */
    public static final byte RES_MCCM_DELETE_SCHEDULE_RESPONSE = (byte) 0x98;

    /**
     * Success response to cancel scheduled
     */
    public static final byte RES_CANCEL_SCHEDULE_FOR_PARTICIPANT_RESPONSE = (byte) 0x99;


    /**
     * Success response to participant invitation request
     */
    public static final byte RES_PARTICIPANT_INVITATION_RESPONSE = (byte) 0x93;


    /**
     * Success response to pull history request
     */
    public static final byte RES_PULL_HISTORY_RESPONSE = (byte) 0x9a;


    /**
     * Regret response to redial
     */
    public static final byte RES_REDIAL_REGRET_RESPONSE = (byte) 0x9b;


    /**
     * Success response to otp response
     */
    public static final byte RES_OTP_TIMEOUT_RESPONSE = (byte) 0x9c;

    /**
     * Response to reschedule participant invitation
     */
    public static final byte RES_RESCHEDULE_PARTICIPANT_INVITATION_RESPONSE = (byte) 0x9d;


    /**
     * Success response to fetch cancelled schedule request
     */
    public static final byte RES_FETCH_CANCELED_SCHEDULE = (byte) 0x9e;


    /**
     * Response with the conference status
     */
    public static final byte RES_CONFERENCE_STATUS_RESPONSE = (byte) 0xa4;


    /**
     * Response to the new bulk pull
     */
    public static final byte RES_NEW_BULK_PULL_RESPONSE = (byte) 0xa5;


    /**
     * Success response to start recording the call
     */
    public static final byte RES_CALL_RECORD_RESPONSE = (byte) 0xa6;


    /**
     * Success response to mute or unmute all request
     */
    public static final byte RES_CALL_MUTE_UNMUTE_ALL_RESPONSE = (byte) 0xa7;


    /**
     * Success response to customer care number
     */
    public static final byte RES_CUSTOMER_CARE_NUMBER_RESPONSE = (byte) 0xa8;


    /**
     * Success response to 'send generic notification' for feedback message
     */
    public static final byte RES_CODE_SEND_GENERIC_NOTIFICATIONS = (byte) 0xa9;



    /**
     * Success response to 'schedule pickup estimation'
     */
    public static final byte RES_SCHEDULE_ESTIMATION_RESPONSE = (byte) 0xaa;


    /**
     *  Success response when error notification received
     */
    public static final byte RES_ERROR_NOTIFICATION = (byte) 0x52;



    /**
     *   For error if user has no data in profile after reconnection
     */
    public static final byte RES_NO_DATA_ON_RECONNECT = (byte) 0xae;


    /**
     *  Response when recent data is sent during reconnection
     */
    public static final byte RES_FETCH_RECENT_PROFILE_DATA_RESPONSE = (byte) 0xab;


    /**
     * Acknowledgement to be sent for send top up notification.
     */
    public static final byte RES_ACK_SEND_TOP_UP_NOTIFICATION_RESPONSE = (byte) 0xad;


    /**
     * If the profile details have been updated during reconnection.
     */
    public static final byte RES_PROFILE_UPDATED_INFORMATION_RESPONSE = (byte) 0xac;


    /**
     * Response with the profile count
     */
    public static final byte RES_PROFILE_COUNT = (byte) 0xaf;




    /**
     * Response received after updating the registartion status with SIP
     */
     public static final byte RESPONSE_NOTIFY_REGISTRATION_IDLE = (byte) 0xb5;


    /**
     * Response received after updating the registartion status reset with SIP
     */
    public static final byte RESPONSE_USER_RESET_REGISTRATION = (byte) 0xb4;


    /**
     * Response to check if the profile exists
     */
     public static final byte RES_HAS_PROFILE = (byte) 0xa3;


    /**
     * When the response for hasprofile gets false
     */
     public static final byte RES_HAS_PROFILE_FAILED= (byte) 0xa2;


    /**
     * When the response for hasprofile gets true
     */
     public static final byte RES_HAS_PROFILE_SUCCESS= (byte) 0xa1;


    /**
     * When the response for changedefault profile gets true/false
     */
     public static final byte RESPONSE_CHANGE_DEFAULT_PROFILE = (byte) 0xb2;

    /**
     * Request for the active status
     */
     public static final byte REQ_ACTIVE_STATUS = (byte) 0x65;


    /**
     * Response for the request ACTIVE_STATUS
     */
     public static final byte RES_ACTIVE_STATUS = (byte) 0xc1;

    /**
     * Request for the plan active status
     */
     public static final byte REQ_PLAN_ACTIVE_STATUS = (byte) 0x64;

    /**
     * Response for the request for PLAN_ACTIVE_STATUS
     */
     public static final byte RES_PLAN_ACTIVE_STATUS = (byte) 0xc0;

    /**
     * Response to get the profile status
     */
     public static final byte RES_PROFILE_STATUS = (byte) 0xa0;


    /**
     * Response to check for the app update
     */
     public static final byte RES_UPDATE_APP = (byte) 0x9f;

    /**
     * Action code for the push token update request
     */
     public static final byte REQ_PUSH_TOKEN = (byte) 0x39;

    /**
     * Action code for the pull participant invitation update request
     */
     public static final byte REQ_PULL_PARTICIPANT_INVITATION = (byte) 0x3A;


    /**
     * Action code for the pull invitation history
     */
     public static final byte REQ_PULL_HISTORY = (byte) 0x3b;

    /**
     * Request to get the total amount of the prepaid account
     */
     public static final byte REQ_CURRENT_ACCOUNT_DETAILS = (byte) 0x5a;


    /**
     * Request to get the details of the current prepaid plan
     */
     public static final byte REQ_CURRENT_PLAN_DETAILS = (byte) 0x5b;

    /**
     * Response with the account details
     */
     public static final byte RES_ACCOUNT_DETAILS_RESPONSE = (byte) 0xb8;


    /**
     * Response with the current plan details
     */
     public static final byte RES_CURRENT_PLAN_DETAILS = (byte) 0xb9;



    /**
     * Request for the Base Plan details
     */
     public static final byte REQ_BASE_PLAN_DETAILS = (byte) 0x5C;
    /**
     * Response for the Base Plan details
     */
     public static final byte RES_BASE_PLAN_DETAILS = (byte) 0xba;

    /**
     * Request for the Add On Plan details
     */
     public static final byte REQ_ADDON_PLAN_DETAILS = (byte) 0x5e;
    /**
     * Response for the Add On Plan details
     */
     public static final byte RES_ADDON_PLAN_DETAILS = (byte) 0xbb;

    /**
     * Request for the acknowledgement for Base plan details
     */
     public static final byte REQ_ACKFOR_BASE_PLAN_DETAILS = (byte) 0x5D;

    /**
     * Request for the acknowledgement for Add On Plan details
     */
     public static final byte REQ_ACKFOR_ADDON_PLANS = (byte) 0x5f;



    /**
     * Request for the payment history
     */
     public static final byte REQ_PAYMENT_HISTORY = (byte) 0x60;
    /**
     * Response for the payment history
     */
     public static final byte RES_PAYMENT_HISTORY = (byte) 0xbc;


    /**
     * Request for the profile overdue amount
     */
     public static final byte REQ_REQUEST_PROFILE_OVERDUE_AMOUNT = (byte) 0x61;
    /**
     * Response for the profile overdue amount
     */
     public static final byte RES_PROFILE_OVERDUE_AMOUNT = (byte) 0xbd;


    /**
     * Request for getting retail payment options
     */
     public static final byte REQ_RETAIL_PAYMENT_OPTION = (byte) 0x62;

    /**
     * Response for getting retail payment options
     */
     public static final byte RES_RETAIL_PAYMENT_OPTION = (byte) 0xbe;



    /**
     * Request to switch retail free plan
     */
     public static final byte REQ_RETAIL_SWITCH_TO_FREE_PLAN = (byte) 0x63;
    /**
     * Response to switch retail free plan
     */
     public static final byte RES_RETAIL_SWITCH_TO_FREE_PLAN = (byte) 0xbf;

    /**
     * Request to edit the profile
     */
     public static final byte REQUEST_FOR_EDITING_PROFILE = (byte) 0x53;
    /**
     * Success response to the edit profile request
     */
     public static final byte RESPONSE_FOR_EDIT_PROFILE_SUCCESS = (byte) 0xb0;


    /**
     * Request to send to fetch the deleted profiles
     */
     public static final byte REQUEST_SYNC_DELETED_PROFILES = (byte) 0x54;
    /**
     * Response with the deleted profiles
     */
     public static final byte RESPONSE_FETCH_DELETED_PROFILES = (byte) 0xb1;


    /**
     * Request to acknowledge the response of delete profile sync
     */
     public static final byte REQUEST_ACK_FOR_SYNC_DELETED_PROFILES = (byte) 0x55;


    /**
     * Request to send the response as no logged on profile
     */
     public static final byte REQUEST_TO_SET_DEFAULT_PROFILE = (byte) 0x56;

 /**
     * Response to get the registration status
     */
     public static final byte RESPONSE_REGISTRATION_STATUS = (byte) 0xb3;

    /**
     * Request to send the request  for get the registration status
     */
     public static final byte REQUEST_FOR_REGISTRATION_STATUS = (byte) 0x57;

    /**
     * Request to reset the registration
     */
     public static final byte REQUEST_FOR_REGISTRATION_RESET = (byte) 0x58;


    /**
     * Request to send to ceate the pospaid profile
     */
     public static final byte REQ_CREATE_PROFILE_POST_PAID = (byte) 0x59;

    /**
     * Success response to create the postpaid profile
     */
     public static final byte RES_CRETAED_PROFILE_POSTPAID_SUCCESS_RESPONSE = (byte) 0xb6;

    /**
     * Failure response to create the postpaid profile
     */
     public static final byte RES_CRETAED_PROFILE_POSTPAID_FAILURE_RESPONSE = (byte) 0xb7;


    /**
     * The highest response opcode
     */
    public static final int MAX_RESPONSE_OPCODE = 0xa5;

}
