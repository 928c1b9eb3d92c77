/*
 * Sends named user-action events to Firebase Analytics. initFirebaseAnalytics gets the Firebase
 * instance for a context and switches collection on. Every log method takes that instance and
 * builds a new Bundle. The Bundle pairs one string constant, as ITEM_NAME, with its numeric-string
 * partner, as ITEM_ID, and then logs an event whose event name is that same ITEM_NAME string. The
 * class holds no state besides these constants, so the methods can be called in any order and from
 * any caller holding a FirebaseAnalytics reference.
 */
package com.dalmetro.multicall.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtils {

    /**
     * Each event is a pair of constants: the text value is both the Firebase event name and the
     * ITEM_NAME parameter, and the paired value is sent as the ITEM_ID string; the values here use
     * only letters and underscores, which fits Firebase's event-name format.
     */
    private static final String INSTANT_CALL = "Instant_Call";
    private static final String INSTANT_CALL_ID = "1";

    private static final String SCHEDULE_PICKUP = "Schedule_Pickup";
    private static final String SCHEDULE_PICKUP_ID = "2";

    private static final String RE_SCHEDULE_PICKUP = "Rescheduling_Call";
    private static final String RE_SCHEDULE_PICKUP_ID = "3";

    /**
     * The value sent is "Change_ConfereeDuring_Call", not the identifier's spelling; analytics
     * reports show the value, so renaming the field changes nothing there, but changing the value
     * starts a new event name.
     */
    private static final String Change_Conferee_During_Call = "Change_ConfereeDuring_Call";
    private static final String Change_Conferee_During_Call_ID = "4";

    private static final String Making_Call_from_Favorites = "Call_From_Favourite";
    private static final String Making_Call_from_Favorites_ID = "5";

    private static final String User_Initiated_Calls = "User_Initiated_Call";
    private static final String User_Initiated_Calls_ID = "6";

    /**
     * Analytics sees the value "Accept_Invitation"; the identifier's own spelling never leaves the
     * code, and the same holds for the reject pair below.
     */
    private static final String Accept_Invitaion = "Accept_Invitation";
    private static final String Accept_Invitaion_ID = "7";

    private static final String Reject_Invitaion = "Reject_Invitation";
    private static final String Reject_Invitaion_ID = "8";

    private static final String Group_creation = "Create_Group";
    private static final String Group_creation_ID = "9";

    private static final String Calls_Initiated_From_group_screen = "Instant_Call_From_Group";
    private static final String Calls_Initiated_From_group_screen_ID = "10";

    /**
     * IDs are not assigned in declaration order (this one is "16" after "10"), so look up an
     * event's ID by its pair rather than by position in this list.
     */
    private static final String calls_initiated_from_history_screen = "Instant_Call_From_History";
    private static final String calls_initiated_from_history_screen_ID = "16";

    private static final String Add_as_group_in_the_history_screen = "Create_Group_From_History";
    private static final String Add_as_group_in_the_history_screen_ID = "17";

    private static final String Call_Mute_or_Unmute = "Mute_or_UnMute_Call";
    private static final String Call_Mute_or_Unmute_ID = "11";

    private static final String Call_Redial = "Redial_Individual";
    private static final String Call_Redial_ID = "12";

    private static final String Call_Redial_All = "RedialAll";
    private static final String Call_Redial_All_ID = "13";

    private static final String Call_End = "End_Individual_Call";
    private static final String Call_End_ID = "14";

    private static final String Call_End_All = "EndCall_All";
    private static final String Call_End_All_ID = "15";

    private static final String Delete_Call = "Delete_Call";
    private static final String Delete_Call_ID = "18";

    private static final String Delete_Group = "Delete_Group";
    private static final String Delete_Group_ID = "19";

    /**
     * The group and history scheduling pairs use IDs "21" and "22"; a new pair needs an ID and
     * name chosen by checking every existing pair above, since nothing here checks for collisions.
     */
    private static final String Schedule_Call_From_Group = "Schedule_Call_From_Group";
    private static final String Schedule_Call_From_Group_ID = "21";

    private static final String Schedule_Call_From_History = "Schedule_Call_From_History";
    private static final String Schedule_Call_From_History_ID = "22";

    private static final String CALL_RECORD_START = "Record_Start";
    private static final String CALL_RECORD_START_ID = "23";

    private static final String CALL_RECORD_STOP = "Record_Stop";
    private static final String CALL_RECORD_STOP_ID = "24";

    private static final String CALL_MUTE_ALL = "Mute_All";
    private static final String CALL_MUTE_ALL_ID = "25";

    private static final String CALL_UNMUTE_ALL = "UnMute_All";
    private static final String CALL_UNMUTE_ALL_ID = "26";

    private static final String CALL_RECORD_PLAYBACK = "Record_PlayBack";
    private static final String CALL_RECORD_PLAYBACK_ID = "26";

    /**
     * Returns the instance Firebase keeps for the app, after enabling collection; the log methods
     * below send nothing useful if collection is off, so this is the expected way to obtain the
     * object passed to them.
     */
    public static FirebaseAnalytics initFirebaseAnalytics(Context context){

        FirebaseAnalytics firebaseAnalytics= FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        return firebaseAnalytics;
    }


    /**
     * Logs event "Instant_Call" with ITEM_ID "1" and ITEM_NAME "Instant_Call"; a new Bundle is
     * built per call, so calls never share parameters.
     */
    public static void logInstantCall(FirebaseAnalytics firebaseAnalytics){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,INSTANT_CALL_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,INSTANT_CALL);
        firebaseAnalytics.logEvent(INSTANT_CALL,bundle);
    }

    /**
     * Same pattern: event "Schedule_Pickup" carries ITEM_ID "2".
     */
    public static void logSchedulePickup(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,SCHEDULE_PICKUP_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,SCHEDULE_PICKUP);
        firebaseAnalytics.logEvent(SCHEDULE_PICKUP,bundle);
    }

    /**
     * Reports under the name "Rescheduling_Call" with ITEM_ID "3", so reports list it by that
     * name, not by the method's wording.
     */
    public static void logReschedulePickup(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,RE_SCHEDULE_PICKUP_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,RE_SCHEDULE_PICKUP);
        firebaseAnalytics.logEvent(RE_SCHEDULE_PICKUP,bundle);
    }

    public static void logChangeConfereeDuringCall(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Change_Conferee_During_Call_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Change_Conferee_During_Call);
        firebaseAnalytics.logEvent(Change_Conferee_During_Call,bundle);
    }

    /**
     * Event name sent is "Call_From_Favourite" with ITEM_ID "5".
     */
    public static void logMakingCallFromFavorites(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Making_Call_from_Favorites_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Making_Call_from_Favorites);
        firebaseAnalytics.logEvent(Making_Call_from_Favorites,bundle);
    }

    public static void logUserInitiatedCalls(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,User_Initiated_Calls_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,User_Initiated_Calls);
        firebaseAnalytics.logEvent(User_Initiated_Calls,bundle);
    }

    /**
     * Sends "Accept_Invitation" with ITEM_ID "7"; the method name keeps the identifier's spelling,
     * so callers must use that spelling.
     */
    public static void logAcceptInvitaion(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Accept_Invitaion_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Accept_Invitaion);
        firebaseAnalytics.logEvent(Accept_Invitaion,bundle);
    }

    public static void logRejectInvitaion(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Reject_Invitaion_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Reject_Invitaion);
        firebaseAnalytics.logEvent(Reject_Invitaion,bundle);
    }

    /**
     * Logs "Create_Group" with ITEM_ID "9"; creating a group from the history screen is logged
     * separately by logAddAsGroupInTheHistoryScreen.
     */
    public static void logGroupCreation(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Group_creation_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Group_creation);
        firebaseAnalytics.logEvent(Group_creation,bundle);
    }


    /**
     * Logs "Instant_Call_From_Group" with ITEM_ID "10"; a caller that also calls logInstantCall
     * produces two separate events.
     */
    public static void logCallsInitiatedFromGroupScreen(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Calls_Initiated_From_group_screen_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Calls_Initiated_From_group_screen);
        firebaseAnalytics.logEvent(Calls_Initiated_From_group_screen,bundle);
    }

    /**
     * Logs "Instant_Call_From_History" with ITEM_ID "16".
     */
    public static void logCallsInitiatedFromHistoryScreen(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,calls_initiated_from_history_screen_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,calls_initiated_from_history_screen);
        firebaseAnalytics.logEvent(calls_initiated_from_history_screen,bundle);
    }

    public static void logAddAsGroupInTheHistoryScreen(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Add_as_group_in_the_history_screen_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Add_as_group_in_the_history_screen);
        firebaseAnalytics.logEvent(Add_as_group_in_the_history_screen,bundle);
    }

    /**
     * One event, "Mute_or_UnMute_Call" with ITEM_ID "11", covers both directions, because no
     * parameter records which state was chosen; whole-call mute and unmute use the separate
     * Mute_All and UnMute_All events.
     */
    public static void logCallMuteOrUnmute(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Call_Mute_or_Unmute_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Call_Mute_or_Unmute);
        firebaseAnalytics.logEvent(Call_Mute_or_Unmute,bundle);
    }

    /**
     * "Redial_Individual" (ID "12") is for one participant; logCallRedialAll sends "RedialAll" (ID
     * "13") instead.
     */
    public static void logCallRedial(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Call_Redial_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Call_Redial);
        firebaseAnalytics.logEvent(Call_Redial,bundle);
    }


    public static void logCallRedialAll(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Call_Redial_All_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Call_Redial_All);
        firebaseAnalytics.logEvent(Call_Redial_All,bundle);
    }

    /**
     * "End_Individual_Call" (ID "14") pairs with logCallEndAll's "EndCall_All" (ID "15").
     */
    public static void logCallEnd(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Call_End_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Call_End);
        firebaseAnalytics.logEvent(Call_End,bundle);
    }

    public static void logCallEndAll(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Call_End_All_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Call_End_All);
        firebaseAnalytics.logEvent(Call_End_All,bundle);
    }

    /**
     * Sends "Delete_Call" with ITEM_ID "18"; callers must use this method name as spelled.
     */
    public static void logDeletCall(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Delete_Call_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Delete_Call);
        firebaseAnalytics.logEvent(Delete_Call,bundle);
    }

    public static void logDeleteGroup(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Delete_Group_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Delete_Group);
        firebaseAnalytics.logEvent(Delete_Group,bundle);
    }

    public static void logScheduleCallFromGroup(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Schedule_Call_From_Group_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Schedule_Call_From_Group);
        firebaseAnalytics.logEvent(Schedule_Call_From_Group,bundle);
    }

    public static void logScheduleCallFromHistory(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,Schedule_Call_From_History_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,Schedule_Call_From_History);
        firebaseAnalytics.logEvent(Schedule_Call_From_History,bundle);
    }

    /**
     * Record start and stop are separate events ("Record_Start" ID "23", "Record_Stop" ID "24"),
     * so a recording session appears as two events.
     */
    public static void logCallRecordStart(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,CALL_RECORD_START_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,CALL_RECORD_START);
        firebaseAnalytics.logEvent(CALL_RECORD_START,bundle);
    }

    public static void logCallRecordStop(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,CALL_RECORD_STOP_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,CALL_RECORD_STOP);
        firebaseAnalytics.logEvent(CALL_RECORD_STOP,bundle);
    }

    public static void logCallMuteAll(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,CALL_MUTE_ALL_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,CALL_MUTE_ALL);
        firebaseAnalytics.logEvent(CALL_MUTE_ALL,bundle);
    }

    /**
     * Sends "UnMute_All" with ITEM_ID "26".
     */
    public static void logCallUnMuteAll(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,CALL_UNMUTE_ALL_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,CALL_UNMUTE_ALL);
        firebaseAnalytics.logEvent(CALL_UNMUTE_ALL,bundle);
    }

    /**
     * Sends "Record_PlayBack" with ITEM_ID "26"; the event name, not the ID, is what separates it
     * in Firebase reports.
     */
    public static void logCallRecordPlayback(FirebaseAnalytics firebaseAnalytics){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,CALL_RECORD_PLAYBACK_ID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,CALL_RECORD_PLAYBACK);
        firebaseAnalytics.logEvent(CALL_RECORD_PLAYBACK,bundle);
    }

}
