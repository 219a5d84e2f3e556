/*
 * Reads the app id, app key and an optional legacy dk id and key from the app meta bundle, then
 * initialises the Baidu game SDK with them for the release domain in landscape. On init success it
 * starts MainActivity with those values as extras and closes itself. Any other init result closes
 * this activity without starting MainActivity.
 */
package com.beldetix.sanguo.baidu;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.norlavex.support.utils.AppUtil;

public class InitActivity extends BaseActivity {
    /**
     * Stays 0 if neither the text lookup nor the int lookup in initData finds an id.
     */
    private int appId = 0;
    private String appKey = null;
    private String dkAppId = null;
    private String dkAppKey = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        BDGameSDKSetting bdSdkSetting = new BDGameSDKSetting();
        bdSdkSetting.setAppID(appId);
        bdSdkSetting.setAppKey(appKey);
        // The legacy dk settings are applied only when both values are non-null and non-empty; the
        // same check in the callback decides whether they are forwarded as extras.
        if (dkAppId != null && dkAppKey != null
                && dkAppId.length() > 0 && dkAppKey.length() > 0) {
            BDGameSDK.oldDKSdkSetting(dkAppId, dkAppKey);
        }
        bdSdkSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        bdSdkSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        BDGameSDK.init(this, bdSdkSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0: // 初始化成功
                        Bundle bundle = new Bundle();
                        bundle.putInt("appId", appId);
                        bundle.putString("appKey", appKey);
                        if (dkAppId != null && dkAppKey != null
                                && dkAppId.length() > 0 && dkAppKey.length() > 0) {
                            bundle.putString("dkAppId", dkAppId);
                            bundle.putString("dkAppKey", dkAppKey);
                        }
                        Intent intent = new Intent(InitActivity.this, MainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        InitActivity.this.finish();
                        break;
                    // Any failure code closes the activity with nothing started, so MainActivity
                    // never opens.
                    default:
                        InitActivity.this.finish();
                        break;
                }
            }
        });
    }

    private void initData() {
        // The id is read as text first; if that yields 0, as it does when the default "0" comes
        // back, it is read again as an int.
        appId = Integer.parseInt(AppUtil.getAppMeta(this).getString("app_id", "0"));
        if (appId == 0) {
            appId = AppUtil.getAppMeta(this).getInt("app_id");
        }

        // Each optional string falls back to null on any exception, which the pair check in
        // onCreate then treats as absent.
        try {
            appKey = AppUtil.getAppMeta(this).getString("app_key");
        } catch (Exception e) {
            appKey = null;
        }

        try {
            dkAppId = AppUtil.getAppMeta(this).getString("dk_app_id");
        } catch (Exception e) {
            dkAppId = null;
        }

        try {
            dkAppKey = AppUtil.getAppMeta(this).getString("dk_app_key");
        } catch (Exception e) {
            dkAppKey = null;
        }
    }
}
