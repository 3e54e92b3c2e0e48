/*
 * Shared base for the platform facades: one static wrapper, callback, config reader and current
 * Activity serve every subclass, and init sets them once. init must run before any subclass
 * method, because those methods call the static wrapper, which stays null until then; destroy then
 * starts the wrapper's plugins. getCurrentChannel reads a stored channel name, and exitGame hands
 * the exit work to the UI thread.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;
import android.content.SharedPreferences;

import com.cyvoria.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;
import com.cyvoria.sdkkit.framework.mw.params.ParamsConfig;
import com.cyvoria.sdkkit.framework.mw.wrapper.HJRPlatformBaseWrapper;
import com.cyvoria.sdkkit.framework.util.HLog;

/**
 * 平台相关通用类
 *
 */
public class PlatformBase {

	private static PlatformBase instance;
	protected static ParamsConfig configReader;
	protected static Activity currentActivity;
	protected static SDKKitPlatformCallBack callBack;
	protected static HJRPlatformBaseWrapper wrapper;
	
	PlatformBase(){
		
	}
	
	/**
	 * Only the first call stores state; later calls ignore their arguments and return the existing
	 * instance. A null Activity or callback on that first call throws.
	 */
	protected synchronized static PlatformBase init(final Activity activity,final SDKKitPlatformCallBack callBack)
	{
		if (instance == null) 
		{
			if (activity == null || callBack == null)
			{
				throw new IllegalArgumentException(
						"The action [android.hjr.framework.ACTION_INIT] argument is null");
			}
			PlatformBase.callBack = callBack;
			currentActivity = activity;
			instance = new PlatformBase();
			configReader = ParamsConfig.getInstance(activity);
			wrapper = HJRPlatformBaseWrapper.init(activity,callBack);
		}
		return instance;
	}
	
	
	protected static void destroy() {
		wrapper.initPlugins();
	}

	protected static String getCurrentChannel()
	{
		// Example: a missing Activity, a missing or empty "key_channel_cp", or any exception all
		// yield "matrix", while a stored "abc" yields "abc".
		String cp = "matrix";
		if (currentActivity == null) 
		{
			HLog.i("PlatformBase", "getCurrentCp#sCurrentActivity==null");
		}
		else 
		{
			try {
				SharedPreferences sp = currentActivity.getSharedPreferences("config",
						Activity.MODE_PRIVATE);
				cp = sp.getString("key_channel_cp", "");
				if ("".equals(cp)) 
				{
					cp = "matrix";
				}
			} catch (Exception e) {
				HLog.i("PlatformBase", "getCurrentCp#Exception==" + e.getMessage());
			}
		}

		return cp;
	}

	/**
	 * 退出游戏接口，在退出游戏的时候调用,如果没有退出游戏,不需要调用
	 */
	public final void exitGame(Activity activity) {
		if (activity == null)
		{
			throw new IllegalArgumentException(
					"The action [android.hjr.framework.ACTION_EXITGAME] argument is null");
		}
		activity.runOnUiThread(new ExitGameTask(this,activity));
	}
}
