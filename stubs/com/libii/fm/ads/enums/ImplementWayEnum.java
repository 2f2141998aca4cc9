// Stand-in for the ad framework's ad origin enum.
package com.libii.fm.ads.enums;

public enum ImplementWayEnum { SDK }
