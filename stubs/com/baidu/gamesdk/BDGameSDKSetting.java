// Stand-in for the Baidu game SDK's BDGameSDKSetting (the real SDK is served by no registry).
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain { RELEASE }

    public enum Orientation { LANDSCAPE }

    private int appID;
    private String appKey;

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setDomain(Domain domain) {
    }

    public void setOrientation(Orientation orientation) {
    }
}
