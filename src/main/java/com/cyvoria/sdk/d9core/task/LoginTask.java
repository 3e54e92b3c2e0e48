/*
 * Runs the login call in the background with the game and channel ids from G11Core and an optional
 * extra map given at construction. performTask takes user name, password and server zone, keeps
 * the user name, and returns the code from LoginRmt as a string. onTaskFinished then passes that
 * code, the message, the user id, the signature and the extra entries held by LoginRmt to the
 * listener.
 */
package com.cyvoria.sdk.d9core.task;

import android.content.Context;

import com.cyvoria.sdk.d9core.G11Core;
import com.cyvoria.sdk.d9core.rmt.LoginRmt;

import java.util.Map;

public class LoginTask extends BaseTask {
	final LoginRmt loginRmt;
	final LoginTaskListener mTaskListener;
	/**
	 * May be null; the two-argument constructor passes null, which leaves the request's extra map
	 * empty.
	 */
	private final Map<String, String> extra;
	/**
	 * Set on the worker thread in performTask so the listener receives the name on completion.
	 */
	String userName;

	public LoginTask(Context context, LoginTaskListener listener) {
		this(context, listener, null);
	}

	public LoginTask(Context context, LoginTaskListener listener,
	        Map<String, String> extra) {
		super(context, false);
		this.extra = extra;
		mTaskListener = listener;
		loginRmt = new LoginRmt();
	}

	/**
	 * 向传递请求及参数
	 * 
	 * @param params
	 *            第1个：-CP username</li> 第2个：-CP password</li> 第3个：-游戏服名</li>
	 * @see LoginTaskListener#onFinished(int, String, String, int, String, Map)
	 */
	@Override
	protected String performTask(String... params) {
		int result = -1;
		userName = params[0];
		String password = params[1];
		String gameServerZone = params[2];

		try {
			result = loginRmt.login(userName, password, G11Core.getInstance()
			        .getGameId(), G11Core.getInstance().getChannelId(),
			        gameServerZone, extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(result);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null) {
			// If login failed before a reply was parsed, this fresh LoginRmt still reports
			// userNumId 0, a null sign and an empty extra map.
			mTaskListener.onFinished(Integer.valueOf(result),
			        loginRmt.getMsgBase(), userName, loginRmt.getUserNumId(),
			        loginRmt.getSign(), loginRmt.getExtra());
		}
	}

	/**
	 * 登陆操作事件监听器
	 */
	public interface LoginTaskListener {
		/**
		 * 登陆完成
		 * 
		 * @param resultCode
		 *            请求返回码
		 * @param resultMsg
		 *            请求错误信息如无可为null
		 * @param userName
		 *            用户名
		 * @param extra
		 *            校验等信息
		 */
		public void onFinished(int resultCode, String resultMsg,
		        String userName, int userNumId, String sign,
		        Map<String, String> extra);
	}
}
