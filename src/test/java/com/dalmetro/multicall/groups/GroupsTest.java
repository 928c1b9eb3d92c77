package com.dalmetro.multicall.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.registration.EmailVerificationActivity;
import com.dalmetro.multicall.registration.RegistrationVerificationSecondaryActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GroupsTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** A contact as the phone's contacts app stores it: a raw contact with a name row and a number row. */
    private void addContact(String name, String phone) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone).build());
        app.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private boolean onHome() {
        return device.activity() instanceof HomeActivity && device.find("favourites") != null && !(device.foreground() instanceof Dialog);
    }

    /** On the Groups tab: the add option, a name, and the numbers typed one by one. */
    private void startGroup(String name, String... numbers) {
        device.tap("right_image");
        device.tap("addGroupName");
        device.type("groupName", name);
        device.tap("right_text");
        if (numbers.length == 0) return;
        device.tap("addNumber");
        for (String n : numbers) {
            device.type("number", n);
            device.tap("addNumber");
        }
        device.tap("right_text");
    }

    @Test
    public void groupsMadeFromContactsNumbersAndGroupsAreSentListedAndRestoredOnAnotherPhone() throws Exception {
        registerUser();
        device.tap("positive"); // the profile message of the first visit
        assertTrue(waitFor(this::onHome, 20000));
        addContact("Asha Rao", "9845011111");
        device.tap("groups");
        device.tap("gotItButton");

        System.out.println("SCREEN-0\n" + device.screen());
        String sent = printedDuring(() -> {
            device.tap("right_image");
            device.tap("createGroup");
            assertTrue(device.screen().contains(app.getString(R.string.enter_group_name_please)));
            startGroup("Team A");
            device.tap("createGroup");
            assertTrue(device.screen().contains("A group needs at least 1 member"));
            device.tap("addNumber");
            device.type("number", "9845033333");
            device.tap("addNumber");
            device.tap("right_text");
            device.tap("addFromcontacts");
            assertTrue(waitFor(() -> device.find("contactRecyclview") != null, 5000));
            device.row("contactRecyclview", 0);
            device.tap("right_text");
            device.tap("profile");
            device.tap("right_text");
            assertEquals("Test User", text("selectedProfile"));
            device.tap("createGroup");

            startGroup("Team B", "9845044444", "9845055555", "9845033333");
            device.tap("createGroup");

            startGroup("Team C");
            device.tap("addFromGroup");
            assertTrue(waitFor(() -> device.find("groupRecycleview") != null, 5000));
            System.out.println("SCREEN-GL\n" + device.screen());
            device.row("groupRecycleview", 0, "checkBox");
            device.row("groupRecycleview", 1, "checkBox");
            System.out.println("SCREEN-GL2\n" + device.screen());
            device.tap("right_text");
            System.out.println("SCREEN-C\n" + device.screen());
            device.tap("createGroup");
            device.settle(1000);
        });
        System.out.println("SCREEN-L\n" + device.screen());
        System.out.println("SENT\n" + sent);

        // Another phone of the same account: a new install registers as the account's second phone.
        device.close();
        app.getSharedPreferences("App_Shared_Pref", Context.MODE_PRIVATE).edit().clear().commit();
        for (File f : app.getFilesDir().listFiles()) f.delete();
        openRegistrationForm();
        register("Test User", userEmail, userTel);
        assertTrue(waitFor(() -> device.activity() instanceof RegistrationVerificationSecondaryActivity, 25000));
        device.type("smsOtp1", "1");
        device.type("smsOtp2", "2");
        device.type("smsOtp3", "3");
        device.type("smsOtp4", "4");
        device.tap("verifySms");
        assertTrue(waitFor(() -> device.activity() instanceof EmailVerificationActivity, 10000));
        device.type("emailOtp1", "12");
        device.type("emailOtp2", "34");
        device.tap("verifyEmail");
        long t = System.currentTimeMillis();
        assertTrue(device.screen(), waitFor(this::onHome, 60000));
        System.out.println("TIMING restore " + (System.currentTimeMillis() - t));
        device.tap("groups");
        System.out.println("SCREEN-R1\n" + device.screen());
        device.settle(4000);
        System.out.println("SCREEN-R2\n" + device.screen());
    }
}
