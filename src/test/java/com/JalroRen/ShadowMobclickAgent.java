/*
 * Robolectric runs these methods in place of the four MobclickAgent methods named here for tests
 * that list this class in @Config(shadows). Each method adds one line to calls and then calls the
 * real SDK method. calls is static and shared by every test, so MainActivityTest clears it in
 * @Before.
 */
package com.JalroRen;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** Watches the analytics calls that the app makes, as "method args", and hands each on to the real SDK. */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    /**
     * Lines such as "onEvent level_up 3", "onPause" or "onResume", kept in call order.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String eventId) {
        calls.add("onEvent " + eventId);
        // directlyOn calls the real method past the shadow; calling MobclickAgent.onEvent here
        // would come back to this method again.
        Shadow.directlyOn(MobclickAgent.class, "onEvent", from(Context.class, context), from(String.class, eventId));
    }

    @Implementation
    protected static void onEvent(Context context, String eventId, String label) {
        calls.add("onEvent " + eventId + " " + label);
        Shadow.directlyOn(MobclickAgent.class, "onEvent",
                from(Context.class, context), from(String.class, eventId), from(String.class, label));
    }

    @Implementation
    protected static void onPause(Context context) {
        calls.add("onPause");
        Shadow.directlyOn(MobclickAgent.class, "onPause", from(Context.class, context));
    }

    @Implementation
    protected static void onResume(Context context) {
        calls.add("onResume");
        Shadow.directlyOn(MobclickAgent.class, "onResume", from(Context.class, context));
    }
}
