package com.beldetix.sanguo.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.norlavex.game.components.BeldeTix;
import com.norlavex.game.engine.GameEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android's launcher does (see README), sends the game's login
 * command in the engine's place and prints the app's log and what reached the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("start: " + intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Activity init = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(shadowOf(init).getNextStartedActivity());
        BeldeTix.onCommand("1|OnLogin|OnLogout");
        for (String line : GameEngine.lines) {
            System.out.println("engine: " + line);
        }
    }
}
