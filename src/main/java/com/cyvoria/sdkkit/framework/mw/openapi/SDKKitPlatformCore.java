/*
 * Entry point that builds one static SDKKitPlatformCore and exposes its facades through public
 * fields. The first successful call to either init method stores the callback and creates the
 * instance; later calls return it unchanged. initPlatformFramework builds every facade after
 * PlatformBase.init and then runs InitTask. initHJRPlateform builds only LifeCycle and Collections
 * and leaves the other fields null.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;

import com.cyvoria.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;

/**
 * 平台中间件主入口，用于获取各种操作的封装实例<br>
 *
 */
public final class SDKKitPlatformCore {

	/**
	 * 平台基础接入
	 */
	public PlatformBase Base;
	/**
	 * 支付接入
	 */
	public ISDKKitPlatformPay Pay;
	/**
	 * 分享接入
	 */
	public ISDKKitPlatformShare Share;
	/**
	 * 数据收集
	 */
	public ISDKKitPlatformCollections Collections;
	/**
	 * 推送接入
	 */
	public ISDKKitPlatformPush Push;
	/**
	 * 生命周期代理
	 */
	public ISDKKitPlatformLifeCycle LifeCycle;
	/**
	 * 用户操作接口
	 */
	public ISDKKitPlatformUser User;
	/**
	 * 统计接口
	 */
	public PlatformRecord Record;

	/**
	 * 获取平台接口回调实例
	 */
	public static SDKKitPlatformCallBack getPlatformCallBack() 
	{
		return cachedPlatformCallBack;
	}
	
	private static SDKKitPlatformCore platformCore;

	/**
	 * Set before any constructor runs, so PlatformBase.init and InitTask read the caller's
	 * callback from here.
	 */
	static SDKKitPlatformCallBack cachedPlatformCallBack;

	private SDKKitPlatformCore() {
	}

	private SDKKitPlatformCore(Activity activity,SDKKitPlatformCallBack callBack,InitCallback initcallback)
	{
		// This first init stores the shared state. When InitTask calls init again later, it finds
		// the instance set and returns it, so only the plugin start in destroy adds anything.
		Base = PlatformBase.init(activity, cachedPlatformCallBack);
		Pay = PlatformPay.getInstance();
		User = new PlatformUser();
		LifeCycle = new PlatformLifeCycle();
		Collections = new PlatformCollections();
		Record = new PlatformRecordImpl();
		Share = new PlatformShare();
		Push = new PlatformPush();
		initcallback.initialize();
	}

    private SDKKitPlatformCore(SDKKitPlatformCallBack callBack) {
        LifeCycle = new PlatformLifeCycle();
        Collections = new PlatformCollections();
    }

	/**
	 * 获取平台唯一实例
	 * 
	 * @param callback 接口回调对象
	 */
    public static SDKKitPlatformCore initHJRPlateform(SDKKitPlatformCallBack callback) {
        if (platformCore == null)
        {
            if (callback == null) 
        	{
                throw new NullPointerException("The callBack object can not be null!");
            }
            cachedPlatformCallBack = callback;
            platformCore = new SDKKitPlatformCore(cachedPlatformCallBack);
        }
        return platformCore;
    }

	/**
	 * 获取平台唯一实例
	 * 
	 * @param activity 用户所处的激活状态的{@code Activity}对象
	 * @param callback 接口回调对象
	 */
	public static SDKKitPlatformCore initPlatformFramework(Activity activity,SDKKitPlatformCallBack callback) 
	{
		// A null activity is not checked here, but it makes PlatformBase.init throw
		// IllegalArgumentException, which leaves platformCore null so a later call can retry.
		if (platformCore == null) 
		{
			if (callback == null) 
			{
				throw new NullPointerException(
						"The callBack object can not be null!");
			}
			cachedPlatformCallBack = callback;
			platformCore = new SDKKitPlatformCore(activity,cachedPlatformCallBack,new InitTask(activity));
		}
		return platformCore;
	}

}
