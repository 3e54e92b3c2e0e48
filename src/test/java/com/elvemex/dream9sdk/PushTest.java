/*
 * Checks that the Push plugin starts with the app's package name and takes a comma-separated tag
 * list. It also checks that a message delivered through PushPlugin is shown as a toast, followed
 * by a fixed notice toast.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvoria.push.PushPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void thePushPluginStartsTakesTagsAndItsMessagesReachTheGame() {
        MainActivity activity = Game.start();

        activity.mSDKObj.Push.startWork(activity);
        activity.mSDKObj.Push.setTags("vip,s1");
        assertTrue(Game.logged("PushPlugin", "started for com.elvemex.dream9sdk"));
        assertTrue(Game.logged("PushPlugin", "tags vip,s1"));

        PushPlugin.getInstance().deliver("Double gems tonight");
        // showedToast searches every toast shown, while the latest toast is the fixed notice, so
        // the message's own toast comes before it.
        assertTrue(ShadowToast.showedToast("Double gems tonight"));
        assertEquals("游戏内收到了消息推送", ShadowToast.getTextOfLatestToast());
    }
}
