package com.jalredor.wri;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
