/*
 * Routes a parsed game command to the activity that BeldeTix was started with, which has to
 * implement BeldeTixInteractionHandler. handleMessage reads the id from the command's first field
 * and calls the one handler method for that id, casting the command to the subclass that
 * BeldeTixCommander.parse made for it. Ids with no subclass get the raw field array instead.
 * BeldeTix.onCommand calls it through runOnUiThread, and BeldeTix.onKeyDown calls it directly for
 * the Back key.
 */
package com.norlavex.game.components;

import com.norlavex.game.bean.BeldeTixCommander;
import com.norlavex.game.interfaces.BeldeTixInteractionHandler;
import com.norlavex.support.utils.LogUtil;

/**
 * Hands each game command to the matching method of the activity that BeldeTix was started with.
 */
public class BeldeTixMessager {
    public void handleMessage(BeldeTixCommander.GameCommand cmd) {
        // Read on each message from BeldeTix's static activity. Before initActivity it is null, so
        // the first handler call throws NullPointerException; an activity that does not implement
        // the interface throws ClassCastException here.
        BeldeTixInteractionHandler handler = (BeldeTixInteractionHandler) BeldeTix.activity;
        switch (cmd.getCommandId()) {
            case BeldeTixCommander.LOGIN:
                // Each cast below relies on parse having built this exact subclass for this id;
                // changing one side alone throws ClassCastException.
                handler.sdkLogin((BeldeTixCommander.LoginCmd) cmd);
                break;
            case BeldeTixCommander.LOGOUT:
                handler.sdkLogout((BeldeTixCommander.LogoutCmd) cmd);
                break;
            case BeldeTixCommander.USER_CENTER:
                handler.sdkUserCenter((BeldeTixCommander.UserCenterCmd) cmd);
                break;
            case BeldeTixCommander.SWITCH_ACCOUNT:
                handler.sdkChangeAccount((BeldeTixCommander.SwitchAccountCmd) cmd);
                break;
            case BeldeTixCommander.SET_FLOAT_VIEW:
                handler.sdkSetToolBox((BeldeTixCommander.SetFloatViewCmd) cmd);
                break;
            case BeldeTixCommander.PURCHASE:
                handler.sdkPayment((BeldeTixCommander.PurchaseCmd) cmd);
                break;
            case BeldeTixCommander.CUSTOMER_SERVICE:
                handler.sdkCustomerService((BeldeTixCommander.CustomerServiceCmd) cmd);
                break;
            // These seven ids all arrive as UserInfoSubmitCmd, so the method called is what tells
            // the activity which player event it is.
            case BeldeTixCommander.ENTER_GAME_DATA:
                handler.sdkEnterGameData((BeldeTixCommander.UserInfoSubmitCmd) cmd);
                break;
            case BeldeTixCommander.CREATE_ROLE_DATA:
                handler.sdkCreateRoleData((BeldeTixCommander.UserInfoSubmitCmd) cmd);
                break;
            case BeldeTixCommander.LOGOUT_DATA:
                handler.sdkLogoutData((BeldeTixCommander.UserInfoSubmitCmd) cmd);
                break;
            case BeldeTixCommander.EXIT_GAME_DATA:
                handler.sdkExitGameData((BeldeTixCommander.UserInfoSubmitCmd) cmd);
                break;
            case BeldeTixCommander.ROLE_LEVEL_UP_DATA:
                handler.sdkRoleLevelUpData((BeldeTixCommander.UserInfoSubmitCmd) cmd);
                break;
            case BeldeTixCommander.SELECT_SERVER_DATA:
                handler.sdkPlayerSelectServerData((BeldeTixCommander.UserInfoSubmitCmd) cmd);
                break;
            case BeldeTixCommander.VIP_LEVEL_UP_DATA:
                handler.sdkVipLevelUpData((BeldeTixCommander.UserInfoSubmitCmd) cmd);
                break;
            case BeldeTixCommander.BEGINNER_MISSION_STATUS:
                handler.sdkBeginnerMissionStatus((BeldeTixCommander.BeginnerMissionStatusCmd) cmd);
                break;
            case BeldeTixCommander.GAME_RESOURCES_STATUS:
                handler.sdkGameResourcesStatus((BeldeTixCommander.GameResourcesStatusCmd) cmd);
                break;
            // parse gives these ids a plain GameCommand, so the fields go over whole with the id
            // at index 0; for example, "21|true" arrives as ["21", "true"].
            case BeldeTixCommander.START_APP:
                handler.sdkStartApp(cmd.getValues());
                break;
            case BeldeTixCommander.AUTH_SUCCESS:
                handler.sdkAuthSuccess(cmd.getValues());
                break;
            case BeldeTixCommander.AUTH_FAILED:
                handler.sdkAuthFailed(cmd.getValues());
                break;
            // The Back key path in BeldeTix.onKeyDown also lands here, with just ["20"].
            case BeldeTixCommander.EXIT_APP:
                handler.sdkExitApp(cmd.getValues());
                break;
            case BeldeTixCommander.BACK_LOGIN:
                handler.sdkBackLogin(cmd.getValues());
                break;
            case BeldeTixCommander.SDK_SHARE:
                handler.sdkShare((BeldeTixCommander.SDKShareCmd) cmd);
                break;
            // The six share ids likewise share ShareCmd and are told apart only by the method
            // called.
            case BeldeTixCommander.WECHAT_SHARE:
                handler.sdkWeChatShare((BeldeTixCommander.ShareCmd) cmd);
                break;
            case BeldeTixCommander.WEIBO_SHARE:
                handler.sdkWeiBoShare((BeldeTixCommander.ShareCmd) cmd);
                break;
            case BeldeTixCommander.QQ_SHARE:
                handler.sdkQQShare((BeldeTixCommander.ShareCmd) cmd);
                break;
            case BeldeTixCommander.FACEBOOK_SHARE:
                handler.sdkFacebookShare((BeldeTixCommander.ShareCmd) cmd);
                break;
            case BeldeTixCommander.LINE_SHARE:
                handler.sdkLINEShare((BeldeTixCommander.ShareCmd) cmd);
                break;
            case BeldeTixCommander.NAVER_CAFE_SHARE:
                handler.sdkNaverCafeShare((BeldeTixCommander.ShareCmd) cmd);
                break;
            case BeldeTixCommander.GAME_ACTIVITY:
                handler.sdkGameActivity((BeldeTixCommander.GameActivityCmd) cmd);
                break;
            case BeldeTixCommander.NET_CONN_CHANGE:
                handler.netConnChange(cmd.getValues());
                break;
            // An id that parse accepts but no case names, such as 0 or 31, is only logged; no
            // handler method runs.
            default:
                LogUtil.debug("BeldeTixMessager -> unknown command: " + cmd.getCommandId());
                break;
        }
    }
}
