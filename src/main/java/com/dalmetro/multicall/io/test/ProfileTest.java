/*
 * Sends profile add, delete and create requests through the SocketCommunicator singleton. Add and
 * delete build the same "Home" CallProfile on the default registration number and
 * Constants.DEFAULT_PROFILE_NO, and differ in how they supply a PIN: add sets a chairperson PIN as
 * a decimal string, while delete sets raw PIN bytes.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;

public class ProfileTest {
    public static void testAddProfileRequest() {
        RegistrationProfile registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNo());
        CallProfile profile = new CallProfile(registrationProfile, "Home",
                "test.user@mail.example", "9000000001", Constants.DEFAULT_PROFILE_NO);
        // The PROFILE_PIN bytes go through CommonUtils.bytesToIntLE and then String.valueOf, so
        // here the PIN travels as a decimal string, whereas the delete test passes bytes.
        profile.setChairpersonPin(String.valueOf(CommonUtils.bytesToIntLE(TestConstants.PROFILE_PIN)));
        SocketCommunicator.getInstance().addProfileRequest(profile);
    }

    public static void testDeleteProfileRequest() {
        RegistrationProfile registrationProfile = new RegistrationProfile("Tester",
                "test.user@mail.example", "9000000001",
                RequestBuilder.getDefaultRegistrationNo());
        CallProfile profile = new CallProfile(registrationProfile, "Home",
                "test.user@mail.example", "9000000001", Constants.DEFAULT_PROFILE_NO);
        final int testPin = 12347;
        // The PIN is packed into a fixed width of four bytes whatever its value; byte order is
        // whatever getFixedBytesFromInt produces.
        profile.setPin(CommonUtils.getFixedBytesFromInt(testPin, 4));
        SocketCommunicator.getInstance().deleteProfileRequest(profile);
    }

    /**
     * Creates the TestConstants profile (code 89) for the TestConstants registration.
     */
    public static void testCreateProfileRequest() {
        // Unlike add and delete, every field here comes from TestConstants, and no PIN is set
        // before sending.
        RegistrationProfile registrationProfile = new RegistrationProfile(TestConstants.NAME,
                TestConstants.EMAIL, TestConstants.TELNO, RequestBuilder.getDefaultRegistrationNo());
        SocketCommunicator.getInstance().createProfileRequest(new CallProfile(registrationProfile,
                TestConstants.PROFILE_NAME, TestConstants.EMAIL, TestConstants.TELNO, Constants.DEFAULT_PROFILE_NO));
    }


}
