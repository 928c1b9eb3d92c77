/*
 * Holds one call group's state: its current and previous names, picture URI, call profile, id,
 * member list and several status flags. The class is Serializable, so a group can be passed or
 * stored as one object. All fields except the member list are read and written through plain
 * getters and setters. setMemberList sorts the list it is given by member name, ignoring case,
 * before keeping it. addMember only appends, so that order holds until the next add.
 */
package com.dalmetro.multicall.groups;

import com.dalmetro.multicall.io.model.CallProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Group implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized groups readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -1927857187365410204L;
    private static final int INTERNAL_VERSION_ID = 1;
    private String mName, mOldName;
    private String mGroupPicUri;
    private boolean mIsFavourite = false;
    private boolean mIsChecked = false;
    private boolean mIsUploaded = false;
    private boolean mIsCreated = false;
    private boolean mIsFavoriteChanged = false;
    private long mGroupIdId;
    private CallProfile mCallProfile;
    /**
     * Package-private, so code in this package can read or replace the list directly and skip the
     * sort in setMemberList.
     */
    List<Member> mMemberList = new ArrayList<>();
    /**
     * Stored on its own; neither addMember nor setMemberList changes it.
     */
    private int mTotalGroupMember;
    private int mMMId = 0;

    public int getTotalGroupMember() {
        return mTotalGroupMember;
    }

    public void setTotalGroupMember(int totalGroupMember) {
        mTotalGroupMember = totalGroupMember;
    }


    public boolean isIsChecked() {
        return mIsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    public boolean isFavourite() {
        return mIsFavourite;
    }

    public void setFavourite(boolean favourite) {
        mIsFavourite = favourite;
    }

    public long getGroupIdId() {
        return mGroupIdId;
    }

    public void setGroupIdId(long groupIdId) {
        mGroupIdId = groupIdId;
    }



    public CallProfile getProfile() {
        return mCallProfile;
    }

    public void setProfile(CallProfile callProfile) {
        mCallProfile = callProfile;
    }


    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<Member> getMemberList() {
        return mMemberList;
    }

    public void setMemberList(List<Member> memberList) {
        // Sorts the caller's list in place, so the caller sees the new order too; an unmodifiable
        // list makes this throw. Example: "bob", "Alice", "carl" becomes Alice, bob, carl.
        Collections.sort(memberList, new Comparator<Member>() {

            @Override
            public int compare(Member left, Member right) {
                return left.getName().compareToIgnoreCase(right.getName());
            }
        });
        mMemberList = memberList;
    }

    public String getOldName() {
        return mOldName;
    }

    public void setOldName(String oldName) {
        mOldName = oldName;
    }

    @Override public String toString() {
        // Shows only the two names and the favourite flag.
        return ("*** OldName = " + mOldName + ", new Name = "
                + mName + ", isFav = " + mIsFavourite);
    }

    public String getmGroupPicUri() {
        return mGroupPicUri;
    }

    public void setmGroupPicUri(String mGroupPicUri) {
        this.mGroupPicUri = mGroupPicUri;
    }

    public boolean isUploaded() {
        return mIsUploaded;
    }

    public void setUploaded(boolean uploaded) {
        mIsUploaded = uploaded;
    }

    public boolean isCreated() {
        return mIsCreated;
    }

    public void setCreated(boolean created) {
        mIsCreated = created;
    }

    public boolean isFavoriteChanged() {
        return mIsFavoriteChanged;
    }

    public void setFavoriteChanged(boolean favoriteChanged) {
        mIsFavoriteChanged = favoriteChanged;
    }

    public int getMMID() {
        return mMMId;
    }

    public void setMMID(int MMID) {
        this.mMMId = MMID;
    }


    public void addMember(Member member) {
        // Appends at the end, so a list sorted by setMemberList stays sorted only if the new
        // member's name sorts last.
        if(mMemberList != null) {
            mMemberList.add(member);
        }
    }
}
