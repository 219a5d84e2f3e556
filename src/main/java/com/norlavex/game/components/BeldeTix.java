package com.norlavex.game.components;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.norlavex.game.bean.BeldeTixCommander;
import com.norlavex.game.engine.GameEngine;
import com.norlavex.game.interfaces.BeldeTixInitCallback;
import com.norlavex.game.interfaces.BeldeTixInteractionHandler;
import com.norlavex.support.utils.AppUtil;
import com.norlavex.support.wechat.WeChatSocialHelper;

/**
 * Bridge between the game's scripts, run by the engine, and the channel code.
 */
public class BeldeTix {
    /**
     * Script that gets the login result. The game names it in its login command.
     */
    public static String loginCallbackScript = "";
    /**
     * Script that hears of a logout that the channel starts. The login command names it too.
     */
    public static String logoutCallbackScript = "";

    static Activity activity;
    private static BeldeTixMessager messager;

    public static void initActivity(Activity act, int sdkType, String sdkVersion,
                                    BeldeTixMessager msgHandler, BeldeTixInitCallback callback) {
        activity = act;
        messager = msgHandler;
        GameEngine.start(act, sdkType, sdkVersion);
        // WeChat may call back once the game is up, so its API is made here.
        WeChatSocialHelper.getInstance().init(act);
        callback.onInit(0, "init success");
        ((BeldeTixInteractionHandler) act).callbackInitOK();
    }

    /**
     * Called by the engine when a script sends a command: its id, then its values, '|'-separated.
     */
    public static void onCommand(String command) {
        final BeldeTixCommander.GameCommand cmd = BeldeTixCommander.parse(command);
        if (cmd instanceof BeldeTixCommander.LoginCmd) {
            logoutCallbackScript = ((BeldeTixCommander.LoginCmd) cmd).getLogoutCallbackScriptName();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messager.handleMessage(cmd);
            }
        });
    }

    public static void runScript(String scriptName, String param) {
        GameEngine.runScript(scriptName, param);
    }

    /**
     * Whether this build is the Armed Warriors game, from the meta-data flag "armed_warriors_game".
     */
    public static boolean isArmedWarriorsGame() {
        return AppUtil.getAppMeta(activity).getBoolean("armed_warriors_game");
    }

    public static void onResume() {
        GameEngine.onEvent("onResume");
    }

    public static void onPause() {
        GameEngine.onEvent("onPause");
    }

    public static void onStop() {
        GameEngine.onEvent("onStop");
    }

    public static void onDestroy() {
        GameEngine.onEvent("onDestroy");
    }

    public static void onNewIntent(Intent intent) {
        GameEngine.onEvent("onNewIntent " + intent);
    }

    public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        GameEngine.onEvent("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        GameEngine.onEvent("onRequestPermissionsResult " + requestCode);
    }

    /**
     * The Back key starts the channel's exit flow and is consumed. Other keys are not.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            messager.handleMessage(BeldeTixCommander.parse(String.valueOf(BeldeTixCommander.EXIT_APP)));
            return true;
        }
        return false;
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
