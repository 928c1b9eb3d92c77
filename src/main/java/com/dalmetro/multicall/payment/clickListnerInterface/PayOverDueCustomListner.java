/*
 * A single callback, payOverDue, that takes no data, so the implementer must find any amount
 * itself.
 */
package com.dalmetro.multicall.payment.clickListnerInterface;

public interface PayOverDueCustomListner {
    public void payOverDue();
}
