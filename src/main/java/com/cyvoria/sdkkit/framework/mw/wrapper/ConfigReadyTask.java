/*
 * Runnable that passes the wrapper's stored login bundle to the main plugin's class and action
 * through ReflectManager, printing any failure instead of throwing.
 */
package com.cyvoria.sdkkit.framework.mw.wrapper;

import com.cyvoria.sdkkit.framework.mw.plugin.ReflectManager;

final class ConfigReadyTask implements Runnable{
	
	final HJRPlatformBaseWrapper wrapper ;
	
	ConfigReadyTask(HJRPlatformBaseWrapper wrapper) {
		this.wrapper = wrapper;
	}
	
	@Override
	public final void run() {
		try{
			ReflectManager.invokeBundle(wrapper.mainPlugin.getClassName(), wrapper.mainPlugin.getAction(), wrapper.pBundle);
		}  catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
