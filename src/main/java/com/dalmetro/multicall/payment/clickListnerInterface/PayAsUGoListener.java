/*
 * A single callback that carries a recharge amount, as unparsed text, to the implementer of
 * proceedPatAsUgO.
 */
package com.dalmetro.multicall.payment.clickListnerInterface;

public interface PayAsUGoListener {
    public void proceedPatAsUgO(String rechargeAmount);
}
