// Stand-in for the ad framework's ad event enum.
package com.libii.fm.ads.enums;

public enum EventEnum { LOAD, START, LOAD_SUCCESS, LOAD_FAILED, EXPOSURE, CLICK, CLOSE, REWARDED }
