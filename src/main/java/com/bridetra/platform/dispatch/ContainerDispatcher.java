/*
 * Routes SDK function calls and view events either to a FunctionRouter or to the container
 * activity. start must run first: it stores the context and intent, registers the callback and
 * puts its id on the intent, then picks a handler by function code range. Later, handleEvent and
 * launchView forward to the container once setContainer has supplied one. Without a container they
 * add extras to the stored intent and start an activity with it, so that intent gathers extras
 * across calls.
 */
package com.bridetra.platform.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridetra.platform.CallbackRegistry;
import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.control.FunctionRouter;
import com.bridetra.platform.core.Router;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.Logger;

import java.io.Serializable;

public final class ContainerDispatcher {

	private static Logger LOG = Logger.getLogger(ContainerDispatcher.class.getName());

	private Context context;
	private Intent intent;

	private DKContainerActivity container;
	/**
	 * One router per dispatcher serves both function codes and view events, and getRouter exposes
	 * it.
	 */
	private FunctionRouter router = new FunctionRouter();
	
	public DKContainerActivity getContainer() {
		return this.container;
	}

	public void start(Context context, Intent intent, IDKSDKCallBack callback) {
		// The registry returns an id, which goes on the intent so the started screen can find the
		// callback under "sdk_callback_id".
		intent.putExtra("sdk_callback_id", CallbackRegistry.register(callback));
		this.intent = intent;
		this.context = context;
		DKProCallbackListener.setOnLoginProcessListener(callback);

		// A missing extra gives 0, which matches no range below, so nothing is routed.
		int funcId = intent.getIntExtra("function_code", 0);
		LOG.debug("function code is" + funcId);
		
		// The bounds are exclusive, so 1050 is routed and also sets the session-failure listener,
		// while 1000 and 1100 are not routed. This check stands apart from the chain below, and no
		// range in that chain overlaps it.
		if(1000 < funcId && funcId <1100){
			DKProCallbackListener.setOnSessionFailedListener(callback);
			router.handleFunction(funcId, callback);
		}
		
		// Each range holds the 99 codes strictly between a thousand mark and that mark plus 100,
		// for example 3001 to 3099.
		if (3000 < funcId && funcId < 3100) {
			this.router.handleFunction(funcId, callback);
		} else if (4000 < funcId && funcId < 4100) {
			this.router.handleFunction(funcId, callback);
		} else if (5000 < funcId && funcId < 5100) {
			this.router.handleFunction(funcId, callback);
		} else if (6000 < funcId && funcId < 6100) {
			this.router.handleFunction(funcId, callback);
		} else if (9000 < funcId && funcId < 9100) {
			this.router.handleFunction(funcId, callback);
		} else if (7000 < funcId && funcId < 7100) {
			this.router.handleFunction(funcId, callback);
		} else if (8000 < funcId && funcId < 8100) {
			this.router.handleFunction(funcId, callback);
		} else if(10000 < funcId && funcId <10100){
			this.router.handleFunction(funcId, callback);
		}
	}

	/**
	 * Without a container, only the login-failed and need-login events do anything: they put a
	 * login state and the user login view on the intent and start the activity. Other events are
	 * dropped.
	 */
	public void handleEvent(EventType eventType, Object data, int arg) {
		if (this.container != null) {
			this.container.onEvent(eventType, data, arg);
		} else if (eventType == EventType.ET_LoginFailed) {
			this.intent.putExtra("auto_login_state", 1001);
			this.intent.putExtra("sdk_view_id", ViewType.VT_BDUserLoginView.getValue());
			this.context.startActivity(this.intent);
		} else if (eventType == EventType.ET_NeedLogin) {
			this.intent.putExtra("auto_login_state", 1004);
			this.intent.putExtra("sdk_view_id", ViewType.VT_BDUserLoginView.getValue());
			this.context.startActivity(this.intent);
		}
	}

	public void dispatchEvent(ViewType viewType, EventType eventType, Object data, int arg) {
		// Only view values from 101 to 199 and from 301 to 399 reach the router, and all others
		// are ignored.
		if (viewType.getValue() > 100 && viewType.getValue() < 200) {
			this.router.handleEvent(viewType, eventType, data, arg);
		}
		
		if (viewType.getValue() > 300 && viewType.getValue() < 400) {
			this.router.handleEvent(viewType, eventType, data, arg);
		}
	}

	public void launchView(ViewType viewType, Object data) {
		if (this.container == null) {
			this.intent.putExtra("sdk_view_id", viewType.getValue());

			//添加自动登陆信息
			Bundle bundle = new Bundle();
			// data must be Serializable, or the cast throws ClassCastException; it is wrapped in a
			// Bundle under the same key as the extra.
			bundle.putSerializable("dk_autologin_info", (Serializable)data);
			this.intent.putExtra("dk_autologin_info", bundle);

			this.context.startActivity(this.intent);
		} else {

			this.container.showView(viewType, data);
		}
	}

	public void setContainer(DKContainerActivity container) {
		this.container = container;
	}

	public Router getRouter() {
		return router;
	}

}
