/*
 * Receives WeChat open SDK results for the app and passes them to callbacks held by
 * WeChatSocialHelper. Each incoming intent, at creation or on redelivery, goes to the helper's
 * IWXAPI.handleIntent, which calls back onReq or onResp. If handleIntent declines the intent, the
 * activity finishes at once. onResp sends sign-in responses to the sign-in callback and every
 * other type to the share callback, then always finishes.
 */
package com.norlavex.support.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlavex.support.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeChatSocialEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!WeChatSocialHelper.getInstance().getIWXAPI().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is stored first so that getIntent on the next line returns it rather than
        // the one from creation.
        setIntent(intent);
        if (!WeChatSocialHelper.getInstance().getIWXAPI().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.debug("WeChatSocialEntryActivity -> onReq():type = " + req.getType());
        // Requests are only logged; every type falls to the default and returns.
        switch (req.getType()) {
            default:
                return;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.debug("WeChatSocialEntryActivity -> onResp():type = " + resp.getType());
        // Any type other than sign-in, not only a share, is reported through the share callback.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                onSignInResponse(resp);
                break;
            default:
                onShareResponse(resp);
                break;
        }

        // Finishing after the callback closes the activity for every response, whatever its
        // outcome.
        finish();
    }

    /**
     * 获取微信登录请求结果
     */
    private void onSignInResponse(BaseResp resp) {
        // The cast relies on onResp routing only COMMAND_SENDAUTH responses here.
        SendAuth.Resp authResp = (SendAuth.Resp) resp;

        LogUtil.debug("WeChatSocialEntryActivity -> onSignInResponse():errCode = " + resp.errCode);
        LogUtil.debug("WeChatSocialEntryActivity -> onSignInResponse():authCode = " + authResp.code);

        // Success passes the auth code, the listed failures pass the error code and text, and
        // cancel calls onCancel; any other error code reaches no callback. Each branch first
        // checks that a callback is registered.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (WeChatSocialHelper.getInstance().getWeChatSignInCallback() != null) {
                    WeChatSocialHelper.getInstance().getWeChatSignInCallback().onSuccess(authResp.code);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                if (WeChatSocialHelper.getInstance().getWeChatSignInCallback() != null) {
                    WeChatSocialHelper.getInstance().getWeChatSignInCallback().onError(resp.errCode, resp.errStr);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (WeChatSocialHelper.getInstance().getWeChatSignInCallback() != null) {
                    WeChatSocialHelper.getInstance().getWeChatSignInCallback().onCancel();
                }
                break;
        }
    }

    /**
     * 获取微信分享请求结果
     */
    private void onShareResponse(BaseResp resp) {
        LogUtil.debug("WeChatSocialEntryActivity -> onShareResponse():errCode = " + resp.errCode);

        // Same mapping as sign-in, but with no payload on success; error codes outside the listed
        // ones reach no callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (WeChatSocialHelper.getInstance().getWeChatShareCallback() != null) {
                    WeChatSocialHelper.getInstance().getWeChatShareCallback().onSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                if (WeChatSocialHelper.getInstance().getWeChatShareCallback() != null) {
                    WeChatSocialHelper.getInstance().getWeChatShareCallback().onError(resp.errCode, resp.errStr);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (WeChatSocialHelper.getInstance().getWeChatShareCallback() != null) {
                    WeChatSocialHelper.getInstance().getWeChatShareCallback().onCancel();
                }
                break;
        }
    }
}
