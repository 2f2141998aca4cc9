// Stand-in for the ad framework's ad position enum.
package com.libii.fm.ads.enums;

public enum PositionEnum { BANNER, INTERSTITIAL, VIDEO, SPLASH }
