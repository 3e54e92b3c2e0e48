/*
 * Keeps one instance per activity, which sets that activity's orientation and shows at most one
 * two-button dialog at a time. showDialog closes any earlier dialog first. After show it replaces
 * each button's click handler, so a click reaches the DialogListener and the dialog stays open
 * until dismissDialog is called. Both buttons pass the same SDKKitResponse, which has no head or
 * body.
 */
package com.cyvoria.sdkkit.framework.channel.plugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.cyvoria.sdk.standard.beans.SDKKitResponse;

/**
 * The channel's own dialogs over the game's activity; a button leaves its dialog open until the
 * listener dismisses it.
 */
public class ChannelPlugin {
    /** Dialog kind of the share dialog. */
    public static final int DIALOG_SHARE = 9;

    private static ChannelPlugin instance;
    private final Activity activity;
    private AlertDialog dialog;

    private ChannelPlugin(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ChannelPlugin getInstance(Activity activity) {
        // The activity is compared by reference. Passing a different activity builds a fresh
        // instance bound to it, and passing the same one reuses the existing instance.
        if (instance == null || instance.activity != activity) {
            instance = new ChannelPlugin(activity);
        }
        return instance;
    }

    /**
     * 1 is portrait, anything else landscape, as screen_oriention reads in the channel sections.
     */
    public void setOrientation(int orientation) {
        // For example, 1 asks for portrait, while 0 or 2 both ask for landscape.
        activity.setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void showDialog(int kind, final DialogListener listener) {
        // Only one dialog is tracked, so the earlier one is closed and forgotten before a new one
        // takes its place.
        dismissDialog();
        // The message is "Share" for kind 9 and the number itself otherwise, for example "3" for
        // kind 3. The null listeners still make both buttons appear.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(kind == DIALOG_SHARE ? "Share" : String.valueOf(kind))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false)
                .create();
        // getButton returns null until the dialog is shown, so show must come before the handlers
        // are set. Setting View click listeners here replaces the dialog's default close-on-click
        // behaviour.
        dialog.show();
        // This one empty response is shared by both buttons and by every click on them.
        final SDKKitResponse response = new SDKKitResponse();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setPositiveButton(response, DialogInterface.BUTTON_POSITIVE);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setNegativeButton(response, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
