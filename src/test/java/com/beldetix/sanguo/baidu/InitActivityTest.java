/*
 * Launches the app's launcher activity under Robolectric and checks the extras it starts
 * MainActivity with. It reads and edits the package's manifest meta-data to vary that input.
 */
package com.beldetix.sanguo.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    /**
     * Returns the package's live meta-data Bundle, so a put or remove made here is seen by app
     * code that reads meta-data later in the same test; MainActivityTest uses it too.
     */
    static Bundle meta() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.beldetix.sanguo.baidu").applicationInfo.metaData;
    }

    /**
     * Each call builds a new InitActivity, requires that it finishes during setup, and returns the
     * intent it started, or null when it started none.
     */
    private Intent launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.beldetix.sanguo.baidu");
        assertEquals(InitActivity.class.getName(), launcher.getComponent().getClassName());
        Activity init = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
        assertTrue(init.isFinishing());
        return shadowOf(init).getNextStartedActivity();
    }

    @Test
    public void launcherStartsBaiduAndOpensMainActivity() {
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(10000001, main.getIntExtra("appId", 0));
        assertEquals("baidu-app-key-placeholder", main.getStringExtra("appKey"));
        assertFalse(main.hasExtra("dkAppId"));

        Bundle meta = meta();
        // The first launch used the manifest's own values; after these puts, the string "12345"
        // comes out as the int extra 12345, and dk_app_key is passed as dkAppKey.
        meta.putString("app_id", "12345");
        meta.putString("dk_app_id", "dk1");
        meta.putString("dk_app_key", "dkKey");
        main = launch();
        assertEquals(12345, main.getIntExtra("appId", 0));
        assertEquals("dkKey", main.getStringExtra("dkAppKey"));
    }

    @Test
    public void missingAppKeyClosesWithoutMainActivity() {
        // Without app_key, InitActivity still finishes but starts nothing, so launch returns null.
        meta().remove("app_key");
        assertNull(launch());
    }
}
