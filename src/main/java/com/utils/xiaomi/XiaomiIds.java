/*
 * Holds the ad slot ids, with spare ids for the interstitial and the banner. The tests expect
 * MiExecutor to load these values after onCreate.
 */
package com.utils.xiaomi;

/**
 * 小米广告位id(占位id,接入的应用换成自己的id)
 */
public class XiaomiIds {
    public static final String MI_REWARDED_VIDEO = "mi_rewarded_video_id";
    public static final String MI_REWARDED_SDK_INTERSTITIAL_ID = "mi_rewarded_interstitial_id";
    public static final String MI_SDK_INTERSTITIAL_ID = "mi_interstitial_id";
    public static final String MI_SDK_SPARE_INTERSTITIAL_ID = "mi_spare_interstitial_id";
    public static final String MI_BANNER_ID = "mi_banner_id";
    public static final String MI_SPARE_BANNER_ID = "mi_spare_banner_id";
}
