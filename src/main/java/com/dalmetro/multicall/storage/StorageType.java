/*
 * Maps each kind of stored data, identified by an int code from 0 to 11, to the name of the text
 * file that holds it. The codes are public so callers can pass them around, while the file names
 * stay private and are reached only through getFileNameFor. Adding a kind means adding a unique
 * code, its file name and a matching case; reusing a code value would make two case labels clash
 * and the switch would not compile.
 */
package com.dalmetro.multicall.storage;

public class StorageType {

	public static final int GROUP = 0;

	private static final String GROUP_FILE_NAME = "group.txt";

	public static final int FAVOURITES = 1;

	private static final String FAVOURITES_FILE_NAME = "favourites.txt";

	public static final int USER_ID_EMAIL = 2;

	private static final String USER_ID_EMAIL_FILE_NAME = "userIdEmail.txt";

	public static final int USER_ID_PHONE = 3;
	private static final String USER_ID_PHONE_FILE_NAME = "userIdPhone.txt";

	public static final int PROFILE = 4;

	private static final String PROFILE_FILE_NAME = "profile.txt";

	public static final int CALL_ME = 5;

	private static final String CALL_ME_FILE_NAME = "callMe.txt";

	public static final int SCHEDULED = 6;

	private static final String SCHEDULE_FILE_NAME = "scheduled.txt";

	public static final int CALL_IN_PROGRESS = 7;

	private static final String CALL_IN_PROGRESS_FILE_NAME = "callInProgress.txt";

	public static final int CALL_HISTORY = 8;

	private static final String CALL_HISTORY_FILE_NAME = "call_history.txt";
	
	public static final int RUNNING_BULK_STATE = 9;
	
	private static final String RUNNING_BULK_STATE_FILE_NAME = "running_bulk_state.txt";
	
	public static final int RECURRENT_SCHED_CALLS = 10;
	
	private static final String RECURRENT_SCHED_CALLS_FILE_NAME = "recurring_sched_call.txt";
	
	public static final int CANCELED_INIVITAION_SCHEUELE_NUMBER = 11;
	
	private static final String CANCELED_INIVITAION_SCHEUELE_NUMBER_FILE_NAME = "cancel_schedule_number_list.txt";

	/**
	 * Looks up the file name by code, so CALL_HISTORY (8) returns "call_history.txt"; a code with
	 * no case, such as 12 or -1, skips every branch and returns the empty string set at the start,
	 * so callers get no exception for an unknown type.
	 */
	public static String getFileNameFor(int storageType) {
		String fileName = "";
		switch (storageType) {
		case StorageType.GROUP:
			fileName = GROUP_FILE_NAME;
			break;
		case StorageType.FAVOURITES:
			fileName = FAVOURITES_FILE_NAME;
			break;
		case StorageType.USER_ID_EMAIL:
			fileName = USER_ID_EMAIL_FILE_NAME;
			break;
		case StorageType.USER_ID_PHONE:
			fileName = USER_ID_PHONE_FILE_NAME;
			break;
		case StorageType.PROFILE:
			fileName = PROFILE_FILE_NAME;
			break;
		case StorageType.CALL_ME:
			fileName = CALL_ME_FILE_NAME;
			break;
		case StorageType.SCHEDULED:
			fileName = SCHEDULE_FILE_NAME;
			break;
		case StorageType.CALL_IN_PROGRESS:
			fileName = CALL_IN_PROGRESS_FILE_NAME;
			break;
		case StorageType.CALL_HISTORY:
			fileName = CALL_HISTORY_FILE_NAME;
			break;
		case StorageType.RUNNING_BULK_STATE:
			fileName = RUNNING_BULK_STATE_FILE_NAME;
			break;
		case StorageType.RECURRENT_SCHED_CALLS:
			fileName = RECURRENT_SCHED_CALLS_FILE_NAME;
			break;
		case StorageType.CANCELED_INIVITAION_SCHEUELE_NUMBER:
			fileName = CANCELED_INIVITAION_SCHEUELE_NUMBER_FILE_NAME;
			break;
		}
		return fileName;
	}
}
