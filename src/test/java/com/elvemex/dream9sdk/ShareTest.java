/*
 * Checks that starting the game applies the share plugin's landscape orientation. It also checks
 * that share shows a dialog which stays open on its negative button, closes on its positive one,
 * and then toasts "Share success".
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theShareDialogClosesOnlyOnItsPositiveButton() {
        MainActivity activity = Game.start();
        // the share plugin was initialised with its section's screen_oriention (0: landscape)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        ParamsContainer share = new ParamsContainer();
        share.putString("title", "Dream9");

        // The request carries only a title; the dialog it opens is taken as the latest one shown.
        activity.mSDKObj.Share.share(share);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Unlike a standard AlertDialog button, this negative click is expected not to dismiss the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Share success", ShadowToast.getTextOfLatestToast());
    }
}
