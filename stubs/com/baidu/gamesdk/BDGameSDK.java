// Stand-in for the Baidu game SDK's BDGameSDK, a sign-in and billing service that no registry
// serves. It keeps a local session and answers every payment unpaid; the static methods below the
// marked line are for tests, which use them in place of Baidu's dialogs, float window and server.
package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static String loginUid;
    private static String loginAccessToken;
    private static int nextLoginResult = 0;
    private static int authenticateState = 0;
    private static PayOrderInfo lastOrder;
    private static boolean floatViewShown;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        if (setting.getAppID() != 0 && setting.getAppKey() != null && setting.getAppKey().length() > 0) {
            response.onResponse(0, "init success", null);
        } else {
            response.onResponse(-10, "invalid app id or app key", null);
        }
    }

    public static void oldDKSdkSetting(String dkAppId, String dkAppKey) {
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void login(IResponse<Void> response) {
        int result = nextLoginResult;
        nextLoginResult = 0;
        if (result == 0) {
            openSession();
        }
        response.onResponse(result, result == 0 ? "login success" : "login failed", null);
    }

    private static void openSession() {
        loginUid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L));
        loginAccessToken = UUID.randomUUID().toString();
    }

    public static boolean isLogined() {
        return loginUid != null;
    }

    public static void logout() {
        loginUid = null;
        loginAccessToken = null;
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void pay(PayOrderInfo payOrderInfo, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastOrder = payOrderInfo;
        response.onResponse(-31, "unpaid", payOrderInfo);
    }

    public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> response) {
        if (isLogined()) {
            response.onResponse(0, "success", authenticateState);
        } else {
            response.onResponse(-1, "not logged in", null);
        }
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /** Stands for the player confirming Baidu's exit dialog. */
    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public static void closeFloatView(Activity activity) {
        floatViewShown = false;
    }

    // ---- For tests ----

    public static void setNextLoginResult(int result) {
        nextLoginResult = result;
    }

    public static void setAuthenticateState(int state) {
        authenticateState = state;
    }

    public static PayOrderInfo getLastOrder() {
        return lastOrder;
    }

    public static boolean isFloatViewShown() {
        return floatViewShown;
    }

    /** Stands for an account switch in Baidu's float window: 0 opens the new session, -21 failed. */
    public static void fireChangeAccount(int resultCode) {
        if (resultCode == 0) {
            openSession();
        }
        changeAccountListener.onResponse(resultCode, null, null);
    }

    /** Stands for Baidu's server ending the session. */
    public static void fireSessionInvalid() {
        logout();
        sessionInvalidListener.onResponse(0, "session invalid", null);
    }
}
