/*
 * Checks that WeChat responses arriving at the entry activity reach the sign-in and share
 * callbacks held by WeChatSocialHelper. Each response is packed into an intent the way WeChat's
 * SDK sends one, and the started intent is then used to create WeChatSocialEntryActivity.
 */
package com.norlavex.support.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.beldetix.sanguo.baidu.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatSocialEntryActivityTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void start() {
        // MainActivity's BeldeTix init makes the WeChat API.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each callback appends one line, so a single list records both the order and the values
        // of the results.
        WeChatSocialHelper.getInstance().setWeChatSignInCallback(new WeChatSocialHelper.WeChatSignInCallback() {
            public void onSuccess(String code) { results.add("signIn " + code); }
            public void onError(int errCode, String errMsg) { results.add("signIn " + errCode + " " + errMsg); }
            public void onCancel() { results.add("signIn cancel"); }
        });
        WeChatSocialHelper.getInstance().setWeChatShareCallback(new WeChatSocialHelper.WeChatShareCallback() {
            public void onSuccess() { results.add("share ok"); }
            public void onError(int errCode, String errMsg) { results.add("share " + errCode); }
            public void onCancel() { results.add("share cancel"); }
        });
    }

    /** WeChat's part: the intent with which it calls back the entry activity. */
    private boolean deliver(BaseResp resp, int errCode, String errStr) {
        resp.errCode = errCode;
        resp.errStr = errStr;
        Application app = RuntimeEnvironment.getApplication();
        // Addresses the app's WXEntryActivity, which MMessageActV2.send then starts with the
        // response bundle as extras; the intent is captured from the shadow application rather
        // than run as that activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = "com.beldetix.sanguo.baidu.wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = new Bundle();
        // Writes the response, including the errCode and errStr set above, into the bundle.
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Runs only onCreate and reports whether the entry activity finished itself.
        return Robolectric.buildActivity(WeChatSocialEntryActivity.class, intent).create().get().isFinishing();
    }

    @Test
    public void responsesReachTheCallbacks() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "CODE1";
        assertTrue(deliver(auth, BaseResp.ErrCode.ERR_OK, null));
        // ERR_AUTH_DENIED arrives as -4 with its errStr, as the expected list below shows.
        deliver(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED, "denied");
        deliver(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL, null);
        deliver(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK, null);
        deliver(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // Sign-in responses go to the sign-in callback and SendMessageToWX responses to the share
        // callback, in delivery order.
        assertEquals(List.of("signIn CODE1", "signIn -4 denied", "signIn cancel", "share ok", "share cancel"),
                results);
    }

    @Test
    public void unhandledIntentClosesTheActivity() {
        // An intent carrying no WeChat response still ends in finish, and no callback runs.
        Activity entry = Robolectric.buildActivity(WeChatSocialEntryActivity.class, new Intent()).create().get();
        assertTrue(entry.isFinishing());
        assertTrue(results.isEmpty());
    }
}
