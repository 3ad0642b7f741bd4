package com.JalroRen;

// What Android's build generates for a debug build; Native.isDebug() reads DEBUG by reflection.
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
