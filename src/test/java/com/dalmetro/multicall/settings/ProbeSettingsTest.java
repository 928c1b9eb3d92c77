package com.dalmetro.multicall.settings;

import com.dalmetro.multicall.AppTest;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class ProbeSettingsTest extends AppTest {
    long t0;
    void show(String s) { System.out.println("PROBE " + s + " t=" + (System.currentTimeMillis() - t0) + "\n" + device.screen()); }
    void until(String s, BooleanSupplier c) { boolean ok = waitFor(c, 10000); show(s + (ok ? "" : " TIMEOUT")); }
    boolean on(String cls) { return device.activity() != null && device.activity().getClass().getSimpleName().equals(cls); }

    @Test
    public void probe() {
        t0 = System.currentTimeMillis();
        registerUser();
        waitFor(() -> {
            if (device.find("profile_setup_message") != null) device.tap("positive");
            return device.foreground() == device.activity() && device.find("settings") != null;
        }, 120000);
        device.tap("settings");
        show("settings");
        // J23
        device.tap("user_identifiers");
        until("identifiers", () -> on("UserIdentifiersActivity"));
        device.tap("add_email");
        until("add email", () -> on("AddEmailActivity"));
        device.type("email", "me@home.example");
        device.tap("add");
        until("verify email", () -> on("EmailVerificationActivity"));
        device.type("emailOtp1", "12");
        device.type("emailOtp2", "34");
        device.tap("verifyEmail");
        until("after email", () -> on("UserIdentifiersActivity"));
        for (String tel : new String[]{"9900011101", "9900011102", "9900011103"}) {
            device.tap("add_phone");
            until("add phone", () -> on("AddPhoneNumberActivity"));
            device.type("tel", tel);
            device.tap("add");
            until("verify phone", () -> on("RegistrationVerificationSecondaryActivity"));
            device.type("smsOtp1", "1");
            device.type("smsOtp2", "2");
            device.type("smsOtp3", "3");
            device.type("smsOtp4", "4");
            device.tap("verifySms");
            until("after phone", () -> on("UserIdentifiersActivity"));
        }
        device.tap("add_phone");
        show("limit");
        device.back();
        // J24
        device.tap("call_me_on");
        until("call me on", () -> on("CallMeOnActivity"));
        device.type("tel", "02240005555");
        device.tap("numberType");
        until("labels", () -> on("PhoneLabelListActivity"));
        device.row("phoneLabelList", 1);
        show("label picked");
        device.tap("right_text");
        until("back with label", () -> on("CallMeOnActivity"));
        device.tap("add");
        show("added");
        device.row("phoneNumberList", 4);
        show("default");
        String p = printedDuring(() -> { device.tap("right_text"); device.settle(1500); });
        System.out.println("PROBE printed " + p);
        show("done");
        device.tap("call_me_on");
        until("call me on again", () -> on("CallMeOnActivity"));
        device.back();
        // J25
        device.tap("help");
        until("help", () -> on("SettingHelpActivity"));
        device.tap("feedback");
        until("feedback", () -> on("FeedbackActivity"));
        device.type("feedback", "Works well");
        device.tap("submitFeedback");
        device.settle(1500);
        show("feedback sent");
        device.button("positive");
        device.settle(500);
        show("feedback ok1");
        device.button("positive");
        device.settle(500);
        show("feedback ok2");
        device.tap("turotial");
        until("tutorial", () -> on("showTutorialActivity"));
        device.back();
        until("help again", () -> on("SettingHelpActivity"));
        device.tap("onboarding");
        until("onboarding", () -> on("OnBoardingActivity"));
        device.back();
        until("help again2", () -> on("SettingHelpActivity"));
        device.tap("faq");
        until("faq", () -> on("FAQsActivity"));
        device.back();
        device.back();
        until("settings again", () -> on("HomeActivity"));
        device.tap("generalSettings");
        until("general", () -> on("GeneralSettingsActivity"));
        device.tap("about");
        until("about", () -> on("AboutActivity"));
        device.back();
        device.tap("tos");
        until("tos", () -> on("TermsServiceActivity"));
        device.back();
        device.tap("privacy");
        until("privacy", () -> on("PrivacyPolicyActivity"));
        device.back();
        device.back();
        until("settings again2", () -> on("HomeActivity"));
        device.tap("cameraIcon");
        show("photo dialog");
        device.item(1);
        show("after gallery");
        System.out.println("PROBE outside " + device.outside);
    }
}
