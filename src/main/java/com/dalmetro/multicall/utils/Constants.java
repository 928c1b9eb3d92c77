/*
 * Gathers the app's shared values as static fields: permission and request codes, timeouts, string
 * keys for server payloads, stored settings and intent extras, notification type codes, and
 * numeric limits. The final primitive and String fields are compile-time constants, so callers
 * compile their values in, and changing one takes effect only once those callers are rebuilt. The
 * other fields are plain mutable statics that act as process-wide state, such as measured view
 * positions, sync-in-progress flags and adjustable limits, and any class may read or overwrite
 * them. There are no methods, so no order of use is enforced.
 */
package com.dalmetro.multicall.utils;

/*
 This class contains all the constants of the app.
 */
public class Constants {
    /**
     * The permission codes take the values 0 through 6 and are all different. Only
     * PERMISSIONS_READ_SMS is not final, so it can be reassigned at runtime and is not inlined
     * into callers.
     */
    public static final int PERMISSIONS_READ_CONTACT = 0;
    public static final int PERMISSIONS_READ_EXTERNAL_STORAGE = 1;
    public static int PERMISSIONS_READ_SMS = 5;
    public static final int PERMISSIONS_CALL = 2;
    public static final int PERMISSIONS_READ_PHONE_STATE = 6;

    public static final int PERMISSIONS_CALENDAR = 4;
    public static final int PERMISSIONS_WRITE_CONTACT = 3;
    /**
     * The request codes from here down to REQUEST_TO_MAKE_GROUP_FAVOURITE fall between 10 and 26.
     * That is above every permission code, so a request code never equals a permission code.
     */
    public static final int REQUEST_PHONE_LABEL = 10;
    public static final int ADD_CONTACT = 11;
    public static final int ADD_GROUP = 12;
    public static final int ADD_NUMBER = 13;
    public static final int ADD_PROFILE = 14;
    public static final int ADD_GROUP_NAME = 15;
    public static final int ADD_CALL_ME = 16;
    public static final int ADD_TO_CONTACT = 17;
    public static final int CHANGE_NUMBER = 18;
    public static final int ADD_CALL_NAME = 19;
    public static final int ADD_REPEAT_CALL = 20;
    public static final int ADD_CALL_DURATION = 21;
    public static final int ADD_GROUP_MEMEBERS = 22;
    public static final int REQUEST_CAMERA = 23;
    public static final int REQUEST_GALLEY = 22;
    public static final int REQUEST_ADD_PROFILE_TO_CALL_NOW = 24;
    public static final int REQUEST_ADD_PROFILE_TO_CALL_LATER = 25;
    public static final int REQUEST_TO_MAKE_GROUP_FAVOURITE = 26;
    public static final String APP_PALY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.dalmetro.multicall";
    /**
     * Each timeout is written as minutes times 60 times 1000, which gives milliseconds. Here 15 *
     * 60 * 1000 is 900000, or fifteen minutes. PROFILE_TIMEOUT and SMS_TIMEOUT are both 300000,
     * but one is an int and the other a long.
     */
    public static final long EMAIL_TIMEOUT = 15 * 60 * 1000;
    public static final int PROFILE_TIMEOUT = 5 * 60 * 1000;
    public static final long SMS_TIMEOUT = 5 * 60 * 1000;
    /**
     * 9 * 1000 is 9000, nine seconds in the same unit.
     */
    public static final int SPLASH_TIMEOUT = 9 * 1000;
    /**
     * Both default arrays are four bytes long. Final fixes only the reference, so a caller that
     * writes into either array changes the shared contents seen by every other reader.
     */
    public static final byte[] DEFAULT_PROFILE_NO = new byte[4];
    public static final byte[] DEFAULT_PROFILE_PIN = new byte[4];
    /**
     * A charset name accepted by String.getBytes(String) and new String(byte[], String), both of
     * which throw UnsupportedEncodingException on an unknown name.
     */
    public static final String US_ASCII = "US-ASCII";
    public static final String SCHEDULE_ALARAM = "schedule_alarm";
    // intent action constants
    public static final String ACTION_SERVER_ERROR = "com.dalmetro.multicall.ACTION_SERVER_EXCEPTION";
    public static final String ACTION_RESTORE_COMPLETED = "com.dalmetro.multicall.ACTION_RESTORE_COMPLETED";
    public static final String ACTION_RESTORE_API_RESPONSE = "com.dalmetro.multicall.ACTION_RESTORE_API_RESPONSE";
    /**
     * The tel: scheme prefix lets this string be parsed directly as a dial URI, with no prefix
     * added at the call site.
     */
    public static final String CUSTOMER_CARE_PHONE_NUMBER = "tel:05550100200";

    /**
     * The dialog cancel codes are negative bytes from -2 to -6, all different. None of them equals
     * any of the non-negative permission, request or restore codes in this class.
     */
    public static final byte CANCEL_CHECKING_INVITATION_PULL_DIALOG = -3;
    public static final byte CANCEL_PULL_INVITATION_PULL_DIALOG = -2;
    public static final byte CANCEL_GROUP_PULL_DIALOG = -4;
    public static final byte CANCEL_PROFILE_PULL_DIALOG = -5;
    public static final byte CANCEL_DELETE_PROFILE_PULL_DIALOG = -6;

    /**
     * This equals the highest restore type below, and there are exactly eight types, numbered 1
     * through 8.
     */
    public static final int RESTORE_MAX_REQ = 8;

    /**
     * The restore types run from 1 to 8 without gaps, and none of them is 0.
     */
    public static final int RESTORE_TYPE_IDENTIFIER_EMAIL = 1;
    public static final int RESTORE_TYPE_IDENTIFIER_PHONE = 2;
    public static final int RESTORE_TYPE_CALL_ME_ON = 3;
    public static final int RESTORE_TYPE_SCHEDULE = 4;
    public static final int RESTORE_TYPE_PROFILE = 5;
    public static final int RESTORE_TYPE_HISTORY = 6;
    public static final int RESTORE_TYPE_GROUP = 7;
    public static final int RESTORE_TYPE_INVITATION_SCHEDULE = 8;
    // calculate the height & Y position of the tab sub tab
    public static float tabViewPostionY = 0;
    public static int tabViewPostionHeight = 0;
    public static int settingProfileY = 0;
    public static int settingCallMeOnY = 0;
    // splash animation delay
    public static final int DELAY_MS = 4000;
    public static final int DELAY_MS_TUTORIAL = 4000;
    /**
     * This is a boxed Boolean that starts as true. If null were assigned to it, a boolean test on
     * it would throw NullPointerException on unboxing.
     */
    public static Boolean isDelayNeed = true;
    // server key
    public static final String KEY_OS_TYPE = "os_type";
    public static final String KEY_CONF_DURATION = "conference_duration";
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String KEY_SMS_TIMEOUT = "sms_timeout";
    public static final String KEY_EMAIL_TIMEOUT = "email_timeout";
    public static final String KEY_REPEAT_END_DATE = "repeat_end_date";
    public static final String KEY_REPEAT_TYPE = "repeat_type";
    public static final String KEY_REGISTRATION_NUMBER = "registration_number";
    public static final String KEY_ALLOCATED_AMOUNT = "allocated_amount";
    public static final String KEY_TOTAL_BALANCE = "total_balance";
    public static final String KEY_CHAIRPERSON_NAME = "chairperson_name";
    public static final String KEY_PARTY_PIN = "party_pin";
    public static final String KEY_CHAIRPERSON_PIN = "chairperson_pin";
    public static final String KEY_PARTICIPANT_PIN = "participant_pin";
    public static final String KEY_LEADER_KEY = "leader_key";
    public static final String KEY_ACCESS_CODE = "access_code";
    public static final String KEY_FIRST_SCHEDULE_REF_NUM = "first_schedule_ref_num";
    public static final String KEY_LAST_SCHEDULE_REF_NUM = "last_schedule_ref_num";
    public static final String KEY_RECURRENT_ID = "recurrent_id";
    public static final String KEY_CALENDAR = "key_calendar";
    public static final String KEY_LOW_BALANCE = "low_balance";
    public static final String KEY_START_TIME = "schedule_start_date_time";


    public static final String KEY_SCHEDULE_END_DATE_TIME = "schedule_end_date_time";
    public static final String KEY_STATUS = "status";
    public static final String KEY_VALIDITY = "validity";
    public static final String KEY_SCHD_REF_NO = "schedule_ref_number";
    /**
     * KEY_SCHD_REF_NO and KEY_SCHD_REF_NO1 are different strings, so data written under one cannot
     * be read back under the other.
     */
    public static final String KEY_SCHD_REF_NO1 = "schedule_ref_num";
    public static final String KEY_CONF_NAME = "conf_name";
    public static final String KEY_FIRST_TIME = "first_time";
    public static final String KEY_HISTORY = "history";
    public static final String KEY_BODY = "body";
    public static final String KEY_PUSH_TYPE = "push_type";
    public static final String KEY_GENERIC_MSG = "msg";
    public static final String KEY_APP_GUID = "app_guid";
    public static final String KEY_PROFILE_STATUS = "profile_status";
    public static final String KEY_PROFILE_REF_NUMBER = "profile_ref_number";
    public static final String KEY_PROFILE_VERFICATION = "profile_verification";
    public static final String KEY_REJECT_PARTICIPANT_NAME = "reject_participant_name";
    public static final String KEY_REJECT_PARTICIPANT_NUMBER = "reject_participant_number";
    ///////////////////////// service keys //////////////////////
    public static final String KEY_PROFILE_REF_NUM = "profile_ref_num";
    public static final String KEY_PROFILE_REF_NUM1 = "profile_ref_numl";
    public static final String CALL_ME_ON = "call_me_on";
    public static final String CALL_ME_DEFAULT = "call_me_default";
    /**
     * DEFAULT_REG_NO is -1, a value below any positive registration number, while the default
     * schedule reference is 1.
     */
    public static final int DEFAULT_SCHEDULE_REF_NO = 1;
    public static final int DEFAULT_REG_NO = -1;
    public static final String KEY_GROUP_CALL_NAME = "group_call_name";
    public static final String KEY_GROUP_CALL_ID = "group_call_id";
    public static final String KEY_RESTORE_COUNT = "restore_count";
    public static final String KEY_RESTORE_TYPE = "restore_type";
    public static final String KEY_LARGEST_SCHD_REF_NO = "key_largest_sch_ref_no";
    public static final String KEY_FIRST_TIME_WELCOME_VISIT = "first_time_welcome_screen";
    public static final String KEY_FIRST_TIME_HOME_SCREEN_VISIT = "first_time_home_screen";
    public static final String KEY_FIRST_TIME_SETTING_VISIT = "first_time_setting_screen";
    // tutorial key
    public static final String KEY_FAVOURITE_TUTORIAL_DISPLAYED = "favourite_call_tutorial";
    public static final String KEY_GROUP_TUTORIAL_DISPLAYED = "group_call_tutorial";
    public static final String KEY_MULTICALL_TUTORIAL_DISPLAYED = "multicall_call_tutorial";
    public static final String KEY_SETTING_TUTORIAL_DISPLAYED = "setting_call_tutorial";
    public static final String KEY_TUTORIAL_OK_CLICKED = "tutorial_ok_clicked";
    // user profile data
    public static final String KEY_LAST_REGISTERED_EMAIL = "key_last_registered_email";
    public static final String KEY_LAST_REGISTERED_NAME = "key_last_registered_name";
    public static final String KEY_LAST_REGISTERED_PHONE = "key_last_registered_phone";
    public static final String KEY_LAST_REGISTERED_PROFILE_PIN = "key_last_registered_profile_pin";
    public static final String KEY_SETTINGS_USER_IMG = "settings_user_image";
    public static final String KEY_SCHD_CALL_NAME_COUNT = "key_schd_call_name_count";
    public static final String KEY_GROUPCALL_NAME_COUNT = "key_group_call_name_count";
    public static final String KEY_LAST_GROUP_SYNC_DATE_LONG = "group_last_sync_long";
    public static final String KEY_LAST_PROFILE_SYNC_DATE_LONG = "profile_last_sync_long";
    public static final String KEY_LAST_PROFILE_DELETE_SYNC_DATE_LONG = "profile_delete_last_sync_long";
    public static final String Key_LAST_DELETED_PROFILE_REF = "last_deleted_profile_ref";
    public static final int MAX_EMAIL_VERFICATION_ATEEMPTS = 2;
    public static final int MAX_MOBILE_VERFICATION_ATEEMPTS = 2;
    public static final int MAX_RESEND_OTP_ATEEMPTS = 2;
    /////////////////////////Intent key ////////////////
    public static final String PROFILE = "profile";
    public static final String INVITATION = "invitation";
    public static final String GROUP = "group";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String CALL_NAME = "call_namae";
    public static final String IS_SCHEDULE_CANCELLED = "is_invitation_cancelled";
    public static final String PROFILE_NO = "profile_no";
    public static final String PROFILE_NAME = "addon_list";
    public static final String PROFILE_TOTAL_COUNT = "profile_total_count";
    public static final String IS_INVITATION = "is_invitation";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_MEMEBER_SIZE = "group_memeber_size";
    public static final String INVITATION_ID = "invitation_id";
    public static final String INVITATION_COUNT = "invitation_count";
    public static final String MEMBER_LIST = "member_list";
    public static final String MEMBER_NAME = "member_name";
    public static final String MEMBER_ID = "memeber_id";
    public static final String REJECTED_MEMBER = "rejected_member";
    public static final String CONTACT_LIST = "contact_list";
    public static final String ACCOUNT_ID = "account_id";
    public static final String JOB_ID = "job_id";
    public static final String BASE_PLAN_ID = "base_plan_id";
    public static final String KEY_TOKEN = "token";
    public static final String IS_FROM_CALLINPROGRESS = "is_from_callinprogress";
    public static final String REG_NO = "reg_no";
    public static final String MEMBER_POSTION = "member_position";
    public static final String CALL_HISTORY = "call_history";
    public static final String BASEPLAN_SELECTED = "base_plan_selected";
    public static final String ADDON_SELECTED = "addon_selected";
    public static final String BILLINGDETAILS_SELECTED = "billingdetails_selected";
    public static final String MAKE_RECHARGE = "make_recharge";
    public static final String ADDON_LIST = "addon_list";
    public static final String LOWEST_BASE_PLAN_AMOUNT = "lowest_base_plan_amount";
    public static final String APP_VERSION_NAME = "app_version_name";
    public static final String APP_PREVIOUS_VERSION_NAME = "app_previous_version_name";
    public static final String NUMBER_LIST = "number_list";
    public static final String PHONE_NUMBER_LIST = "phone_number_list";
    public static final String DISPLAYING_GROUP_NAME = "displaying_group_name";
    public static final String CURRENT_PLAN = "current_plan";
    public static final String SELECTED_NUMBER = "selected_number";
    public static final String EXTERNAL_APP_PHONE_NUMBER_LIST = "external_app_phoneNumberList";
    /**
     * Unlike its neighbours this key is not final, so its value can be reassigned and is read at
     * runtime rather than inlined.
     */
    public static String KEY_LAST_RESPONSE_RECIVED_TIME = "last_response";
    public static final String WEBVIEW_URL = "webview_url";
    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String TOPUP_AMOUNT = "top_amount";
    public static final String OVERDUE_AMOUNT = "overdue_amount";
    public static final String ADD_USER_IDENTIFIER_PHONE = "add_user_identifier_phone";
    public static final String ADD_CALL_ME__PHONE = "add_call_me_phone";
    public static final String ADD_PHONE = "add_phone";
    public static final String GROUP_LIST_FROM_ADD_GROUP = "group_list_from_add_group";
    /**
     * 11 * 60 * 1000 is 660000, or eleven minutes. The calendar counterpart is 0.
     */
    public static final long LOCAL_REMAINDER_BEFORE_TIME = 11 * 60 * 1000;
    public static final long CALENDER_REMAINDER_BEFORE_TIME = 0;
    public static final int MAX_YEAR_SCHEDULE_ALLOWED = 1;
    /**
     * These are Strings, so a match against them needs equals rather than ==.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    /**
     * The syncing types are 10 to 14 and all different. They overlap numerically with request
     * codes, for example ADD_CONTACT is also 11, so a syncing value only has meaning within its
     * own set.
     */
    public static final int SYNCING_TYPE_GROUP = 11;
    public static final int SYNCING_TYPE_NEW_INVITATION_SCHEDULE = 12;
    public static final int SYNCING_TYPE_CANCEL_INVITATION_SCHEDULE = 10;
    public static final int SYNCING_TYPE_PROFILE = 13;
    public static final int SYNCING_TYPE_DELETE_PROFILE = 14;
    // **************** Notification Type ************////
    public static final String TYPE_ADMIN_BALANCE_ALLOCATION = "8";
    public static final String TYPE_PARTICPANT_INIVTAION = "1";
    public static final String TYPE_APP_UPDATE = "13";
    public static final String TYPE_AUTO_START_ERROR_DUE_TO_CALL_SIZE = "11";
    public static final String TYPE_AUTO_START_ERROR_DUE_TO_INTERNATIONAL_CALL = "12";
    public static final String TYPE_AUTO_START_ERROR_DUE_TO_LOW_BALANCE = "14";
    public static final String TYPE_GENERIC_MESSAGE = "6";
    public static final String TYPE_INVITAION_TO_USER = "7";
    public static final String TYPE_INVITATION_REJECT = "2";
    public static final String TYPE_LOW_BALANCE_ALERT = "10";
    public static final String TYPE_PROFILE_STATUS = "4";
    public static final String TYPE_SCHEDULE_CANCELLED = "3";
    public static final String TYPE_USER_PRIVILEGES = "9";

    /**
     * The schedule limits and the MX_ limits are mutable statics. Any class can change them at
     * runtime, and the change is seen by every reader in the process.
     */
    public static int MAX_SCHEDULE_FOR_DAY = 60;
    public static int MAX_SCHEDULE_FOR_WEEKLY = 1;
    public static int MAX_SCHEDULE_FOR_MONTH = 5;
    public static final int MIN_SCHEDULE_REF_NUMBER = 7;
    /**
     * These flags start as false and are shared process-wide. A flag set by one component stays
     * set for every other component until something clears it.
     */
    public static boolean APP_RUNNING = false;
    public static int MX_CALL_ME_ON_NUMBER = 7;
    public static int MX_GROUP_LIST = 25;
    public static int MX_USERIDENTIFIER_PHONE_LIST = 3;
    public static int MX_USERIDENTIFIER_EMAIL_LIST = 5;
    public static int MX_PROFILE_LIST = 5;
    /**
     * MAXIMUM_CALL_IN_PROGRESS_MEMBERS is one more than MAXIMUM_GROUP_MEMBER. It also has the same
     * value, 25, as MX_GROUP_LIST and DEFAULT_CALL_PROFILE_SIZE.
     */
    public static final int MINIMUM_GROUP_MEMBER = 1;
    public static final int MAXIMUM_GROUP_MEMBER = 24;
    public static final int MAXIMUM_CALL_IN_PROGRESS_MEMBERS = 25;
    public static boolean SYNCING_PULL_INIVITATION = false;
    public static boolean SYNCING_CANCEL_INIVITATION = false;
    /**
     * The payment settings are non-final statics, so they can be reassigned at runtime before they
     * are read. PAYMENT_CURRENCY is the ISO 4217 code for the Indian rupee.
     */
    public static String PAYMENT_ACCESS_KEY = "YOUR_PAYMENT_ACCESS_KEY";
    public static String PAYMENT_MERCHANT_ID = "YOUR_PAYMENT_MERCHANT_ID";
    public static String PAYMENT_REDIRECT_URL = "http://203.0.113.10:8080/ccavenue/ccavResponseHandler";
    public static String PAYMENT_CANCEL_URL = "http://203.0.113.10:8080/ccavenue/ccavResponseHandler";
    public static String PAYMENT_RSA_KEY_URL = "http://203.0.113.10:8080/ccavenue/getrsa";
    public static String PAYMENT_CURRENCY = "INR";
    /**
     * MUTE_ALL/UNMUTE_ALL and RECORD_ON/RECORD_OFF reuse the same values, 1 and 2. A value is only
     * meaningful alongside its own pair.
     */
    public static int MUTE_ALL = 1;
    public static int UNMUTE_ALL = 2;
    public static int RECORD_ON = 1;
    public static int RECORD_OFF = 2;
    public static int MAX_CALL_PROFILE = 5;
    /**
     * The error codes are bytes numbered 1 to 3, one each for profile, record and schedule.
     */
    public static byte ERROR_CODE_PROFILE = 1;
    public static byte ERROR_CODE_RECORD = 2;
    public static byte ERROR_CODE_SCHEDULE = 3;
    public static int DEFAULT_VALUE_FACILITY_ELEMENT = 3;
    public static int DEFAULT_CALL_PROFILE_SIZE = 25;
    /**
     * This is 300000, five minutes, the same value as PROFILE_TIMEOUT but held as a long.
     */
    public static final long CALL_BUTTON_DISPLAY_DURATION = 5 * 60 * 1000;
    /**
     * DEFAULT_PROFILE and NOT_DEFAULT_PROFILE are 1 and 2, so 0 is neither.
     */
    public static int DEFAULT_PROFILE = 1;
    public static int NOT_DEFAULT_PROFILE = 2;
    public static int MAX_TOP_PAYU_ALLOWED = 1000000;
}
