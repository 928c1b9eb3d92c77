/*
 * Carries the current plan for a profile: raw byte identifiers for registration, profile
 * reference, account and base plan, display strings for plan name, balance and validity, and a
 * list of add-ons. Each add-on is an inner CurrentAddons holding a name and a balance. The string
 * fields start as "NA", so a response built with the empty constructor still has text to show. The
 * full constructor replaces them with its arguments, while the duration fields and the add-ons
 * summary string are set only through their setters.
 */
package com.dalmetro.multicall.io.model;

import java.util.List;

public class CurrentPlanDetailsResponse {
    
    private byte[] mRegNum;
    private String mPlanDurationDisplay;
    public String getPlanDurationDisplay() {
        return mPlanDurationDisplay;
    }

    public void setPlanDurationDisplay(String mPlanDurationDisplay) {
        this.mPlanDurationDisplay = mPlanDurationDisplay;
    }

    /**
     * The raw duration bytes are kept apart from the display string; neither setter updates the
     * other.
     */
    public byte[] getPlanDurationMm() {
        return mPlanDurationMm;
    }

    public void setPlanDurationMm(byte[] mPlanDurationMm) {
        this.mPlanDurationMm = mPlanDurationMm;
    }

    private byte[] mPlanDurationMm;
    private byte[] mProfRefNum;
    private byte[] mAccountId;
    private byte[] mBasePlanID;
    /**
     * These NA defaults survive only when the no-argument constructor is used or, for the add-ons
     * string, while its setter is never called.
     */
    private String mBasePlanName="NA";
    private String mBalanceInformation="NA";
    private String mValidityInformation="NA";
    private String mAddOnsListString="NA";    

    
    public String getAddOnsListString() {
        return mAddOnsListString;
    }

    public void setAddOnsListString(String mAddOnsListString) {
        this.mAddOnsListString = mAddOnsListString;
    }

    private List<CurrentAddons> mCurrentAddonsList;
    
    /**
     * Leaves the byte arrays, duration fields and add-on list null and the display strings at NA.
     */
    public CurrentPlanDetailsResponse() {
        
    }
    public CurrentPlanDetailsResponse(byte[] regNum,byte[] profRefNum,byte[] accountId,
            byte[] basePlanID,String basePlanName,String balanceInformation,
            String validityInformation, List<CurrentAddons> currentAddonsList ){
        
        this.mRegNum = regNum;
        this.mProfRefNum = profRefNum;
        this.mAccountId = accountId;
        this.mBasePlanID = basePlanID;
        this.mBasePlanName = basePlanName;
        this.mBalanceInformation = balanceInformation;
        this.mValidityInformation = validityInformation;
        // The list is stored by reference, so later changes to the caller's list show up here.
        this.mCurrentAddonsList = currentAddonsList;
        
    }
    
    public byte[] getRegNum() {
        return mRegNum;
    }
    public void setRegNum(byte[] regNum) {
        this.mRegNum = regNum;
    }
    public byte[] getProfRefNum() {
        return mProfRefNum;
    }
    public void setProfRefNum(byte[] profRefNum) {
        this.mProfRefNum = profRefNum;
    }
    public byte[] getAccountId() {
        return mAccountId;
    }
    public void setAccountId(byte[] accountId) {
        this.mAccountId = accountId;
    }
    public byte[] getBasePlanID() {
        return mBasePlanID;
    }
    public void setBasePlanID(byte[] basePlanID) {
        this.mBasePlanID = basePlanID;
    }
    public String getBasePlanName() {
        return mBasePlanName;
    }
    public void setBasePlanName(String basePlanName) {
        this.mBasePlanName = basePlanName;
    }
    public String getBalanceInformation() {
        return mBalanceInformation;
    }
    public void setBalanceInformation(String balanceInformation) {
        this.mBalanceInformation = balanceInformation;
    }
    public String getValidityInformation() {
        return mValidityInformation;
    }
    public void setValidityInformation(String validityInformation) {
        this.mValidityInformation = validityInformation;
    }
    
    public List<CurrentAddons> getCurrentAddonsList() {
        return mCurrentAddonsList;
    }
    public void setCurrentAddonsList(List<CurrentAddons> currentAddonsList) {
        this.mCurrentAddonsList = currentAddonsList;
    }
    /**
     * Not static, so each instance is tied to an enclosing response and must be created as
     * outer.new CurrentAddons(name, balance).
     */
    public class CurrentAddons {
        private String basePlanName;
        private String balanceInformation;
        
        public CurrentAddons(String basePlanName, String balanceInformation ){
            this.basePlanName = basePlanName;
            this.balanceInformation = balanceInformation;
            
        }
        
        public String getBasePlanName() {
            return basePlanName;
        }
        public void setBasePlanName(String basePlanName) {
            this.basePlanName = basePlanName;
        }
        public String getBalanceInformation() {
            return balanceInformation;
        }
        public void setBalanceInformation(String balanceInformation) {
            this.balanceInformation = balanceInformation;
        }
    }
}
