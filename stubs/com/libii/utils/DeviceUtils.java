// Stand-in for the ad framework's device helper.
package com.libii.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = sContext.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
