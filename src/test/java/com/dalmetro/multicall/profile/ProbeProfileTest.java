package com.dalmetro.multicall.profile;

import com.dalmetro.multicall.AppTest;
import org.junit.Test;

public class ProbeProfileTest extends AppTest {
    long t0;
    void show(String s) { System.out.println("PROBE " + s + " t=" + (System.currentTimeMillis() - t0) + "\n" + device.screen()); }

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
        show("settings");
        device.tap("profile");
        show("profiles");
        device.tap("createProfile");
        device.settle(500);
        show("create");
        device.type("profileName", "ab");
        device.tap("tvEmail");
        show("email popup");
        device.button(userEmail);
        device.tap("tvPhoneNumber");
        show("phone popup");
        device.button(userTel);
        device.tap("addProfile");
        show("short name");
        device.type("profileName", "Family");
        device.tap("addProfile");
        device.settle(1500);
        show("after 89");
        device.tap("seePlansLater");
        show("later");
        device.button("negative");
        device.settle(500);
        show("after no");
        device.tap("addProfile");
        device.settle(500);
        show("add");
        device.type("profileName", "Acme Support");
        device.tap("tvEmail");
        device.tap("addEmail");
        show("addEmail");
        device.type("email", "support@acme");
        device.tap("add");
        show("bad email");
        device.type("email", "support@acme.example");
        device.tap("add");
        device.settle(1000);
        show("verify");
        device.type("emailOtp1", "12");
        device.type("emailOtp2", "34");
        device.tap("verifyEmail");
        device.settle(1500);
        show("after verify");
        device.tap("tvPhoneNumber");
        device.button(userTel);
        device.type("chairpersonPin", "9999");
        device.tap("addProfile");
        device.settle(1500);
        show("wrong pin");
        device.type("chairpersonPin", "1357");
        device.tap("addProfile");
        device.settle(1500);
        show("added");
        device.button("negative");
        device.settle(500);
        show("list");
        device.row("profileList", 2);
        device.settle(1500);
        show("manage");
        device.tap("edit");
        show("rename");
        device.type("profileName", "Acme Helpdesk");
        device.tap("right_text");
        device.settle(1500);
        show("renamed");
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
        device.settle(1500);
        show("default");
        device.back();
        show("list2");
        device.row("profileList", 1);
        device.settle(1500);
        show("manage family");
        device.tap("right_image");
        show("menu");
        device.menu("Delete");
        show("confirm");
        device.button("positive");
        device.settle(2000);
        show("deleted");
    }
}
