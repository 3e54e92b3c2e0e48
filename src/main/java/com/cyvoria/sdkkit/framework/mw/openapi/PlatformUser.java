/*
 * User facade: login rejects a null Activity before asking the wrapper to start login, while
 * logout and the user center go straight to the wrapper.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;

/**
 * 平台用户操作接入相关类
 */
public final class PlatformUser extends PlatformBase implements ISDKKitPlatformUser{

	@Override
	public final void login(Activity activity) 
	{
		if (activity == null) 
		{
			throw new IllegalArgumentException(
					"The action [android.hjr.framework.ACTION_LOGIN] argument is null");
		}
		wrapper.startLogin(activity);
	}

	@Override
	public final void logout()
	{
		wrapper.logout();
	}
	
	@Override
	public final void userCenter() {
		wrapper.openUserCenter();

	}

}
