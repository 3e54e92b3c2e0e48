/*
 * Checks that UserCenter reaches the login plugin's userCenter through ReflectManager. It also
 * checks that no new message goes to the engine.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void userCenterReachesTheLoginPluginAndSendsNothingBack() throws Exception {
        MainActivity activity = Game.startAndLogin();
        // UnityPlayer logs every UnitySendMessage under its tag, so this count is the number of
        // messages sent so far.
        int sent = ShadowLog.getLogsForTag(UnityPlayer.TAG).size();

        activity.UserCenter();
        Game.idle();

        assertTrue(Game.logged("ReflectManager", "invoke#userCenter"));
        assertEquals(sent, ShadowLog.getLogsForTag(UnityPlayer.TAG).size());
    }
}
