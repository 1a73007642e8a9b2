/*
 * Static helpers that ask Android's ConnectivityManager and TelephonyManager about the current
 * network. isConnected and getConnectionType both look at Wi-Fi first and mobile second.
 * isConnected counts only finished connections, while getConnectionType also counts ones still
 * connecting. The telephony helpers swallow any exception and return null in that case.
 */
package com.quavodor.chat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.quavodor.chat.application.QuavodorApplication;

public class NetworkUtils {

    /**
     * Returns true as soon as Wi-Fi, mobile or the active network reports connected; the last
     * check covers transports other than Wi-Fi and mobile. A null context is replaced by the
     * application context.
     */
    public static boolean isConnected(Context context) {
        Context resolvedContext = context;
        if (resolvedContext == null) {
            resolvedContext = QuavodorApplication.getInstance().getApplicationContext();
        }
        ConnectivityManager connManager = (ConnectivityManager) resolvedContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mMobile != null && mMobile.isConnected()) {
            return true;
        }
        NetworkInfo activeConn = connManager.getActiveNetworkInfo();
        if (activeConn != null && activeConn.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Plain int constants returned by getConnectionType; OTHERS means neither Wi-Fi nor mobile is
     * connected or connecting.
     */
    public interface CONNECTION_TYPE {
        public static final int WIFI = 0;
        public static final int MOBILE = 1;
        public static final int OTHERS = 2;
    }

    public static int getConnectionType(Context context) {
        int result = CONNECTION_TYPE.OTHERS;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Wi-Fi wins when both are up, so a device on Wi-Fi with mobile data also on reports WIFI.
        if (wifiNetInfo != null
                && wifiNetInfo.isConnectedOrConnecting()) {
            result = CONNECTION_TYPE.WIFI;
        } else if (mobileNetInfo != null
                && mobileNetInfo.isConnectedOrConnecting()) {
            result = CONNECTION_TYPE.MOBILE;
        }
        return result;
    }

    /**
     * Returns null when the service is missing or the call throws. Otherwise it returns whatever
     * operator name the system reports, which may be empty.
     */
    public static String getCarrierName(Context context) {
        String carrierName = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                carrierName = telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception ex) {
        }
        return carrierName;
    }

    public static String getNetworkType(Context context) {
        String networkType = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Groups radio technologies into generations: for example, HSPAP maps to "3g" and LTE
            // to "4g", and every other value, including unknown and newer types, becomes
            // "Notfound". If getSystemService returns null, the call throws inside the try and the
            // method returns null.
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkType = "2g";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkType = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = "4g";
                    break;
                default:
                    networkType = "Notfound";
            }

        } catch (Exception ex) {
        }
        return networkType;
    }
}
