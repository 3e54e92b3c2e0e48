/*
 * Keeps one shared instance that holds a channel plugin and the activity given to init, and opens
 * the plugin's share dialog on request. init must run before share, since share uses the channel
 * that init sets. The lifecycle methods only log.
 */
package com.cyvoria.share.standard.core;

import android.app.Activity;
import android.os.Bundle;

import com.cyvoria.sdk.standard.ISDKKitCallBack;
import com.cyvoria.sdkkit.framework.channel.plugins.ChannelPlugin;
import com.cyvoria.sdkkit.framework.util.HLog;

public class SDKShareCore {

	public static SDKShareCore instance;

	ChannelPlugin channel;
	Activity activity;

	public static SDKShareCore getInstance() {
		// Locking on the class means that threads calling at the same time create only one
		// instance.
		synchronized (SDKShareCore.class) {
			if (instance == null) {
				instance = new SDKShareCore();
			}
		}
		return instance;
	}

	public void init(Activity activity, Bundle info, ISDKKitCallBack listener) {
		HLog.i("SDKShareCore", "init#" + info.toString() + ",activity#"
				+ activity.getClass().getName());
		
		channel = ChannelPlugin.getInstance(activity);
		String orientationStr = info.getString("screen_oriention");
		// An empty orientation string becomes "0" before it is parsed as an int.
		if ("".equals(orientationStr)) {
			orientationStr = "0";
		} 
		
		channel.setOrientation(Integer.valueOf(orientationStr));
		
		this.activity = activity;
	}

	public void onDestroy() {
		HLog.i("SDKShareCore", "onDestroy");
	}

	public void onPause() {
		HLog.i("SDKShareCore", "onPause");
	}

	public void onResume() {
		HLog.i("SDKShareCore", "onResume");
	}

	public void onStop() {
		HLog.i("SDKShareCore", "onStop");
	}

	public void share(Bundle info, ISDKKitCallBack listener) {
		// info and listener are not read here. The result goes to ShareCallback, which uses this
		// instance's channel and activity.
		channel.showDialog(ChannelPlugin.DIALOG_SHARE, new ShareCallback(this));
	}
}
