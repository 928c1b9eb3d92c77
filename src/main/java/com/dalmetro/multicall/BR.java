/*
 * Integer ids for data binding variables, one constant per variable name; the ids 1 to 24 are each
 * used once, and the constants are listed by name, not by id.
 */
package com.dalmetro.multicall;

public class BR {
  /**
   * Zero is the data binding id meaning every bound property, passed when all of them should
   * refresh.
   */
  public static final int _all = 0;

  /**
   * Ids must stay unique, since a binding picks out a variable by its id.
   */
  public static final int addOnPlanResponse = 23;

  public static final int addonClickListener = 15;

  public static final int addonsListAdapter = 24;

  public static final int basePlanLoading = 4;

  public static final int billDetailsLoading = 9;

  public static final int billingAddressCustomClickListener = 16;

  public static final int billingDetails = 3;

  public static final int currentPlanDetailsResponse = 20;

  public static final int isAddonAdded = 14;

  public static final int isBssePlanAdded = 8;

  public static final int isOverDueAmountAdded = 22;

  public static final int isTopUp = 17;

  public static final int itemClickListener = 10;

  public static final int lastSelectedPlanPostion = 13;

  public static final int model = 19;

  public static final int payAsUGoAmount = 5;

  public static final int payAsUGoListener = 21;

  public static final int payOverDueCustomListner = 11;

  public static final int paymentHistory = 7;

  public static final int paymentHistoryListAdapter = 1;

  public static final int paymentHistoryLoading = 18;

  public static final int rechargeListAdapter = 12;

  public static final int topUpClickListner = 6;

  public static final int topupAmount = 2;
}
