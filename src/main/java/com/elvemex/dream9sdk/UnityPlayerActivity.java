package com.elvemex.dream9sdk;

/**
 * Adds nothing to UnityPlayerNativeActivity.
 */
public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
