package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.baidu.gamesdk.BDGameSDK;
import com.cyvoria.sdkkit.framework.mw.entity.DataTypes;
import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonClickTest {

    @Test
    public void aClickIsRecordedAndWrongRecordsAreRefused() {
        MainActivity activity = Game.startAndLogin();
        ParamsContainer click = new ParamsContainer();
        click.putString("button_id", "shop");

        activity.mSDKObj.Collections.onDatas(DataTypes.DATA_BUTTON_CLICK, click);
        assertEquals("shop", Game.record("button_click").getString("button_id"));
        // The usermark is the login uid followed by "@matrix"; a uid of 123 would give
        // "123@matrix".
        assertEquals(BDGameSDK.getLoginUid() + "@matrix", Game.record("button_click").getString("usermark"));

        // The same container is reused with a page key added, and the click record is then
        // expected to be rejected.
        click.putString("page", "main");
        try {
            activity.mSDKObj.Collections.onDatas(DataTypes.DATA_BUTTON_CLICK, click);
            fail("a click of three keys went through");
        } catch (IllegalArgumentException expected) {
            // refused by ParamsVerifier
        }
        try {
            // The click container itself is unchanged here; only the data type is null.
            activity.mSDKObj.Collections.onDatas(null, click);
            fail("a record of no kind went through");
        } catch (NullPointerException expected) {
            // the kind is switched on
        }
    }
}
