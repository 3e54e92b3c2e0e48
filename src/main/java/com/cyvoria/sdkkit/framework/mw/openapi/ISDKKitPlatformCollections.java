package com.cyvoria.sdkkit.framework.mw.openapi;

import com.cyvoria.sdkkit.framework.mw.entity.DataTypes;
import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;

/**
 * 数据收集接入
 */
public interface ISDKKitPlatformCollections
{
	/**
	 * 数据收集
	 * 
	 * @param type
	 * @param params
	 */
	public void onDatas(DataTypes type,ParamsContainer params);
}
