/*
 * Reports network connectivity. The ConnectionType enum names a kind of connection with a string
 * value, and getConnectionType maps the active network and mobile radio type to one of them.
 * isNetworkConnected gives a yes or no answer using App.appContext.
 */
package com.android.assetplus.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.assetplus.App;

public class NetworkReceiver extends BroadcastReceiver {

    public final static String TAG = NetworkReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
    }


    public enum ConnectionType {
        unknown("unknown"),
        offline("offline"),
        twoG("2g"),
        threeG("3g"),
        fourG("4g"),
        fiveG("5g"),
        wifi("wifi");

        /**
         * Lowercase label for each constant, such as "4g".
         */
        public String value;

        ConnectionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Every constant except unknown and offline counts as connected, including twoG.
         */
        public boolean isConnected() {
            return this != NetworkReceiver.ConnectionType.unknown && this != NetworkReceiver.ConnectionType.offline;
        }
    }

    public static boolean isNetworkConnected() {
        // From Android Q on it checks whether the active network is connected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the answer comes from getConnectionType, so an active network that is
            // neither Wi-Fi nor mobile yields unknown and reads as not connected.
            return getConnectionType(App.appContext).isConnected();
        } else {
            // On Q and later, any connected active network counts, whatever its type.
            NetworkInfo activeNetwork = ((ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }

    public static ConnectionType getConnectionType(Context ctx) {
        // Returns offline when there is no active network, and wifi or a mobile generation
        // depending on the network type. It returns unknown for other network types or when a
        // lookup throws.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return ConnectionType.offline;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectionType.wifi;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Groups radio types by generation: for example EDGE gives twoG, HSPA gives
                // threeG, LTE gives fourG and NR gives fiveG.
                switch (((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return ConnectionType.twoG;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return ConnectionType.threeG;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return ConnectionType.fourG;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return ConnectionType.fiveG;
                    // Mobile types not listed here map to unknown
                    // and so read as not connected.
                    default:
                        return ConnectionType.unknown;
                }
            }
        } catch (SecurityException e) {
            // A missing permission is logged rather than thrown, and the method then falls through
            // to unknown.
            Log.e(TAG, "ACCESS_NETWORK_STATE permission is missing");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for active network types other than Wi-Fi and mobile, and after either catch.
        return ConnectionType.unknown;
    }
}
