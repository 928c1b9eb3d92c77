package com.dalmetro.multicall.payment;

import static org.junit.Assert.assertTrue;

import com.dalmetro.multicall.AppTest;
import org.junit.Test;

public class ProbePaymentTest extends AppTest {
    void p(String tag) { System.out.println("PROBE " + System.currentTimeMillis() % 100000 + " " + tag + "\n" + device.screen()); }

    @Test
    public void probe() {
        registerUser();
        boolean[] stable = {false};
        assertTrue(waitFor(() -> {
            if (device.find("profile_setup_message") != null) device.tap("positive");
            boolean idle = device.foreground() == device.activity() && device.find("settings") != null;
            if (!idle) { stable[0] = false; return false; }
            if (stable[0]) return true;
            stable[0] = true; device.settle(1500); return false;
        }, 60000));
        device.tap("settings");
        device.tap("payments");
        device.row("profileList", 0);
        assertTrue(waitFor(() -> device.activity() instanceof ManagePlansPaymentsActivity && !"NA".equals(((android.widget.TextView) device.find("activePlan")).getText().toString()), 10000));
        device.tap("imageRecharge");
        assertTrue(waitFor(() -> device.find("buyPlan") != null, 15000));
        p("pricing");
        device.tap("buyPlan");
        p("buy nothing");
        device.button("positive");
        device.row("recyclerViewPlanList", 1);
        p("picked");
        device.tap("buyPlan");
        assertTrue(waitFor(() -> device.activity() instanceof AddOnsActivity, 15000));
        p("addons");
        device.button("Select");
        assertTrue(waitFor(() -> device.activity() instanceof BillingAddressActivity, 5000));
        device.settle(5000);
        p("billing");
        device.tap("proceedToPay");
        p("empty");
        device.button("positive");
        device.type("name", "A");
        device.type("address", "12 Long Street");
        device.tap("stateLabel");
        p("state dialog");
        device.item(1);
        device.button("positive");
        device.tap("cityLabel");
        device.item(0);
        device.button("positive");
        device.type("postalCode", "560001");
        p("filled");
        device.tap("proceedToPay");
        p("short name");
        device.button("positive");
        device.type("name", "Asha Rao");
        device.tap("proceedToPay");
        assertTrue(waitFor(() -> device.activity() instanceof OrderSummaryDetailsActivity, 5000));
        device.settle(3000);
        p("summary");
        device.tap("proceedToPay");
        device.settle(500);
        p("gateway");
        device.button("Back to plans");
        device.settle(4000);
        p("back");
    }
}
