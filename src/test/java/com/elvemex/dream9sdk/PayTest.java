/*
 * Checks the pay flow started from the engine's JSON order. A valid order closes the recharge
 * alert at once, creates a platform order whose id starts with "SK", and answers the engine with
 * an unpaid PayCallBack. An amount of 99 fails without a platform order. A message with only
 * Amount closes the alert and sends no PayCallBack. The order helper builds the order JSON with a
 * chosen amount and is reused by the other pay tests.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Every other field is fixed; orderId G-1 and productId 42 are what the log assertions look
     * for.
     */
    static String order(int amount) {
        return "{\"Amount\":" + amount + ",\"Num\":1,\"orderId\":\"G-1\",\"productId\":42,"
                + "\"productName\":\"Gems\",\"serverId\":\"s1\",\"servreName\":\"S1\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleLevel\":\"5\",\"extInfo\":\"e\",\"sdkUserId\":\"u\",\"sdkUserName\":\"n\"}";
    }

    @Test
    public void anOrderIsCreatedAndTheUnpaidAnswerReachesTheEngine() throws Exception {
        MainActivity activity = Game.startAndLogin();

        activity.Pay(order(1000));
        // The alert close is counted before idling, so it is sent during Pay itself.
        assertEquals(1, Game.messages("CloseRechargeAlert").size());
        Game.idle();

        JSONObject pay = Game.last("PayCallBack");
        assertFalse(pay.getBoolean("isSuccess"));
        assertTrue(pay.getString("payKitOrderId").startsWith("SK"));
        // the order went to the platform with the config keys and the whole amount
        assertTrue(Game.logged("SDKKitStatisticSDK", "for G-1,amount#10,product#42"));
        // An Amount of 1000 appears as amount#10 in the platform log and as cent#1000 in the
        // channel log, so the platform amount is the order amount divided by 100.
        assertTrue(Game.logged("BDGameSDK", "cent#1000"));
    }

    @Test
    public void anAmountUnderOneHundredFailsWithoutAnOrder() throws Exception {
        MainActivity activity = Game.startAndLogin();

        // With 99, below the 100 that gives one unit at that factor, no G-1 order is logged, yet
        // the alert is still closed.
        activity.Pay(order(99));
        Game.idle();

        assertFalse(Game.last("PayCallBack").getBoolean("isSuccess"));
        assertFalse(Game.logged("SDKKitStatisticSDK", "for G-1"));
        assertTrue(Game.logged(UnityPlayer.TAG, "CloseRechargeAlert"));
    }

    @Test
    public void aMessageMissingAKeyClosesTheAlertWithoutAnOrder() throws Exception {
        MainActivity activity = Game.startAndLogin();

        activity.Pay("{\"Amount\":1000}");
        Game.idle();

        assertEquals(1, Game.messages("CloseRechargeAlert").size());
        assertTrue(Game.messages("PayCallBack").isEmpty());
        assertFalse(Game.logged("SDKKitStatisticSDK", "order "));
    }
}
