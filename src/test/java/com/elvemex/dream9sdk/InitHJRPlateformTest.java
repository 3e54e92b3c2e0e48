/*
 * Checks the light initialiser of SDKKitPlatformCore. A null callback throws NullPointerException.
 * A real callback yields a core with only LifeCycle and Collections set, while Base, User and Pay
 * stay null. That callback is then the one getPlatformCallBack returns, and a later
 * initPlatformFramework call with the same activity and callback gives back the same core object.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.cyvoria.sdkkit.framework.mw.openapi.SDKKitPlatformCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitHJRPlateformTest {

    @Test
    public void theLightCoreHasLifeCycleAndCollectionsOnlyAndStaysTheCore() {
        try {
            SDKKitPlatformCore.initHJRPlateform(null);
            fail("a null callback was taken");
        } catch (NullPointerException expected) {
            // the callback is required
        }
        // A plain started Activity is enough to build the callback; MainActivity is not launched
        // in this test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dream9SDKCallBack callBack = new Dream9SDKCallBack(activity);

        SDKKitPlatformCore core = SDKKitPlatformCore.initHJRPlateform(callBack);
        assertNotNull(core.LifeCycle);
        assertNotNull(core.Collections);
        assertNull(core.Base);
        assertNull(core.User);
        assertNull(core.Pay);
        assertSame(callBack, SDKKitPlatformCore.getPlatformCallBack());

        // The full initialiser returns the core already made by the light one instead of a new
        // object.
        assertSame(core, SDKKitPlatformCore.initPlatformFramework(activity, callBack));
    }
}
