package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvoria.sdkkit.framework.mw.app.SDKBaseApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startInitialisesTheChannelPluginAndInitSdkAnswersTheEngine() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // SDKBaseApplication.getInstance is expected to return the very application object
        // Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), SDKBaseApplication.getInstance());

        // onCreate's init went through the plugin list to SDKKitCore and back to the engine
        List<JSONObject> inits = Game.messages("InitCallBack");
        assertEquals(1, inits.size());
        assertTrue(inits.get(0).getBoolean("isSuccess"));
        assertEquals("sdk初始化成功", inits.get(0).getString("retInfo"));

        // An explicit second init is answered again, so the count rises from one to two rather
        // than the call being ignored.
        activity.InitSDK();
        JSONObject again = Game.last("InitCallBack");
        assertTrue(again.getBoolean("isSuccess"));
        assertEquals(2, Game.messages("InitCallBack").size());
    }
}
