package com.dalmetro.multicall.profile;

import com.dalmetro.multicall.AppTest;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class ProbeProfileTest extends AppTest {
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
        show("home");
        device.tap("settings");
        device.tap("profile");
        until("profiles", () -> on("ProfileActivity"));
        device.tap("createProfile");
        until("create", () -> on("CreateProfileActivity") && device.foreground() == device.activity());
        device.type("profileName", "ab");
        device.tap("tvEmail");
        device.button(userEmail);
        device.tap("tvPhoneNumber");
        device.button(userTel);
        device.tap("addProfile");
        show("short name");
        device.type("profileName", "Family");
        device.tap("addProfile");
        until("after 89", () -> device.find("seePlansLater") != null);
        device.tap("seePlansLater");
        until("later", () -> device.find("negative") != null);
        device.button("negative");
        until("after no", () -> on("ProfileActivity"));
        device.tap("addProfile");
        until("add", () -> on("AddProfileActivity") && device.foreground() == device.activity());
        device.type("profileName", "Acme Support");
        device.tap("tvEmail");
        device.tap("addEmail");
        until("addEmail", () -> on("AddEmailActivity"));
        device.type("email", "support@acme");
        device.tap("add");
        show("bad email");
        device.type("email", "support@acme.example");
        device.tap("add");
        until("verify", () -> on("EmailVerificationActivity"));
        device.type("emailOtp1", "12");
        device.type("emailOtp2", "34");
        device.tap("verifyEmail");
        until("after verify", () -> on("AddProfileActivity") && device.foreground() == device.activity());
        device.tap("tvPhoneNumber");
        device.button(userTel);
        device.type("chairpersonPin", "9999");
        device.tap("addProfile");
        until("wrong pin", () -> device.news());
        device.type("chairpersonPin", "1357");
        device.tap("addProfile");
        until("added", () -> device.find("negative") != null);
        device.button("negative");
        until("list", () -> on("ProfileActivity"));
        device.row("profileList", 2);
        until("manage", () -> on("ManageProfileActivity"));
        device.settle(1500);
        show("manage after status");
        device.tap("edit");
        until("rename", () -> on("ProfileNameEditActivity"));
        device.type("profileName", "Acme Helpdesk");
        device.tap("right_text");
        until("renamed", () -> on("ManageProfileActivity"));
        String printed = printedDuring(() -> {
            device.tap("requestForTopUp");
            show("topup dialog");
            device.type("body", "Please add 500");
            device.tap("ok");
            device.settle(1500);
        });
        System.out.println("PROBE printed: " + printed);
        show("after topup");
        device.tap("extra_image");
        until("default", () -> device.news());
        device.back();
        until("list2", () -> on("ProfileActivity"));
        device.row("profileList", 1);
        until("manage family", () -> on("ManageProfileActivity"));
        device.tap("right_image");
        show("menu");
        device.menu("Delete");
        show("confirm");
        device.button("positive");
        until("deleted", () -> on("ProfileActivity"));
    }
}
