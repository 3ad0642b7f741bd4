/*
 * Starts MainActivity through Robolectric and takes the game object from Native.nativeAndroid,
 * which is read only after setup() has run the activity's creation. It then feeds each non-blank
 * line of the calls file to callFromGame as a bridge name and a message. After each step, report()
 * runs the main looper's queued tasks and prints only what changed since the last report. Counters
 * into the two shared lists, the last toast and the last banner visibility serve as cursors for
 * that. After the file, the back key is sent, and the activity is paused, stopped and destroyed
 * before a final report.
 */
package com.JalroRen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zx.sdk.Native;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): Android starts MainActivity, hosted here by Robolectric, and the game's side plays the
 * bridge calls of the file named by -Dcalls ("name message" a line). It prints what the game sends and gets
 * back, and what else the app does: analytics calls, started activities, toasts, the banner; at the end of
 * the file the user presses back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class Start {
    private EgretNativeAndroid game;
    private MainActivity activity;
    /**
     * Indexes into game.sentToGame and ShadowMobclickAgent.calls up to which lines are already
     * printed; report() advances them so nothing prints twice.
     */
    private int sent, analytics;
    private Toast toast;
    /**
     * -1 is no View visibility, so the first report always prints the banner's state.
     */
    private int bannerVisibility = -1;

    @Test
    public void play() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        game = Native.nativeAndroid;
        System.out.println("started MainActivity, game " + game.gameUrl + " (" + game.state + ")");
        report();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // The limit of 2 splits only at the first space, so the message keeps its own spaces:
            // "eventLog {\"a\": 1}" gives "eventLog" and "{\"a\": 1}". A line with no space gives
            // one element, and the message is then "".
            String[] call = line.split(" ", 2);
            System.out.println("game -> " + line);
            if (!game.callFromGame(call[0], call.length > 1 ? call[1] : "")) {
                System.out.println("   no bridge named " + call[0]);
            }
            report();
        }
        System.out.println("back key");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("   game " + game.state + ", activity finishing: " + activity.isFinishing());
        // Ending the lifecycle after the back key lets the final report show what pausing and
        // destroying send, such as the onPause analytics call.
        controller.pause().stop().destroy();
        report();
    }

    private void report() {
        // Replies that the app posts to the main looper are only in the lists after these queued
        // tasks run, so the looper must idle before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (; sent < game.sentToGame.size(); sent++) {
            System.out.println("game <- " + game.sentToGame.get(sent));
        }
        for (; analytics < ShadowMobclickAgent.calls.size(); analytics++) {
            System.out.println("   analytics " + ShadowMobclickAgent.calls.get(analytics));
        }
        // getNextStartedActivity removes each intent it returns and gives null once none are left,
        // so each start prints once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("   started " + intent);
        }
        // Compared by identity, so a new toast with the same text as the last one still prints.
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The banner is the first child of the root frame layout's first child;
        // MainActivityTest.banner() takes the same path.
        View banner = ((ViewGroup) game.getRootFrameLayout().getChildAt(0)).getChildAt(0);
        if (banner.getVisibility() != bannerVisibility) {
            bannerVisibility = banner.getVisibility();
            System.out.println("   banner " + (bannerVisibility == View.VISIBLE ? "shown" : "hidden"));
        }
    }
}
