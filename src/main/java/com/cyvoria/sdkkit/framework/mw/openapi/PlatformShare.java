/*
 * Share facade that hands the ParamsContainer unchanged to the share method of the shared wrapper.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;

/**
 * 平台分享接入相关类
 *
 */
public final class PlatformShare extends PlatformBase implements ISDKKitPlatformShare{
    
    
    @Override
    public final void share(ParamsContainer params){
    	wrapper.share(params);
    }

}
