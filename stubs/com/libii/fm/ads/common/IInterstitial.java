// Stand-in for the ad framework's interstitial settings interface.
package com.libii.fm.ads.common;

public interface IInterstitial {
    void btCountdown(int seconds);

    void btExposureDelay(int seconds);

    void exposureCD(int minutes);

    void promoExposureTime(int percent);
}
