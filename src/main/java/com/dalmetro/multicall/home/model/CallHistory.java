package com.dalmetro.multicall.home.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalmetro.multicall.home.ScheduleDateFormatter;
import com.dalmetro.multicall.utils.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A Call with history details. Natural ordering puts the newest conference start time first.
 */
public class CallHistory extends Call implements Serializable, Comparable<CallHistory> {

  /**
   * This class has its own stream id, separate from Call's. Changing it makes stored CallHistory
   * objects unreadable.
   */
  static final long serialVersionUID = 1;
  private byte[] mConferenceStartTime;
  private byte[] mConferenceEndTime;
  private String mConferenceDuration;
  private byte[] mBalance;
  private short mTotaNumbMessage;
  private int mTotaMember;
  private byte[] mConfTotalTime;
  private float mCallCost;

  /**
   * The overridden chairperson getter and setter below read and write these fields, not the one in
   * Call.
   */
  private String mChairpersonName = "";
  private String mChairpersonNumber = "";

  public String getExpireDate() {
    return mExpireDate;
  }

  public void setExpireDate(String expireDate) {
    this.mExpireDate = expireDate;
  }

  private String mExpireDate;
  private int mRecordedFileNumber = 0;

  private String mParticipantNumber;
  private String mParticipantDuration;
  private String mGroupName = "";
  /**
   * Stays -1 until setGroupID is called.
   */
  private long mGroupID = -1;
  private long mReceivedTime = 0;

  private String mDID1;

  private String mDID2;

  private String mDID3;

  private boolean mIsContactMapped = false;

  public float getCallCost() {
    return mCallCost;
  }

  public void setCallCost(float mCallCost) {
    this.mCallCost = mCallCost;
  }

  public String getDID1() {
    return mDID1;
  }

  public void setDID1(String pDID1) {
    mDID1 = pDID1;
  }

  public String getDID2() {
    return mDID2;
  }

  public void setDID2(String pDID2) {
    mDID2 = pDID2;
  }

  public String getDID3() {
    return mDID3;
  }

  public void setDID3(String pDID3) {
    mDID3 = pDID3;
  }

  public void setConferenceStartTime(byte[] mConferenceStartTime) {
    this.mConferenceStartTime = mConferenceStartTime;
  }

  public byte[] getConferenceStartTime() {
    return mConferenceStartTime;
  }

  public void setConferenceDuration(String pConfAmount) {
    this.mConferenceDuration = pConfAmount;
  }

  public String getConferenceDuration() {
    return mConferenceDuration;
  }

  public byte[] getBalance() {
    return mBalance;
  }

  public void setBalance(byte[] pBalance) {
    mBalance = pBalance;
  }

  public short getTotaNumbMessage() {
    return mTotaNumbMessage;
  }

  public void setTotaNumbMessage(short pTotaNumbMessage) {
    mTotaNumbMessage = pTotaNumbMessage;
  }

  public int getTotaMember() {
    return mTotaMember;
  }

  /**
   * @param pTotaMember total number of members
   */
  public void setTotaMember(int pTotaMember) {
    mTotaMember = pTotaMember;
  }

  public byte[] getConfTotalTime() {
    return mConfTotalTime;
  }

  public void setConfTotalTime(byte[] pConfTotalTime) {
    this.mConfTotalTime = pConfTotalTime;
  }

  @Override
  public String getChairpersonName() {
    return mChairpersonName;
  }

  @Override
  public void setChairpersonName(String pChairpersonName) {
    mChairpersonName = pChairpersonName;
  }

  public String getChairpersonNumber() {
    return mChairpersonNumber;
  }

  public void setChairpersonNumber(String pChairpersonNumber) {
    mChairpersonNumber = pChairpersonNumber;
  }

  public String getParticipantNumber() {
    return mParticipantNumber;
  }

  public void setParticipantNumber(String pParticipantNumber) {
    mParticipantNumber = pParticipantNumber;
  }

  /**
   * to get a duration of the participant
   */

  public String getParticipantDuration() {
    return mParticipantDuration;
  }

  public void setParticipantDuration(String pParticipantDuration) {
    mParticipantDuration = pParticipantDuration;
  }

  /**
   * to get conference start time in millisecond
   *
   * @param pCallHistory CallHistory
   * @return start time in millis, or 0 if it can't be parsed
   */

  public long getConfStartTimeInMillis(CallHistory pCallHistory) {
    // The result stays 0 when the bytes are null, decode to an empty string, or do not parse to a
    // Calendar.
    long timeInMillis = 0;
    // Reads from the argument, not from this instance.
    byte[] confStartTime = pCallHistory.getConferenceStartTime();
    if (confStartTime != null) {
      String strConfTime = CommonUtils.getStringFromBytes(confStartTime);
      if (!TextUtils.isEmpty(strConfTime)) {
        Calendar calender = ScheduleDateFormatter.getCalender(strConfTime);
        if (calender != null) {
          timeInMillis = calender.getTimeInMillis();
        }
      }
    }
    return timeInMillis;
  }

  // Newest conference start time first.
  @Override
  public int compareTo(@NonNull CallHistory pCallHistory) {

    // Both times are reparsed on every comparison, so sorting n entries parses on the order of
    // 2·n·log n times.
    Long currentTime = getConfStartTimeInMillis(this);
    Long previousTime = getConfStartTimeInMillis(pCallHistory);

    // Comparing the other entry against this one gives descending order. For example, this=2000
    // and other=1000 returns -1, so this entry sorts first. Entries whose time is 0 sort after
    // every entry with a positive time.
    return previousTime.compareTo(currentTime);
  }

  /**
   * To set group name for group call
   *
   * @param pName Group Name
   */
  public void setGroupCallName(String pName) {
    mGroupName = pName;
  }

  /**
   * Test whether is a group call or not.
   *
   * @return True if it's a group call else false.
   */
  public boolean isGroupCall() {
    // A null or empty group name means the call is not a group call.
    return !TextUtils.isEmpty(mGroupName);
  }

  /**
   * To get the group call name in case of group call.
   *
   * @return Group name if it's a group call else empty.
   */
  public String getGroupCallName() {
    return mGroupName;
  }

  public long getGroupID() {
    return mGroupID;
  }

  public void setGroupID(long pGroupID) {
    mGroupID = pGroupID;
  }

  public long getReceivedTime() {
    return mReceivedTime;
  }

  public void setReceivedTime(long pReceivedTime) {
    this.mReceivedTime = pReceivedTime;
  }

  public int getRecordedFileNumber() {
    return mRecordedFileNumber;
  }

  public void setRecordedFileNumber(int mRecordedFileNumber) {
    this.mRecordedFileNumber = mRecordedFileNumber;
  }

  /**
   * Boolean to check if this call is from a contact that we have in our records or not.
   *
   * @return {@code True} if the the contact exists i.e. is mapped.
   */
  public boolean isContactMapped() {
    return mIsContactMapped;
  }

  /**
   * Set the the mapping status of the contact for this call.
   *
   * @param pContactMapped {@code True} if the contact is in our records.
   */
  public void setContactMapped(boolean pContactMapped) {
    this.mIsContactMapped = pContactMapped;
  }

  public byte[] getConferenceEndTime() {
    return mConferenceEndTime;
  }

  public void setConferenceEndTime(byte[] mConferenceEndTime) {
    this.mConferenceEndTime = mConferenceEndTime;
  }

}
