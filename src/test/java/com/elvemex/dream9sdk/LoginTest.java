package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.cyvoria.sdkkit.framework.mw.params.UserInfoManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void cancelledSignInFailsAndASignInReachesTheEngineWithTheUser() throws Exception {
        MainActivity activity = Game.start();

        BDGameSDK.setLoginAnswer(BDGameSDK.LOGIN_CANCEL);
        activity.Login();
        Game.idle();
        assertFalse(Game.last("LoginCallBack").getBoolean("isSuccess"));

        BDGameSDK.setLoginAnswer(BDGameSDK.LOGIN_SUCCESS);
        activity.Login();
        Game.idle();
        JSONObject login = Game.last("LoginCallBack");
        assertTrue(login.getBoolean("isSuccess"));
        assertEquals(BDGameSDK.getLoginUid(), login.getString("loginUserId"));
        // The open id is the uid prefixed with "open_", so a uid of 42 gives "open_42".
        assertEquals("open_" + BDGameSDK.getLoginUid(), login.getString("loginOpenId"));
        assertFalse(login.getString("loginAuthToken").isEmpty());
        assertFalse(login.getBoolean("isUCSDK"));
        assertEquals(1001, login.getInt("channelId"));
        assertEquals(BDGameSDK.getLoginUid(), UserInfoManager.getInstance().getUserId());
        assertEquals("open_" + BDGameSDK.getLoginUid(), UserInfoManager.getInstance().getOpenId());
    }
}
