package com.cyvoria.sdkkit.framework.mw.openapi;

import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;

/**
 * 分享接入
 */
public interface ISDKKitPlatformShare
{
    /**
     * 分享
     * @param params
     * 
     */
    public void share(ParamsContainer params);
}
