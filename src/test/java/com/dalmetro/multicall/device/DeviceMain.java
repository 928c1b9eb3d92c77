// The start command's entry (stubs/start.sh): starts the gateway and billing stand-ins on this
// machine, then runs the app on the stand-in device (DeviceSession under Robolectric) until quit.
package com.dalmetro.multicall.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import server.BillingStandIn;
import server.GatewayStandIn;

public class DeviceMain {
    public static void main(String[] args) throws Exception {
        System.out.println("Gateway stand-in on port " + GatewayStandIn.start(12345));
        System.out.println("Billing stand-in on port " + BillingStandIn.start(8443));
        Result r = JUnitCore.runClasses(DeviceSession.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        GatewayStandIn.stop();
        BillingStandIn.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
