// Stand-in for the ad framework's base ad: its id, state and listeners.
package com.libii.fm.ads.common;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.libii.fm.ads.enums.EventEnum;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdsImp implements IBehavior {
    private final Activity activity;
    private final List<IEventListener> listeners = new ArrayList<>();
    private String posId;
    private boolean rewardAd;
    private boolean adLoaded;
    private boolean adShown;
    private long lastExposure = -1;

    public BaseAdsImp(Activity activity) {
        this.activity = activity;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public void setRewardAd(boolean rewardAd) {
        this.rewardAd = rewardAd;
    }

    public void addAdEventListener(IEventListener listener) {
        listeners.add(listener);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean isAdShown() {
        return adShown;
    }

    protected void event(EventEnum anEvent) {
        if (anEvent == EventEnum.LOAD_SUCCESS) {
            adLoaded = true;
        } else if (anEvent == EventEnum.LOAD || anEvent == EventEnum.LOAD_FAILED || anEvent == EventEnum.EXPOSURE) {
            adLoaded = false;
        }
        if (anEvent == EventEnum.EXPOSURE) {
            adShown = true;
            lastExposure = SystemClock.elapsedRealtime();
        } else if (anEvent == EventEnum.CLOSE) {
            adShown = false;
        }
        for (IEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(this, anEvent);
        }
    }

    protected boolean interIsCDFinish(int minutes) {
        return lastExposure < 0 || SystemClock.elapsedRealtime() - lastExposure >= minutes * 60_000L;
    }

    protected ViewGroup getRootViewGroup() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    public void onCreate() {
    }

    public void onDestroy() {
        listeners.clear();
    }
}
