/*
 * Robolectric tests for ContainerDispatcher. Routing is observed only by counting log lines under
 * the FunctionRouter tag, and opened views only through the intents the shadow activity records.
 * They cover how start registers the callback and which function codes it routes. They also cover
 * how login events and launchView open the login view when no container is set or hand it to a
 * container once one is, and how dispatchEvent routes without a prior start.
 */
package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.dispatch.ContainerDispatcher;
import com.bridetra.platform.dispatch.EventType;
import com.bridetra.platform.dispatch.ViewType;
import com.bridetra.platform.ui.DKContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContainerDispatcherTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A no-op callback; the tests only check that this exact object is stored.
     */
    private final IDKSDKCallBack callback = result -> { };

    /**
     * Builds an intent that carries only the function_code extra.
     */
    private static Intent function(int code) {
        return new Intent(Intent.ACTION_VIEW).putExtra("function_code", code);
    }

    /**
     * Robolectric clears ShadowLog between tests, so the count covers only the current test.
     */
    private static int routed() {
        return ShadowLog.getLogsForTag("FunctionRouter").size();
    }

    @Test
    public void startRegistersTheCallbackAndRoutesOnlyCodesInsideTheBands() {
        ContainerDispatcher dispatcher = new ContainerDispatcher();
        Intent intent = function(3005);

        // start writes an sdk_callback_id extra into the intent that CallbackRegistry maps back to
        // the callback. Code 3005 also makes the callback the login process listener, but not the
        // session-failed listener.
        dispatcher.start(activity, intent, callback);
        assertSame(callback, CallbackRegistry.get(intent.getIntExtra("sdk_callback_id", 0)));
        assertSame(callback, DKProCallbackListener.getOnLoginProcessListener());
        assertEquals("function 3005", ShadowLog.getLogsForTag("FunctionRouter").get(0).msg);
        assertNull(DKProCallbackListener.getOnSessionFailedListener());

        // Code 1050 sets the session-failed listener and produces the second routing log line.
        dispatcher.start(activity, function(1050), callback);
        assertSame(callback, DKProCallbackListener.getOnSessionFailedListener());
        assertEquals(2, routed());

        // These values produce no routing at all, which shows that 1000, 1100, 3000 and 3100
        // themselves fall outside the bands, as do 0 and 10100.
        for (int outside : new int[] {0, 1000, 1100, 3000, 3100, 10100}) {
            dispatcher.start(activity, function(outside), callback);
        }
        assertEquals(2, routed());
    }

    @Test
    public void withoutAContainerLoginEventsStartTheLoginView() {
        ContainerDispatcher dispatcher = new ContainerDispatcher();
        // Code 0 only supplies the activity and callback the following steps need, without routing
        // anything.
        dispatcher.start(activity, function(0), callback);

        // A login failure with no container starts the login view with auto_login_state 1001.
        dispatcher.handleEvent(EventType.ET_LoginFailed, null, 0);
        Intent failed = shadowOf(activity).getNextStartedActivity();
        assertEquals(1001, failed.getIntExtra("auto_login_state", 0));
        assertEquals(ViewType.VT_BDUserLoginView.getValue(), failed.getIntExtra("sdk_view_id", 0));

        // A need-login event starts it with state 1004 instead.
        dispatcher.handleEvent(EventType.ET_NeedLogin, null, 0);
        assertEquals(1004, shadowOf(activity).getNextStartedActivity().getIntExtra("auto_login_state", 0));
    }

    @Test
    public void launchViewStartsTheViewWithItsDataOrShowsItInTheContainer() {
        ContainerDispatcher dispatcher = new ContainerDispatcher();
        dispatcher.start(activity, function(0), callback);
        SynLoginUserInfo info = new SynLoginUserInfo();
        info.setUsername("alice");

        // Without a container, the user info is sent as a Serializable inside a Bundle extra, and
        // both the extra and the Bundle entry use the key dk_autologin_info.
        dispatcher.launchView(ViewType.VT_BDUserLoginView, info);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewType.VT_BDUserLoginView.getValue(), started.getIntExtra("sdk_view_id", 0));
        SynLoginUserInfo sent = (SynLoginUserInfo) started.getBundleExtra("dk_autologin_info")
                .getSerializable("dk_autologin_info");
        assertEquals("alice", sent.getUsername());

        // With a container set, neither call starts an activity. The container logs once for each
        // of the two calls.
        dispatcher.setContainer(Robolectric.buildActivity(DKContainerActivity.class).get());
        dispatcher.launchView(ViewType.VT_BDUserLoginView, info);
        dispatcher.handleEvent(EventType.ET_NeedLogin, null, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ShadowLog.getLogsForTag("DKContainerActivity").size());
    }

    @Test
    public void dispatchEventReachesTheRouterForUserViews() {
        ContainerDispatcher dispatcher = new ContainerDispatcher();
        // No start is needed here, and exactly one routing line is logged, naming the view.
        dispatcher.dispatchEvent(ViewType.VT_BDUserLoginView, EventType.ET_NeedLogin, null, 3);
        assertTrue(ShadowLog.getLogsForTag("FunctionRouter").get(0).msg.startsWith("event VT_BDUserLoginView"));
        assertFalse(ShadowLog.getLogsForTag("FunctionRouter").size() > 1);
    }
}
