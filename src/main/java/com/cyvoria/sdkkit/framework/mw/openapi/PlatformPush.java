/*
 * Push facade that passes the start Activity and the tag string straight to the push methods of
 * the shared wrapper.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;

/**
 * 推送相关类
 */
public final class PlatformPush extends PlatformBase implements ISDKKitPlatformPush {

	@Override
	public final void setTags(String tags) {
		wrapper.setPushTags(tags);
	}

	@Override
	public final void startWork(Activity activity) {
		wrapper.startPush(activity);
	}

}
