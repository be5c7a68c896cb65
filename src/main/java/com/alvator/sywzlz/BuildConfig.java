package com.alvator.sywzlz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
