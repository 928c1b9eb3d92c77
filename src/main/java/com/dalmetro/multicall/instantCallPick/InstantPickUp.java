/*
 * Extends Call with a string id, exposed through getId and setId, and implements Serializable so
 * instances can be written as Java serialized objects.
 */
package com.dalmetro.multicall.instantCallPick;

import com.dalmetro.multicall.home.model.Call;

import java.io.Serializable;

public class InstantPickUp extends Call implements Serializable {

    /**
     * Fixed value, so serialized instances stay readable as long as it is not changed.
     */
    private static final long serialVersionUID = 33751593587792L;

    private String mId;
    private String mCallPicUri;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

}
