/*
 * Robolectric tests that pin MiExecutor's visible behaviour through log lines, toasts, views on
 * the decor view and the process-wide exposure counter. setUp gives each test a fresh activity and
 * executor. Loss of network is simulated by clearing the shadow's active NetworkInfo, and that is
 * what makes loads fail. Loads are checked through log lines of the form "load AD_<type> <id>",
 * and game callbacks through the order of call_cpp_back lines.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.libii.fm.ads.common.ExposureCounterImp;
import com.libii.fm.ads.enums.EventEnum;
import com.libii.fm.ads.mg.AdParamInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiExecutorTest {
    private Activity activity;
    private ViewGroup screen;
    private MiExecutor executor;
    private ConnectivityManager manager;
    private NetworkInfo network;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = (ViewGroup) activity.getWindow().getDecorView();
        executor = new MiExecutor(activity);
        manager = activity.getSystemService(ConnectivityManager.class);
        // Captured before any change, so setNetwork(true) can put back the original connected
        // object.
        network = manager.getActiveNetworkInfo();
    }

    private void setNetwork(boolean connected) {
        shadowOf(manager).setActiveNetworkInfo(connected ? network : null);
    }

    private String log() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private String lastLoad() {
        String all = log();
        // Takes the text from the last "load AD_" to the end of that line. For example, "...load
        // AD_BANNER mi_spare_banner_id\nx" gives "load AD_BANNER mi_spare_banner_id". Throws if no
        // load line has been logged.
        return all.substring(all.lastIndexOf("load AD_")).split("\n")[0];
    }

    @Test
    public void startLoadsTheAdsAndReportsRewardedLoaded() {
        executor.onCreate();
        assertTrue(log().contains("load AD_REWARDED_VIDEO mi_rewarded_video_id"));
        assertTrue(log().contains("load AD_INTERSTITIAL mi_rewarded_interstitial_id"));
        assertTrue(log().contains("load AD_INTERSTITIAL mi_interstitial_id"));
        assertEquals("1", executor.rewardedIsLoaded());

        // A separate executor, started after the network was cut, must report "0".
        MiExecutor offline = new MiExecutor(activity);
        setNetwork(false);
        offline.onCreate();
        assertEquals("0", offline.rewardedIsLoaded());
    }

    @Test
    public void interstitialKeepsItsCooldownAndTriesThePromoEveryFourthShow() {
        executor.onCreate();
        executor.showInter();
        assertTrue(HostExample.tapClose(screen));
        // Straight after a close, the cooldown is still running, so no Close button appears.
        executor.showInter();
        assertFalse(HostExample.tapClose(screen));
        for (int i = 0; i < 4; i++) {
            // Moves the clock 30 minutes forward each round, so the cooldown has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
            // The counter is a singleton shared by all tests, so each round reads it rather than
            // assuming 0.
            int shown = ExposureCounterImp.getInstance().getShowCount();
            ShadowLog.clear();
            executor.showInter();
            // The promo is tried exactly when the next count is a multiple of four. shown 3 gives
            // 4, so the promo is tried; shown 4 gives 5, so it is not.
            assertEquals((shown + 1) % 4 == 0, log().contains("show promo ad."));
            assertTrue(HostExample.tapClose(screen));
            // Even on a promo round, a Close button appears and the count grows by one.
            assertEquals(shown + 1, ExposureCounterImp.getInstance().getShowCount());
        }
    }

    @Test
    public void failedLoadsToggleBetweenPrimaryAndSpareId() {
        // Offline, every load fails and flips the id, so consecutive loads alternate between spare
        // and primary.
        setNetwork(false);
        MiInterstitialAd inter = new MiInterstitialAd(activity, false);
        inter.setPosId("primary");
        inter.setSpareInterstitiaId("spare");
        inter.onCreate();
        inter.load();
        assertEquals("load AD_INTERSTITIAL spare", lastLoad());
        inter.load();
        assertEquals("load AD_INTERSTITIAL primary", lastLoad());

        MiInterstitialAd noSpare = new MiInterstitialAd(activity, false);
        noSpare.setPosId("primary");
        // "****" means no spare id, so failed loads stay on the primary id.
        noSpare.setSpareInterstitiaId("****");
        noSpare.onCreate();
        noSpare.load();
        assertEquals("load AD_INTERSTITIAL primary", lastLoad());

        // The network is still off. The first showBanner loads "mi_banner_id", fails and moves to
        // the spare id. The second loads the spare id, fails and moves back. The third loads the
        // primary id again.
        executor.onCreate();
        executor.showBanner();
        executor.showBanner();
        assertEquals("load AD_BANNER mi_spare_banner_id", lastLoad());
        executor.showBanner();
        assertEquals("load AD_BANNER mi_banner_id", lastLoad());
    }

    @Test
    public void bannerShowsAndHides() {
        executor.onCreate();
        executor.showBanner();
        // Runs the work posted by showBanner before the banner state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Y", executor.bannerIsShown());
        assertEquals("{320,50}", executor.getBannerWH());
        executor.hideBanner();
        assertEquals("N", executor.bannerIsShown());
        assertEquals("{100,55}", executor.getBannerWH());
    }

    @Test
    public void rewardedTriesTheVideoFirstAndRewardsOnItsClose() {
        executor.onCreate();
        ShadowLog.clear();
        executor.showRewarded();
        assertTrue(HostExample.tapClose(screen));
        // The game callbacks must arrive in exactly this order.
        assertTrue(log().matches("(?s).*call_cpp_back\\(0, 3, 54\\).*call_cpp_back\\(0, 3, 53\\).*call_cpp_back\\(0, 3, 55\\).*"));
        // After the video has been used, the preload must not load the reward interstitial.
        executor.preLoadRewardInter();
        assertFalse(log().contains("load inter"));
    }

    @Test
    public void rewardInterstitialRewardsOnAClickAndIsPreloadedAfterwards() {
        executor.onCreate();
        executor.showRewarded();
        // The second request finds no video and falls back to the reward interstitial. The reward
        // comes only from clicking the ad view that holds the Close button.
        executor.showRewarded();
        assertEquals("点击广告可获得奖励", ShadowToast.getTextOfLatestToast());
        ShadowLog.clear();
        ((View) HostExample.findClose(screen).getParent()).performClick();
        assertTrue(log().matches("(?s).*call_cpp_back\\(0, 3, 55\\).*call_cpp_back\\(0, 3, 53\\).*"));
        executor.preLoadRewardInter();
        assertTrue(log().contains("load inter"));
    }

    @Test
    public void rewardedWithNothingToShowToastsByNetwork() {
        // With nothing loaded, the toast depends on the network: one message offline, another
        // online.
        setNetwork(false);
        executor.onCreate();
        executor.showRewarded();
        assertEquals("网络错误，请连接网络后重试。", ShadowToast.getTextOfLatestToast());
        setNetwork(true);
        executor.showRewarded();
        assertEquals("正在获取...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAllAdTakesEveryAdOffTheScreen() {
        // Counted before onCreate, so every view the executor adds must be gone after removeAllAd.
        int children = screen.getChildCount();
        executor.onCreate();
        executor.showBanner();
        executor.showRewarded();
        executor.removeAllAd();
        assertEquals(children, screen.getChildCount());
    }

    @Test
    public void switchedOffAdsShowNothing() {
        MiExecutor off = new MiExecutor(activity) {
            @Override
            protected AdParamInfo buildDefaultParam() {
                // Keeps the default parameters and only switches the ads off.
                AdParamInfo params = super.buildDefaultParam();
                params.getSdkManageInfo().setIfAdOpen(false);
                return params;
            }
        };
        off.onCreate();
        off.showBanner();
        off.showInter();
        off.showRewarded();
        assertEquals(null, HostExample.findClose(screen));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("N", off.bannerIsShown());
        assertEquals("{0,0}", off.getBannerWH());
    }

    @Test
    public void splashShowsAtOnceAndClosesOnClose() {
        List<EventEnum> events = new ArrayList<>();
        MiSdkFullScreenAd splash = new MiSdkFullScreenAd(activity);
        splash.setPosId("splash");
        splash.addAdEventListener((behavior, anEvent) -> events.add(anEvent));
        // The splash shows at once, and its listener outlives the close, so the second, offline
        // onCreate still records LOAD and LOAD_FAILED.
        splash.onCreate();
        assertTrue(HostExample.tapClose(screen));
        assertEquals(List.of(EventEnum.LOAD, EventEnum.LOAD_SUCCESS, EventEnum.EXPOSURE, EventEnum.CLOSE), events);

        events.clear();
        setNetwork(false);
        splash.onCreate();
        assertEquals(List.of(EventEnum.LOAD, EventEnum.LOAD_FAILED), events);
    }
}
