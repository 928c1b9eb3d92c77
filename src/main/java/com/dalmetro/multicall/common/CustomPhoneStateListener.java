/*
 * Turns telephony signal updates into a simple weak-or-strong verdict for one listener.
 * onSignalStrengthsChanged first asks getNetWorkType which network is active, then reads a
 * strength measure that suits that network: Wi-Fi RSSI, the platform signal level, or the GSM ASU
 * value. It compares that measure with a threshold and calls signalWeek or signalStrong.
 * onDataConnectionStateChanged can also report weak when mobile data drops. The static start and
 * stop helpers subscribe and unsubscribe the same instance with the telephony service.
 */
package com.dalmetro.multicall.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

public class CustomPhoneStateListener extends PhoneStateListener {
    /**
     * These codes match the values getNetWorkType returns: 0 for Wi-Fi, 1 for LTE, 2 for any other
     * mobile network and 3 for no connection. The switch below depends on that match, and the
     * extra code -1 has no constant.
     */
    private static final int NETWORKTYPE_WIFI = 0;
    private static final int NETWORKTYPE_4G = 1;
    private static final int NETWORKTYPE_2G = 2;
    private static final int NETWORKTYPE_NONE = 3;
    private Context mContext;
    /**
     * The receiver of the verdicts is optional, since every call is null-checked, so a null
     * listener just makes updates silent.
     */
    SignalStrengthsDisplayHideListner mSignalStrengthsDisplayHideListner;

    /**
     * Each update ends in at most one of these two calls, and some paths end in none.
     */
    public interface SignalStrengthsDisplayHideListner {
        void signalStrong();

        void signalWeek();
    }

    public CustomPhoneStateListener(Context context, SignalStrengthsDisplayHideListner signalStrengthsDisplayHideListner) {
        super();
        mContext = context;
        mSignalStrengthsDisplayHideListner = signalStrengthsDisplayHideListner;
    }

    /*
     * Get the Signal strength from the provider, each time there is an update
     */
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Holds a different scale in each branch: 0..9 for Wi-Fi, 0..4 for getLevel, or ASU
        // 0..31/99.
        int level = 0;
        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***************************************");

        // The active network picks the branch, not the radio that sent this update, so while on
        // Wi-Fi the SignalStrength argument is ignored.
        int netWorkType = getNetWorkType(mContext);

        Log.d("tag", "SignalStrength********  netWorkType " + netWorkType);

        // Code -1 means connected through a network that is neither Wi-Fi nor mobile, and that
        // counts as weak.
        if (netWorkType == -1) {
            if (mSignalStrengthsDisplayHideListner != null)
                mSignalStrengthsDisplayHideListner.signalWeek();
        } else {
            switch (netWorkType) {
                case NETWORKTYPE_WIFI:
                    try {
                        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo info = mWifiManager.getConnectionInfo();
                        int rssi = info.getRssi();
                        // Splits RSSI into ten levels, 0 to 9. Levels 0, 1 and 2 are weak, and 3
                        // to 9 are strong.
                        level = WifiManager.calculateSignalLevel(rssi, 10);
                        if (level <= 2) {
                            if (mSignalStrengthsDisplayHideListner != null)
                                mSignalStrengthsDisplayHideListner.signalWeek();
                        } else {
                            if (mSignalStrengthsDisplayHideListner != null)
                                mSignalStrengthsDisplayHideListner.signalStrong();
                        }

                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***************************************");
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***          level****** " + level);
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***************************************");

                    } catch (Exception e) {
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength*********  NETWORKTYPE_WIFI " + e.toString());
                    }
                    break;

                case NETWORKTYPE_4G:
                // LTE and other mobile networks share one threshold, so the difference between
                // codes 1 and 2 does not matter here.
                case NETWORKTYPE_2G:

                    if (Build.VERSION.SDK_INT >= 23) {
                        // getLevel gives 0..4. For example, level 1 leads to signalWeek and level
                        // 2 leads to signalStrong.
                        level = signalStrength.getLevel();
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***************************************");
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength****** " + level);
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***************************************");
                        if (level == 0 || level == 1) {
                            if (mSignalStrengthsDisplayHideListner != null)
                                mSignalStrengthsDisplayHideListner.signalWeek();
                        } else {
                            if (mSignalStrengthsDisplayHideListner != null)
                                mSignalStrengthsDisplayHideListner.signalStrong();
                        }

                    } else {
                        // Before API 23 this uses the GSM ASU value (0..31, or 99 when unknown).
                        // Below 10 is weak, and 99 (unknown) also counts as weak.
                        level = signalStrength.getGsmSignalStrength();
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***************************************");
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength****** " + level);
                        Log.d("tag", "CustomPhoneStateListener**** SignalStrength***************************************");
                        // For example, ASU 8 or 99 is weak and ASU 15 is strong.
                        if (level < 10 || level == 99) {
                            if (mSignalStrengthsDisplayHideListner != null)
                                mSignalStrengthsDisplayHideListner.signalWeek();
                        } else {
                            if (mSignalStrengthsDisplayHideListner != null)
                                mSignalStrengthsDisplayHideListner.signalStrong();
                        }
                    }


                    break;

                // With no connection there is nothing to measure, so the verdict is always weak.
                case NETWORKTYPE_NONE:

                    if (mSignalStrengthsDisplayHideListner != null)
                        mSignalStrengthsDisplayHideListner.signalWeek();

                    break;

                default:
            }
        }
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        super.onDataConnectionStateChanged(state, networkType);
        Log.d("tag", "CustomPhoneStateListener**** onDataConnectionStateChanged********  state " + state);
        // Only the disconnected and suspended states give a verdict, which is weak. Connected or
        // connecting states send nothing, so a strong verdict has to come from a later signal
        // update.
        switch (state) {
            case TelephonyManager.DATA_DISCONNECTED:
                if (mSignalStrengthsDisplayHideListner != null)
                    mSignalStrengthsDisplayHideListner.signalWeek();
                break;
            case TelephonyManager.DATA_SUSPENDED:
                if (mSignalStrengthsDisplayHideListner != null)
                    mSignalStrengthsDisplayHideListner.signalWeek();
                break;
        }
    }

    /**
     * Maps the active network to the codes above. It returns 3 when there is no active network or
     * it isn't connected, and -1 when the network is connected but named neither WIFI nor MOBILE.
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        int netType = -1;
        if (info != null && info.isConnected()) {
            String typeName = info.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {//WIFI
                netType = 0;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {//MOBILE
                // Any mobile network other than LTE, such as 3G, gets code 2.
                if (isFastMobileNetwork(context)) {
                    netType = 1;//4G
                } else {
                    netType = 2;//2G
                }
            }
        } else {
            netType = 3;//NONE
        }
        return netType;
    }

    /**
     * Checks the telephony network type, not the active connection, and only NETWORK_TYPE_LTE
     * counts as fast.
     */
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * Subscribes only to signal strength events. Pass the same instance to stopPhoneStateListner,
     * because LISTEN_NONE clears that listener's subscriptions.
     */
    public static void startPhoneStateListner(Context context, CustomPhoneStateListener customPhoneStateListener) {
        ((TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE))).listen(customPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        Log.d("tag", "SignalStrength******  startPhoneStateListner");
    }

    public static void stopPhoneStateListner(Context context, CustomPhoneStateListener customPhoneStateListener) {
        ((TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE))).listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        Log.d("tag", "SignalStrength******  stopPhoneState");
    }
}
