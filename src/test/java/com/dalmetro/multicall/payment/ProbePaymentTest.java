package com.dalmetro.multicall.payment;

import static org.junit.Assert.assertTrue;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.home.HomeActivity;
import org.junit.Test;

public class ProbePaymentTest extends AppTest {
    void p(String tag) { System.out.println("PROBE " + System.currentTimeMillis() % 100000 + " " + tag + "\n" + device.screen()); }

    @Test
    public void probe() {
        registerUser();
        long t0 = System.currentTimeMillis();
        boolean[] stable = {false};
        assertTrue(waitFor(() -> {
            if (device.find("profile_setup_message") != null) device.tap("positive");
            boolean idle = device.foreground() == device.activity() && device.find("settings") != null;
            if (!idle) { stable[0] = false; return false; }
            if (stable[0]) return true;
            stable[0] = true; device.settle(1500); return false;
        }, 60000));
        System.out.println("PROBE settled after " + (System.currentTimeMillis() - t0));
        device.tap("settings");
        device.tap("payments");
        p("payments");
        device.row("profileList", 0);
        assertTrue(waitFor(() -> device.activity() instanceof ManagePlansPaymentsActivity && !"NA".equals(((android.widget.TextView) device.find("activePlan")).getText().toString()), 10000));
        p("manage");
        device.tap("imageRecharge");
        assertTrue(waitFor(() -> device.activity() instanceof PricingPlanActivity, 5000));
        device.settle(1500);
        p("pricing");
        device.tap("buyPlan");
        p("buy nothing");
        device.button("positive");
        device.row("recyclerViewPlanList", 1);
        p("picked");
        device.tap("buyPlan");
        device.settle(1500);
        p("after buy");
        device.row("recyclerViewAddons", 0);
        device.settle(1500);
        p("addon");
    }
}
