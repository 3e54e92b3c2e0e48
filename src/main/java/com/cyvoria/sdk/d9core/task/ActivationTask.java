/*
 * Background task that runs the activation call with the game and channel ids from G11Core. It
 * reports the code and message to an optional listener. performTask returns the code as a string,
 * and onTaskFinished parses it back before calling the listener.
 */
package com.cyvoria.sdk.d9core.task;

import android.content.Context;

import com.cyvoria.sdk.d9core.G11Core;
import com.cyvoria.sdk.d9core.rmt.ActivationRmt;

public class ActivationTask extends BaseTask {
	final ActivationTaskListener mTaskListener;
	final ActivationRmt activationRmt;

	public ActivationTask(Context context, ActivationTaskListener taskListener) {
		// 后台任务
		super(context, false);
		mTaskListener = taskListener;
		activationRmt = new ActivationRmt();
	}

	/**
	 * 使用当前游戏id和渠道id发起激活请求
	 * 
	 * @return 请求错误码
	 */
	@Override
	protected String performTask(String... ignored) {
		// Stays -1 if activate throws, so the listener then sees -1.
		int code = -1;
		try {
			code = activationRmt.activate(G11Core.getInstance().getGameId(),
			        G11Core.getInstance().getChannelId());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return String.valueOf(code);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null) {
			mTaskListener.onFinished(Integer.valueOf(result),
			        activationRmt.getMsgBase());
		}
	}

	/**
	 * 激活操作事件监听器
	 */
	public interface ActivationTaskListener {
		public void onFinished(int resultCode, String resultMsg);
	}
}
