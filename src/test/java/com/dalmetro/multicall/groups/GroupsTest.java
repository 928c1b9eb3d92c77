/*
 * Drives the Groups tab through AppTest's device by view id: groups are built from typed numbers,
 * from contacts put straight into the contacts provider, and from other groups. Each test wraps
 * its steps in printedDuring and checks the printed lines for group created, saved, favourite and
 * deleted messages with their member lists. The first test then registers a second phone and
 * checks that the groups appear there too. The second edits a group's name, members and numbers on
 * its details screen, makes it a favourite and deletes it.
 */
package com.dalmetro.multicall.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.widget.TextView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GroupsTest extends AppTest {

    /**
     * The Robolectric application, used for the contacts resolver, string resources and nothing
     * else here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A contact as the phone's contacts app stores it: a raw contact with a name row and its number rows. */
    private void addContact(String name, String... phones) throws Exception {
        // The raw contact insert must stay first: the data rows refer back to index 0 and take the
        // id that insert produced.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        for (String phone : phones)
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone).build());
        // All rows go in one batch, so the name and numbers attach to one raw contact.
        app.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    private String text(String id) {
        // Assumes the id names a TextView that is on screen; if find returns null this throws.
        return ((TextView) device.find(id)).getText().toString();
    }

    /** A registered user on Home's Groups tab, past its tutorial. */
    private void openGroupsTab() {
        registerUser();
        firstVisitHome("favourites");
        device.tap("groups");
        // Waits up to 3 s for the tutorial, which must be dismissed before the tab's own views can
        // be tapped.
        assertTrue(waitFor(() -> device.find("gotItButton") != null, 3000));
        device.tap("gotItButton");
    }

    /** From the Groups tab: the add option, the group's name, then the numbers typed one by one. */
    private void newGroup(String name, String... numbers) {
        device.tap("right_image");
        device.tap("addGroupName");
        device.type("groupName", name);
        device.tap("right_text");
        // With no numbers it stops after the name, for callers that add members another way (Team
        // C uses addFromGroup).
        if (numbers.length == 0) return;
        // The first addNumber opens the entry and each later one adds the typed number: for two
        // numbers that is tap, type, tap, type, tap.
        device.tap("addNumber");
        for (String n : numbers) {
            device.type("number", n);
            device.tap("addNumber");
        }
        device.tap("right_text");
    }

    @Test
    public void groupsFromContactsNumbersAndGroupsAreSentListedAndRestoredOnAnotherPhone() throws Exception {
        openGroupsTab();
        addContact("Asha Rao", "9845011111");
        // printedDuring returns what was printed while the lambda ran, so "sent" holds only this
        // block's messages.
        String sent = printedDuring(() -> {
            device.tap("right_image");
            device.tap("createGroup");
            // Create with no name shows the enter-name message; the next tap proves that a name
            // with no members is refused too.
            assertTrue(device.screen().contains(app.getString(R.string.enter_group_name_please)));
            device.tap("addGroupName");
            device.type("groupName", "Team A");
            device.tap("right_text");
            device.tap("createGroup");
            assertTrue(device.screen().contains("A group needs at least 1 member"));
            device.tap("addNumber");
            device.type("number", "9845033333");
            device.tap("addNumber");
            device.tap("right_text");
            device.tap("addFromcontacts");
            assertTrue(waitFor(() -> device.find("contactRecyclview") != null, 5000));
            // Row 0 is the one contact added above, so its number 9845011111 joins Team A.
            device.row("contactRecyclview", 0);
            device.tap("right_text");
            device.tap("profile");
            device.tap("right_text");
            assertEquals("Test User", text("selectedProfile"));
            device.tap("createGroup");

            // Team B repeats Team A's 9845033333, which the merge into Team C must count once.
            newGroup("Team B", "9845044444", "9845055555", "9845033333");
            device.tap("createGroup");

            // Members of both groups, each number once.
            newGroup("Team C");
            device.tap("addFromGroup");
            assertTrue(waitFor(() -> device.find("groupRecycleview") != null, 5000));
            device.row("groupRecycleview", 0, "checkBox");
            device.row("groupRecycleview", 1, "checkBox");
            device.tap("right_text");
            // Team A {9845033333, 9845011111} and Team B {9845044444, 9845055555, 9845033333}
            // share one number, so the union has 4 members.
            assertEquals("4", text("memeberCount"));
            device.tap("createGroup");
            device.settle(500);
        });
        assertTrue(sent, sent.contains("Group Team A created with members [9845033333, 9845011111]"));
        // The list order is checked exactly, not only the set of numbers.
        assertTrue(sent, sent.contains("Group Team C created with members [9845033333, 9845044444, 9845055555, 9845011111]"));
        String screen = device.screen();
        // Rows show the initials of the name's words ("Team A" → "TA"); Team A at 0 and Team C at
        // 2 leave Team B at 1.
        assertTrue(screen, screen.contains("0: \"TA\" \"Team A\"") && screen.contains("2: \"TC\" \"Team C\""));

        // The account's second phone gets them back from the gateway on its first run.
        registerSecondPhone();
        // Up to 60 s, as the restore runs before Home opens on the new phone.
        assertTrue(waitFor(this::onHome, 60000));
        device.tap("groups");
        screen = device.screen();
        // All 3 groups come back in the same order; opening Team C and finding 4 members shows its
        // members were restored too.
        assertTrue(screen, screen.contains("3 rows") && screen.contains("2: \"TC\" \"Team C\""));
        device.row("groupList", 2);
        assertEquals("4", text("memeberCount"));
    }

    /** The number of the first row on the screen that shows the text. */
    private int rowOf(String text) {
        // Matches rows printed as four spaces, a number and a colon, and returns that number: "
        // 2: "TC" "Team C"" gives 2; -1 when no row shows the text.
        for (String line : device.screen().split("\n"))
            if (line.matches("    \\d+:.*") && line.contains(text)) return Integer.parseInt(line.trim().split(":")[0]);
        return -1;
    }

    @Test
    public void groupDetailsEditsAreSavedSentAndTheGroupDeleted() throws Exception {
        openGroupsTab();
        addContact("Meera Iyer", "9845012121", "9845034343");
        // Team X's one member, 9845066666, is later added to Team D from this group.
        newGroup("Team X", "9845066666");
        device.tap("createGroup");
        newGroup("Team D", "9845077777");
        device.tap("addFromcontacts");
        assertTrue(waitFor(() -> device.find("contactRecyclview") != null, 5000));
        device.row("contactRecyclview", 0);
        device.tap("right_text");
        device.tap("createGroup");
        device.tap("searchIcon");
        device.type("search_src_text", "d");
        // Searching "d" leaves 1 row, since "Team X" holds no d, so Team D is row 0.
        assertTrue(device.screen(), device.screen().contains("1 rows"));
        device.row("groupList", 0);
        assertEquals("Team D", text("groupName"));

        String sent = printedDuring(() -> {
            device.tap("allCalls");
            assertTrue("the calls tab", device.find("instantPick") != null);
            device.tap("members");
            // The favourite icon asks for a calling profile first; positive leads to the profile
            // choice and right_text confirms it.
            device.tap("extra_image"); // favourite: it needs a calling profile first
            device.tap("positive");
            device.tap("right_text");
            assertEquals("Calling Profile: Test User", text("profileName"));
            device.tap("changeGroupName");
            device.type("groupName", "Team E");
            device.tap("right_text");
            device.tap("addFromGroup");
            assertTrue(waitFor(() -> device.find("groupRecycleview") != null, 5000));
            device.tap("searchIcon");
            // Searching "x" leaves Team X at row 0; opening it lists its members to pick from.
            device.type("search_src_text", "x");
            device.row("groupRecycleview", 0);
            assertTrue(waitFor(() -> device.find("memberRecyclview") != null, 5000));
            device.row("memberRecyclview", 0, "checkBox");
            device.tap("addMembers");
            device.tap("addNumber");
            device.type("number", "9845099990");
            device.tap("addNumber");
            device.tap("right_text");
            // Four members: 9845077777, Meera Iyer, 9845066666 from Team X and the typed
            // 9845099990.
            assertEquals("4", text("memeberCount"));
            device.row("memberViewRecycleView", rowOf("Meera Iyer"));
            device.tap("changeNumber");
            // Meera Iyer has two numbers; this picks her second, which the saved member list then
            // carries.
            device.row("numberRecycleView", rowOf("9845034343"));
            device.tap("right_text");
            device.row("memberViewRecycleView", rowOf("9845077777"));
            // Saves the plain number 9845077777 as a new contact, so its row then shows the name
            // Ravi Kumar.
            device.tap("addToContact");
            device.type("contactName", "Ravi Kumar");
            device.tap("right_text");
            device.row("memberViewRecycleView", rowOf("9845099990"));
            device.tap("remove");
            device.tap("positive");
            // Removing the typed 9845099990 brings the count from 4 back to 3.
            assertEquals("3", text("memeberCount"));
            String screen = device.screen();
            assertTrue(screen, screen.contains("\"Ravi Kumar\" \"9845077777\"") && screen.contains("\"Meera Iyer\" \"9845034343\""));
            // Leaving the details screen is what triggers the save message checked below; the
            // settle lets it be printed inside this block.
            device.back();
            device.settle(500);
        });
        assertTrue(sent, sent.contains("Group Team D made a favourite"));
        // The saved list holds the renamed group's final members, with Meera Iyer's second number
        // and without the removed one.
        assertTrue(sent, sent.contains("Group Team E saved with members [9845077777, 9845034343, 9845066666]"));
        String screen = device.screen();
        assertTrue(screen, screen.contains("\"TE\" \"Team E\""));
        device.tap("favourites");
        // The favourites tab may fill a little later, hence the 2 s wait.
        assertTrue(device.screen(), waitFor(() -> device.screen().contains("\"Team E\""), 2000));

        device.tap("groups");
        device.row("groupList", rowOf("Team E"));
        sent = printedDuring(() -> {
            device.tap("right_image");
            // Delete from the details screen's menu, then confirm; afterwards only Team X is
            // listed.
            device.menu("Delete");
            device.tap("positive");
            device.settle(500);
        });
        assertTrue(sent, sent.contains("Group Team E deleted"));
        screen = device.screen();
        assertTrue(screen, screen.contains("1 rows") && screen.contains("\"Team X\"") && !screen.contains("Team E"));
    }
}
