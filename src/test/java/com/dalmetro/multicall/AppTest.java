package com.dalmetro.multicall;

import com.dalmetro.multicall.device.Device;
import com.dalmetro.multicall.utils.PreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.registration.RegistrationNewActivity;
import com.dalmetro.multicall.registration.RegistrationVerificationPrimaryActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.BillingStandIn;
import server.GatewayStandIn;

/**
 * Base of the job tests: the gateway and billing stand-ins run on this machine (stubs/hosts points the
 * app's host names here), and each test boots the app on the stand-in device as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Device device;

    @BeforeClass
    public static void servers() throws Exception {
        // Once per JVM: each Robolectric sandbox loads these classes anew, but the ports are the machine's.
        if (System.getProperty("standins.started") == null) {
            GatewayStandIn.start(12345);
            BillingStandIn.start(8443);
            System.setProperty("standins.started", "true");
        }
    }

    @Before
    public void boot() {
        // A new process starts without the previous test's singletons.
        ReflectionHelpers.setStaticField(PreferenceManager.class, "sInstance", null);
        device = new Device();
    }

    private static int sUsers; static long T0;

    /**
     * First run through the real screens up to Home: splash, onboarding (Done on its last page),
     * the registration form (code 5), email OTP then SMS OTP as the gateway stand-in issues them
     * (fixed to 1234 here), the default profile, Home. Each call registers a new primary user
     * (own phone and email), so it can run more than once against one stand-in.
     */
    protected void registerUser() {
        int n = ++sUsers;
        System.setProperty("gateway.otp", "1234");
        T0=System.currentTimeMillis(); device.launch();
        assertTrue("onboarding's Done", waitFor(() -> device.find("done") != null, 15000));
        device.tap("done");
        assertTrue(waitFor(() -> device.activity() instanceof RegistrationNewActivity && device.find("register").isEnabled(), 5000));
        device.type("name", "Test User");
        device.type("email", "user" + n + "@example.com");
        device.type("tel", String.format("98450%05d", n));
        device.tap("register");
        assertTrue("email OTP step", waitFor(() -> device.activity() instanceof RegistrationVerificationPrimaryActivity
                && device.find("positive") != null, 25000));
        device.tap("positive");
        device.type("emailOtp1", "12");
        device.type("emailOtp2", "34");
        device.tap("verifyEmail");
        assertTrue("SMS OTP step", waitFor(() -> device.find("lySmsBeforeVerification") != null, 10000));
        device.type("smsOtp1", "1");
        device.type("smsOtp2", "2");
        device.type("smsOtp3", "3");
        device.type("smsOtp4", "4");
        device.tap("verifySms");
        assertTrue("Home", waitFor(() -> device.activity() instanceof HomeActivity, 10000));
    }

    /** Lets time pass on the device until the condition holds or ms have passed; says whether it holds. */
    protected boolean waitFor(BooleanSupplier condition, long ms) {
        for (long t = 0; t <= ms && !condition.getAsBoolean(); t += 100) device.settle(100);
        System.out.println("TIMING waited " + (System.currentTimeMillis()-T0) + " at " + new Throwable().getStackTrace()[1].getLineNumber()); T0=System.currentTimeMillis();
        return condition.getAsBoolean();
    }
}
