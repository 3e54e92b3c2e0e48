/*
 * Sets the app's 9M_CHANNELID meta-data to 863 after start, then signs in. The test checks that
 * the last LoginCallBack JSON marks the UC SDK and carries channel 863.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UcChannelLoginTest {

    @Test
    public void channel863IsTheUcChannel() throws Exception {
        MainActivity activity = Game.start();
        // The value is changed after Game.start, so only reads made later, such as during Login,
        // see 863.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("9M_CHANNELID", 863);

        activity.Login();
        Game.idle();

        JSONObject login = Game.last("LoginCallBack");
        assertTrue(login.getBoolean("isUCSDK"));
        assertEquals(863, login.getInt("channelId"));
    }
}
