// Stand-in for the ad framework's ad parameters, holding the values that MiExecutor sets.
package com.libii.fm.ads.mg;

public class AdParamInfo {
    private ChannelManageInfo channelManageInfo;
    private SDKManageInfo sdkManageInfo;

    public ChannelManageInfo getChannelManageInfo() { return channelManageInfo; }
    public void setChannelManageInfo(ChannelManageInfo info) { channelManageInfo = info; }
    public SDKManageInfo getSdkManageInfo() { return sdkManageInfo; }
    public void setSdkManageInfo(SDKManageInfo info) { sdkManageInfo = info; }

    public static class ChannelManageInfo {
        private boolean banIfClickRefresh, banIfDisCloseButt;
        private int banRefreshInterval, interNatiInterval, interDelayCloseCountdown, interInterDisInterval,
                interCloseCountdown, getFreeInterCloseCountdown, getFreeEffectCountdown, getFreeDelayCloseCountdown;
        private String banOriginPriority, interOriginPriority, getFreeOriginPriority;

        public void setBanIfClickRefresh(boolean value) { banIfClickRefresh = value; }
        public void setBanIfDisCloseButt(boolean value) { banIfDisCloseButt = value; }
        public void setBanRefreshInterval(int value) { banRefreshInterval = value; }
        public void setBanOriginPriority(String value) { banOriginPriority = value; }
        public void setInterNatiInterval(int value) { interNatiInterval = value; }
        public int getInterNatiInterval() { return interNatiInterval; }
        public void setInterDelayCloseCountdown(int value) { interDelayCloseCountdown = value; }
        public int getInterDelayCloseCountdown() { return interDelayCloseCountdown; }
        public void setInterInterDisInterval(int value) { interInterDisInterval = value; }
        public int getInterInterDisInterval() { return interInterDisInterval; }
        public void setInterCloseCountdown(int value) { interCloseCountdown = value; }
        public int getInterCloseCountdown() { return interCloseCountdown; }
        public void setInterOriginPriority(String value) { interOriginPriority = value; }
        public void setGetFreeInterCloseCountdown(int value) { getFreeInterCloseCountdown = value; }
        public int getGetFreeInterCloseCountdown() { return getFreeInterCloseCountdown; }
        public void setGetFreeEffectCountdown(int value) { getFreeEffectCountdown = value; }
        public int getGetFreeDelayCloseCountdown() { return getFreeDelayCloseCountdown; }
        public void setGetFreeOriginPriority(String value) { getFreeOriginPriority = value; }
        public String getGetFreeOriginPriority() { return getFreeOriginPriority; }
    }

    public static class SDKManageInfo {
        private boolean ifAdOpen;

        public void setIfAdOpen(boolean value) { ifAdOpen = value; }
        public boolean isIfAdOpen() { return ifAdOpen; }
    }
}
