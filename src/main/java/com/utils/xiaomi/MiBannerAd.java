/*
 * Shows a Xiaomi Mimo SDK banner in a full-width container at the bottom of the activity's root
 * view, and reports its life cycle as framework events. onCreate must run first: it attaches the
 * container, gets the banner worker with this object as its listener, and copies the position id
 * into bannerId. show() makes the container visible and starts a load, then asks the worker to
 * show only if isAdLoaded() holds after that load. A failed load swaps bannerId between the
 * primary and the spare id, ready for the next load.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * 小米SDK Banner
 */
public class MiBannerAd extends BaseAdsImp implements MimoAdListener {

    /**
     * Stays null until onCreate succeeds. While it is null, load and onDestroy skip it and show()
     * returns false.
     */
    private IAdWorker mBannerAdWorker;
    // Banner容器,位于页面底部
    private FrameLayout mBannerContainer;
    private Activity act;
    // 当前使用的banner id
    private String bannerId = "";
    // 备用banner id
    private String mSpareBannerId = "";

    public MiBannerAd(@NonNull Activity activity) {
        super(activity);
        this.act = activity;
    }

    /**
     * 设置备用banner id
     * @param anSpareAdId 备用banner id
     */
    public void setSpareBannerId(String anSpareAdId) {
        // "****" counts as no spare id and leaves the field as it was, which is empty by default.
        // With an empty spare id, onAdFailed never leaves the primary id.
        if (!TextUtils.equals("****", anSpareAdId)) {
            this.mSpareBannerId = anSpareAdId;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The container is attached before the worker is created with it. If any step throws,
            // the steps after it are skipped and the error is only logged.
            mBannerContainer = new FrameLayout(act);
            getRootViewGroup().addView(mBannerContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mBannerAdWorker = AdWorkerFactory.getAdWorker(act, mBannerContainer, this, AdType.AD_BANNER);
            // bannerId copies the position id only here, so setPosId must come before onCreate.
            bannerId = getPosId();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.E("init banner error:" + e.getMessage());
        }
    }

    @Override
    public void load() {
        if (MimoSdk.isSdkReady()) {
            if (mBannerAdWorker != null) {
                try {
                    LogUtils.D("load banner");
                    // LOAD is reported before the worker's load call, so listeners see it ahead of
                    // any result callback.
                    event(EventEnum.LOAD);
                    mBannerAdWorker.load(bannerId);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.E("load banner error");
                }
            }
        } else {
            LogUtils.E("MimoSdk not ready");
        }
    }

    @Override
    public boolean show() {
        if (mBannerAdWorker == null) {
            LogUtils.E("mBannerAdWorker is empty");
            return false;
        }
        // Undoes the GONE set by hideBanner. The container cannot be null here, because onCreate
        // assigns it before the worker.
        mBannerContainer.setVisibility(View.VISIBLE);
        // Every show starts a fresh load. The return value is true whenever a worker exists,
        // whether or not the worker's show() ran.
        load();
        if (isAdLoaded()) {
            try {
                mBannerAdWorker.show();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.E("show banner error" + e.getMessage());
            }
        }
        return true;
    }

    /**
     * 隐藏Banner
     */
    public void hideBanner() {
        // Each part runs only if its object exists, but CLOSE is reported in every case, even when
        // onCreate failed.
        if (mBannerContainer != null) {
            mBannerContainer.setVisibility(View.GONE);
        }
        if (mBannerAdWorker != null) {
            mBannerAdWorker.recycle();
        }
        event(EventEnum.CLOSE);
    }

    /**
     * 获取Banner的宽高(px),格式为{宽,高}
     */
    public String getAdWH() {
        // Gives the size in pixels, for example "{320,50}" for a 320 by 50 container. Both values
        // are 0 before the first layout pass. Needs onCreate to have run, because there is no null
        // check.
        return "{" + mBannerContainer.getWidth() + "," + mBannerContainer.getHeight() + "}";
    }

    @Override
    public PositionEnum position() {
        return PositionEnum.BANNER;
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
        event(EventEnum.EXPOSURE);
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
        event(EventEnum.LOAD_FAILED);
        LogUtils.E("banner onAdFailed ：" + s);
        // 主备id切换,下次加载时生效
        if (TextUtils.equals(bannerId, getPosId())) {
            if (!mSpareBannerId.isEmpty()) {
                bannerId = mSpareBannerId;
                LogUtils.I("change spare banner id2");
            }
        } else if (TextUtils.equals(bannerId, mSpareBannerId)) {
            bannerId = getPosId();
            LogUtils.I("change banner id1");
        }
    }

    @Override
    public void onAdLoaded(int i) {
        LogUtils.I("onAdLoaded------" + i);
        event(EventEnum.LOAD_SUCCESS);
    }

    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycle and removal share one try block, so if recycle throws, the container stays
        // attached.
        try {
            if (mBannerAdWorker != null) {
                mBannerAdWorker.recycle();
            }
            getRootViewGroup().removeView(mBannerContainer);
        } catch (Exception e) {
            LogUtils.E("recycle banner error");
        }
    }
}
