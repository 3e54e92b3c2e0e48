/*
 * Forwards Activity lifecycle events to the shared wrapper. Pause, resume, stop and destroy go by
 * name through dispatchLifecycle, while events that carry an Intent, Configuration or Bundle pass
 * that argument along with the method name. Every method needs PlatformBase.init to have set the
 * wrapper first.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 平台生命周期声明相关类
 */
public final class PlatformLifeCycle extends PlatformBase implements ISDKKitPlatformLifeCycle {
	
	protected PlatformLifeCycle(){}
	
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		wrapper.invokeWithObject("onConfigurationChanged", newConfig);
	}

	@Override
	public final void onDestroy() {
		wrapper.dispatchLifecycle("onDestroy");
	}

	@Override
	public final void onNewIntent(Intent intent) {
		wrapper.invokeWithObject("onNewIntent", intent);
	}

	@Override
	public final void onPause() {
		wrapper.dispatchLifecycle("onPause");
	}

	@Override
	public final void onResume() {
		wrapper.dispatchLifecycle("onResume");
	}

	@Override
	public final void onStop() {
		wrapper.dispatchLifecycle("onStop");
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		wrapper.invokeWithBundle("onSaveInstanceState", outState);
	}

}
