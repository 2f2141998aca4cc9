/*
 * Drives MiExecutor the way a host game would under Robolectric, printing states instead of
 * asserting them: start, banner show and hide, two interstitial requests, a rewarded show, the
 * reward preload, removal of all ads, and then a splash ad built on its own. Player taps are
 * simulated by searching the decor view for a Close button and clicking it. Idling the main looper
 * lets posted work finish before the banner state is read.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: the game's ad framework starts MiExecutor, the game calls it, a player taps Close.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** The Close button of the topmost stand-in placeholder on screen, or null. */
    static Button findClose(View view) {
        // getText returns a CharSequence, so the text is compared with contentEquals.
        if (view instanceof Button && "Close".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Children are walked from last to first, so the most recently added view, which is drawn
        // on top, is searched first. A view that is not a ViewGroup starts the loop at -1 and
        // skips it.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            Button close = findClose(((ViewGroup) view).getChildAt(i));
            if (close != null) {
                return close;
            }
        }
        return null;
    }

    /** Taps the Close button of the topmost placeholder, as a player would. */
    static boolean tapClose(View view) {
        Button close = findClose(view);
        // performClick is true only when a click listener ran, so the result is false if there is
        // no Close button or if the button has no listener.
        return close != null && close.performClick();
    }

    @Test
    public void run() {
        // Sends the log output to stdout, so the SDK logs interleave with the printed states.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View screen = activity.getWindow().getDecorView();

        MiExecutor executor = new MiExecutor(activity);
        executor.onCreate();
        System.out.println("rewardedIsLoaded: " + executor.rewardedIsLoaded());

        executor.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("bannerIsShown: " + executor.bannerIsShown() + ", getBannerWH: " + executor.getBannerWH());
        executor.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("bannerIsShown: " + executor.bannerIsShown() + ", getBannerWH: " + executor.getBannerWH());

        executor.showInter();
        System.out.println("interstitial Close tapped: " + tapClose(screen));
        // Comes right after the first interstitial was closed, within the cooldown that
        // MiExecutorTest checks, so no Close button is expected from it.
        executor.showInter();

        executor.showRewarded();
        System.out.println("reward video Close tapped: " + tapClose(screen));
        executor.preLoadRewardInter();
        System.out.println("rewardedIsLoaded: " + executor.rewardedIsLoaded());
        executor.removeAllAd();

        MiSdkFullScreenAd splash = new MiSdkFullScreenAd(activity);
        // The position id must be set before onCreate, which loads and shows the splash at once.
        splash.setPosId("mi_splash_id");
        splash.addAdEventListener((behavior, anEvent) -> System.out.println("splash: " + anEvent));
        splash.onCreate();
        System.out.println("splash Close tapped: " + tapClose(screen));
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
