// Stand-in for the ad framework's ad platform enum.
package com.libii.fm.ads.enums;

public enum PlatformEnum { XIAOMI }
