/*
 * Wraps one shared Firebase Remote Config instance and reads typed values from it.
 * initFirebaseRemoteConfig must run first: it sets the static field, loads in-app defaults and
 * sets the fetch settings. fetchFirebaseConfig then fetches from the server and activates newer
 * values. The getters read only the active config, so until activation they return the defaults.
 * getState parses a JSON object into a map of states, and getCity reads a JSON array of city names
 * for one state code; only the two secondary-address getters check whether initialisation has
 * happened.
 */
package com.dalmetro.multicall.fireBaseRemoteConfig;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalmetro.multicall.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FireBaseRemote {

    /**
     * Shared by every static method and null until initFirebaseRemoteConfig runs; getState,
     * getCity and fetchFirebaseConfig use it without a null check.
     */
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;

    private static final String KEY_SECONDARY_IP_ADDRESS = "secondary_mgw_ip";
    private static final String KEY_SECONDARY_PGWI = "secondary_pgwi_ip";
    private static final String KEY_SATE_CITY = "states_for_india";

    public static void initFirebaseRemoteConfig()
    {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // 10000 seconds, about 2.8 hours, is the default minimum age of cached values before a
        // fetch goes to the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(10000).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }
    public static String getSecondaryIpAddress()
    {
        if(FireBaseRemote.mFirebaseRemoteConfig == null){
            return "";
        }
        String SECONDARY_IP_ADDRESS = FireBaseRemote.mFirebaseRemoteConfig.getString(KEY_SECONDARY_IP_ADDRESS);
        Log.d("getSecondaryIpAddress" , "SECONDARY_IP_ADDRESS = " + SECONDARY_IP_ADDRESS);
        return SECONDARY_IP_ADDRESS;
    }
    public static void fetchFirebaseConfig(final Context context)
    {
        // The argument replaces the settings' interval for this call only: 1296000 seconds (15
        // days) must pass before cached values are refetched.
        mFirebaseRemoteConfig.fetch(1296000)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed fetch is ignored, so the values already active stay in use.
                        if(task.isSuccessful())
                        {
                            FireBaseRemote.mFirebaseRemoteConfig.activate();
                        }
                        // After config data is successfully fetched, it must be activated before newly fetched
                        // values are returned.
                    }

                });

    }
    public static LinkedHashMap<String,String> getState()
    {
        // If this string is not a JSON object, the exception is only printed and an empty map is
        // returned.
        String keyStaeString = mFirebaseRemoteConfig.getString(KEY_SATE_CITY);
        // A LinkedHashMap keeps states in the order the JSON key iterator yields them, which is
        // the order a picker will list them in.
        LinkedHashMap<String, String> stateMap = new LinkedHashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(keyStaeString);
            Iterator<String> jsonObjectIterator = jsonObject.keys();
            //iterating process here
            while (jsonObjectIterator.hasNext()) {
                final String key = jsonObjectIterator.next();
                stateMap.put(key,jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stateMap;
    }
    public static ArrayList<String> getCity(String state)
    {
        // The key is built from the state code the city picker passes, e.g. "32" gives "state_32".
        String stateKey= "state_"+state;
        String stateString= mFirebaseRemoteConfig.getString(stateKey);
        // For an absent key Remote Config returns an empty string, and Gson returns null for empty
        // input, so callers can receive null rather than an empty list.
        ArrayList<String> list = new Gson().fromJson(stateString, new TypeToken<ArrayList<String>>(){}.getType());
        return list;
    }
    public static String getSecondaryPgwiUrl()
    {
        // Returns "" when initialisation has not run, the same guard as getSecondaryIpAddress.
        if(FireBaseRemote.mFirebaseRemoteConfig == null){
            return "";
        }
        return FireBaseRemote.mFirebaseRemoteConfig.getString(KEY_SECONDARY_PGWI);
    }

}
