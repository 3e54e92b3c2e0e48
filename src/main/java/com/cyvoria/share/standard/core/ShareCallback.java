/*
 * Handles the share dialog's buttons: the positive button closes the channel dialog and shows a
 * long toast on the stored activity, and the negative button does nothing.
 */
package com.cyvoria.share.standard.core;

import android.widget.Toast;

import com.cyvoria.sdk.standard.beans.SDKKitResponse;
import com.cyvoria.sdkkit.framework.channel.plugins.DialogListener;

final class ShareCallback implements DialogListener {

	final SDKShareCore core;

	ShareCallback(SDKShareCore core) {
		this.core = core;
	}

	@Override
	public final void setNegativeButton(SDKKitResponse response, int which) {
	}

	@Override
	public final void setPositiveButton(SDKKitResponse response, int which) {
		core.channel.dismissDialog();
		Toast.makeText(core.activity, "Share success", Toast.LENGTH_LONG)
				.show();
	}
}
