package com.cyvoria.sdkkit.framework.mw.openapi;

import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;

/**
 * 支付接入
 */
public interface ISDKKitPlatformPay
{
    /**
     * 获取订单信息
     *
     * @param params
     */
    public void getOrderInfo(ParamsContainer params);
    
    /**
     * 支付
     *
     * @param params
     */
    public void pay(ParamsContainer params);
   
}
