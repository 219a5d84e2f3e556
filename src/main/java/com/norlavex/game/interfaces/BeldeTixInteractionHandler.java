/*
 * Lists what a channel activity must do for the game. BeldeTix.initActivity casts the activity it
 * is given to this interface and calls callbackInitOK. BeldeTixMessager casts the same activity
 * for each command and calls one method per id, so an activity passed to BeldeTix without
 * implementing this fails with ClassCastException.
 */
package com.norlavex.game.interfaces;

import android.os.Bundle;

import com.norlavex.game.bean.BeldeTixCommander;

/**
 * What a channel activity does for the game. BeldeTixMessager hands each game command to one of
 * these methods; the String[] methods get the command's fields whole, the id first.
 */
public interface BeldeTixInteractionHandler {
    void exit();

    /**
     * Called last in BeldeTix.initActivity, after the engine and WeChat are started and the init
     * callback has run.
     */
    void callbackInitOK();

    void sdkInit(Bundle bundle);

    void sdkLogin(BeldeTixCommander.LoginCmd loginCmd);

    void sdkLogout(BeldeTixCommander.LogoutCmd logoutCmd);

    void sdkUserCenter(BeldeTixCommander.UserCenterCmd userCenterCmd);

    void sdkChangeAccount(BeldeTixCommander.SwitchAccountCmd switchAccountCmd);

    void sdkSetToolBox(BeldeTixCommander.SetFloatViewCmd setFloatViewCmd);

    void sdkPayment(BeldeTixCommander.PurchaseCmd purchaseCmd);

    void sdkCustomerService(BeldeTixCommander.CustomerServiceCmd customerServiceCmd);

    void sdkEnterGameData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd);

    void sdkCreateRoleData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd);

    void sdkLogoutData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd);

    void sdkExitGameData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd);

    void sdkRoleLevelUpData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd);

    void sdkPlayerSelectServerData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd);

    void sdkVipLevelUpData(BeldeTixCommander.UserInfoSubmitCmd cmd);

    void sdkBeginnerMissionStatus(BeldeTixCommander.BeginnerMissionStatusCmd beginnerMissionStatusCmd);

    void sdkGameResourcesStatus(BeldeTixCommander.GameResourcesStatusCmd cmd);

    /**
     * A command with no extra fields, such as "17", arrives as ["17"], so reading index 1 is out
     * of range.
     */
    void sdkStartApp(String[] val);

    void sdkAuthSuccess(String[] val);

    void sdkAuthFailed(String[] val);

    /**
     * Reached both by command 20 from a script and by the Back key through BeldeTix.onKeyDown.
     */
    void sdkExitApp(String[] val);

    void sdkBackLogin(String[] val);

    void sdkShare(BeldeTixCommander.SDKShareCmd sdkShareCmd);

    void sdkWeChatShare(BeldeTixCommander.ShareCmd cmd);

    void sdkWeiBoShare(BeldeTixCommander.ShareCmd cmd);

    void sdkQQShare(BeldeTixCommander.ShareCmd cmd);

    void sdkFacebookShare(BeldeTixCommander.ShareCmd cmd);

    void sdkLINEShare(BeldeTixCommander.ShareCmd cmd);

    void sdkNaverCafeShare(BeldeTixCommander.ShareCmd cmd);

    void sdkGameActivity(BeldeTixCommander.GameActivityCmd cmd);

    void netConnChange(String[] val);
}
