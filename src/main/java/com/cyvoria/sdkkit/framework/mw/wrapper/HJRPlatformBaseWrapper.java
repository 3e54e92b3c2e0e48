/*
 * Routes caller requests to channel plugins, naming each target by class and method name for
 * ReflectManager. The plugin registry, plugin lists, plugin map and parameter reader all come from
 * SDKBaseApplication at construction. The first login plugin becomes mainPlugin, whose class
 * receives login, logout, user-center and generic invoke calls. Each call builds a Bundle from
 * config values read under the target plugin's section before invoking it. Login takes two steps:
 * startLogin fills pBundle and starts the version checker, and a later gameConfigCallback(true)
 * posts ConfigReadyTask, which sends pBundle to mainPlugin's action on the UI thread.
 */
package com.cyvoria.sdkkit.framework.mw.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyvoria.sdkkit.framework.mw.app.SDKBaseApplication;
import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;
import com.cyvoria.sdkkit.framework.mw.entity.PluginInfo;
import com.cyvoria.sdkkit.framework.mw.entity.PluginType;
import com.cyvoria.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;
import com.cyvoria.sdkkit.framework.mw.params.ParamsBundleConverter;
import com.cyvoria.sdkkit.framework.mw.params.ParamsConfig;
import com.cyvoria.sdkkit.framework.mw.params.ParamsVerifier;
import com.cyvoria.sdkkit.framework.mw.plugin.PluginManager;
import com.cyvoria.sdkkit.framework.mw.plugin.ReflectHelper;
import com.cyvoria.sdkkit.framework.mw.plugin.ReflectManager;
import com.cyvoria.sdkkit.framework.util.HLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base function implementer 
 * 
 */
public class HJRPlatformBaseWrapper {

	/**
	 * Set by init or startLogin; the no-argument constructor leaves it null until startLogin runs,
	 * and dispatchLifecycle and gameConfigCallback depend on it.
	 */
	protected Activity activity;
	/**
	 * Passed to every init plugin in initPlugins; stays null when the instance was created by
	 * getInstance.
	 */
	protected SDKKitPlatformCallBack callback;
	private List<PluginInfo> plugins;
	/**
	 * Package-visible so ConfigReadyTask can read it; holds the first login plugin, or an empty
	 * PluginInfo when there are none.
	 */
	PluginInfo mainPlugin;
	protected Map<PluginType, List<PluginInfo>> pluginsByType;
	protected ParamsConfig configReader;
	private PluginManager pluginManager;

	/**
	 * Login parameters built by startLogin and read later by ConfigReadyTask; null until
	 * startLogin has run.
	 */
	Bundle pBundle = null;
	
	/**
	 * INTERNAL CALL
	 */
	public HJRPlatformBaseWrapper() {
		pluginManager = SDKBaseApplication.getInstance().getPluginRegistry();
		pluginsByType = SDKBaseApplication.getInstance().getPluginMap();
		plugins = SDKBaseApplication.getInstance().getLoginPlugins();
		configReader = SDKBaseApplication.getInstance().getParamsConfig();
		
		// With no login plugins a blank PluginInfo is used, so later calls on mainPlugin still
		// have an object to work on.
		if (plugins == null) {
			mainPlugin = new PluginInfo();
		} else {
			mainPlugin = plugins.get(0);
		}
	}

	private static HJRPlatformBaseWrapper instance;

	/**
	 * Creates the instance on first use without an activity or callback; whichever of getInstance
	 * and init runs first decides the shared instance.
	 */
	public static HJRPlatformBaseWrapper getInstance() {
		if (null == instance) {
			instance = new HJRPlatformBaseWrapper();
		}
		return instance;
	}
	
	/**
	 * PUBLIC CALL, the initial api
	 * @param activity
	 * @param callback
	 */
	private HJRPlatformBaseWrapper(Activity activity, SDKKitPlatformCallBack callback) {
		this.activity = activity;
		this.callback = callback;

		pluginManager = SDKBaseApplication.getInstance().getPluginRegistry();
		pluginsByType = SDKBaseApplication.getInstance().getPluginMap();
		plugins = SDKBaseApplication.getInstance().getLoginPlugins();
		configReader = SDKBaseApplication.getInstance().getParamsConfig();
		
		if (plugins == null) {
			mainPlugin = new PluginInfo();
		} else {
			mainPlugin = plugins.get(0);
		}
	}
	
	/**
	 * Only the first call creates the instance; if getInstance or an earlier init already did, the
	 * given activity and callback are not stored and the existing instance is returned.
	 */
	public static HJRPlatformBaseWrapper init(Activity activity, SDKKitPlatformCallBack callback) {
		if (null == instance) {
			instance = new HJRPlatformBaseWrapper(activity, callback);
		}
		return instance;
	}

	
	/**
	 * [PUBLIC API] initial plugins
	 */
	public final void initPlugins() {
		// An empty list replaces null here; mainPlugin was already chosen in the constructor and
		// is not changed.
		if (plugins == null) {
			plugins = new ArrayList<PluginInfo>();
			HLog.i("HJRPlatformBaseWrapper", "No login plugin be found!");
		}
		// Throws when the application supplied no plugin registry, before any plugin is touched.
		if (pluginManager == null) {
			throw new NullPointerException(
					"Please config [ com.cyvoria.sdkkit.framework.mw.app.SDKBaseApplication ]");
		}

		//获取factory中所有初始化插件
		List<PluginInfo> inits = new ArrayList<PluginInfo>();
		// Init plugins of every type are gathered first, so the full set is known before any init
		// call runs.
		for (PluginType type : pluginsByType.keySet()) {
			for (PluginInfo pi : pluginsByType.get(type)) {
				if (pi.isInitPlugin()) {
					inits.add(pi);
				}
			}
		}
		
		//触发所有插件初始化调用
		for (PluginInfo plugin : inits) {
			// This local bundle hides the field pBundle, so init parameters never overwrite the
			// stored login bundle.
			Bundle pBundle = new Bundle();
			
			String iamount = configReader.getParam(plugin.getSection(), "initAmount");
			
			// initAmount is split on the pipe character, e.g. "6|30|98" gives ["6","30","98"]; a
			// null or empty value stores a null array.
			pBundle.putStringArray("initAmount", iamount!=null&&!iamount.isEmpty()?iamount.split("\\|"):null);
			pBundle.putString("appId", configReader.getParam(plugin.getSection(), "appId"));
			pBundle.putString("appKey",configReader.getParam(plugin.getSection(), "appKey"));
			pBundle.putString("appSecret",configReader.getParam(plugin.getSection(), "appSecret"));
			pBundle.putString("channelId",configReader.getParam(plugin.getSection(), "channelId"));	
			pBundle.putString("debugMode",configReader.getParam(plugin.getSection(), "debugMode"));
			pBundle.putString("gameId",configReader.getParam(plugin.getSection(), "gameId"));
			pBundle.putString("gameName",configReader.getParam(plugin.getSection(), "gameName"));
			pBundle.putString("gameType",configReader.getParam(plugin.getSection(), "gameType"));
			pBundle.putString("packageId",configReader.getParam(plugin.getSection(), "packageId"));
			pBundle.putString("privateKeyTool",configReader.getParam(plugin.getSection(), "privateKeyTool"));
			pBundle.putString("publicKeyChannel",configReader.getParam(plugin.getSection(), "publicKeyChannel"));
			pBundle.putString("screen_oriention",configReader.getParam(plugin.getSection(), "screen_oriention"));
			pBundle.putString("serverId",configReader.getParam(plugin.getSection(), "serverId"));
			pBundle.putString("toolbar",configReader.getParam(plugin.getSection(), "toolbar"));
			pBundle.putString("initWay",configReader.getParam(plugin.getSection(), "initWay"));			
			pBundle.putString("merchantId", configReader.getParam(plugin.getSection(),"merchantId"));
			pBundle.putString("extInfo", configReader.getParam(plugin.getSection(), "init_extInfo"));
			pBundle.putString("extInfo2", configReader.getParam(plugin.getSection(), "init_extInfo1"));
			pBundle.putString("extInfo3", configReader.getParam(plugin.getSection(), "init_extInfo2"));
			// Every init plugin receives the main plugin's section and version as cp and
			// sdkVersion, with empty strings when these are null.
			String cp = mainPlugin.getSection()==null?"":mainPlugin.getSection();
			String v = mainPlugin.getVersion()==null?"":mainPlugin.getVersion();
			pBundle.putString("sdkVersion", v);
			pBundle.putString("cp", cp);
			// Logging turns on when the matrix section's debugMode is "0"; it is set again on each
			// pass with the same value, so it changes only when at least one init plugin exists.
			HLog.DEBUG = "0".equals(configReader.getParam("matrix", "debugMode"));
			// Each plugin's class, method name, sync flag and extra drive the init call, with the
			// activity and callback passed along for its results.
			ReflectManager.initPlugin(plugin.getClassName(), plugin.getMethodName(), plugin.isSync(), plugin.getExtra(), activity, pBundle, callback);
		}
	}

	/**
	 * [PUBLIC API] prepares the login parameters and starts the game version check
	 */
	public final void startLogin(Activity a) {
		// Replaces the stored activity, so later calls such as gameConfigCallback post to this
		// one.
		this.activity =a;
		// A fresh bundle on every call; it must be in place before gameConfigCallback(true) posts
		// ConfigReadyTask, which reads it.
		pBundle = new Bundle();
		pBundle.putString("login_type", configReader.getParam(mainPlugin.getSection(), "login_type"));
		pBundle.putString("login_server_url",configReader.getParam(mainPlugin.getSection(), "login_server_url"));
		pBundle.putString("login_server_port",configReader.getParam(mainPlugin.getSection(), "login_server_port"));
		pBundle.putString("login_server_id",configReader.getParam(mainPlugin.getSection(), "login_server_id"));
		String showServer = configReader.getParam(mainPlugin.getSection(), "login_show_server");
		// getParam gives "" for an absent key; any value other than "0" means true.
		pBundle.putBoolean("login_show_server",  !showServer.equals("0"));		
		pBundle.putString("extInfo", configReader.getParam(mainPlugin.getSection(), "login_extInfo"));
		pBundle.putString("extInfo2", configReader.getParam(mainPlugin.getSection(), "login_extInfo1"));
		pBundle.putString("extInfo3", configReader.getParam(mainPlugin.getSection(), "login_extInfo2"));
		
		// Runs only after the bundle is complete; the login call itself goes through
		// gameConfigCallback, not through this method.
		checkServer();
	}
	
	private void checkServer(){
		ReflectHelper rh =new ReflectHelper();
		try{
			HLog.i("ReflectManager", "invoke#clzz" + "com.cyvoria.sdkkit.framework.channel.plugins.GameVersionChecker"
					+ ",methodName#" + "getInstance");
		    // Loads the version checker by its fixed class name, calls getInstance with the
		    // activity, then calls a no-argument getInstance on the returned object; any failure
		    // is only printed.
		    Class clzz = rh.loadClass("com.cyvoria.sdkkit.framework.channel.plugins.GameVersionChecker");
			Object obj = rh.invokeMethod(clzz, "getInstance",activity);
			java.lang.reflect.Method m = clzz.getMethod("getInstance");
			m.invoke(obj);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * CALL BY INTERNAL, INTERNAL API
	 * @param b
	 */
	public void gameConfigCallback(Boolean b) {
		HLog.i("HJRPlatformBaseWrapper", "gameConfigCallback#"+b);
		// Nothing happens for false; for true the task runs on the stored activity's UI thread,
		// which needs activity to be set.
		if(b){
			activity.runOnUiThread(new ConfigReadyTask(this));
		}
	}

	public final void callApplicationInit(Context ctx, String action) {
		// Every application plugin gets action as the method to call, with the context and the
		// three extinfo values from its own section.
		for (PluginType type : pluginsByType.keySet()) {
			for (PluginInfo pi : pluginsByType.get(type)) {
				if (pi.isApplication()) {
					Bundle bundle = new Bundle();
					bundle.putString( "application_extinfo",configReader.getParam(pi.getSection(), "application_extinfo"));
					bundle.putString( "application_extinfo2",configReader.getParam(pi.getSection(), "application_extinfo2"));
					bundle.putString( "application_extinfo3",configReader.getParam(pi.getSection(), "application_extinfo3"));
					ReflectManager.invokeContextBundle(pi.getClassName(), action, ctx, bundle);
				}
			}
		}
	}

	/**
	 * [PUBLIC API]
	 * @param extras
	 * @method: void#recordPushToken
	 */
	public final void recordPushToken(Bundle extras) {
		// Goes to a fixed class and method name rather than a configured plugin, using the
		// currently stored activity.
		ReflectManager.invokeActivityBundle("com.cyvoria.sdkkit.framework.channel.plugins.DataCollectionsHelper", "recordPushToken", activity, extras);
	}


	/**
	 * [PUBLIC API] 触发挂载支付包
	 * @param container
	 */
	public final void pay(ParamsContainer container) {
		// Each pay plugin gets its own bundle converted from the container, so section values
		// added for one plugin do not carry over to the next.
		for (PluginInfo pi : pluginsByType.get(PluginType.PLUGIN_PAY)) {
			Bundle bundle = ParamsBundleConverter.toBundle(container);
			ParamsVerifier.verifyParams("android.hjr.framework.ACTION_PAY", bundle, 13);
			
			// An int productid is replaced by its string form under the same key, e.g. 1001
			// becomes "1001".
			if(bundle.containsKey("productid")){
				String pid = String.valueOf(bundle.getInt("productid"));
				bundle.putString("productid", pid);
			}
			
			bundle.putString("payWay", configReader.getParam(pi.getSection(),"payWay"));
			// The payRate config value is sent under the key rate, and pay_extInfo2 and
			// pay_extInfo3 go out as extInfo2 and extInfo3.
			bundle.putString("rate", configReader.getParam(pi.getSection(),"payRate"));
			bundle.putString("publickey", configReader.getParam(pi.getSection(),"publickey"));
			bundle.putString("privatekey", configReader.getParam(pi.getSection(),"privatekey"));
			bundle.putString("notifyUri", configReader.getParam(pi.getSection(),"notifyUri"));
			bundle.putString("appName", configReader.getParam(pi.getSection(),"appName"));
			bundle.putString("coinname", configReader.getParam(pi.getSection(),"coinname"));
			bundle.putString("extInfo2", configReader.getParam(pi.getSection(),"pay_extInfo2"));
			bundle.putString("extInfo3", configReader.getParam(pi.getSection(),"pay_extInfo3"));
			bundle.putString("pay_extInfo4", configReader.getParam(pi.getSection(),"pay_extInfo4"));
			// Bundle.getInt gives 0 when the key is absent, so a missing product_num is sent as
			// "0".
			bundle.putString("product_num", String.valueOf(bundle.getInt("product_num")));
			bundle.putString("grade", "1");
			ReflectManager.invokeBundle(pi.getClassName(), pi.getAction(), bundle);
		}
	}
	

	/**
	 * [PUBLIC API]
	 * @param action
	 * @method: void#dispatchLifecycle
	 */
	public final void dispatchLifecycle(String action) {
		try {
			// Without an activity no plugin is called and only a message is printed; an exception
			// from any plugin ends the loop and is printed.
			if(activity == null){
				System.out.println("Lifecycle method invoke# the context is null");
			}else {
				for (PluginType tp : pluginsByType.keySet()) {
					for(PluginInfo pi : pluginsByType.get(tp)){
						if(pi.isLifecycle()){
							// Each lifecycle plugin's configured method receives the lifecycle
							// action name and the activity.
							ReflectManager.invokeLifecycle(pi.getClassName(), pi.getMethodName(), pi.isSync(), action, activity);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * [PUBLIC API]
	 * @param action
	 * @param a
	 * @method: void#invokeWithActivity
	 */
	public final void invokeWithActivity(String action , Activity a) {
		// action is the method name called on the main plugin's class with the given activity; the
		// stored activity is left unchanged.
		ReflectManager.invokeActivityFlag(mainPlugin.getClassName(), action, a, true);
	}
	
	/**
	 * [PUBLIC API]
	 * @param action
	 * @param bundle
	 * @method: void#invokeWithBundle
	 */
	public final void invokeWithBundle(String action , Bundle bundle) {
		// action names the method on the main plugin's class, and the caller's bundle is passed as
		// is.
		ReflectManager.invokeBundle(mainPlugin.getClassName(), action, bundle);
	}
	
	public final void invokeByType(String action , Bundle bundle, PluginType pt) {
		// Unlike invokeWithBundle, the method name comes from each plugin and action is passed as
		// an argument, for every plugin of the given type.
		for(PluginInfo pi : pluginsByType.get(pt)){
			ReflectManager.invokeInstanceBundle(pi.getClassName(), pi.getMethodName(), action, bundle, pi.isSync());
			
		}
	}
	
	public final void invokeWithObject(String action , Object obj){
		// action names the method on the main plugin's class and obj is its single argument.
		ReflectManager.invokeWithArgument(mainPlugin.getClassName(), action, obj);
	}

	/**
	 * [PUBLIC API]
	 */
	public final void openUserCenter() {
		// User-center extras are read from the main plugin's section and sent to its userCenter
		// method.
		Bundle bundle = new Bundle();
		bundle.putString("extInfo", configReader.getParam(mainPlugin.getSection(),"usercenter_extInfo"));
		bundle.putString("extInfo2", configReader.getParam(mainPlugin.getSection(),"usercenter_extInfo2"));
		bundle.putString("extInfo3", configReader.getParam(mainPlugin.getSection(),"usercenter_extInfo3"));
		ReflectManager.invokeBundle(mainPlugin.getClassName(), "userCenter", bundle);
	}
	
	/**
	 * [PUBLIC API] startPush
	 */
	public final void startPush(Activity activity) {
		// Only push plugins whose action is startWork are started, with the activity given here
		// rather than the stored one.
		for (PluginInfo pi : pluginsByType.get(PluginType.PLUGIN_PUSH)) {
			if (null != pi.getAction() && pi.getAction().equals("startWork")) {
				ReflectManager.invokeActivityFlag(pi.getClassName(), pi.getAction(), activity, true);
			}
		}
	}


	/**
	 * [PUBLIC API] share 
	 * @param container
	 */
	public final void share(ParamsContainer container) {
		// The bundle is built once and the same one is passed to every share plugin whose action
		// is share.
		Bundle bundle = ParamsBundleConverter.toBundle(container);
		for (PluginInfo pi : pluginsByType.get(PluginType.PLUGIN_SHARE)) {
			if (pi.getAction()!=null && pi.getAction().equals("share")) {
				ReflectManager.invokeBundle(pi.getClassName(), pi.getAction(), bundle);
			}
		}
	}

	/**
	 * [PUBLIC API] push
	 * @param tag
	 */
	public final void setPushTags(String tag) {
		// Every push plugin receives the same tag string through its setTags method.
		for (PluginInfo pi : pluginsByType.get(PluginType.PLUGIN_PUSH)) {
			ReflectManager.invokeWithArgument(pi.getClassName(), "setTags",
					tag);
		}
	}

	/**
	 * [PUBLIC API] logout
	 */
	public final void logout() {
		// Logout extras come from the main plugin's section and go to its logout method.
		Bundle bundle = new Bundle();
		bundle.putString("extInfo", configReader.getParam(mainPlugin.getSection(),"logout_extInfo"));
		bundle.putString("extInfo2", configReader.getParam(mainPlugin.getSection(),"logout_extInfo2"));
		bundle.putString("extInfo3", configReader.getParam(mainPlugin.getSection(),"logout_extInfo3"));
		ReflectManager.invokeBundle(mainPlugin.getClassName(), "logout", bundle);
	}
}
