/*
 * Maps layout resource ids and root-view tags to binding classes, so data binding can build the
 * right binding object for an inflated view. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 12, and that number selects a switch case.
 * The root view's tag must then equal the expected "layout/<name>_0" string before the binding
 * class is constructed. getLayoutId does the reverse lookup from tag to resource id, and
 * convertBrIdToString turns numeric variable ids into names. collectDependencies returns the base
 * adapters mapper as a dependency. Every table is filled once in a static initializer and only
 * read afterwards.
 */
package com.dalmetro.multicall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.databinding.ActivityAddOnsBindingImpl;
import com.dalmetro.multicall.databinding.ActivityBillingAddressBindingImpl;
import com.dalmetro.multicall.databinding.ActivityManagePlansPaymentsBindingImpl;
import com.dalmetro.multicall.databinding.ActivityOrderSummaryDetailsBindingImpl;
import com.dalmetro.multicall.databinding.ActivityPayAsYouGoBindingImpl;
import com.dalmetro.multicall.databinding.ActivityPayOverDueAmountBindingImpl;
import com.dalmetro.multicall.databinding.ActivityPaymentHistoryBindingImpl;
import com.dalmetro.multicall.databinding.ActivityPricingPlanBindingImpl;
import com.dalmetro.multicall.databinding.ActivityTopUpBindingImpl;
import com.dalmetro.multicall.databinding.ItemAddonsBindingImpl;
import com.dalmetro.multicall.databinding.ItemPaymentHistoryListBindingImpl;
import com.dalmetro.multicall.databinding.ItemPaymentPlanListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for an
     * absent key. getDataBinder relies on 0 meaning "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYADDONS = 1;

    private static final int LAYOUT_ACTIVITYBILLINGADDRESS = 2;

    private static final int LAYOUT_ACTIVITYMANAGEPLANSPAYMENTS = 3;

    private static final int LAYOUT_ACTIVITYORDERSUMMARYDETAILS = 4;

    private static final int LAYOUT_ACTIVITYPAYASYOUGO = 5;

    private static final int LAYOUT_ACTIVITYPAYOVERDUEAMOUNT = 6;

    private static final int LAYOUT_ACTIVITYPAYMENTHISTORY = 7;

    private static final int LAYOUT_ACTIVITYPRICINGPLAN = 8;

    private static final int LAYOUT_ACTIVITYTOPUP = 9;

    private static final int LAYOUT_ITEMADDONS = 10;

    private static final int LAYOUT_ITEMPAYMENTHISTORYLIST = 11;

    private static final int LAYOUT_ITEMPAYMENTPLANLIST = 12;

    /**
     * Translates R.layout resource ids into the local constants above. The capacity of 12 matches
     * the twelve puts below, and no layout id is added after class initialization.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_add_ons, LAYOUT_ACTIVITYADDONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_billing_address, LAYOUT_ACTIVITYBILLINGADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_manage_plans_payments, LAYOUT_ACTIVITYMANAGEPLANSPAYMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_order_summary_details, LAYOUT_ACTIVITYORDERSUMMARYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_pay_as_you_go, LAYOUT_ACTIVITYPAYASYOUGO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_pay_over_due_amount, LAYOUT_ACTIVITYPAYOVERDUEAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_payment_history, LAYOUT_ACTIVITYPAYMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_pricing_plan, LAYOUT_ACTIVITYPRICINGPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.activity_top_up, LAYOUT_ACTIVITYTOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.item_addons, LAYOUT_ITEMADDONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.item_payment_history_list, LAYOUT_ITEMPAYMENTHISTORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalmetro.multicall.R.layout.item_payment_plan_list, LAYOUT_ITEMPAYMENTPLANLIST);
    }
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
            android.view.View view, int layoutId) {
        // A layout id that was not registered here, such as one from another module, yields 0. The
        // check below then fails and the method returns null, so other mappers can try the view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the root view records which layout variant the view was inflated from. A
            // null tag is treated as a hard error rather than a null return.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the "_0" tag of its own layout. For example,
            // LAYOUT_ACTIVITYTOPUP with any tag other than "layout/activity_top_up_0" throws
            // IllegalArgumentException, naming the layout and the tag that was received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDONS: {
                    if ("layout/activity_add_ons_0".equals(tag)) {
                        return new ActivityAddOnsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_ons is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBILLINGADDRESS: {
                    if ("layout/activity_billing_address_0".equals(tag)) {
                        return new ActivityBillingAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_billing_address is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMANAGEPLANSPAYMENTS: {
                    if ("layout/activity_manage_plans_payments_0".equals(tag)) {
                        return new ActivityManagePlansPaymentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_manage_plans_payments is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYORDERSUMMARYDETAILS: {
                    if ("layout/activity_order_summary_details_0".equals(tag)) {
                        return new ActivityOrderSummaryDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_summary_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAYASYOUGO: {
                    if ("layout/activity_pay_as_you_go_0".equals(tag)) {
                        return new ActivityPayAsYouGoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pay_as_you_go is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAYOVERDUEAMOUNT: {
                    if ("layout/activity_pay_over_due_amount_0".equals(tag)) {
                        return new ActivityPayOverDueAmountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pay_over_due_amount is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAYMENTHISTORY: {
                    if ("layout/activity_payment_history_0".equals(tag)) {
                        return new ActivityPaymentHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPRICINGPLAN: {
                    if ("layout/activity_pricing_plan_0".equals(tag)) {
                        return new ActivityPricingPlanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pricing_plan is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTOPUP: {
                    if ("layout/activity_top_up_0".equals(tag)) {
                        return new ActivityTopUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_top_up is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMADDONS: {
                    if ("layout/item_addons_0".equals(tag)) {
                        return new ItemAddonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_addons is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAYMENTHISTORYLIST: {
                    if ("layout/item_payment_history_list_0".equals(tag)) {
                        return new ItemPaymentHistoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_payment_history_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAYMENTPLANLIST: {
                    if ("layout/item_payment_plan_list_0".equals(tag)) {
                        return new ItemPaymentPlanListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_payment_plan_list is invalid. Received: " + tag);
                }
            }
        }
        // A null result tells the caller that this mapper has no binding for the given layout id.
        return null;
    }

    /**
     * Overload for a binding built over several root views. Only the first view's tag is examined.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
            android.view.View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This switch has no cases. A registered layout therefore passes the tag check and
            // still falls through to null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Maps a tag back to its layout resource id. For example, "layout/item_addons_0" returns
        // R.layout.item_addons, while a null or unknown tag returns 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check happens before unboxing, so an unknown tag gives 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, for example 25 or higher.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 fits the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds variable-id-to-name pairs for ids 0 to 24. Because the table sits in a nested class,
     * it is built only when convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(26);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "paymentHistoryListAdapter");
            sKeys.put(2, "topupAmount");
            sKeys.put(3, "billingDetails");
            sKeys.put(4, "basePlanLoading");
            sKeys.put(5, "payAsUGoAmount");
            sKeys.put(6, "topUpClickListner");
            sKeys.put(7, "paymentHistory");
            sKeys.put(8, "isBssePlanAdded");
            sKeys.put(9, "billDetailsLoading");
            sKeys.put(10, "itemClickListener");
            sKeys.put(11, "payOverDueCustomListner");
            sKeys.put(12, "rechargeListAdapter");
            sKeys.put(13, "lastSelectedPlanPostion");
            sKeys.put(14, "isAddonAdded");
            sKeys.put(15, "addonClickListener");
            sKeys.put(16, "billingAddressCustomClickListener");
            sKeys.put(17, "isTopUp");
            sKeys.put(18, "paymentHistoryLoading");
            sKeys.put(19, "model");
            sKeys.put(20, "currentPlanDetailsResponse");
            sKeys.put(21, "payAsUGoListener");
            sKeys.put(22, "isOverDueAmountAdded");
            sKeys.put(23, "addOnPlanResponse");
            sKeys.put(24, "addonsListAdapter");
        }

    }

    /**
     * Holds tag-to-layout-resource pairs. Its keys are the same strings the switch in
     * getDataBinder compares against, so a tag accepted there maps back here to the same layout.
     * The table is built on the first getLayoutId call with a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            sKeys.put("layout/activity_add_ons_0", com.dalmetro.multicall.R.layout.activity_add_ons);
            sKeys.put("layout/activity_billing_address_0", com.dalmetro.multicall.R.layout.activity_billing_address);
            sKeys.put("layout/activity_manage_plans_payments_0", com.dalmetro.multicall.R.layout.activity_manage_plans_payments);
            sKeys.put("layout/activity_order_summary_details_0", com.dalmetro.multicall.R.layout.activity_order_summary_details);
            sKeys.put("layout/activity_pay_as_you_go_0", com.dalmetro.multicall.R.layout.activity_pay_as_you_go);
            sKeys.put("layout/activity_pay_over_due_amount_0", com.dalmetro.multicall.R.layout.activity_pay_over_due_amount);
            sKeys.put("layout/activity_payment_history_0", com.dalmetro.multicall.R.layout.activity_payment_history);
            sKeys.put("layout/activity_pricing_plan_0", com.dalmetro.multicall.R.layout.activity_pricing_plan);
            sKeys.put("layout/activity_top_up_0", com.dalmetro.multicall.R.layout.activity_top_up);
            sKeys.put("layout/item_addons_0", com.dalmetro.multicall.R.layout.item_addons);
            sKeys.put("layout/item_payment_history_list_0", com.dalmetro.multicall.R.layout.item_payment_history_list);
            sKeys.put("layout/item_payment_plan_list_0", com.dalmetro.multicall.R.layout.item_payment_plan_list);
        }
    }
}
