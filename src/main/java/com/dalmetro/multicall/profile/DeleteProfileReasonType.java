/*
 * Holds four integer codes, 1 to 4, naming reasons for deleting a profile.
 */
package com.dalmetro.multicall.profile;

public class DeleteProfileReasonType {
    public  static final int REASON_1    =  1;
    public  static final int REASON_2    =  2;
    public  static final int REASON_3    =  3;
    public  static final int REASON_4    =  4;
}
