/*
 * Checks a favourite tile on Home's favourites tab end to end: a group with one number and a
 * calling profile is made a favourite on its details screen, then its tile menu opens Info, a tap
 * on the tile starts a call that the member joins, and the menu's Delete removes it only from
 * favourites.
 */
package com.dalmetro.multicall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.groups.GroupDetailsActivity;

import org.junit.Test;

public class FavouritesTest extends AppTest {

    @Test
    public void aFavouriteTileStartsAnInstantCallAndItsMenuShowsInfoAndRemovesIt() {
        registerUser();
        firstVisitHome("favourites");
        // A group with a calling profile, made a favourite on its details screen.
        device.tap("groups");
        device.tap("right_image");
        device.tap("addGroupName");
        device.type("groupName", "Team F");
        device.tap("right_text");
        device.tap("addNumber");
        device.type("number", "9845066666");
        device.tap("addNumber");
        device.tap("right_text");
        device.tap("profile");
        device.tap("right_text");
        device.tap("createGroup");
        device.row("groupList", 0);
        // Allowed without a prompt because a calling profile was chosen when the group was made.
        device.tap("extra_image");
        device.back();

        device.tap("favourites");
        assertTrue(device.screen(), device.screen().contains("0: \"TF\" \"Team F\""));
        device.row("groupList", 0, "more");
        device.menu("Info");
        assertTrue(device.activity() instanceof GroupDetailsActivity);
        assertEquals("Team F", ((TextView) device.find("groupName")).getText().toString());
        device.back();

        // A tap on the tile itself starts the call; up to 10 s for the call screen to show the
        // member joined.
        device.row("groupList", 0);
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof CallInProgressActivity
                && device.screen().contains("\"9845066666\" \"JOINED THE CALL\""), 10000));
        device.back();
        // Back on the call screen asks to end the call, and positive confirms it.
        device.tap("positive"); // ends the call
        assertTrue(device.screen(), waitFor(this::onHome, 10000));

        String sent = printedDuring(() -> {
            device.row("groupList", 0, "more");
            device.menu("Delete");
            device.settle(500);
        });
        assertTrue(sent, sent.contains("Group Team F no longer a favourite"));
        // Once the group is no longer a favourite, the tab shows its empty text.
        assertTrue(device.screen(), device.screen().contains("No favourites"));
    }
}
