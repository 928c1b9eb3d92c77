/*
 * Groups payment history for a registration, profile and conference reference, with a reported
 * count and a list of PaymentHistory entries. The list starts empty. getPaymentHistoryObject only
 * builds an entry, so callers must add it to the list themselves.
 */
package com.dalmetro.multicall.io.model;

import com.dalmetro.multicall.payment.model.PaymentHistory;

import java.util.ArrayList;

public class PaymentHistoryResponse {

    byte[] regNum;
    byte[] profRefNum;
    byte[] confRefNum;
    /**
     * Kept as a separate number; nothing here ties it to the list size, so a count of 3 with an
     * empty list is possible until entries are added.
     */
    int paymnetHistoryCount;
    ArrayList<PaymentHistory> paymentHistories = new ArrayList<PaymentHistory>();

    public PaymentHistoryResponse(byte[] regNum, byte[] profRefNum, byte[] confRefNum,
            int paymnetHistoryCount) {

        this.profRefNum = profRefNum;
        this.confRefNum = confRefNum;
        this.paymnetHistoryCount = paymnetHistoryCount;
        this.regNum = regNum;
    }

    public byte[] getRegNum() {
        return regNum;
    }

    public void setRegNum(byte[] regNum) {
        this.regNum = regNum;
    }

    public byte[] getProfRefNum() {
        return profRefNum;
    }

    public void setProfRefNum(byte[] profRefNum) {
        this.profRefNum = profRefNum;
    }

    public byte[] getConfRefNum() {
        return confRefNum;
    }

    public void setConfRefNum(byte[] confRefNum) {
        this.confRefNum = confRefNum;
    }

    public int getPaymnetHistoryCount() {
        return paymnetHistoryCount;
    }

    public void setPaymnetHistoryCount(int paymnetHistoryCount) {
        this.paymnetHistoryCount = paymnetHistoryCount;
    }

    public ArrayList<PaymentHistory> getPaymentHistories() {
        return paymentHistories;
    }

    public void setPaymentHistories(ArrayList<PaymentHistory> paymentHistories) {
        this.paymentHistories = paymentHistories;
    }

    /**
     * Creates a new PaymentHistory from the given values without adding it to paymentHistories or
     * changing the count.
     */
    public PaymentHistory getPaymentHistoryObject(byte[] regNum, byte[] profRefNum,
            float paymentAmount, String paymentTime, int paymentStatus) {

        PaymentHistory paymentHistory = new PaymentHistory(regNum, profRefNum,
                paymentAmount, paymentTime, paymentStatus);

        return paymentHistory;
    }

}
