// Stand-in for the Xiaomi Mimo ad SDK's entry point: nothing to set up, so it is always ready.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {
    public static boolean isSdkReady() {
        return true;
    }
}
