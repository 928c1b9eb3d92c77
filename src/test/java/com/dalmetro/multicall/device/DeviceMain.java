// The start command's entry (stubs/start.sh): runs the app on the stand-in device (DeviceSession
// under Robolectric, which starts the gateway and billing stand-ins on this machine) until quit.
package com.dalmetro.multicall.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class DeviceMain {
    public static void main(String[] args) throws Exception {
        Result r = JUnitCore.runClasses(DeviceSession.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
