/*
 * Declares an empty subclass of UnityPlayerNativeActivity that adds nothing to it.
 */
package com.elvemex.dream9sdk;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
