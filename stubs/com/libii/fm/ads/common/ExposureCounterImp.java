// Stand-in for the ad framework's counter of interstitials shown in this process.
package com.libii.fm.ads.common;

public class ExposureCounterImp {
    private static final ExposureCounterImp INSTANCE = new ExposureCounterImp();
    private int showCount;

    public static ExposureCounterImp getInstance() {
        return INSTANCE;
    }

    public int getShowCount() {
        return showCount;
    }

    void addShowCount() {
        showCount++;
    }
}
