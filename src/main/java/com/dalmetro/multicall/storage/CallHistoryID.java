/*
 * Key object for one call-history record, built from a schedule reference number, a time string
 * and a conference duration string; equals and hashCode use the same three fields, so equal keys
 * always hash alike in hash-based collections.
 */
package com.dalmetro.multicall.storage;

public class CallHistoryID {
	private int mScheduleRefNo;
	/**
	 * Package-visible, so other classes in this package can set it without the setter.
	 */
	String callHistoryTime;
	private String mConferenceDuration;

	public int getScheduleRefNo() {
		return mScheduleRefNo;
	}

	public void setScheduleRefNo(int mRefNo) {
		this.mScheduleRefNo = mRefNo;
	}

	/**
	 * @return the call history time
	 */
	public String getCallHistoryTime() {
		return callHistoryTime;
	}

	public void setCallHistoryTime(String callHistoryTime) {
		this.callHistoryTime = callHistoryTime;
	}

	public String getConferenceDuration() {
		return mConferenceDuration;
	}

	public void setConferenceDuration(String conferenceDuration) {
		this.mConferenceDuration = conferenceDuration;
	}

	@Override
	public int hashCode() {
		// Combines fields as 31 * result + field, with null strings counting as 0: reference 5
		// with both strings null gives 31 + 5 = 36, then 1116, then 34596.
		final int prime = 31;
		int result = 1;
		result = prime * result + mScheduleRefNo;
		result = prime * result
				+ ((callHistoryTime == null) ? 0 : callHistoryTime.hashCode());

		result = prime * result
				+ ((mConferenceDuration == null) ? 0 : mConferenceDuration.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so an instance never equals an instance of a subclass.
		if (getClass() != obj.getClass())
			return false;
		CallHistoryID other = (CallHistoryID) obj;
		if (mScheduleRefNo != other.mScheduleRefNo)
			return false;
		return (callHistoryTime == null ? other.callHistoryTime == null
				: callHistoryTime.equals(other.callHistoryTime))
				&& (mConferenceDuration == null ? other.mConferenceDuration == null
						: mConferenceDuration.equals(other.mConferenceDuration));
	}
}
