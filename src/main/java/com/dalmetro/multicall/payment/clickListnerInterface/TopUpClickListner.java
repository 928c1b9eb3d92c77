/*
 * A single callback, makeTopUp, taking an action string whose allowed values this type does not
 * restrict.
 */
package com.dalmetro.multicall.payment.clickListnerInterface;

public interface TopUpClickListner {
    public void makeTopUp(String action);
}
