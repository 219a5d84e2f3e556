package com.beldetix.sanguo.baidu;

import android.app.Activity;

/**
 * Base of the channel's own activities.
 */
public class BaseActivity extends Activity {
}
