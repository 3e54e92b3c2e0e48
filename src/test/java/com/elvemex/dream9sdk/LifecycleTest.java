/*
 * Drives MainActivity through its lifecycle with an ActivityController and checks, through log
 * lines, that each event reaches the plugins. Pause, stop, resume and destroy are logged by both
 * SDKShareCore and BDGameSDK. New intent, configuration change and saved state are logged by
 * ReflectManager. The test also checks that a missing-permission toast appears on resume without
 * READ_PHONE_STATE and that no toast appears once that permission is granted.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void lifecycleEventsReachTheLifecyclePlugins() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // onResume without READ_PHONE_STATE warns
        assertEquals("缺少主要权限, 无法运行", ShadowToast.getTextOfLatestToast());

        controller.get().Login();
        Game.idle();
        controller.pause();
        // Game.logged matches a substring of any log line under the exact tag, so the same event
        // is checked once per plugin tag.
        assertTrue(Game.logged("SDKShareCore", "onPause"));
        assertTrue(Game.logged("BDGameSDK", "analytics onPause"));
        controller.stop();
        assertTrue(Game.logged("SDKShareCore", "onStop"));
        assertTrue(Game.logged("BDGameSDK", "ad page onStop"));
        controller.newIntent(new Intent());
        assertTrue(Game.logged("ReflectManager", "methodName#onNewIntent"));
        controller.configurationChange(new Configuration());
        assertTrue(Game.logged("ReflectManager", "methodName#onConfigurationChanged"));
        controller.saveInstanceState(new Bundle());
        // For saved state the matched text is invoke# rather than the methodName# form used for
        // the two events above.
        assertTrue(Game.logged("ReflectManager", "invoke#onSaveInstanceState"));

        // Toasts are cleared so the count after the next resume covers only what that resume
        // showed.
        ShadowToast.reset();
        // With the permission granted, this resume is expected to show the float view and no
        // warning toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller.resume();
        assertTrue(Game.logged("SDKShareCore", "onResume"));
        assertTrue(Game.logged("BDGameSDK", "float view shown"));
        assertEquals(0, ShadowToast.shownToastCount());

        // The activity is resumed at this point, so it is paused and stopped before destroy.
        controller.pause().stop().destroy();
        assertTrue(Game.logged("SDKShareCore", "onDestroy"));
        assertTrue(Game.logged("BDGameSDK", "ad page onDestroy"));
    }
}
