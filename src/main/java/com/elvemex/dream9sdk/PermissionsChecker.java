/*
 * Reports whether any of a set of runtime permissions is currently denied, using the support
 * library's ContextCompat.checkSelfPermission against the application context.
 */
package com.elvemex.dream9sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

	private final Context mContext;

	public PermissionsChecker(Context context) {
		// Keeps the application context rather than the given context, so the checker does not
		// hold on to an activity.
		mContext = context.getApplicationContext();
	}

	private boolean lacksPermission(String permission) {
		return ContextCompat.checkSelfPermission(mContext, permission) ==
				PackageManager.PERMISSION_DENIED;
	}

	/**
	 * Returns true at the first denied permission; an empty argument list returns false.
	 */
	public boolean lacksPermissions(String... permissions) {
		boolean lacks = false;
		for (String permission:permissions) {
			if (lacksPermission(permission)) {
				lacks = true;
				break;
			}
		}
		return lacks;
	}
}
