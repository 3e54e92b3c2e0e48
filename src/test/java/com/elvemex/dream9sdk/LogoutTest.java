package com.elvemex.dream9sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutSignsOutAndAnswersTheEngine() throws Exception {
        MainActivity activity = Game.startAndLogin();

        // No idle runs before the answer is read, so the LogoutCallBack is expected to be sent
        // during Logout itself.
        activity.Logout();

        assertTrue(Game.last("LogoutCallBack").getBoolean("isSuccess"));
        assertFalse(BDGameSDK.isLogined());
    }
}
