/*
 * Passes a message to LogUtil's debug log, nothing more.
 */
package com.norlavex.support.components;

import com.norlavex.support.utils.LogUtil;

public class EglsTester {
    public static void printDebug(String msg) {
        LogUtil.debug(msg);
    }
}
