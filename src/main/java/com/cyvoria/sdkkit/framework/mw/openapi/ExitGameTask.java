/*
 * Runnable that exitGame posts to the UI thread; when run, it asks the shared wrapper to invoke
 * its "exitGame" entry with the stored Activity.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.app.Activity;

/**
 * 在UI线程中执行退出游戏
 */
final class ExitGameTask implements Runnable
{
	final PlatformBase base;
    final Activity activity;
    
    ExitGameTask(PlatformBase base,Activity activity)
    {
    	this.base = base;
    	this.activity = activity;
    }

    @Override
    public final void run()
    {
    	PlatformBase.wrapper.invokeWithActivity("exitGame", activity);
    }
}
