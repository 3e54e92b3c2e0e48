/*
 * Checks that ExitGame shows a dialog, and that pressing its negative button answers the engine
 * with a failed ExitGameCallBack while the activity keeps running.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitGameTest {

    @Test
    public void cancellingTheExitDialogKeepsTheGameRunning() throws Exception {
        MainActivity activity = Game.start();

        activity.ExitGame();
        // Idling first lets any work ExitGame posted to the main looper run, so the dialog exists
        // before it is fetched.
        Game.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's answer is read only after the looper has run again.
        Game.idle();

        assertFalse(Game.last("ExitGameCallBack").getBoolean("isSuccess"));
        assertFalse(activity.isFinishing());
    }
}
