/*
 * Defines the int codes for room alerts. They cover conference state, disabled profiles, failed
 * call starts, reschedules and cancels, balance, profile lookup and size, and ISD status. The
 * values run from 1 to 28 with no gaps or repeats, so 0 is not a named alert.
 */
package com.dalmetro.multicall.io.model;

public class RoomAlertType {
	public static final int OPEN_CONFERNCE_IN_PROCESS = 1;
	public static final int CONFERNCE_ALERADY_OPENDE = 2;
	public static final int UNSCHEDULED_DETAILS = 3;
	public static final int INSTANT_CALL_FAILURE_FOR_DISABLED_PROFILE = 4;
	public static final int SCHEDULED_CALL_FAILURE_FOR_DISABLED_PROFILE = 5;
	public static final int AUTO_CALL_FAILURE_FOR_DISABLED_PROFILE = 6;
	public static final int CAN_NOT_INITATE_CALL_TRY_LATER = 7;
	/**
	 * The names of codes 8–11, 14–17 and 20–22 report count or length checks on the call-me number
	 * and on participant names and phone numbers.
	 */
	public static final int Invalid_call_me_on_phone_number_length = 8;
	public static final int Invalid_participant_count = 9;
	public static final int Invalid_participant_name_length = 10;
	public static final int Invalid_participant_phone_number_length = 11;
	public static final int Could_not_start_the_call = 12;
	public static final int Could_not_start_your_scheduled_call = 13;
	public static final int scheduled_call_Invalid_call_me_on_phone_number_length = 14;
	public static final int Could_not_start_scheduled_call_Invalid_participant_count = 15;
	public static final int Could_not_start_scheduled_call_Invalid_participant_name_length = 16;
	public static final int Could_not_start_the_call_Invalid_participant_phone_number_length = 17;
	public static final int Could_not_start_the_call_scheduled_call = 18;
	/**
	 * Codes 19 and 23 differ in name only by a trailing underscore, yet they are separate values,
	 * so choose the constant by the value you need.
	 */
	public static final int Could_not_reschedule_your_call_Please_try_again_later_ = 19;
	public static final int Could_not_reschedule_your_call_Invalid_participant_count = 20;
	public static final int Could_not_reschedule_your_call_Invalid_participant_name_length = 21;
	public static final int Could_not_reschedule_your_call_Invalid_phone_number_length = 22;
	public static final int Could_not_reschedule_your_call_Please_try_again_later = 23;
	public static final int Could_not_cancel_your_call_Please_try_again_later = 24;
	public static final int No_Balance_for_Call_Start = 25;
	public static final int profile_detail_not_found = 26;
	public static final int profile_size_exceeds = 27;
	public static final int ISD_ALLOW_STATUS = 28;
}
