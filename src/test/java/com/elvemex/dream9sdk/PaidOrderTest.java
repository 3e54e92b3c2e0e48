package com.elvemex.dream9sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaidOrderTest {

    @Test
    public void afterAPaidAnswerTheOrderStatusDecides() throws Exception {
        MainActivity activity = Game.startAndLogin();
        // A paid answer from the channel alone is not enough: the callback stays unsuccessful
        // until the order status is paid too.
        BDGameSDK.setPayAnswer(BDGameSDK.PAY_SUCCESS);

        activity.Pay(PayTest.order(1000));
        Game.idle();
        assertFalse(Game.last("PayCallBack").getBoolean("isSuccess"));

        // With the order status paid, the same pay succeeds and the order confirmation is logged.
        SDKKitStatisticSDK.getInstance().setOrderStatus(SDKKitStatisticSDK.ORDER_PAID);
        activity.Pay(PayTest.order(1000));
        Game.idle();
        assertTrue(Game.last("PayCallBack").getBoolean("isSuccess"));
        assertTrue(Game.logged("PluginHandler", "Confirm order information return"));
    }
}
