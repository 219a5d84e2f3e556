/*
 * Runs the game activity that carries out BeldeTix commands through the Baidu game SDK. onCreate
 * starts BeldeTix, whose init callback calls sdkInit to read the app id passed by InitActivity and
 * register the Baidu floating-window account-switch and session-invalid listeners. The command
 * methods then drive login, logout, payment, real-name queries, exit and the floating view,
 * reading login state from BDGameSDK.isLogined and reporting sessions through loginSucceed. The
 * isFloatChangeAccount flag is shared by the account-switch listener, sdkLogout, sdkBackLogin and
 * loginSucceed. Lifecycle, key and result callbacks are forwarded to BeldeTix.
 */
package com.beldetix.sanguo.baidu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.norlavex.game.bean.BeldeTixCommander;
import com.norlavex.game.components.BeldeTix;
import com.norlavex.game.components.BeldeTixMessager;
import com.norlavex.game.interfaces.BeldeTixInitCallback;
import com.norlavex.game.interfaces.BeldeTixInteractionHandler;
import com.norlavex.support.base.Constants;
import com.norlavex.support.components.EglsTester;

/**
 * Bridges BeldeTix commands to the Baidu game SDK. Results go back to game scripts through
 * BeldeTix.runScript.
 */
public class MainActivity extends Activity implements BeldeTixInteractionHandler {
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static MainActivity me;
    /**
     * Filled by getData from the appId extra; it becomes the middle field of the session string
     * built in loginSucceed.
     */
    private int appId = 0;
    /**
     * Set when the floating window switches accounts. While it is true, sdkLogout skips the Baidu
     * logout so the new session survives. It is cleared when a session is reported to the game.
     */
    private boolean isFloatChangeAccount = false; // 是否是点击悬浮窗的切换账号按钮

    /**
     * Message handler passed to BeldeTix.initActivity; it adds nothing to the base handling.
     */
    private BeldeTixMessager messager = new BeldeTixMessager() {
        @Override
        public void handleMessage(BeldeTixCommander.GameCommand cmd) {
            super.handleMessage(cmd);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        me = this;

        // sdkInit runs whatever state the init callback reports. This way Baidu listeners are set
        // only after BeldeTix init has answered.
        BeldeTix.initActivity(this,Constants.SdkType.BaiDu.ordinal(), "4.3.1", messager, new BeldeTixInitCallback() {
            @Override
            public void onInit(int state, String msg) {
                sdkInit(savedInstanceState);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle callbacks are passed on to BeldeTix after the framework call.
        BeldeTix.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BeldeTix.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BeldeTix.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the floating view that sdkAuthSuccess shows.
        BDGameSDK.closeFloatView(this);
        BeldeTix.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BeldeTix.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results and permission results are handed to BeldeTix together with this
        // activity.
        BeldeTix.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BeldeTix.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is fully delegated. BeldeTix's return value decides whether the event is
        // consumed, and super is never called.
        return BeldeTix.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // As with onKeyDown, the result comes solely from BeldeTix.
        return BeldeTix.onKeyUp(keyCode, event);
    }

    @Override
    public void exit() {
        // Finishing here is also how the Baidu exit listener in sdkExitApp ends the game.
        finish();
    }

    @Override
    public void callbackInitOK() {
    }

    @Override
    public void sdkInit(Bundle bundle) {
        // Must run before any session is reported, since loginSucceed sends the appId that getData
        // loads.
        getData();
        BDGameSDK.getAnnouncementInfo(this);
        // Fires when the user switches account from the floating window; the game is sent back to
        // its login screen and told the outcome through the logout callback script.
        BDGameSDK.setSuspendWindowChangeAccountListener(this, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0: // 登录成功
                        EglsTester.printDebug("LOGIN_SUCCESS");
                        Toast.makeText(getApplicationContext(), "正在切换账号...", Toast.LENGTH_LONG)
                                .show();
                        // The flag is raised before the two scripts run, so it is already in force
                        // for any sdkLogout that arrives after them.
                        isFloatChangeAccount = true;
                        BeldeTix.runScript("ReturnLogin", "0");
                        // A successful switch reports 1|1 to the logout callback, while the
                        // failed-switch and session-invalid paths report 0|0.
                        BeldeTix.runScript(BeldeTix.logoutCallbackScript, "1|1");
                        break;
                    case -21: // 登录失败
                        EglsTester.printDebug("LOGIN_FAIL");
                        // On a failed switch any remaining Baidu session is dropped before the
                        // game returns to login.
                        if (BDGameSDK.isLogined()) {
                            BDGameSDK.logout();
                        }

                        BeldeTix.runScript("ReturnLogin", "0");
                        BeldeTix.runScript(BeldeTix.logoutCallbackScript, "0|0");
                        Toast.makeText(getApplicationContext(), "登录失败",
                                Toast.LENGTH_LONG).show();
                        break;

                    default:
                        break;
                }
            }
        });

        // 设置session 失效时候的监听
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0: // session 失效
                        EglsTester.printDebug("SESSION_INVALID");

                        // Unlike a failed switch, an invalid session does not call
                        // BDGameSDK.logout; it only sends the game back to login with 0|0.
                        BeldeTix.runScript("ReturnLogin", "0");
                        BeldeTix.runScript(BeldeTix.logoutCallbackScript, "0|0");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void sdkLogin(BeldeTixCommander.LoginCmd loginCmd) {
        // A null command keeps the callback script name from an earlier login, and sdkBackLogin
        // reuses that same stored name.
        if (loginCmd != null) {
            BeldeTix.loginCallbackScript = loginCmd.getLoginCallbackScriptName();
        }

        // An existing Baidu session is reported straight away without showing the login UI.
        if (BDGameSDK.isLogined()) {
            EglsTester.printDebug("sdk already login");
            loginSucceed(BeldeTix.loginCallbackScript);
        } else {

            BDGameSDK.login(new IResponse<Void>() {

                @Override
                public void onResponse(int resultCode, String resultDesc, Void extraData) {
                    String loginMessage;

                    // Only code 0 reports a session to the game; cancel (-20) and every other code
                    // only show a toast, so the game script receives nothing for them.
                    switch (resultCode) {
                        case 0: // 登录成功
                            loginMessage = "登录成功";
                            loginSucceed(BeldeTix.loginCallbackScript);
                            break;
                        case -20: // 取消登录
                            loginMessage = "取消登录";
                            break;
                        default:
                            loginMessage = "登录失败";
                            break;
                    }

                    Toast.makeText(getApplicationContext(), loginMessage, Toast.LENGTH_LONG)
                            .show();

                }
            });
        }
    }

    @Override
    public void sdkLogout(BeldeTixCommander.LogoutCmd logoutCmd) {
        // Apart from the pending-switch case, the Baidu session is ended only when one exists.
        if (!isFloatChangeAccount) {
            if (BDGameSDK.isLogined()) {
                BDGameSDK.logout();
            }
        }
    }

    /**
     * Left empty, so user-center commands do nothing on this channel.
     */
    @Override
    public void sdkUserCenter(BeldeTixCommander.UserCenterCmd userCenterCmd) {

    }

    @Override
    public void sdkChangeAccount(BeldeTixCommander.SwitchAccountCmd switchAccountCmd) {
        // Unlike sdkLogout, this ignores isFloatChangeAccount and runs no script; it only ends the
        // Baidu session.
        if (BDGameSDK.isLogined()) {
            BDGameSDK.logout();
        }
    }

    @Override
    public void sdkSetToolBox(BeldeTixCommander.SetFloatViewCmd setFloatViewCmd) {

    }

    @Override
    public void sdkPayment(BeldeTixCommander.PurchaseCmd purchaseCmd) {
        if (purchaseCmd != null) {
            String orderId = purchaseCmd.getOrderInfo();
            float amount = purchaseCmd.getPurchaseCost();
            int rate;

            // The ratio is fixed at 100 in the isArmedWarriorsGame case and taken from the command
            // otherwise; the same check picks the extra info below.
            if (BeldeTix.isArmedWarriorsGame()) {
                rate = 100;
            } else {
                rate = purchaseCmd.getPurchaseRate();
            }

            PayOrderInfo payOrderInfo = new PayOrderInfo();
            payOrderInfo.setCooperatorOrderSerial(orderId);// 订单号
            payOrderInfo.setProductName(purchaseCmd.getProductDescription());
            // The cost is converted to cents, so 6.0 becomes 600. It is rounded to the nearest cent,
            // as a float such as 4.99 gives 498.99997.
            payOrderInfo.setTotalPriceCent(Math.round(amount * 100)); // 此处为总金额，单位为分
            payOrderInfo.setRatio(rate);
            payOrderInfo.setCpUid(purchaseCmd.getUserId());
            // The extra info carries the order id for that game and the product id otherwise, so
            // in the first case the order id is set twice on the order.
            if (BeldeTix.isArmedWarriorsGame()) {
                payOrderInfo.setExtInfo(orderId);
            } else {
                payOrderInfo.setExtInfo(purchaseCmd.getProductId());
            }

            BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {

                @Override
                public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {

                    String payMessage = "";
                    // The pay result is only logged; no script is run, and an unlisted code logs
                    // an empty message.
                    switch (resultCode) {
                        case 0:
                            payMessage = "支付成功";
                            break; // 充值成功
                        case -31:
                            System.out.println(extraData.getExtInfo());
                            payMessage = "支付失败";
                            break; // 充值失败
                        case -30:
                            payMessage = "取消支付";
                            break; // 取消充值
                        case -32:
                            payMessage = "订单已经提交，支付结果未知";
                            break;
                        default:
                            break;
                    }

                    EglsTester.printDebug(payMessage);
                }
            });
        }
    }

    @Override
    public void sdkCustomerService(BeldeTixCommander.CustomerServiceCmd customerServiceCmd) {

    }

    @Override
    public void sdkEnterGameData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd) {
        if (userInfoSubmitCmd != null) {
            // Enter-game data only triggers a real-name state query; the role data carried in the
            // command is not read.
            BDGameSDK.queryLoginUserAuthenticateState(this, new IResponse<Integer>() {
                @Override
                public void onResponse(int resultCode, String resultDesc, Integer extraData) {
                    EglsTester.printDebug("resultCode = " + resultCode);
                    EglsTester.printDebug("resultDesc = " + resultDesc);
                    EglsTester.printDebug("extraData = " + extraData);

                    String msg = null;
                    int code = -1;
                    // The game receives code|msg, so an adult user gives code 2 with its message.
                    // A failed query sends -1 with the failure text. A state outside 0 to 2 leaves
                    // code -1 and msg null, which concatenates as -1|null.
                    if (resultCode == 0) {
                        switch (extraData) {
                            case 0:
                                msg = "该用户未进行实名认证";
                                code = 0;
                                break;
                            case 1:
                                msg = "该用户已认证：未成年";
                                code = 1;
                                break;
                            case 2:
                                msg = "该用户已认证：成年";
                                code = 2;
                                break;
                        }
                    } else {
                        msg = "查询失败";
                    }

                    EglsTester.printDebug(msg);
                    BeldeTix.runScript("Channel_authentication_callback", code + "|" + msg);
                }
            });
        }
    }

    /**
     * This and the other role-data reports below are left empty; only enter-game data leads to any
     * Baidu call.
     */
    @Override
    public void sdkCreateRoleData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd) {

    }

    @Override
    public void sdkLogoutData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd) {

    }

    @Override
    public void sdkExitGameData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd) {

    }

    @Override
    public void sdkRoleLevelUpData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd) {

    }

    @Override
    public void sdkPlayerSelectServerData(BeldeTixCommander.UserInfoSubmitCmd userInfoSubmitCmd) {

    }

    @Override
    public void sdkVipLevelUpData(BeldeTixCommander.UserInfoSubmitCmd cmd) {

    }

    @Override
    public void sdkBeginnerMissionStatus(BeldeTixCommander.BeginnerMissionStatusCmd beginnerMissionStatusCmd) {

    }

    @Override
    public void sdkGameResourcesStatus(BeldeTixCommander.GameResourcesStatusCmd cmd) {

    }

    @Override
    public void sdkStartApp(String[] val) {
    }

    @Override
    public void sdkAuthSuccess(String[] val) {
        // Shows the Baidu floating view once authentication succeeds; onDestroy closes it.
        BDGameSDK.showFloatView(this);
    }

    @Override
    public void sdkAuthFailed(String[] val) {
    }

    @Override
    public void sdkExitApp(String[] val) {
        // Exit goes through the Baidu exit flow, and the activity is finished via exit only when
        // its listener fires.
        BDGameSDK.gameExit(MainActivity.this, new OnGameExitListener() {

            @Override
            public void onGameExit() {
                // 退出游戏
                exit();
            }
        });
    }

    @Override
    public void sdkBackLogin(String[] val) {
        // val[1] holds the flag; Boolean.parseBoolean gives true only for "true" in any letter
        // case, so any other text means no relogin.
        boolean isNeedAutoReLogin = Boolean.parseBoolean(val[1]);

        EglsTester.printDebug("isNeedAutoReLogin:" + isNeedAutoReLogin);
        if (isNeedAutoReLogin) {
            // The session is re-reported only while Baidu still has a login, using the last stored
            // callback script name, and the switch flag is then cleared.
            if (BDGameSDK.isLogined()) {
                loginSucceed(BeldeTix.loginCallbackScript);
                isFloatChangeAccount = false;
            }
        }
    }

    /**
     * The share commands below are all empty, so no share is performed through this activity.
     */
    @Override
    public void sdkShare(BeldeTixCommander.SDKShareCmd sdkShareCmd) {

    }

    @Override
    public void sdkWeChatShare(BeldeTixCommander.ShareCmd cmd) {

    }

    @Override
    public void sdkWeiBoShare(BeldeTixCommander.ShareCmd cmd) {

    }

    @Override
    public void sdkQQShare(BeldeTixCommander.ShareCmd cmd) {

    }

    @Override
    public void sdkFacebookShare(BeldeTixCommander.ShareCmd cmd) {

    }

    @Override
    public void sdkLINEShare(BeldeTixCommander.ShareCmd cmd) {

    }

    @Override
    public void sdkNaverCafeShare(BeldeTixCommander.ShareCmd cmd) {

    }

    @Override
    public void sdkGameActivity(BeldeTixCommander.GameActivityCmd cmd) {

    }

    /**
     * Network changes are ignored.
     */
    @Override
    public void netConnChange(String[] val) {

    }

    // sdk登录成功调用
    private void loginSucceed(String loginCallBackScriptName) {
        // The string is token|appId|uid, so app id 12345 gives <token>|12345|<uid>; appId is 0 if
        // getData found no extra.
        String token = BDGameSDK.getLoginAccessToken();
        String uid = BDGameSDK.getLoginUid();
        String parameterStr = token + '|' + appId + '|' + uid;
        BeldeTix.runScript(loginCallBackScriptName, parameterStr);
        // Clearing the flag here ends a floating-window switch, so later sdkLogout calls log out
        // again.
        isFloatChangeAccount = false;
    }

    private void getData(){
        // Reads the id InitActivity placed in the extras, and defaults to 0 when the activity was
        // started without it.
        appId = getIntent().getIntExtra("appId", 0);
    }
}
