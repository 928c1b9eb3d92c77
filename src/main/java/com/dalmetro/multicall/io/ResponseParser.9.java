package com.dalmetro.multicall.io;

import android.content.Intent;
import android.util.Log;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.model.ActiveStatusResponse;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.CurrentActivePlanStatusResponse;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.OverdueAmountResponse;
import com.dalmetro.multicall.io.model.PaymentHistoryResponse;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.io.model.RetailPaymentOptionResponse;
import com.dalmetro.multicall.io.model.SwitchToFreePlanResponse;
import com.dalmetro.multicall.payment.model.PaymentHistory;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResponseParser {

    public static ArrayList<Call> list = null;

    private static void parserCurrentPlanDetailsResponse(byte[] responseDataArray, int code,
                                                         int length) {
        CurrentPlanDetailsResponse currentPlanDetailsResponse = new CurrentPlanDetailsResponse();

        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountID = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] basePlanId = Arrays.copyOfRange(responseDataArray, code + 13, 17);
        byte[] basePlanName = Arrays.copyOfRange(responseDataArray, code + 17, 29);
        byte[] balanceInfo = Arrays.copyOfRange(responseDataArray, code + 29, 49);
        byte[] validityInfo = Arrays.copyOfRange(responseDataArray, code + 49, 59);
        byte[] planDurationMm = Arrays.copyOfRange(responseDataArray, code + 59, 63);

        byte[] planDurationDisplay = Arrays.copyOfRange(responseDataArray, code + 63, 83);

        byte[] addOnSize = Arrays.copyOfRange(responseDataArray, code + 83, 91);

        int addSizeINT = CommonUtils.bytesToIntLE(addOnSize);

        int prevoudIndex = 91;
        List<CurrentPlanDetailsResponse.CurrentAddons> currentAddonsList = new ArrayList<CurrentPlanDetailsResponse.CurrentAddons>();
        for (int index = 0; index < addSizeINT && prevoudIndex + 22 <= responseDataArray.length; index++) {
            byte[] addonPlanName = Arrays.copyOfRange(responseDataArray, prevoudIndex, prevoudIndex + 12);
            prevoudIndex = prevoudIndex + 12;
            byte[] validityInfoAddons = Arrays.copyOfRange(responseDataArray, prevoudIndex, prevoudIndex + 10);

            prevoudIndex = prevoudIndex + 10;

            CurrentPlanDetailsResponse.CurrentAddons currentAddons = currentPlanDetailsResponse.new CurrentAddons(CommonUtils.getStringFromBytes(addonPlanName), CommonUtils.getStringFromBytes(validityInfoAddons));
            currentAddonsList.add(currentAddons);
            if (currentPlanDetailsResponse.getAddOnsListString().equals("NA")) {
                currentPlanDetailsResponse.setAddOnsListString(currentAddons.getBasePlanName() + " (Validity " + currentAddons.getBalanceInformation() + ")");
            } else {
                currentPlanDetailsResponse.setAddOnsListString(currentPlanDetailsResponse.getAddOnsListString() + "\n" + currentAddons.getBasePlanName() + " (Validity " + currentAddons.getBalanceInformation() + ")");
            }
        }

        float tempBalance = Float.valueOf(CommonUtils.getStringFromBytes(balanceInfo)) / 100;

        currentPlanDetailsResponse.setRegNum(regNum);
        currentPlanDetailsResponse.setProfRefNum(profileRefNum);
        currentPlanDetailsResponse.setAccountId(accountID);
        currentPlanDetailsResponse.setBasePlanID(basePlanId);
        currentPlanDetailsResponse.setBasePlanName(CommonUtils.getStringFromBytes(basePlanName));
        currentPlanDetailsResponse.setBalanceInformation("₹ " + String.valueOf(tempBalance));
        currentPlanDetailsResponse.setValidityInformation(CommonUtils.getStringFromBytes(validityInfo));
        currentPlanDetailsResponse.setCurrentAddonsList(currentAddonsList);
        currentPlanDetailsResponse.setPlanDurationMm(planDurationMm);
        currentPlanDetailsResponse.setPlanDurationDisplay(CommonUtils.getStringFromBytes(planDurationDisplay));
        EventBus.getDefault().post(currentPlanDetailsResponse);
    }

    private static void parserBasePlanDetailsResponse(byte[] responseDataArray, int code,
                                                      int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountID = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] basePlanID = Arrays.copyOfRange(responseDataArray, code + 13, 17);

        int basePlanID_INT = CommonUtils.bytesToIntLE(basePlanID);
        if (basePlanID_INT == -1) {
            RechargePlanResponse rechargePlanResponse = new RechargePlanResponse();
            rechargePlanResponse.setBasePlanID(basePlanID);
            EventBus.getDefault().post(rechargePlanResponse);
            return;
        }

        byte[] jobID = Arrays.copyOfRange(responseDataArray, code + 17, 21);
        int jobID_INT = CommonUtils.bytesToIntLE(jobID);
        Log.d("parserBasePlanDetailsResponse", "parserBasePlanDetailsResponse jobID =" + jobID_INT + " basePlanID=" + basePlanID_INT);

        byte[] planNAme = Arrays.copyOfRange(responseDataArray, code + 21, 33);
        byte[] planDescription = Arrays.copyOfRange(responseDataArray, code + 33, 53);
        byte[] paymentAmount = Arrays.copyOfRange(responseDataArray, code + 53, 73);
        byte[] talkTimeMin = Arrays.copyOfRange(responseDataArray, code + 73, 93);
        byte[] ratePerMin = Arrays.copyOfRange(responseDataArray, code + 93, 97);
        byte[] planDurationInDays = Arrays.copyOfRange(responseDataArray, code + 97, 117);

        byte maxConfree = responseDataArray[117];

        byte[] toManageMMpassiseAmnt = Arrays.copyOfRange(responseDataArray, code + 118, 122);

        byte[] manageMMplanDurationInDays = Arrays.copyOfRange(responseDataArray, code + 122, 126);

        byte suggestedPlanFlag = responseDataArray[126];

        byte planPriority = responseDataArray[127];

        byte planType = responseDataArray[128];

        CommonUtils.bytesToIntLE(toManageMMpassiseAmnt);
        CommonUtils.bytesToIntLE(manageMMplanDurationInDays);

        RechargePlanResponse rechargePlanResponse = new RechargePlanResponse();
        rechargePlanResponse.setRegNum(regNum);
        rechargePlanResponse.setProfRefNum(profileRefNum);
        rechargePlanResponse.setAccountId(accountID);
        rechargePlanResponse.setBasePlanID(basePlanID);
        rechargePlanResponse.setJobID(jobID);
        rechargePlanResponse.setPlanNameName(CommonUtils.getStringFromBytes(planNAme));
        rechargePlanResponse.setPlanDescricption(CommonUtils.getStringFromBytes(planDescription));
        rechargePlanResponse.setPaymentAmountInDisplay(CommonUtils.getStringFromBytes(paymentAmount));
        if (rechargePlanResponse.getPaymentAmountInDisplay().contains("Rs")) {
            rechargePlanResponse.setPaymentAmountInDisplay(rechargePlanResponse.getPaymentAmountInDisplay().replace("Rs.", "₹"));
        }
        rechargePlanResponse.setTalkTimeINmINS(CommonUtils.getStringFromBytes(talkTimeMin));
        int ratePerMinIntvalue = CommonUtils.bytesToIntLE(ratePerMin);
        rechargePlanResponse.setRatePerMin(ratePerMinIntvalue);
        rechargePlanResponse.setPlanDurationInDays(CommonUtils.getStringFromBytes(planDurationInDays));
        rechargePlanResponse.setMaxConfree(maxConfree);
        rechargePlanResponse.setToMmPaymentAmountpPise(toManageMMpassiseAmnt);
        rechargePlanResponse.setToMmPlanDurationDays(manageMMplanDurationInDays);
        rechargePlanResponse.setSuggestedPlanFlag(suggestedPlanFlag);
        rechargePlanResponse.setPlanPriority(planPriority);
        rechargePlanResponse.setPlanType(planType);

        EventBus.getDefault().post(rechargePlanResponse);

        // Send the follow-up request through IOService
        Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
        intent.putExtra("code", (byte) 0x5D);
        intent.putExtra("key_profile_no", profileRefNum);
        intent.putExtra("key_reg_no", regNum);
        intent.putExtra("account_id", accountID);
        intent.putExtra("job_id", jobID);
        SocketCommunicator.getContext().startService(intent);
    }

    private static void parserAddPlanDetailsResponse(byte[] responseDataArray, int code,
                                                     int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountId = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] basePlanId = Arrays.copyOfRange(responseDataArray, code + 13, 17);
        byte[] jobID = Arrays.copyOfRange(responseDataArray, code + 17, 21);
        byte[] addPlanId = Arrays.copyOfRange(responseDataArray, code + 21, 25);

        int basePlanID_INT = CommonUtils.bytesToIntLE(addPlanId);
        if (basePlanID_INT == -1) {
            AddOnPlanResponse addOnPlanResponse = new AddOnPlanResponse();
            addOnPlanResponse.setAddOnPlanIdInt(addPlanId);
            EventBus.getDefault().post(addOnPlanResponse);
            return;
        }

        byte[] planName = Arrays.copyOfRange(responseDataArray, code + 25, 37);
        byte[] planDescription = Arrays.copyOfRange(responseDataArray, code + 37, 57);
        byte[] perPaymentAmountInPaise = Arrays.copyOfRange(responseDataArray, code + 57, 77);
        byte[] refTalkTimeInMinutes = Arrays.copyOfRange(responseDataArray, code + 77, 97);
        byte[] refRatePerMinute = Arrays.copyOfRange(responseDataArray, code + 97, 101);
        byte[] refPlanDurationInDays = Arrays.copyOfRange(responseDataArray, code + 101, 121);
        byte refMaxCOnFree = responseDataArray[121];
        byte[] refToMMPaymentAmtInPaise = Arrays.copyOfRange(responseDataArray, code + 122, 126);
        byte[] refToMMPlanDurationDays = Arrays.copyOfRange(responseDataArray, code + 126, 130);

        AddOnPlanResponse addOnPlanResponse = new AddOnPlanResponse();
        addOnPlanResponse.setRegNum(regNum);
        addOnPlanResponse.setProfRefNum(profileRefNum);
        addOnPlanResponse.setAccountId(accountId);
        addOnPlanResponse.setBasePlanID(basePlanId);
        addOnPlanResponse.setJobID(addPlanId);
        addOnPlanResponse.setAddOnPlanIdInt(addPlanId);
        addOnPlanResponse.setPlanNameName(CommonUtils.getStringFromBytes(planName));
        addOnPlanResponse.setPlanDescricption(CommonUtils.getStringFromBytes(planDescription));
        addOnPlanResponse.setPaymentAmountInDisplay(CommonUtils.getStringFromBytes(perPaymentAmountInPaise));
        if (addOnPlanResponse.getPaymentAmountInDisplay().contains("Rs")) {
            addOnPlanResponse.setPaymentAmountInDisplay(addOnPlanResponse.getPaymentAmountInDisplay().replace("Rs.", "₹"));
        }
        addOnPlanResponse.setTalkTimeINmINS(CommonUtils.getStringFromBytes(refTalkTimeInMinutes));
        int ratePerMinIntvalue = CommonUtils.bytesToIntLE(refRatePerMinute);
        addOnPlanResponse.setRatePerMin(ratePerMinIntvalue);
        addOnPlanResponse.setPlanDurationInDays(CommonUtils.getStringFromBytes(refPlanDurationInDays));
        addOnPlanResponse.setMaxConfree(refMaxCOnFree);
        addOnPlanResponse.setToMmPaymentAmountpPise(refToMMPaymentAmtInPaise);
        addOnPlanResponse.setToMmPlanDurationDays(refToMMPlanDurationDays);
        CommonUtils.bytesToIntLE(refToMMPaymentAmtInPaise);
        EventBus.getDefault().post(addOnPlanResponse);
        // Send the follow-up request through IOService
        Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
        intent.putExtra("code", (byte) 0x5F);
        intent.putExtra("key_profile_no", profileRefNum);
        intent.putExtra("key_reg_no", regNum);
        intent.putExtra("account_id", accountId);
        intent.putExtra("base_plan_id", basePlanId);
        intent.putExtra("job_id", jobID);
        SocketCommunicator.getContext().startService(intent);
    }

    private static void parserProfileOverDueResponse(byte[] responseDataArray, int code,
                                                     int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountId = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        byte[] overDueAmount = Arrays.copyOfRange(responseDataArray, code + 13, 17);

        OverdueAmountResponse overdueAmountResponse = new OverdueAmountResponse(regNum, profileRefNum, (float) (((float) CommonUtils.bytesToIntLE(overDueAmount)) / 100), accountId);
        EventBus.getDefault().post(overdueAmountResponse);
    }

    private static void parserPlanActiveStatusResponse(byte[] responseDataArray, int code,
                                                       int length) {
        // Registration and profile numbers are read but not used here
        Arrays.copyOfRange(responseDataArray, code + 1, 5);
        Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte activeStatus = responseDataArray[9];
        byte basePlanType = responseDataArray[10];

        byte postpaidPlanStatus = 0;
        if (basePlanType == 0x02) {
            postpaidPlanStatus = responseDataArray[11];
        }

        CurrentActivePlanStatusResponse currentActivePlanStatusResponse = new CurrentActivePlanStatusResponse(activeStatus,
                (basePlanType == 0x01) ? true : false, postpaidPlanStatus);
        EventBus.getDefault().post(currentActivePlanStatusResponse);
    }

    private static void parserRetailPaymnetOptionResponse(byte[] responseDataArray, int code,
                                                          int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte paymentOption = responseDataArray[9];

        RetailPaymentOptionResponse retailPaymentOptionResponse = new RetailPaymentOptionResponse(regNum, profileRefNum, paymentOption);
        EventBus.getDefault().post(retailPaymentOptionResponse);
    }

    private static void parserPaymentHistoryResponse(byte[] responseDataArray, int code,
                                                     int length) {

        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte[] accountId = Arrays.copyOfRange(responseDataArray, code + 9, 13);
        int size = responseDataArray[13];

        PaymentHistoryResponse paymentHistoryResponse = new PaymentHistoryResponse(regNum, profileRefNum, accountId, size);

        int index = 14;
        ArrayList<PaymentHistory> paymentHistories = new ArrayList<>();
        while (size > 0 && index + 33 <= responseDataArray.length) {

            byte[] originalPaymentId = Arrays.copyOfRange(responseDataArray, index, index + 4);
            byte[] invoiceId = Arrays.copyOfRange(responseDataArray, index + 4, index + 8);
            byte[] paymentAmountPise = Arrays.copyOfRange(responseDataArray, index + 8, index + 12);
            byte[] invoiceDateTime = Arrays.copyOfRange(responseDataArray, index + 12, index + 32);
            byte paymentMode = responseDataArray[index + 32];

            String datetime = CommonUtils.getStringFromBytes(invoiceDateTime);

            PaymentHistory paymentHistory = paymentHistoryResponse.getPaymentHistoryObject(originalPaymentId, invoiceId, (float) ((float) CommonUtils.bytesToIntLE(paymentAmountPise)) / 100, datetime, paymentMode);

            paymentHistories.add(paymentHistory);
            index = index + 33;
            size--;
        }

        paymentHistoryResponse.setPaymentHistories(paymentHistories);
        EventBus.getDefault().post(paymentHistoryResponse);

    }

    private static void parserRetailSwitchToFreePlanResponse(byte[] responseDataArray, int code,
                                                             int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte flag = responseDataArray[9];
        SwitchToFreePlanResponse switchToFreePlanResponse = new SwitchToFreePlanResponse(regNum, profileRefNum, flag);
        EventBus.getDefault().post(switchToFreePlanResponse);
    }

    private static void parserISDActiveStatusResponse(byte[] responseDataArray, int code,
                                                      int length) {
        byte[] regNum = Arrays.copyOfRange(responseDataArray, code + 1, 5);
        byte[] profileRefNum = Arrays.copyOfRange(responseDataArray, code + 5, 9);
        byte activeStatus = responseDataArray[9];
        byte isdType = responseDataArray[10];

        ActiveStatusResponse isdFlagResponse = new ActiveStatusResponse(regNum, profileRefNum, activeStatus, isdType);
        EventBus.getDefault().post(isdFlagResponse);
    }

    private static void parseNoDataOnReconnectResponse(byte[] responseDataArray, int code,
                                                       int length) {
    }

    static class MyRunnable implements Runnable {
        ArrayList<Call> myList = new ArrayList<>();

        @Override
        public void run() {
            Logger.d("************ participant Invitation - MyRunnable run");
            StorageUtil.replaceBulkScheduledCalls(SocketCommunicator.getContext(), myList);
            myList.clear();
        }

        public void setList(ArrayList<Call> list) {
            myList.addAll(list);
        }
    }


}
