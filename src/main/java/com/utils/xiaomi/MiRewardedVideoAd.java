/*
 * Wraps a Mimo SDK rewarded video whose worker is created on the activity's root view, and keeps
 * one video loading ahead of time. onCreate creates the worker and starts the first load at once.
 * Each dismissal starts the next load, and so does a show() that finds nothing ready. Presentation
 * reports EXPOSURE then START, completion reports REWARDED, and dismissal reports CLOSE.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.libii.fm.ads.common.BaseAdsImp;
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

/**
 * 小米激励视频
 */
public class MiRewardedVideoAd extends BaseAdsImp implements MimoAdListener {

    /**
     * Null if onCreate has not run or failed. load then does nothing, and show() returns false.
     */
    private IAdWorker mVideoAdWorker;
    private Activity act;

    public MiRewardedVideoAd(@NonNull Activity activity) {
        super(activity);
        this.act = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // load() sits in the same try block, so it is skipped when creating the worker throws.
            mVideoAdWorker = AdWorkerFactory.getAdWorker(act, getRootViewGroup(), this, AdType.AD_REWARDED_VIDEO);
            load();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.E("init rewarded video error:" + e.getMessage());
        }
    }

    @Override
    public void load() {
        if (MimoSdk.isSdkReady()) {
            if (mVideoAdWorker != null) {
                try {
                    LogUtils.D("load rewarded video");
                    event(EventEnum.LOAD);
                    // The position id is read on every load and there is no spare id, so a
                    // setPosId between loads takes effect on the next one.
                    mVideoAdWorker.load(getPosId());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.E("load rewarded video error");
                }
            }
        } else {
            LogUtils.E("MimoSdk not ready");
        }
    }

    @Override
    public boolean show() {
        // When nothing is cached, a load starts and false lets the caller move on to the next source.
        if (isAdLoaded() && mVideoAdWorker != null) {
            try {
                mVideoAdWorker.show();
                // true only when the worker's show() did not throw. After an exception, control
                // falls through to a new load and false.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.E("show rewarded video error" + e.getMessage());
            }
        }
        load();
        return false;
    }

    @Override
    public PositionEnum position() {
        return PositionEnum.VIDEO;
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
    public void onAdPresent() {
        // 视频开始播放
        event(EventEnum.EXPOSURE);
        event(EventEnum.START);
    }

    @Override
    public void onAdClick() {
        event(EventEnum.CLICK);
    }

    @Override
    public void onAdDismissed() {
        event(EventEnum.CLOSE);

        // 视频关闭后重新请求广告
        load();
    }

    @Override
    public void onAdFailed(String s) {
        // No retry is started here. The next load comes from show() or from the next dismissal.
        event(EventEnum.LOAD_FAILED);
        LogUtils.E("rewarded video onAdFailed ：" + s);
    }

    @Override
    public void onAdLoaded(int i) {
        LogUtils.I("onAdLoaded------" + i);
        event(EventEnum.LOAD_SUCCESS);
    }

    @Override
    public void onStimulateSuccess() {
        // 视频播放完成,发放奖励
        event(EventEnum.REWARDED);
    }

    @Override
    public void onDestroy() {
        // Only the worker is recycled. No container of its own was added to the root view.
        super.onDestroy();
        try {
            if (mVideoAdWorker != null) {
                mVideoAdWorker.recycle();
            }
        } catch (Exception e) {
            LogUtils.E("recycle rewarded video error");
        }
    }
}
