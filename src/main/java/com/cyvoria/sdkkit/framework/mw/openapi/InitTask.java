/*
 * Runs PlatformBase.init with the Activity and cached callback, then PlatformBase.destroy, which
 * asks the wrapper to initialise its plugins.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;

/**
 * 平台初始化任务
 */
final class InitTask implements InitCallback
{
    final Activity activity;
    
    InitTask(Activity activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void initialize()
    {
        PlatformBase.init(activity,SDKKitPlatformCore.cachedPlatformCallBack);
        PlatformBase.destroy();
    }
}
