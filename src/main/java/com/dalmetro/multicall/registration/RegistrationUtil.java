/*
 * Keeps one RegistrationProfile in app preferences by turning it into a Gson JSON string under a
 * single key, and rebuilds it by parsing that string back; clearing removes the key.
 */
package com.dalmetro.multicall.registration;

import android.content.Context;
import android.text.TextUtils;

import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.utils.PreferenceManager;
import com.google.gson.Gson;

public class RegistrationUtil {


    /**
     * Shared key for save, clear and get, so all three read and write the same preference entry.
     */
    private static final String KEY_REG_PROFILE = "reg_profile";

    public static void saveRegProfile(Context context, RegistrationProfile registrationProfile)  {

        Gson gson = new Gson();
        String registrationProfileString = gson.toJson(registrationProfile);

        PreferenceManager.getInstance(context).setString(KEY_REG_PROFILE, registrationProfileString);
    }


    public static void clearRegProfile(Context context)  {
        PreferenceManager.getInstance(context).clearString(KEY_REG_PROFILE);
    }

    public static RegistrationProfile getRegProfile(Context context)  {
        String registrationProfileString = PreferenceManager.getInstance(context).getString(KEY_REG_PROFILE, null);
        RegistrationProfile registrationProfile = null;
        // A missing key gives the null default, and an empty string is treated the same way, so in
        // both cases null is returned and Gson never parses.
        if(!TextUtils.isEmpty(registrationProfileString)) {
            Gson gson = new Gson();
            registrationProfile =  gson.fromJson(registrationProfileString, RegistrationProfile.class);
        }

        return registrationProfile;
    }
}
