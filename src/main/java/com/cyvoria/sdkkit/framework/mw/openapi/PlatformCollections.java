/*
 * Turns a collected game event into a Bundle, tags it with the signed-in user, and routes it by
 * DataTypes to a named entry on the data plugins of the shared wrapper. Most cases first verify
 * the Bundle against the action name and a number for that event type, then invoke the plugin.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.os.Bundle;

import com.cyvoria.sdkkit.framework.mw.entity.DataTypes;
import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;
import com.cyvoria.sdkkit.framework.mw.entity.PluginType;
import com.cyvoria.sdkkit.framework.mw.params.ParamsBundleConverter;
import com.cyvoria.sdkkit.framework.mw.params.ParamsVerifier;
import com.cyvoria.sdkkit.framework.mw.params.UserInfoManager;
import com.cyvoria.sdkkit.framework.util.HLog;

/**
 * 数据接入相关类
 *
 */
public final class PlatformCollections extends PlatformBase implements ISDKKitPlatformCollections {
	
	private static PlatformCollections instance;
	
	protected PlatformCollections(){
	
	}
	
	public static PlatformCollections getInstance()
	{
		if (instance == null)
		{
			instance = new PlatformCollections();
		}
		return instance;
	}

	@Override
	public final void onDatas(DataTypes type, ParamsContainer params) 
	{
		if(params == null){
			throw new NullPointerException("The method onDatas arguments can not be null!");
		}
		Bundle b = ParamsBundleConverter.toBundle(params);
		// Only runs when a user id is known; with id "1001" and the default channel, usermark
		// becomes "1001@matrix".
		if(UserInfoManager.getInstance().getUserId() != null){
			b.putString("usermark", UserInfoManager.getInstance().getUserId() + "@" + PlatformBase.getCurrentChannel());
		}
		// A null type throws NullPointerException here, as any switch on a null enum does.
		switch(type) 
		{
			case DATA_PAY:
				// Pay events send role_id under the key rolemark, add a fixed payment name, and
				// drop the original key before verification.
				b.putString("rolemark", b.getString("role_id"));
				b.putString("payname", "支付宝");
				b.remove("role_id");
				ParamsVerifier.verifyParams("android.hjr.framework.ACTION_DATAS", b, 10);
				wrapper.invokeByType("doTjPay", b, PluginType.PLUGIN_DATAS);
				break;
			case DATA_CREATE_ROLE:
				ParamsVerifier.verifyParams("android.hjr.framework.ACTION_DATAS", b, 5);
				wrapper.invokeByType("doTjCreateRole", b, PluginType.PLUGIN_DATAS);
				break;
			case DATA_ROLE_UPGRADE:
				ParamsVerifier.verifyParams("android.hjr.framework.ACTION_DATAS", b, 6);
				wrapper.invokeByType("doTjUpgrade", b, PluginType.PLUGIN_DATAS);
				break;
			case DATA_BUTTON_CLICK:
				ParamsVerifier.verifyParams("android.hjr.framework.ACTION_DATAS", b, 2);
				wrapper.invokeByType("doTjClick", b, PluginType.PLUGIN_DATAS);
				break;
			case DATA_ENTER_GAME:
				// Enter-game events first send a separate login record that carries only usertype,
				// usermark and serverno. They then fill the two role fields with "matrix" and send
				// the full Bundle as role info.
				Bundle loginBundle = new Bundle();
				loginBundle.putString("usertype", "1");
				loginBundle.putString("usermark", b.getString("usermark"));
				loginBundle.putString("serverno", b.getString("serverno"));
				wrapper.invokeByType("doTjLogin", loginBundle, PluginType.PLUGIN_DATAS);
				b.putString("role_party_name", "matrix");
				b.putString("role_vip_level", "matrix");
				ParamsVerifier.verifyParams("android.hjr.framework.ACTION_DATAS", b, 8);
				wrapper.invokeByType("doTjServerRoleInfo", b, PluginType.PLUGIN_DATAS);
			case DATA_PUSH_RECORD:
				// Push-record events pass the Bundle to the wrapper's push-token recorder without
				// verification.
				wrapper.recordPushToken(b);
				break;
			default:
				HLog.i("HJRPlateformCollectionsImpl", "unknown DataTypes");
				break;
		}
		
	}

}
