/*
 * Shows a Mimo splash ad over the activity's root view. onCreate creates a splash worker and calls
 * show() at once, and show() uses loadAndShow, so load() is never needed. When the SDK is not
 * ready, or the setup in onCreate or the request in show() throws, CLOSE is emitted so listeners
 * see the splash end. SDK callbacks map to CLICK, CLOSE, LOAD_FAILED, and LOAD_SUCCESS followed by
 * EXPOSURE. onDestroy recycles the worker.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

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
 * 小米的SDK开屏
 *
 */
public class MiSdkFullScreenAd extends BaseAdsImp implements MimoAdListener {
    private IAdWorker mWorker;
    private ViewGroup decorView;
    private Activity mAct;

    public MiSdkFullScreenAd(@NonNull Activity activity) {
        super(activity);
        this.mAct = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (MimoSdk.isSdkReady()) {
                event(EventEnum.LOAD);
                decorView = getRootViewGroup();
                // Creates the worker as a splash type, attached to the root view group taken from
                // the base class.
                mWorker = AdWorkerFactory.getAdWorker(mAct, decorView, this, AdType.AD_SPLASH);
                // The splash is requested as soon as the worker exists, which is why load() has an
                // empty body.
                show();
            } else {
                LogUtils.D("MimoSdk not ready");
                // CLOSE is emitted here instead of a load failure, so anything waiting for the
                // splash to end is released.
                event(EventEnum.CLOSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.E("init splash error:" + e.getMessage());
            event(EventEnum.CLOSE);
        }
    }

    @Override
    public void load() {

    }

    @Override
    public boolean show() {
        try {
            if (MimoSdk.isSdkReady()) {
                // True means only that the request was issued with the position id; success or
                // failure arrives later through the callbacks.
                mWorker.loadAndShow(getPosId());
                return true;
            } else {
                LogUtils.E("MimoSdk not ready");
                event(EventEnum.CLOSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.E("init splash error");
            event(EventEnum.CLOSE);
        }
        return false;
    }

    @Override
    public PositionEnum position() {
        return PositionEnum.SPLASH;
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

    }

    @Override
    public void onAdClick() {
        event(EventEnum.CLICK);
    }

    @Override
    public void onAdDismissed() {
        event(EventEnum.CLOSE);
    }

    @Override
    public void onAdFailed(String s) {
        LogUtils.E("ad failed." + s);
        event(EventEnum.LOAD_FAILED);
    }

    @Override
    public void onAdLoaded(int i) {
        // Exposure is counted as soon as the ad loads, because onAdPresent emits nothing.
        event(EventEnum.LOAD_SUCCESS);
        event(EventEnum.EXPOSURE);
    }

    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from recycle are swallowed so that the destroy path always finishes.
        try {
            if (mWorker != null) {
                mWorker.recycle();
            }
        } catch (Exception e) {
        }
    }
}
