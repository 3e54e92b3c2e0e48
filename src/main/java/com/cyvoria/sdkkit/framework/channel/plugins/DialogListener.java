package com.cyvoria.sdkkit.framework.channel.plugins;

import com.cyvoria.sdk.standard.beans.SDKKitResponse;

/**
 * Receives the two buttons of a ChannelPlugin dialog.
 */
public interface DialogListener {
    /**
     * which is BUTTON_POSITIVE here and BUTTON_NEGATIVE in the other call.
     */
    public void setPositiveButton(SDKKitResponse response, int which);

    public void setNegativeButton(SDKKitResponse response, int which);
}
