// Stand-in for the native game engine, which draws the game and runs its scripts and is not part
// of this project. It keeps, as lines, what BeldeTix hands it: its start on the activity, script
// calls and the activity's lifecycle events. A script sending a command is a call of
// BeldeTix.onCommand, made by the start and the tests in the engine's place.
package com.norlavex.game.engine;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GameEngine {
    public static final List<String> lines = new ArrayList<>();

    public static void start(Activity activity, int sdkType, String sdkVersion) {
        lines.add("start " + activity.getClass().getSimpleName() + " sdkType=" + sdkType + " sdkVersion=" + sdkVersion);
    }

    public static void runScript(String name, String param) {
        lines.add("script " + name + "(" + param + ")");
    }

    public static void onEvent(String event) {
        lines.add(event);
    }
}
