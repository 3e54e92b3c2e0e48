package com.sdkkit.gameplatform.statistic.util;

/**
 * Stand-in for the platform client's init callback (see SDKKitStatisticSDK).
 */
public interface InitListener {
    void onSuccess();

    void onFailed();
}
