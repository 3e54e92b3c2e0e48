package com.cyvoria.sdkkit.bridge.app;

import android.app.Application;

/**
 * Root of the SDK's application classes; SDKBaseApplication adds the plugin wiring.
 */
public class HJRSDKKitBaseApplication extends Application {
}
