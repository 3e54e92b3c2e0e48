package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;

/**
 * 推送接入
 */
public interface ISDKKitPlatformPush
{
	/**
	 * 开始推送服务
	 * 
	 * @param activity
	 */
	public void startWork(Activity activity);
	
	/**
	 * 设置推送标签
	 * 
	 * @param tags
	 */
	public void setTags( String tags);
	
}
