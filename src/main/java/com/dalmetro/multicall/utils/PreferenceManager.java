/*
 * Wraps one private SharedPreferences file in a process-wide singleton. getInstance must be called
 * first; it opens the file with the context of its first call and keeps one editor. Each setter
 * puts a value through that editor and commits it immediately.
 */
package com.dalmetro.multicall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static final String SHARED_PREFS = "App_Shared_Pref";
    private static PreferenceManager sInstance;

    /**
     * Static and created once, so all setters share the same editor; each commit writes every edit
     * pending on it.
     */
    private static SharedPreferences.Editor mEditor;
    private static SharedPreferences mSharedPrefs;

    private PreferenceManager(Context context) {
        mSharedPrefs = context.getSharedPreferences(
                SHARED_PREFS, Context.MODE_PRIVATE);
        mEditor = mSharedPrefs.edit();
    }

    public static synchronized PreferenceManager getInstance
            (Context context) {
        // Only the first call's context is used, and later contexts are ignored; synchronized
        // keeps two threads from creating two instances.
        if (sInstance == null) {
            sInstance = new PreferenceManager(context);
        }
        return sInstance;
    }

    /**
     * Bytes are stored as ints, and the cast keeps the low 8 bits, so a stored or default value of
     * 300 comes back as 44.
     */
    public byte getByte(String key, int defValue) {
        return (byte)mSharedPrefs.getInt(key, defValue);
    }

    public void setByte(String key, byte aByte) {
        mEditor.putInt(key, aByte);
        // commit writes synchronously on the calling thread and its success result is discarded,
        // as in every setter here.
        mEditor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPrefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean aBoolean) {
        mEditor.putBoolean(key, aBoolean);
        mEditor.commit();
    }

    public int getInt(String key, int defValue){
        return mSharedPrefs.getInt(key,defValue);
    }

    public void setInt(String key, int aInt){
        mEditor.putInt(key,aInt);
        mEditor.commit();
    }

    public long getLong(String key, long defValue){
        return mSharedPrefs.getLong(key,defValue);
    }

    public void setLong(String key, long aLong){
        mEditor.putLong(key,aLong);
        mEditor.commit();
    }

    public String getString(String key, String defValue){
        return mSharedPrefs.getString(key,defValue);
    }

    public void setString(String key, String aString){
        mEditor.putString(key,aString);
        mEditor.commit();
    }

    /**
     * remove deletes the key whatever its stored type, so this also clears int, long, boolean or
     * byte entries.
     */
    public void clearString(String key){
        mEditor.remove(key);
        mEditor.commit();
    }

}
