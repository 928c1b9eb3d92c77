/*
 * Sends a favourite-delete request through the SocketCommunicator singleton for a fixed tester
 * registration and group name. The add test has an empty body and sends nothing.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.RegistrationProfile;

public class FavoriteTest {

    public static void testAddFavourite() {
    }

    public static void testDeleteFavourite() {
        RegistrationProfile registrationProfile;
        // The trailing space is part of the name, and the same string, space included, appears as
        // the group name in GroupTest.
        String groupName = "Our MultiCall Dev Team ";

        registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNoTest());
        SocketCommunicator.getInstance().deleteFavouriteRequest(registrationProfile, groupName);
    }
}
