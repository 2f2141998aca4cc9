// Stand-in for the ad framework's ad event listener.
package com.libii.fm.ads.common;

import com.libii.fm.ads.enums.EventEnum;

public interface IEventListener {
    void onEvent(IBehavior behavior, EventEnum anEvent);
}
