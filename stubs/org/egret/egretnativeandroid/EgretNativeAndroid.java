// Stand-in for the Egret native runtime (an engine, not rebuilt here): it loads and renders no game.
// It keeps the bridges that native registers, lets the game's side call one by name (callFromGame),
// and keeps every message that native sends the game (sentToGame), as "name message", and its state.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer.INativeInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public final Config config = new Config();
    public final List<String> sentToGame = new ArrayList<>();
    public String gameUrl;
    public String state = "created";
    private final FrameLayout rootFrameLayout;
    public final Map<String, INativeInterface> bridges = new HashMap<>();

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    /**
     * Always true here; the Egret runtime checks the device's OpenGL ES support.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        gameUrl = url;
        state = "running";
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativeInterface callback) {
        bridges.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        sentToGame.add(name + " " + message);
    }

    /** The game's script calling a bridge that native registered; false when none has that name. */
    public boolean callFromGame(String name, String message) {
        INativeInterface bridge = bridges.get(name);
        if (bridge != null) {
            bridge.callback(message);
        }
        return bridge != null;
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "running";
    }

    public void exitGame() {
        state = "exited";
    }
}
