/*
 * Record of a single payment: two byte-array identifiers, a float amount, a date-time kept as text
 * and an int status. The constructor and setters store the given arrays by reference and the
 * getters hand back those same arrays. A caller that changes an array's contents therefore changes
 * this record too.
 */
package com.dalmetro.multicall.payment.model;

public class PaymentHistory {
    /**
     * Unlike the other fields this one has package access, so outside the package it is reachable
     * only through getOvederId and setOvederId.
     */
    byte[] ovederId;
    public byte[] accountId;
    public float paymnetAmount;
    public String paymnetDateTime;
    public int paymentStatus;

    /**
     * Arguments are stored as given with no checks, so null arrays or a null date string are
     * accepted and surface only when a caller uses them.
     */
    public PaymentHistory(byte[] ovederId, byte[] accountId, float paymnetAmount, String paymnetDateTime, int paymentStatus) {
        this.ovederId = ovederId;
        this.accountId = accountId;
        this.paymnetAmount = paymnetAmount;
        this.paymnetDateTime = paymnetDateTime;
        this.paymentStatus = paymentStatus;
    }

    public byte[] getOvederId() {
        return ovederId;
    }

    public void setOvederId(byte[] ovederId) {
        this.ovederId = ovederId;
    }

    public byte[] getAccountId() {
        return accountId;
    }

    public void setAccountId(byte[] accountId) {
        this.accountId = accountId;
    }

    public float getPaymnetAmount() {
        return paymnetAmount;
    }

    public void setPaymnetAmount(float paymnetAmount) {
        this.paymnetAmount = paymnetAmount;
    }

    public String getPaymnetDateTime() {
        return paymnetDateTime;
    }

    public void setPaymnetDateTime(String paymnetDateTime) {
        this.paymnetDateTime = paymnetDateTime;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
