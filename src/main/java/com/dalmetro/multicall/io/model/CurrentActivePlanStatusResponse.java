/*
 * Records whether a request of a given type is allowed under the current active plan, along with
 * an int reason code. The static getReason turns that code into a localized message through the
 * Context string resources.
 */
package com.dalmetro.multicall.io.model;

import android.content.Context;

import com.dalmetro.multicall.R;

public class CurrentActivePlanStatusResponse {
    
    /**
     * ALLOWED/NOT_ALLOWED and the request-type codes reuse the values 1 and 2, so which set a
     * number belongs to depends on the field it is read from.
     */
    public static final int ALLOWED = 1;
    public static final int NOT_ALLOWED = 2;
    public static final int REQUEST_FOR_RECHARGE = 1;
    public static final int ADDONS = 2;
    public static final int TOP_UP = 3;
    
    private int mReasonCode;

    public int getReasonCode() {
        return mReasonCode;
    }

    public void setReasonCode(int mReasonCode) {
        this.mReasonCode = mReasonCode;
    }
    private int mRequestType;
    private boolean mAllowedStatus;
    public CurrentActivePlanStatusResponse(int requestType, boolean allowedState,int reasonCode) {
       this.mRequestType = requestType;
       this.mAllowedStatus = allowedState;
       this.mReasonCode = reasonCode;
    }
    
    public int getRequestType() {
        return mRequestType;
    }
    public void setRequestType(int requestType) {
        this.mRequestType = requestType;
    }
    public boolean getAllowedStatus() {
        return mAllowedStatus;
    }
    public void setAllowedStatus(boolean allowedStatus) {
        this.mAllowedStatus = allowedStatus;
    }
    
    class Reason {
        public static final int Base_Plan_Not_Active = 1;
        public static final int Not_Allowed_for_Offer_Plans = 2;
        
    }
    
    /**
     * Codes 1 and 2 come from the Reason constants; any other code, such as 0 or 3, returns an
     * empty string rather than null, so callers can display the result directly.
     */
    public static String getReason(Context context,int _reasonCode){
        String returnString="";
        switch (_reasonCode) {
        case Reason.Base_Plan_Not_Active:
            returnString = context.getString(R.string.no_active_base_plan);
            break;
        case Reason.Not_Allowed_for_Offer_Plans:
            returnString = context.getString(R.string.not_allowed_for_offer_plan);
            break;
        default:
            break;
        }
        return returnString;
    }
}
