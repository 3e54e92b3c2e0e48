/*
 * Asks the player whether to leave the game in a dialog that only its two buttons can close.
 * Either button builds an SDKKitResponse that carries just a head, with status 1 for confirm or -1
 * for cancel, a message and request code 8, and hands it to the callback under that same code.
 */
package com.cyvoria.sdk.standard.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyvoria.sdk.standard.ISDKKitCallBack;
import com.cyvoria.sdk.standard.beans.ResponseHead;
import com.cyvoria.sdk.standard.beans.SDKKitResponse;

/**
 * Dialogs a channel plugin shows over the game.
 */
public final class DialogUtil {
    /** Request code of the exit-game answer. */
    private static final int EXIT_GAME = 8;

    /**
     * Asks whether to leave the game; confirm answers status 1, cancel status -1.
     */
    public static void showExitDialog(Activity activity, final ISDKKitCallBack callBack) {
        // With setCancelable(false) the back key and outside touches do nothing, so the dialog
        // closes only through a button, and each button sends one answer.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Status 1 means the player confirmed leaving.
                        answer(callBack, 1, "退出游戏");
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Status -1 means the player chose to stay.
                        answer(callBack, -1, "取消退出");
                    }
                })
                .show();
    }

    /**
     * Only the head is set, so getBody() on this response returns null. The request code goes in
     * twice, once inside the head and once as the callback's second argument.
     */
    private static void answer(ISDKKitCallBack callBack, int status, String message) {
        ResponseHead head = new ResponseHead();
        head.setStatus(status);
        head.setErrorMsg(message);
        head.setRequestCode(EXIT_GAME);
        SDKKitResponse response = new SDKKitResponse();
        response.setHead(head);
        callBack.onResponse(response, EXIT_GAME);
    }
}
