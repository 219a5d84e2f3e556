/*
 * Keeps one process-wide holder for the WeChat API object and the sign-in and share callbacks.
 * BeldeTix.initActivity calls init, and until then getIWXAPI returns null. The callbacks are plain
 * fields, so each setter replaces the earlier listener, and the getters return whatever was set
 * last, or null.
 */
package com.norlavex.support.wechat;

import android.content.Context;

import com.norlavex.support.utils.AppUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat API and the callbacks that WeChatSocialEntryActivity reports to.
 */
public class WeChatSocialHelper {
    private static WeChatSocialHelper instance;

    private IWXAPI iwxapi;
    private WeChatSignInCallback weChatSignInCallback;
    private WeChatShareCallback weChatShareCallback;

    public interface WeChatSignInCallback {
        void onSuccess(String code);

        void onError(int errCode, String errMsg);

        void onCancel();
    }

    public interface WeChatShareCallback {
        void onSuccess();

        void onError(int errCode, String errMsg);

        void onCancel();
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two holders.
     */
    public static synchronized WeChatSocialHelper getInstance() {
        if (instance == null) {
            instance = new WeChatSocialHelper();
        }
        return instance;
    }

    /**
     * Makes the WeChat API with the app id from the manifest meta-data "wechat_app_id".
     */
    public void init(Context context) {
        // Uses the application context so the API does not keep the activity. Each call replaces
        // the API, and a missing "wechat_app_id" key yields a null app id.
        iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(),
                AppUtil.getAppMeta(context).getString("wechat_app_id"), true);
    }

    public IWXAPI getIWXAPI() {
        return iwxapi;
    }

    public WeChatSignInCallback getWeChatSignInCallback() {
        return weChatSignInCallback;
    }

    public void setWeChatSignInCallback(WeChatSignInCallback weChatSignInCallback) {
        this.weChatSignInCallback = weChatSignInCallback;
    }

    public WeChatShareCallback getWeChatShareCallback() {
        return weChatShareCallback;
    }

    public void setWeChatShareCallback(WeChatShareCallback weChatShareCallback) {
        this.weChatShareCallback = weChatShareCallback;
    }
}
