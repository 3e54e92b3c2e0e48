package com.elvemex.dream9sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderQueryTest {
    /**
     * The exact log tag the callback writes under, arrow prefix and trailing space included, since
     * Game.logged looks up logs by whole tag.
     */
    private static final String CALLBACK = "==>>Dream9SDKCallBack: ";

    private static ParamsContainer query(String orderId) {
        ParamsContainer query = new ParamsContainer();
        query.putString("appOrderId", orderId);
        return query;
    }

    @Test
    public void anOrderQueryAnswersTheOrdersStatus() throws Exception {
        MainActivity activity = Game.startAndLogin();
        activity.Pay(PayTest.order(1000));
        Game.idle();
        // The query uses the payKitOrderId that the PayCallBack handed the engine.
        String order = Game.last("PayCallBack").getString("payKitOrderId");

        activity.mSDKObj.Pay.getOrderInfo(query(order));
        Game.idle();
        assertTrue(Game.logged(CALLBACK, "getOrderResultCallBack-->retStatus#-1,retMessage#unpaid"));

        SDKKitStatisticSDK.getInstance().setOrderStatus(SDKKitStatisticSDK.ORDER_PAID);
        activity.mSDKObj.Pay.getOrderInfo(query(order));
        Game.idle();
        assertTrue(Game.logged(CALLBACK, "getOrderResultCallBack-->retStatus#1,retMessage#paid"));

        // The unknown id is echoed back after "no such order: " in the message.
        activity.mSDKObj.Pay.getOrderInfo(query("nobody's order"));
        Game.idle();
        assertTrue(Game.logged(CALLBACK, "retStatus#-1,retMessage#no such order: nobody's order"));
    }

    @Test
    public void aQueryWithoutTheOrderIdIsRefused() {
        MainActivity activity = Game.start();
        try {
            activity.mSDKObj.Pay.getOrderInfo(new ParamsContainer());
            fail("an empty query went through");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("ACTION_ORDER_INFO"));
        }
    }
}
