package com.garridex.motocrazy3d;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
