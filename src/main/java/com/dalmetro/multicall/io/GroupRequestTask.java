/*
 * Extends RequestTask so a queued request also carries a Group and its RegistrationProfile, next
 * to the bytes, action code, status and retry timer from the base class. mIsEdit starts false and
 * changes only through setEdit.
 */
package com.dalmetro.multicall.io;

import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.io.model.RegistrationProfile;

/**
 * Object model to store the request details
 */

public class GroupRequestTask extends RequestTask{
  private Group mGroup;
  private RegistrationProfile mRegistrationProfile;
  private boolean mIsEdit = false;


    /**
     * Both arguments are stored as given with no null check, so either may be null.
     */
    public GroupRequestTask(RegistrationProfile registrationProfile, Group request){
      mRegistrationProfile = registrationProfile;
      mGroup = request;
    }


    public Group getGroup() {
        return mGroup;
    }

    public void setGroup(Group group) {
        mGroup = group;
    }



    public RegistrationProfile getRegistrationProfile() {
        return mRegistrationProfile;
    }

    public void setRegistrationProfile(RegistrationProfile registrationProfile) {
        mRegistrationProfile = registrationProfile;
    }


    public boolean isEdit() {
        return mIsEdit;
    }

    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }

}
