package com.sdkkit.gameplatform.statistic.util;

/**
 * Stand-in for the platform client's shared state (see SDKKitStatisticSDK): whether the app was
 * last seen in the foreground.
 */
public class C {
    public static boolean isActive = true;
}
