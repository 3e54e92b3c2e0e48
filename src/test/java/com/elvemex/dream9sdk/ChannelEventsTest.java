/*
 * Checks that a switch of account from the channel's float view and an ended session each lead to
 * a new successful LoginCallBack carrying the current login uid. Counting the first sign-in from
 * startAndLogin, three login messages reach the engine.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelEventsTest {

    @Test
    public void aSwitchedAccountAndAnEndedSessionEachSignInAgain() throws Exception {
        Game.startAndLogin();

        BDGameSDK.switchAccountFromFloatView();
        // Idling runs whatever was posted to the main looper, so the new login message is logged
        // before it is read.
        Game.idle();
        JSONObject switched = Game.last("LoginCallBack");
        assertTrue(switched.getBoolean("isSuccess"));
        assertEquals(BDGameSDK.getLoginUid(), switched.getString("loginUserId"));

        BDGameSDK.invalidateSession();
        Game.idle();
        JSONObject again = Game.last("LoginCallBack");
        assertTrue(again.getBoolean("isSuccess"));
        assertEquals(BDGameSDK.getLoginUid(), again.getString("loginUserId"));
        assertEquals(3, Game.messages("LoginCallBack").size());
    }
}
