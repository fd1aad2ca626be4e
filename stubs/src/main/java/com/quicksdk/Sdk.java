// Stand-in for the channel SDK's set-up and exit (the SDK is not rebuilt here).
package com.quicksdk;

import android.app.Activity;

public class Sdk {
    private static final Sdk instance = new Sdk();
    private String appId, appKey;

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { }
    public void exit(Activity activity) { QuickSDK.getInstance().getExitNotifier().onSuccess(); }
    public String getAppId() { return appId; }
    public String getAppKey() { return appKey; }
}
