// Stand-in for the cross-promotion service: there is no promo server here, so it has nothing to show.
package com.libii.sdk.promo;

import com.libii.utils.LogUtils;

public class LBPromo {
    private static final LBPromo INSTANCE = new LBPromo();

    public static LBPromo getInstance() {
        return INSTANCE;
    }

    public boolean showInterstitial() {
        LogUtils.D("LBPromo: no promo server, nothing to show");
        return false;
    }
}
