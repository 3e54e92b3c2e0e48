/*
 * Performs the login call and keeps what the reply returned: numeric user id, signature and extra
 * entries, which LoginTask reads after login finishes. login builds a LoginReq with a device id
 * from SDKHelper and posts it. On a parsed reply it copies these values into fields before
 * returning the code.
 */
package com.cyvoria.sdk.d9core.rmt;

import com.cyvoria.sdk.d9core.model.LoginReq;
import com.cyvoria.sdk.d9core.model.LoginResp;
import com.cyvoria.sdk.d9core.util.SDKHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Sdklite 登录
 */
public class LoginRmt extends BaseRmt {

	private static final String uri = "/json_login.do";

	private int userNumId;
	private String sign;
	/**
	 * This class only adds entries from each parsed reply, so reusing one instance merges extras
	 * across logins.
	 */
	private final Map<String, String> respExtra;

	{
		respExtra = new HashMap<String, String>();
		userNumId = 0;
	}

	public Map<String, String> getExtra() {
		return respExtra;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * 取用户编号
	 */
	public int getUserNumId() {
		return userNumId;
	}

	public int login(String cpid, String mpwd, String gameId, String channelId)
	        throws Exception {
		// A null extra makes LoginReq.setExtra leave the request's extra map empty.
		return this.login(cpid, mpwd, gameId, channelId, null, null);
	}

	/**
	 * 
	 * 用户登陆
	 * 
	 * @param cpid
	 *            SDK客户端账号
	 * @param mpwd
	 *            SDK客户端密码
	 * @param gameId
	 *            游戏id
	 * @param channelId
	 *            渠道id
	 * @param gameServerZone
	 *            游戏服名
	 * @param extra
	 *            扩展数据,(appId,appKey,channelType,token)
	 * @return 操作返回码
	 */
	public int login(String cpid, String mpwd, String gameId, String channelId,
	        String gameServerZone, Map<String, String> extra) throws Exception {
		LoginReq req = new LoginReq();
		req.setUserId(cpid);
		req.setPassword(mpwd);
		req.setGameId(gameId);
		req.setChannelId(channelId);

		String imei = SDKHelper.getCombinedId();
		req.setImei(imei);
		req.setGameServerZone(gameServerZone);
		req.setExtra(extra);

		LoginResp rds = (LoginResp) doHttpPost(uri, req, LoginResp.class);
		// A null reply means the post failed. The fields keep their previous values, and the code
		// is -1 unless an earlier call on this instance set it.
		if (rds == null) {
			return getCodeBase();
		}

		// Unboxes the reply's Integer; a reply without this field makes this line throw out of
		// login.
		userNumId = rds.getUserNumId();
		sign = rds.getSign();
		if (rds.getExtra() != null) {
			respExtra.putAll(rds.getExtra());
		}
		mCode = rds.getCode();
		mMsg = rds.getMsg();
		return getCodeBase();
	}

}
