// Stand-in for the ad framework's event upload: logs each event and counts interstitial exposures.
package com.libii.fm.ads.common;

import com.libii.fm.ads.enums.EventEnum;
import com.libii.fm.ads.enums.PositionEnum;
import com.libii.utils.LogUtils;

public class EventStatisticsImp implements IStatistics {
    @Override
    public void startStatistics(EventEnum anEvent, String packageName, PositionEnum position) {
        LogUtils.D("statistics " + packageName + " " + position + " " + anEvent);
        if (anEvent == EventEnum.EXPOSURE && position == PositionEnum.INTERSTITIAL) {
            ExposureCounterImp.getInstance().addShowCount();
        }
    }
}
