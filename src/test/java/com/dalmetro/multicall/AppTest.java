package com.dalmetro.multicall;

import com.dalmetro.multicall.device.Device;
import com.dalmetro.multicall.utils.PreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.registration.EmailVerificationActivity;
import com.dalmetro.multicall.registration.RegistrationNewActivity;
import com.dalmetro.multicall.registration.RegistrationVerificationPrimaryActivity;
import com.dalmetro.multicall.registration.RegistrationVerificationSecondaryActivity;


import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.orhanobut.logger.Logger;

import org.junit.After;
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
        // Screens of the previous test that never stopped would still hear the app's events.
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        device = new Device();
    }

    @After
    public void endProcess() {
        // The next test's app starts as a new process would: no activity of it resumed yet, no log adapters.
        LifecycleOwner o = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(o, "mRegistry", new LifecycleRegistry(o));
        ReflectionHelpers.setField(o, "mStartedCounter", 0);
        ReflectionHelpers.setField(o, "mResumedCounter", 0);
        ReflectionHelpers.setField(o, "mPauseSent", true);
        ReflectionHelpers.setField(o, "mStopSent", true);
        Logger.clearLogAdapters();
        // Nor its connection to the gateway: this test's is closed (its reader ends) and its request timers stop.
        try {
            if (com.dalmetro.multicall.io.SocketCommunicator.mSocket != null) com.dalmetro.multicall.io.SocketCommunicator.mSocket.close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        com.dalmetro.multicall.io.SocketCommunicator.mSocket = null;
        com.dalmetro.multicall.io.SocketCommunicator.mDataInputStream = null;
        com.dalmetro.multicall.io.SocketCommunicator.mDataOutputStream = null;
        for (com.dalmetro.multicall.io.RequestTask t : new java.util.ArrayList<>(com.dalmetro.multicall.io.SocketCommunicator.mRequestList)) t.stopTheTask();
        com.dalmetro.multicall.io.SocketCommunicator.mRequestList.clear();
    }

    /** Phone and email of the user registerUser() registered last. */
    protected String userTel, userEmail;

    /**
     * First run through the real screens up to Home: splash, onboarding (Done on its last page),
     * the registration form (code 5), email OTP then SMS OTP as the gateway stand-in issues them
     * (fixed to 1234 here), the default profile, Home. Each call registers a new primary user
     * (own phone and email, counted per JVM as the stand-in is), so it can run more than once.
     * Home then shows the profile setup message of a primary registration's first visit
     * (device.tap("positive") goes on to the tabs).
     */
    protected void registerUser() {
        sendRegistrationForm();
        device.tap("positive");
        emailOtp("1234");
        assertTrue("SMS OTP step", waitFor(() -> device.find("lySmsBeforeVerification") != null, 10000));
        smsOtp("1234");
        assertTrue("Home", waitFor(() -> device.activity() instanceof HomeActivity, 10000));
    }

    /** A new user's registration form sent, up to the message of the email OTP step. */
    protected void sendRegistrationForm() {
        newUser();
        System.setProperty("gateway.otp", "1234");
        openRegistrationForm();
        register("Test User", userEmail, userTel);
        assertTrue("email OTP step", waitFor(() -> device.activity() instanceof RegistrationVerificationPrimaryActivity
                && device.find("positive") != null, 25000));
    }

    /** Types the email OTP (two digits a box) and taps Verify. */
    protected void emailOtp(String otp) {
        device.type("emailOtp1", otp.substring(0, 2));
        device.type("emailOtp2", otp.substring(2));
        device.tap("verifyEmail");
    }

    /** Types the SMS OTP (a digit a box) and taps Verify. */
    protected void smsOtp(String otp) {
        for (int k = 0; k < 4; k++) device.type("smsOtp" + (k + 1), otp.substring(k, k + 1));
        device.tap("verifySms");
    }

    /**
     * Another phone of the user registerUser() registered: a new install (no app data) registers the same
     * email and phone, which the gateway takes as the account's second phone (SMS OTP, then email OTP), up to Home.
     */
    protected void registerSecondPhone() {
        newInstall();
        register("Test User", userEmail, userTel);
        assertTrue("SMS OTP of a second phone", waitFor(() -> device.activity() instanceof RegistrationVerificationSecondaryActivity, 25000));
        smsOtp("1234");
        assertTrue("email OTP of a second phone", waitFor(() -> device.activity() instanceof EmailVerificationActivity, 10000));
        emailOtp("1234");
        assertTrue("Home", waitFor(() -> device.activity() instanceof HomeActivity, 10000));
    }

    /** Another phone: the app starts with no data of its own, up to the registration form. */
    protected void newInstall() {
        device.install();
        openRegistrationForm();
    }

    /** Picks a phone and email that no earlier test of this JVM used (the stand-in keeps its accounts for the whole run). */
    protected void newUser() {
        int n = Integer.getInteger("test.users", 0) + 1;
        System.setProperty("test.users", String.valueOf(n));
        userTel = String.format("98450%05d", n);
        userEmail = "user" + n + "@example.com";
    }

    /** Runs the steps and returns what was printed meanwhile (the gateway stand-in prints OTPs and what it is sent). */
    protected String printedDuring(Runnable steps) {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                seen.write(b);
            }
        }, true));
        try {
            steps.run();
        } finally {
            System.setOut(out);
        }
        return seen.toString();
    }

    /** A first run up to the registration form: splash, onboarding until its last page, Done. */
    protected void openRegistrationForm() {
        device.launch();
        assertTrue("onboarding's Done", waitFor(() -> device.find("done") != null, 15000));
        device.tap("done");
        assertTrue("registration form", waitFor(() -> device.activity() instanceof RegistrationNewActivity
                && device.find("register") != null && device.find("register").isEnabled(), 5000));
    }

    /** Fills the registration form and taps Register. */
    protected void register(String name, String email, String tel) {
        device.type("name", name);
        device.type("email", email);
        device.type("tel", tel);
        device.tap("register");
    }

    /** Lets time pass on the device until the condition holds or ms have passed; says whether it holds. */
    protected boolean waitFor(BooleanSupplier condition, long ms) {
        for (long t = 0; t <= ms && !condition.getAsBoolean(); t += 100) device.settle(100);
        return condition.getAsBoolean();
    }

    /** The screen is up and no loading dialog or popup is in front of it. */
    protected boolean on(Class<?> screen) {
        return screen.isInstance(device.activity()) && device.foreground() == device.activity();
    }

    /** Home in front, with its tabs. */
    protected boolean onHome() {
        return on(HomeActivity.class) && device.find("favourites") != null;
    }

    /**
     * After registerUser(): OK on the profile message of the first visit, then waits until Home's first sync has
     * ended (Home in front, showing the view, for a second).
     */
    protected void firstVisitHome(String view) {
        assertTrue("profile message of the first visit", waitFor(() -> device.find("profile_setup_message") != null, 15000));
        device.tap("positive");
        long[] idleSince = {0};
        assertTrue("Home's first sync ends", waitFor(() -> {
            boolean idle = onHome() && device.find(view) != null;
            idleSince[0] = !idle ? 0 : idleSince[0] == 0 ? System.currentTimeMillis() : idleSince[0];
            return idle && System.currentTimeMillis() - idleSince[0] >= 1000;
        }, 60000));
    }

    /** After registerUser(): the first visit's message and sync, then the Settings tab. */
    protected void openSettingsTab() {
        firstVisitHome("settings");
        device.tap("settings");
    }
}
