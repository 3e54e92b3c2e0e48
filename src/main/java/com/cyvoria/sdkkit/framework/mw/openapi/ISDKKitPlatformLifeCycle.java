/*
 * Contract for forwarding an Activity's lifecycle callbacks to the platform layer;
 * PlatformLifeCycle implements each one by passing the event name, and any argument, to the shared
 * wrapper.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 生命周期代理接口
 *
 */
public interface ISDKKitPlatformLifeCycle
{

	/**
	 * 对于平台声明的对应的Activity的生命周期接口<br>
	 * 顺序是： onPause -> onStop -> onDestroy
	 */
	public void onDestroy();
	public void onNewIntent(Intent intent);
	public void onPause();
	public void onResume();
	public void onStop();
	public void onSaveInstanceState(Bundle outState);
	public void onConfigurationChanged(Configuration newConfig);
	
}
