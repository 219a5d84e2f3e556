/*
 * Drives MainActivity through BeldeTix.onCommand with the game's command strings and checks the
 * script calls that reach GameEngine.lines. BDGameSDK's hooks set login results and fire account
 * switches and session expiry. Engine lines and SDK login state are static, so start resets both
 * before each test builds a fresh activity with appId 4242.
 */
package com.beldetix.sanguo.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.norlavex.game.components.BeldeTix;
import com.norlavex.game.engine.GameEngine;
import com.norlavex.support.wechat.WeChatSocialHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        BDGameSDK.logout();
        GameEngine.lines.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("appId", 4242);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Clears the lines first so the list holds only what this command caused. The test runs on the
     * main thread, where runOnUiThread runs the handler at once, so the list is complete on
     * return.
     */
    private List<String> sent(String command) {
        GameEngine.lines.clear();
        BeldeTix.onCommand(command);
        return GameEngine.lines;
    }

    private String login() {
        return sent("1|OnLogin|OnLogout").get(0);
    }

    /**
     * The expected pair when the channel sends the game back to login: ReturnLogin(0), then the
     * logout script named at login, called with logoutParam.
     */
    private List<String> returnLogin(String logoutParam) {
        return Arrays.asList("script ReturnLogin(0)", "script OnLogout(" + logoutParam + ")");
    }

    @Test
    public void startInitsBeldeTixAndWeChat() {
        // sdkType 0 is the ordinal of SdkType.BaiDu.
        assertEquals("start MainActivity sdkType=0 sdkVersion=4.3.1", GameEngine.lines.get(0));
        assertNotNull(WeChatSocialHelper.getInstance().getIWXAPI());
    }

    @Test
    public void loginSendsTokenAppIdAndUid() {
        String script = login();
        // The login script gets token|appId|uid, with appId 4242 taken from the intent; logging in
        // again while logged in yields the same line.
        assertEquals("script OnLogin(" + BDGameSDK.getLoginAccessToken() + "|4242|"
                + BDGameSDK.getLoginUid() + ")", script);
        assertEquals(script, login());

        BDGameSDK.logout();
        // With a failing login result of -20, no script is sent and the session stays closed.
        BDGameSDK.setNextLoginResult(-20);
        assertTrue(sent("1|OnLogin|OnLogout").isEmpty());
        assertFalse(BDGameSDK.isLogined());
    }

    @Test
    public void logoutAndSwitchAccountEndTheSession() {
        login();
        sent("2");
        assertFalse(BDGameSDK.isLogined());
        login();
        sent("4");
        assertFalse(BDGameSDK.isLogined());

        login();
        // After an account switch from the channel, the next logout command leaves the session
        // open; only a logout after a fresh login closes it.
        BDGameSDK.fireChangeAccount(0);
        sent("2");
        assertTrue(BDGameSDK.isLogined());
        login();
        sent("2");
        assertFalse(BDGameSDK.isLogined());
    }

    @Test
    public void floatWindowSwitchReturnsToLogin() {
        login();
        GameEngine.lines.clear();
        BDGameSDK.fireChangeAccount(0);
        // A successful switch (0) reports 1|1 and keeps the session; a failed one (-21) reports
        // 0|0 and closes it.
        assertEquals(returnLogin("1|1"), GameEngine.lines);
        assertTrue(BDGameSDK.isLogined());

        GameEngine.lines.clear();
        BDGameSDK.fireChangeAccount(-21);
        assertEquals(returnLogin("0|0"), GameEngine.lines);
        assertFalse(BDGameSDK.isLogined());
    }

    @Test
    public void sessionExpiryReturnsToLogin() {
        login();
        GameEngine.lines.clear();
        BDGameSDK.fireSessionInvalid();
        assertEquals(returnLogin("0|0"), GameEngine.lines);
    }

    @Test
    public void backLoginReportsTheSwitchedSessionAndClearsTheFlag() {
        String first = login();
        BDGameSDK.fireChangeAccount(0);
        // BACK_LOGIN with false sends nothing. With true, it resends the login line for the
        // switched account, and the logout that follows closes the session, so the switch flag has
        // been cleared.
        assertTrue(sent("21|false").isEmpty());
        String again = sent("21|true").get(0);
        assertTrue(again.contains(BDGameSDK.getLoginUid()));
        assertNotEquals(first, again);
        sent("2");
        assertFalse(BDGameSDK.isLogined());
    }

    @Test
    public void purchaseReachesBaiduUnpaid() {
        sent("6|ORD1|6.0|10|60 Gold|user7|gold60");
        PayOrderInfo order = BDGameSDK.getLastOrder();
        // Cost 6.0 becomes 600 cents and rate 10 is passed as the ratio; the last log line is the
        // payment-failure text.
        assertEquals(Arrays.asList("ORD1", "60 Gold", 600L, 10, "user7", "gold60"),
                Arrays.asList(order.getCooperatorOrderSerial(), order.getProductName(),
                        order.getTotalPriceCent(), order.getRatio(), order.getCpUid(), order.getExtInfo()));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Norlavex");
        assertEquals("支付失败", logs.get(logs.size() - 1).msg);

        // With the armed_warriors_game flag set, 4.99 becomes 499 cents, the ratio is 100 despite
        // rate 10, and the order id replaces the product id as extra info.
        InitActivityTest.meta().putBoolean("armed_warriors_game", true);
        sent("6|ORD2|4.99|10|60 Gold|user7|gold60");
        assertEquals(499L, BDGameSDK.getLastOrder().getTotalPriceCent());
        assertEquals(100, BDGameSDK.getLastOrder().getRatio());
        assertEquals("ORD2", BDGameSDK.getLastOrder().getExtInfo());
    }

    @Test
    public void enterGameDataSendsRealNameState() {
        // ENTER_GAME_DATA (8) answers with -1 before login, and after login with the SDK's
        // authenticate state, here 2.
        assertEquals("script Channel_authentication_callback(-1|查询失败)", sent("8").get(0));
        login();
        BDGameSDK.setAuthenticateState(2);
        assertEquals("script Channel_authentication_callback(2|该用户已认证：成年)", sent("8").get(0));
    }

    @Test
    public void authSuccessShowsFloatViewUntilDestroy() {
        sent("18");
        assertTrue(BDGameSDK.isFloatViewShown());
        controller.pause().stop().destroy();
        assertFalse(BDGameSDK.isFloatViewShown());
    }

    @Test
    public void exitCommandAndBackKeyFinish() {
        sent("20");
        assertTrue(activity.isFinishing());

        // start() builds a fresh activity because the first one is finishing. A non-Back key is
        // not consumed, while Back is consumed and closes the activity.
        start();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheEngine() {
        GameEngine.lines.clear();
        controller.pause().resume();
        assertEquals(Arrays.asList("onPause", "onResume"), GameEngine.lines);
    }
}
