/*
 * Wraps a Mimo SDK interstitial worker as a BaseAdsImp unit, used by the executor for both the
 * plain and the rewarded interstitial slots. onCreate builds the worker and loads the primary
 * position id. show() checks the cool-down and the load state, and starts a reload whenever it
 * cannot display. SDK callbacks become EventEnum events, and in reward mode a click counts as the
 * reward. When a load fails, the active id alternates between the primary and the spare id, and
 * the next load uses the new one.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.libii.fm.ads.common.BaseAdsImp;
import com.libii.fm.ads.common.IInterstitial;
import com.libii.fm.ads.enums.EventEnum;
import com.libii.fm.ads.enums.ImplementWayEnum;
import com.libii.fm.ads.enums.PlatformEnum;
import com.libii.fm.ads.enums.PositionEnum;
import com.libii.utils.LogUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class MiInterstitialAd extends BaseAdsImp implements MimoAdListener, IInterstitial {

    private IAdWorker intAdWorker;
    // 展示间隔
    private int mShowCD;
    private Activity act;
    // 是否为激励广告
    private boolean mIsReward = false;
    // 当前使用的插屏id
    private String interstitiaId = "";
    // 备用插屏id
    private String mSpareInterstitiaId = "";

    public MiInterstitialAd(@NonNull Activity activity, boolean isReward) {
        super(activity);
        this.act = activity;
        mIsReward = isReward;
    }

    /**
     * 设置备用插屏id
     * @param anSpareAdId 备用插屏id
     */
    public void setSpareInterstitiaId(String anSpareAdId) {
        // Passing "****" leaves the spare id unchanged, so onAdFailed will not switch to that
        // value.
        if (!TextUtils.equals("****", anSpareAdId)) {
            this.mSpareInterstitiaId = anSpareAdId;
        }
    }
    /**
     * 创建广告，继承自BaseAdsImp，会在运行到某些条件时调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ViewGroup rootViewGroup = getRootViewGroup();
        try {
            // The worker is attached to the root view group. If creation throws, intAdWorker stays
            // null, and both load and show then skip the worker.
            intAdWorker = AdWorkerFactory.getAdWorker(act, rootViewGroup, this, AdType.AD_INTERSTITIAL);
            // setPosId must have been called before onCreate, because the primary id is copied
            // here.
            interstitiaId = getPosId();
            load();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.E("init interstitial error:" + e.getMessage());
        }
    }

    @Override
    public void load() {
        if (MimoSdk.isSdkReady()) {
            if (intAdWorker != null) {
                try {
                    LogUtils.D("load inter");
                    // Both LOAD and START are emitted on every load attempt, so the executor's
                    // rewarded listener forwards START on each reload too.
                    event(EventEnum.LOAD);
                    event(EventEnum.START);
                    intAdWorker.load(interstitiaId);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.E("load inter error");
                }
            }
        } else {
            LogUtils.E("MimoSdk not ready");
        }
    }

    @Override
    public boolean show() {
        // A true result only means worker.show() returned without throwing; it does not confirm
        // the ad appeared on screen.
        boolean hasAd = true;
        // mShowCD is 0 unless exposureCD was called; MiExecutor calls it only for the plain
        // interstitial.
        if (interIsCDFinish(mShowCD)) {
            if (isAdLoaded()) {
                if (intAdWorker != null) {
                    try {
                        intAdWorker.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.E("show error" + e.getMessage());
                        load();
                        hasAd = false;
                    }
                } else {
                    LogUtils.E("intAdWorker is empty");
                    hasAd = false;
                }
            } else {
                LogUtils.E("isAdLoaded:" + isAdLoaded());
                // Starts a load so that a later show can succeed, and returns false so the
                // executor can try its next option now.
                load();
                hasAd = false;
            }
        } else {
            LogUtils.I("ad isn't cd finish. ");
            hasAd = false;
        }
        return hasAd;
    }

    @Override
    public PositionEnum position() {
        return PositionEnum.INTERSTITIAL;
    }

    @Override
    public PlatformEnum platform() {
        return PlatformEnum.XIAOMI;
    }

    @Override
    public ImplementWayEnum origin() {
        return ImplementWayEnum.SDK;
    }


    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onAdPresent() {
        event(EventEnum.EXPOSURE);
    }

    @Override
    public void onAdClick() {
        event(EventEnum.CLICK);

        if (mIsReward) {
            // In reward mode a click is treated as finishing the ad: CLOSE is emitted first, then
            // REWARDED.
            event(EventEnum.CLOSE);
            event(EventEnum.REWARDED);
        }
    }

    @Override
    public void onAdDismissed() {
        event(EventEnum.CLOSE);

        // 插屏关闭后重新请求广告
        load();
    }

    @Override
    public void onAdFailed(String s) {
        event(EventEnum.LOAD_FAILED);
        LogUtils.E("interstitia+onAdFailed ：" + s);
        // Worked case: when the primary id fails and a spare is set, the spare becomes active;
        // when the spare then fails, the primary becomes active again. No reload starts here, so
        // the next show or dismiss uses the new id.
        if (TextUtils.equals(interstitiaId, getPosId())) {
            if (!mSpareInterstitiaId.isEmpty()) {
                interstitiaId = mSpareInterstitiaId;
                LogUtils.I("change spare interstitia id2");
            }
        } else if (TextUtils.equals(interstitiaId, mSpareInterstitiaId)) {
            interstitiaId = getPosId();
            LogUtils.I("change interstitia id1");
        }
    }

    @Override
    public void onAdLoaded(int i) {
        LogUtils.I("onAdLoaded------" + i);
        event(EventEnum.LOAD_SUCCESS);
    }

    /**
     * 设置广告关闭按钮倒计时
     * @param seconds 关闭按钮倒计时
     */
    @Override
    public void btCountdown(int seconds) {

    }

    /**
     * 设置广告出现后延时显示关闭按钮
     * @param seconds 按钮延时显示的时间
     */
    @Override
    public void btExposureDelay(int seconds) {

    }

    /**
     * 设置插屏广告展示CD时间
     * @param minutes 广告展示CD时间
     */
    @Override
    public void exposureCD(int minutes) {
        // Stored as given and passed to interIsCDFinish in show().
        mShowCD = minutes;
    }

    /**
     * 设置交叉推广的概率
     * @param percent 百分数
     */
    @Override
    public void promoExposureTime(int percent) {

    }
}
