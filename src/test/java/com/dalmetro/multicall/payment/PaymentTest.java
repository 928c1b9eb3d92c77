package com.dalmetro.multicall.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.groups.AddNumberActivity;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.instantCallPick.CreateInstantPickActivity;
import com.sytetix.lib.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J26–J30 from Home → Settings → Payments with the retail profile a primary registration gets. The gateway
 * stand-in answers the plan queries from its table; the billing stand-in and the payment page charge nothing.
 */
public class PaymentTest extends AppTest {

    private String text(String id) {
        View v = device.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** The billing address screen, once it has loaded. */
    private void billingAddress() {
        assertTrue("billing address", waitFor(() -> on(BillingAddressActivity.class) && device.find("proceedToPay") != null, 15000));
    }

    /** The alert in front says this; OK closes it. */
    private void alertSays(String message) {
        assertTrue(message, waitFor(() -> message.equals(text("body")), 10000));
        device.button("positive");
    }

    /** Taps the view of the screen's own layout that shows this label (the toolbar's title may show it too). */
    private void press(String label) {
        View v = labelled(device.activity().findViewById(R.id.root), label);
        assertTrue(label, v != null && v.performClick());
        device.settle(300);
    }

    private static View labelled(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View f = labelled(((ViewGroup) v).getChildAt(k), label);
            if (f != null) return f;
        }
        return null;
    }

    /** Home → Settings → Payments → the retail profile (90) → Manage plans once its current plan (91) is shown. */
    private void openManagePlans() {
        registerUser();
        openSettingsTab();
        device.tap("payments");
        assertTrue(waitFor(() -> on(PaymentActivity.class), 5000));
        device.row("profileList", 0);
        assertTrue("current plan", waitFor(() -> on(ManagePlansPaymentsActivity.class) && "Free".equals(text("activePlan")), 15000));
    }

    /** Each amount the rules refuse gets its message and the screen stays. */
    private void refusesAmounts(Class<?> screen, String field, Runnable proceed) {
        String[][] refused = {{"", "Please enter an amount"}, {"0", "The amount must be at least 100"},
                {"250", "The amount must be a multiple of 100"}, {"1000100", "The amount exceeds the maximum allowed"}};
        for (String[] r : refused) {
            device.type(field, r[0]);
            proceed.run();
            alertSays(r[1]);
            assertTrue(r[0], on(screen));
        }
    }

    /** Manage plans → Top Up (plan status 100, type 3) → the amount → the billing address once it has loaded. */
    private void topUp(String amount) {
        device.tap("imageTopUp");
        assertTrue(waitFor(() -> on(TopUpActivity.class), 10000));
        device.type("toupup", amount);
        device.tap("proceedTopUp");
        billingAddress();
    }

    /** J26: Payments lists the retail profile; its account details (90) open Manage plans with the current plan (91). */
    @Test
    public void paymentsShowTheCurrentPlan() {
        registerUser();
        openSettingsTab();
        device.tap("payments");
        assertTrue(waitFor(() -> on(PaymentActivity.class), 5000));
        assertTrue(device.screen().contains("0: \"Test User\""));
        device.row("profileList", 0);
        assertTrue("current plan", waitFor(() -> on(ManagePlansPaymentsActivity.class) && "Free".equals(text("activePlan")), 15000));
        assertEquals("Test User", text("title"));
        assertEquals("₹ 100.0", text("balance"));
        assertEquals("NA", text("addOns"));
    }

    /**
     * J27: Recharge checks the plan status (100), then lists the base plans the gateway streams (92, each acked
     * with 93, ended by id -1); Buy without a pick gets its message; Silver's add-ons (94) follow, and the one
     * picked goes to billing with the plan.
     */
    @Test
    public void rechargeListsThePlansAndTheirAddOns() {
        openManagePlans();
        device.tap("imageRecharge");
        assertTrue("base plans", waitFor(() -> on(PricingPlanActivity.class) && device.find("buyPlan") != null, 15000));
        assertEquals(3, ((RecyclerView) device.find("recyclerViewPlanList")).getAdapter().getItemCount());
        device.tap("buyPlan");
        alertSays("Please select a plan");
        device.row("recyclerViewPlanList", 1);
        device.tap("buyPlan");
        assertTrue("add-ons", waitFor(() -> on(AddOnsActivity.class), 15000));
        assertTrue(device.screen(), device.screen().contains("0: \"ISD pack\" \"₹ 199\""));
        device.button("Select");
        billingAddress();
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"Silver\"") && screen.contains("basicPlanPrice McTextView \"₹ 499\"")
                && screen.contains("\"ISD pack\"") && screen.contains("addOnPlanPrice McTextView \"₹ 199\""));
    }

    /**
     * J28: Top Up and Pay as you go refuse an empty amount, 0, one not a multiple of 100 and one above the maximum;
     * 500 goes to billing as a top-up. Add-ons are refused on the welcome plan with the gateway's reason (100).
     * Pay as you go (plan type 1) at or above the cheapest base plan first offers the plans; Proceed asks for
     * add-ons (94), and with none it goes to billing.
     */
    @Test
    public void amountsAreCheckedBeforeBilling() {
        openManagePlans();
        device.tap("imageTopUp");
        assertTrue(waitFor(() -> on(TopUpActivity.class), 10000));
        refusesAmounts(TopUpActivity.class, "toupup", () -> device.tap("proceedTopUp"));
        device.type("toupup", "500");
        device.tap("proceedTopUp");
        billingAddress();
        assertEquals("₹500", text("topUp"));
        device.back();
        device.back();
        assertTrue(waitFor(() -> on(ManagePlansPaymentsActivity.class), 5000));

        device.tap("imageAddOns");
        alertSays("Not allowed for offer plans");

        device.tap("imageRecharge");
        assertTrue("base plans", waitFor(() -> on(PricingPlanActivity.class) && device.find("buyPlan") != null, 15000));
        device.row("recyclerViewPlanList", 0);
        device.tap("buyPlan");
        assertTrue(waitFor(() -> on(PayAsYouGoActivity.class), 5000));
        refusesAmounts(PayAsYouGoActivity.class, "name", () -> device.tap("proceedPayAsUGo"));
        device.type("name", "600");
        device.tap("proceedPayAsUGo");
        assertTrue(waitFor(() -> "For this amount you could choose a base plan. Do you want to see the plans?".equals(text("body")), 5000));
        device.button("Proceed");
        billingAddress();
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"PayAsYouGo\"") && screen.contains("basicPlanPrice McTextView \"₹ 600\""));
    }

    /**
     * J28, pay overdue, as a call screen offers it: the gateway refuses a call of a retail profile in arrears
     * (room alert 25, no balance) and the screen offers a recharge. Cancel asks for the payment option (98),
     * which is to pay the overdue amount; that amount (97) opens Pay overdue, whose Proceed takes the current
     * plan (91) to billing with it. Recharge asks for the account details (90), which open the plans.
     */
    @Test
    public void callScreenOffersPayOverdueAndRecharge() {
        System.setProperty("gateway.balance", "-25000");
        try {
            registerUser();
        } finally {
            System.clearProperty("gateway.balance");
        }
        openSettingsTab();
        device.tap("multicalls");
        for (int k = 0; k < 5 && device.find("gotItButton") != null; k++) device.tap("gotItButton");
        device.tap("instantPickup");
        assertTrue(waitFor(() -> on(CreateInstantPickActivity.class), 5000));
        device.tap("addNumber");
        assertTrue(waitFor(() -> on(AddNumberActivity.class), 5000));
        device.type("number", "9876543210");
        device.tap("addNumber");
        device.tap("right_text");
        assertTrue(waitFor(() -> on(CreateInstantPickActivity.class) && "1".equals(text("memeberCount")), 5000));
        String offer = "You are running out of balance. Do you want to recharge?";
        device.tap("createInstantPickup");
        assertTrue("recharge offer", waitFor(() -> offer.equals(text("body")), 15000));
        device.button("negative");
        assertTrue("pay overdue offer", waitFor(() -> device.find("payoverdue") != null, 15000));
        device.tap("payoverdue");
        assertTrue("overdue amount", waitFor(() -> on(PayOverDueAmountActivity.class), 15000));
        assertEquals("250.0", text("payOverDue"));
        press("Proceed");
        billingAddress();
        assertEquals("₹250.0", text("overDueAmount"));
        device.back();
        device.back();
        assertTrue(waitFor(() -> on(CreateInstantPickActivity.class), 5000));

        device.tap("createInstantPickup");
        assertTrue("recharge offer", waitFor(() -> offer.equals(text("body")), 15000));
        device.button("positive");
        assertTrue("base plans", waitFor(() -> on(PricingPlanActivity.class) && device.find("buyPlan") != null, 15000));
    }

    /** J29: Payment history asks the gateway (96); nothing is ever paid through the stand-ins, so it has no rows. */
    @Test
    public void paymentHistoryHasNoPayments() {
        openManagePlans();
        device.tap("imagePaymentHistory");
        assertTrue("history", waitFor(() -> on(PaymentHistoryActivity.class) && device.find("emptyHistory") != null, 10000));
        assertEquals("No payments yet", text("emptyHistory"));
        assertEquals(0, ((RecyclerView) device.find("recyclerViewPaymentHistoryList")).getAdapter().getItemCount());
        assertNull(device.find("progressBar"));
    }

    /**
     * J30: the billing address checks each field (state and city from remote config); the order summary comes
     * from the billing stand-in; the payment page says unpaid and returns to Manage plans, whose Back goes Home.
     * The next billing address is prefilled with what the order carried. PaymentProfileListActivity, which no
     * screen opens, lists the profile without the add-profile row.
     */
    @Test
    public void billingAddressOrderSummaryAndPaymentPage() {
        openManagePlans();
        topUp("500");
        device.tap("proceedToPay");
        alertSays("Please enter the billing details");
        device.type("name", "A");
        device.type("address", "MG Road");
        device.tap("stateLabel");
        device.item(1);
        device.button("positive");
        assertEquals("Karnataka", text("state"));
        device.tap("cityLabel");
        device.item(0);
        device.button("positive");
        assertEquals("Bengaluru", text("city"));
        device.type("postalCode", "56000");
        device.type("gstNumber", "29ABCDE");
        device.tap("proceedToPay");
        alertSays("Please enter a name of at least 2 characters");
        device.type("name", "Asha Rao");
        device.tap("proceedToPay");
        alertSays("Please enter an address of at least 10 characters");
        device.type("address", "12 MG Road");
        device.tap("proceedToPay");
        alertSays("Please enter a 6 digit postal code");
        device.type("postalCode", "560001");
        device.tap("proceedToPay");
        alertSays("Please enter a valid GST number");
        device.type("gstNumber", "");
        device.tap("proceedToPay");

        assertTrue("order summary", waitFor(() -> on(OrderSummaryDetailsActivity.class) && device.find("orderId") != null, 15000));
        assertEquals("₹ 500.00", text("topUp"));
        assertEquals("₹ 45.00", text("cgst"));
        assertEquals("₹ 590.00", text("total"));
        device.tap("proceedToPay");
        assertTrue(waitFor(() -> on(WebViewActivity.class), 5000));
        assertTrue(device.screen().contains("Payment not completed"));
        device.button("Back to plans");
        assertTrue("back to plans", waitFor(() -> on(ManagePlansPaymentsActivity.class) && "Free".equals(text("activePlan")), 15000));

        topUp("500");
        assertEquals("Asha Rao", text("name"));
        assertEquals("12 MG Road", text("address"));
        assertEquals("Karnataka", text("state"));
        assertEquals("Bengaluru", text("city"));
        assertEquals("560001", text("postalCode"));
        device.back();
        device.back();
        assertTrue(waitFor(() -> on(ManagePlansPaymentsActivity.class), 5000));
        device.back();
        assertTrue("Back from plans the payment page opened goes Home", waitFor(() -> on(HomeActivity.class), 5000));

        device.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentProfileListActivity.class));
        assertTrue(waitFor(() -> on(PaymentProfileListActivity.class), 5000));
        assertEquals(1, ((RecyclerView) device.find("profileRecycleView")).getAdapter().getItemCount());
        assertTrue(device.screen().contains("0: \"Test User\""));
    }
}
