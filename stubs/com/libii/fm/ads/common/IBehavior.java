// Stand-in for the ad framework's ad interface, as its listeners see an ad.
package com.libii.fm.ads.common;

import com.libii.fm.ads.enums.ImplementWayEnum;
import com.libii.fm.ads.enums.PlatformEnum;
import com.libii.fm.ads.enums.PositionEnum;

public interface IBehavior {
    void load();

    boolean show();

    PositionEnum position();

    PlatformEnum platform();

    ImplementWayEnum origin();
}
