package com.cyvoria.sdkkit.framework.mw.openapi.callback;

/**
 * call back interface for client callback
 */
public interface SDKKitPlatformCallBack {

	/**
	 * Status codes passed as the status argument of every callback below; only these two values
	 * are defined.
	 */
	public static final int STATUS_FAIL =-1;
	public static final int STATUS_SUCCESS =1;
	
	/**
	 * 初始化回调
	 * @param status
	 */
	public void initCallBack(int status, String message);
	
	/**
	 * 登陆回调
	 * @param status
	 */
	public void loginCallBack(String userId, String userName, String authToken, String openId, int status, String message);
	/**
	 * 登出回调
	 * @param status
	 */
	public void logoutCallBack(int status, String message);
	/**
	 * 支付回调
	 * @param status
	 * @param message
	 */
	public void payCallBack(String orderId, int status, String message);
	
	/**
	 * 订单结果回调
	 * @param status
	 * @param message
	 */
	public void getOrderResultCallBack(String orderId, int status, String message);
	
	/**
	 * 退出游戏回调
	 * @param status
	 * @param message
	 */
	public void exitGameCallBack(int status, String message);
	
	/**
	 * 接收推送消息回调
	 * @param status
	 * @param message
	 */
	public void pushReceiveCallBack(int status, String message);

}
