/*
 * Reports a consumption record in the background. performTask turns its string parameters into a
 * ConsumeInfo with game and channel ids from G11Core, posts it through ConsumeRmt and returns the
 * code as a string. onTaskFinished then passes that code and the reply message to the listener.
 */
package com.cyvoria.sdk.d9core.task;

import android.content.Context;

import com.cyvoria.sdk.d9core.G11Core;
import com.cyvoria.sdk.d9core.model.ConsumeInfo;
import com.cyvoria.sdk.d9core.rmt.ConsumeRmt;
import com.cyvoria.sdk.util.LogUtil;

public class ConsumeTask extends BaseTask {
	ConsumeRmt consumeRmt;
	ConsumeTaskListener mTaskListener;

	public ConsumeTask(Context context, ConsumeTaskListener taskListener) {
		super(context, false);
		consumeRmt = new ConsumeRmt();
		mTaskListener = taskListener;
	}

	/**
	 * 向传递请求及参数
	 * 
	 * @param params
	 *            第1个：-支付用户id</li> 第2个：-订单id</li> 第3个：-支付金额</li>
	 *            第4个：-游戏服名</li>
	 * @return 请求错误码
	 */
	@Override
	protected String performTask(String... params) {
		String userId = params[0];
		String customBillNo = params[1];
		// Parsed outside the try, so a non-numeric amount, or fewer than four parameters, throws
		// into BaseTask.doInBackground, which returns "-1".
		int consumeValue = Integer.parseInt(params[2]);
		String gameServerZone = params[3];
		int code = -1;
		try {
			ConsumeInfo consume = new ConsumeInfo();
			consume.gameId = G11Core.getInstance().getGameId();
			consume.channelId = G11Core.getInstance().getChannelId();
			consume.userId = userId;
			consume.consumeValue = consumeValue;
			// Fixed values: product name RMB and the extraData marker, whatever the caller passes.
			consume.productName = "RMB";
			consume.gameServerZone = gameServerZone;
			consume.consumeId = customBillNo;
			consume.extraData = "isJustRecord";
			code = consumeRmt.consume(consume);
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
			LogUtil.e("[mTaskListener-->ok]");
			// result comes from performTask or from the -1 fallback in BaseTask, so it parses as
			// an int.
			mTaskListener.onFinished(Integer.valueOf(result),
			        consumeRmt.getMsgBase());
		} else {
			LogUtil.e("[mTaskListener-->null]");
		}
	}

	/**
	 * 支付操作事件监听器
	 */
	public interface ConsumeTaskListener {
		public void onFinished(int resultCode, String resultMsg);
	}
}
