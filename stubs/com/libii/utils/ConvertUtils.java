// Stand-in for the ad framework's unit helper.
package com.libii.utils;

import android.content.Context;

public class ConvertUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static int dip2px(float dp) {
        return Math.round(dp * sContext.getResources().getDisplayMetrics().density);
    }
}
