package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;

/**
 * 用户操作接口<br>
 *
 */
public interface ISDKKitPlatformUser
{
	/**
	 * 登录接口
	 * 
	 */
	public void login(Activity activity);


	/**
	 * 用户登出
	 */
	public void logout();
	
	/**
	 * 用户中心
	 */
	public void userCenter();
	
	
}
