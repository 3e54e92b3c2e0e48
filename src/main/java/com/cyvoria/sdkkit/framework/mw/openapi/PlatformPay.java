/*
 * Payment facade: order queries are converted to a Bundle, verified and forwarded, while payments
 * keep the ParamsContainer and first gain the current user's id and name.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

import android.os.Bundle;

import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;
import com.cyvoria.sdkkit.framework.mw.params.ParamsBundleConverter;
import com.cyvoria.sdkkit.framework.mw.params.ParamsVerifier;
import com.cyvoria.sdkkit.framework.mw.params.UserInfoManager;

/**
 * 支付相关类
 */
public final class PlatformPay extends PlatformBase implements ISDKKitPlatformPay{

	 private static PlatformPay instance;

	    private PlatformPay(){
	    }
	    
	    public static PlatformPay getInstance(){
	        if (instance == null){
	            instance = new PlatformPay();
	        }
	        return instance;
	    }

		@Override
		public final void getOrderInfo(ParamsContainer params) {
			Bundle b = ParamsBundleConverter.toBundle(params);
			ParamsVerifier.verifyParams("android.hjr.framework.ACTION_ORDER_INFO", b, 1);
			wrapper.invokeWithBundle("getOrderInfo", b);
		}

		@Override
		public final void pay(ParamsContainer params){
			// Writes into the caller's container, so both keys are still set on it after the call;
			// a null params throws NullPointerException here.
			params.putString("appUserId", UserInfoManager.getInstance().getUserId());
			params.putString("appUserName", UserInfoManager.getInstance().getUserName());
			wrapper.pay(params);
		}
}
