// Stand-in for the ad framework's statistics interface.
package com.libii.fm.ads.common;

import com.libii.fm.ads.enums.EventEnum;
import com.libii.fm.ads.enums.PositionEnum;

public interface IStatistics {
    void startStatistics(EventEnum anEvent, String packageName, PositionEnum position);
}
