/*
 * Base for tasks that take strings in and return a result code as a string, with an optional
 * spinner dialog. Subclasses implement performTask and may override onTaskFinished. This class
 * wraps both calls so exceptions are printed instead of escaping.
 */
package com.cyvoria.sdk.d9core.task;

import android.app.ProgressDialog;
import android.content.Context;

public abstract class BaseTask extends
		PreReadTask<String, String, String> {
	protected Context mContext;
	protected ProgressDialog mProgressDialog;
	protected boolean mUi;

	public BaseTask(Context context, boolean ui) {
		super();
		mContext = context;
		mUi = ui;
		// The dialog exists only when ui is true, and every use below checks mUi first.
		// ActivationTask, ConsumeTask and LoginTask all pass false.
		if (mUi) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return performTask(params);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Turns a failing performTask into a -1 code, which the subclasses' onTaskFinished can
		// parse.
		return String.valueOf(-1);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (this.mUi) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Caught so the dialog below is still dismissed when the listener throws.
			onTaskFinished(result);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (this.mUi) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (this.mUi) {
			mProgressDialog.setMessage("请稍候");
			mProgressDialog.show();
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		if (this.mUi && values != null && values.length > 0) {
			mProgressDialog.setMessage(values[0]);
		}
	}

	protected abstract String performTask(String... params);

	protected void onTaskFinished(String result) {
	}
}
