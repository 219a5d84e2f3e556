/*
 * Receives the init result; BeldeTix.initActivity calls onInit(0, "init success") once, before
 * callbackInitOK.
 */
package com.norlavex.game.interfaces;

public interface BeldeTixInitCallback {
    void onInit(int state, String msg);
}
