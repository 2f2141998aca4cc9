// Stand-in for the ad framework's executor base: builds the parameters, creates and starts the ads.
package com.libii.fm.ads.common;

import android.app.Activity;

import com.libii.fm.ads.mg.AdParamInfo;
import com.libii.utils.ConvertUtils;
import com.libii.utils.DeviceUtils;
import com.libii.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExecutor {
    protected Activity mHostActivity;
    protected AdParamInfo adManager;
    protected String[] rewardPriority;
    private final List<BaseAdsImp> ads = new ArrayList<>();

    public BaseExecutor(Activity hostActivity) {
        mHostActivity = hostActivity;
        ToastUtils.init(hostActivity.getApplicationContext());
        DeviceUtils.init(hostActivity.getApplicationContext());
        ConvertUtils.init(hostActivity.getApplicationContext());
    }

    protected abstract AdParamInfo buildDefaultParam();

    protected abstract void createRewarded(List list);

    protected abstract void createInter(List list);

    protected abstract void createBanner(List list);

    public abstract void showInter();

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void showRewarded();

    public abstract void removeAllAd();

    public abstract String bannerIsShown();

    public abstract String getBannerWH();

    public abstract String rewardedIsLoaded();

    public void onCreate() {
        adManager = buildDefaultParam();
        String priority = adManager.getChannelManageInfo().getGetFreeOriginPriority();
        rewardPriority = priority == null ? null : priority.split("\\|");
        createRewarded(ads);
        createInter(ads);
        createBanner(ads);
        for (BaseAdsImp ad : ads) {
            ad.onCreate();
        }
    }

    protected boolean isDisabled() {
        return !adManager.getSdkManageInfo().isIfAdOpen();
    }

    public void onDestroy() {
        for (BaseAdsImp ad : ads) {
            ad.onDestroy();
        }
    }
}
