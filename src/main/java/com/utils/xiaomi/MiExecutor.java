/*
 * Connects the Mimo ad units to the BaseExecutor framework. The create methods build the rewarded
 * video, reward interstitial, plain interstitial and banner units. Each unit gets a listener that
 * sends every event to EventStatisticsImp with the package name and a position, and each unit is
 * added to the list passed in. The show and query methods read the unit fields those create
 * methods fill, and most of them return early when isDisabled() is true. showInter can hand off to
 * a cross-promotion interstitial, and showRewarded tries units in rewardPriority order.
 */
package com.utils.xiaomi;

import android.app.Activity;

import com.libii.fm.ads.common.BaseExecutor;
import com.libii.fm.ads.common.EventStatisticsImp;
import com.libii.fm.ads.common.ExposureCounterImp;
import com.libii.fm.ads.common.IBehavior;
import com.libii.fm.ads.common.IEventListener;
import com.libii.fm.ads.common.IStatistics;
import com.libii.fm.ads.enums.EventEnum;
import com.libii.fm.ads.enums.PositionEnum;
import com.libii.fm.ads.mg.AdParamInfo;
import com.libii.sdk.promo.LBPromo;
import com.libii.utils.ConvertUtils;
import com.libii.utils.DeviceUtils;
import com.libii.utils.LogUtils;
import com.libii.utils.ToastUtils;

import java.util.List;

import wj.utils.WJUtils;

/**
 * 小米广告执行类
 */

public class MiExecutor extends BaseExecutor {
    /**
     * Used as a switch label in showRewarded, where it matches the SDK_VIDEO token that appears in
     * the get-free priority string below.
     */
    private static final String SDK_VIDEO = "SDK_VIDEO";
    private MiInterstitialAd mRewardInterstitialAd;     // 插屏激励视频
    private MiRewardedVideoAd mRewardedVideoAd;         // 激励视频
    private MiInterstitialAd mInterstitialAd;           // 插屏
    private MiBannerAd mSDKBanner;                      // Banner广告

    private IStatistics statistics;                     // 广告统计
    private String packageName;                         // 从HostActivity中获取的包名
    /**
     * Set to true only when showRewarded actually displayed the reward interstitial, and reset on
     * every showRewarded call; preLoadRewardInter reads it to decide whether to reload that unit.
     */
    private boolean showRewardedInter = false;      // 判断当前是否显示插屏激励

    public MiExecutor(Activity hostActivity) {
        super(hostActivity);
        // Read once here and passed along with every statistics event from all three listeners.
        packageName = hostActivity.getPackageName();
        statistics = new EventStatisticsImp();
    }

    /**
     * 构建默认广告参数信息
     * @return AdParamInfo
     */
    @Override
    protected AdParamInfo buildDefaultParam() {
        // These are defaults only; the create and show methods read their values back through
        // adManager's channel info rather than from this object.
        AdParamInfo adParams = new AdParamInfo();

        // 渠道管理信息
        final AdParamInfo.ChannelManageInfo channelManageInfo = new AdParamInfo.ChannelManageInfo();
        channelManageInfo.setBanIfClickRefresh(true);
        channelManageInfo.setBanIfDisCloseButt(false);
        // Banner refresh interval; the two interstitial intervals below feed exposureCD in
        // createInter and the promo cadence in showInter.
        channelManageInfo.setBanRefreshInterval(45);
        channelManageInfo.setBanOriginPriority("SDK|NATIVE");
        channelManageInfo.setInterNatiInterval(30);
        channelManageInfo.setInterDelayCloseCountdown(0);
        // With the value 4, showInter tries the promo interstitial whenever the next show count is
        // a multiple of 4.
        channelManageInfo.setInterInterDisInterval(4);
        channelManageInfo.setInterCloseCountdown(0);
        channelManageInfo.setInterOriginPriority("SDK|NATIVE");
        channelManageInfo.setGetFreeInterCloseCountdown(5);
        channelManageInfo.setGetFreeEffectCountdown(0);
        // The pipe-separated tokens match the labels showRewarded switches on; NATIVE is skipped
        // there.
        channelManageInfo.setGetFreeOriginPriority("SDK_VIDEO|NATIVE|SDK");

        // SDK管理信息
        final AdParamInfo.SDKManageInfo sdkManageInfo = new AdParamInfo.SDKManageInfo();
        sdkManageInfo.setIfAdOpen(true);

        adParams.setSdkManageInfo(sdkManageInfo);
        adParams.setChannelManageInfo(channelManageInfo);

        return adParams;
    }

    @Override
    protected void createRewarded(final List list) {
        // 统一创建并添加激励视频广告监听
        final IEventListener listener = new IEventListener() {
            @Override
            public void onEvent(IBehavior behavior, EventEnum anEvent) {
                // Every event is recorded under VIDEO, including the ones not forwarded below,
                // whichever of the two rewarded units sends it.
                statistics.startStatistics(anEvent, packageName, PositionEnum.VIDEO);

                // Only START, REWARDED and CLOSE reach the native side, through call_cpp_back with
                // tag "3" and codes 54, 53 and 55; any other event is only recorded.
                if (EventEnum.START == anEvent) {
                    WJUtils.call_cpp_back(0, "3", 54);
                } else if (EventEnum.REWARDED == anEvent) {
                    WJUtils.call_cpp_back(0, "3", 53);
                } else if (EventEnum.CLOSE == anEvent) {
                    WJUtils.call_cpp_back(0, "3", 55);
                }
            }
        };

        // 小米激励视频广告
        mRewardedVideoAd = new MiRewardedVideoAd(mHostActivity);
        mRewardedVideoAd.setPosId(XiaomiIds.MI_REWARDED_VIDEO);
        mRewardedVideoAd.setRewardAd(true);
        mRewardedVideoAd.addAdEventListener(listener);
        list.add(mRewardedVideoAd);

        // SDK插屏广告,代替免费领取SDK激励视频
        mRewardInterstitialAd = new MiInterstitialAd(mHostActivity, true);
        mRewardInterstitialAd.setPosId(XiaomiIds.MI_REWARDED_SDK_INTERSTITIAL_ID);
        mRewardInterstitialAd.setRewardAd(true);
        // Reads the get-free close countdown from adManager's channel info; MiInterstitialAd keeps
        // btCountdown and btExposureDelay as empty bodies.
        mRewardInterstitialAd.btCountdown(adManager.getChannelManageInfo().getGetFreeInterCloseCountdown());
        mRewardInterstitialAd.btExposureDelay(adManager.getChannelManageInfo().getGetFreeDelayCloseCountdown());
        // Shares the rewarded listener, so a reward from this interstitial reaches call_cpp_back
        // with the same codes as the video. Because it was built with isReward true, a click on it
        // emits CLOSE and then REWARDED.
        mRewardInterstitialAd.addAdEventListener(listener);
        list.add(mRewardInterstitialAd);
    }

    @Override
    protected void createInter(List list) {
        // 统一创建并添加插屏(迭代)广告监听
        final IEventListener listener = new IEventListener() {
            @Override
            public void onEvent(IBehavior behavior, EventEnum anEvent) {
                statistics.startStatistics(anEvent, packageName, PositionEnum.INTERSTITIAL);
            }
        };

        // 小米SDK插屏
        mInterstitialAd = new MiInterstitialAd(mHostActivity, false);
        mInterstitialAd.setPosId(XiaomiIds.MI_SDK_INTERSTITIAL_ID);
        // MiInterstitialAd switches to this id after the primary id fails to load, and switches
        // back after the spare id fails.
        mInterstitialAd.setSpareInterstitiaId(XiaomiIds.MI_SDK_SPARE_INTERSTITIAL_ID);
        mInterstitialAd.addAdEventListener(listener);
        // Becomes the cool-down that MiInterstitialAd.show passes to interIsCDFinish before it
        // displays anything.
        mInterstitialAd.exposureCD(adManager.getChannelManageInfo().getInterNatiInterval());
        mInterstitialAd.btCountdown(adManager.getChannelManageInfo().getInterCloseCountdown());
        mInterstitialAd.btExposureDelay(adManager.getChannelManageInfo().getInterDelayCloseCountdown());
        list.add(mInterstitialAd);
    }

    @Override
    protected void createBanner(List list) {
        // 统一创建并添加Banner广告监听
        final IEventListener bannerListener = new IEventListener() {
            @Override
            public void onEvent(IBehavior behavior, EventEnum anEvent) {
                statistics.startStatistics(anEvent, packageName, PositionEnum.BANNER);
            }
        };

        // 小米SDK Banner广告
        mSDKBanner = new MiBannerAd(mHostActivity);
        mSDKBanner.setPosId(XiaomiIds.MI_BANNER_ID);
        mSDKBanner.setSpareBannerId(XiaomiIds.MI_SPARE_BANNER_ID);
        mSDKBanner.addAdEventListener(bannerListener);
        list.add(mSDKBanner);
    }

    // 展示插屏
    @Override
    public void showInter() {
        if(isDisabled())
            return;

        int interRefreshInterval = adManager.getChannelManageInfo().getInterInterDisInterval();
        // Worked case: interval 4 and show count 7 give (7+1) % 4 == 0, so the promo is tried. An
        // interval of 0 skips the promo check and never computes a modulo by zero.
        if (interRefreshInterval > 0 && ((ExposureCounterImp.getInstance().getShowCount() + 1) % interRefreshInterval == 0)) {
            LogUtils.D("show promo ad.");
            // If the promo has nothing to show, control falls through to the SDK interstitial.
            if (LBPromo.getInstance().showInterstitial()) {
                return;
            }
        }
        // Whether anything appears is decided inside MiInterstitialAd.show by its cool-down and
        // load state.
        mInterstitialAd.show();
    }

    // 展示Banner广告
    @Override
    public void showBanner()
    {
        if(isDisabled())
            return;
        if (mSDKBanner != null) {
            // The boolean result is used only for logging.
            if(mSDKBanner.show()) {
                LogUtils.D("show mSDKBanner");
            }
        }
    }

    @Override
    public void hideBanner() {
        if (mSDKBanner != null) {
            LogUtils.D("MiEXecutor hideBanner");
            mSDKBanner.hideBanner();
        }
    }

    /**
     * 展示激励视频(按设置的优先级依次尝试)
     */
    @Override
    public void showRewarded() {
        if(isDisabled())
            return;
            // Cleared first so that a reward interstitial shown on an earlier call does not
            // trigger a reload after a video showing.
            showRewardedInter = false;
            if (rewardPriority != null) {
                // Tokens are tried in order, and the first unit whose show() returns true ends the
                // method. If rewardPriority is null or nothing shows, control reaches the toast
                // below.
                for (String str : rewardPriority) {
                    switch (str) {
                        case "SDK":
                            if (mRewardInterstitialAd != null) {
                                if(mRewardInterstitialAd.show()) {
                                    // The reward interstitial grants its reward on click, so the
                                    // user is told to click the ad.
                                    ToastUtils.show("点击广告可获得奖励");
                                    showRewardedInter = true;
                                    return;
                                }
                            }
                            break;
                        case SDK_VIDEO:
                            if(mRewardedVideoAd != null)
                            {
                                if(mRewardedVideoAd.show())
                                {
                                    return;
                                }
                            }

                            break;
                        case "NATIVE":
                            break;
                        default:
                            break;
                    }
                }
            }

            // Reached only when no unit displayed. It tells the user the ad is still loading when
            // the network is up, and shows a network error otherwise.
            if (DeviceUtils.isNetworkConnected()) {
                ToastUtils.show("正在获取...");
            } else {
                ToastUtils.show("网络错误，请连接网络后重试。");
            }
    }


    /**
     * 预加载插屏激励广告
     */
    public void preLoadRewardInter() {
        // Only the reward interstitial is reloaded here, and only when it was the unit last shown
        // by showRewarded.
        if (showRewardedInter) {
            mRewardInterstitialAd.load();
        }
    }

    /**
     * 广告销毁
     */
    @Override
    public void removeAllAd() {
        // All teardown is left to the base class onDestroy.
        onDestroy();
    }

    /**
     * banner广告是否展示
     */
    @Override
    public String bannerIsShown() {
        if (isDisabled()) {
            // The answer is the string "Y" or "N", not a boolean.
            return "N";
        }
        if (mSDKBanner != null && mSDKBanner.isAdShown()) {
            return "Y";
        } else {
            return "N";
        }
    }

    /**
     * 获取banner广告的宽高
     */
    @Override
    public String getBannerWH() {
        if(isDisabled()) {
            // Sizes are returned as the string "{width,height}"; when ads are disabled both values
            // are 0.
            return "{0,0}";
        }
        if(mSDKBanner != null && mSDKBanner.isAdShown()) {
            return mSDKBanner.getAdWH();
        } else {
            // Fallback used when no banner is shown: width 100 and a height of 55dp converted to
            // pixels. For example, if 55dp converts to 110px, the result is "{100,110}".
            return "{100," + ConvertUtils.dip2px(55.0F) + "}";
        }
    }

    /**
     * 获取激励视频是否缓存好
     */
    @Override
    public String rewardedIsLoaded() {
        // Returns "1" if either rewarded unit has an ad loaded, and "0" otherwise.
        if (mRewardedVideoAd.isAdLoaded() || mRewardInterstitialAd.isAdLoaded()) {
            return "1";
        } else {
            return "0";
        }
    }

}
