/*
 * Declares what a channel plugin implements: login, payment and account actions, plus hooks named
 * for the app and activity lifecycles. Each action takes the game's parameters as a Bundle and
 * reports back through an ISDKKitCallBack, not through a return value. Of the lifecycle hooks,
 * only onSaveInstanceState takes a callback.
 */
package com.cyvoria.sdk.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The calls the framework makes on a channel's login and pay plugin.
 */
public interface ISDKKitCore {
    public void init(Activity activity, Bundle gameInfo, ISDKKitCallBack callBack);

    public void login(Bundle gameInfo, ISDKKitCallBack callBack);

    public void pay(Bundle gameInfo, ISDKKitCallBack callBack);

    /**
     * Deprecated, but the interface still declares it, so every implementation must provide it.
     */
    @Deprecated
    public void switchAccount(Bundle gameInfo, ISDKKitCallBack callBack);

    public void userCenter(Bundle gameInfo, ISDKKitCallBack callBack);

    public void exitGame(Activity activity, ISDKKitCallBack callBack);

    public void logout(Bundle gameInfo, ISDKKitCallBack callBack);

    /**
     * Also deprecated; init already receives an Activity, which is a Context.
     */
    @Deprecated
    public void setContext(Context context);

    public void getOrderInfo(Bundle gameInfo, ISDKKitCallBack callBack);

    public void appAttachBaseContext(Context context, Bundle savedInstanceState);

    public void appOnCreate(Context context, Bundle savedInstanceState);

    public void appOnTerminate(Context context, Bundle savedInstanceState);

    public void onPause();

    public void onStop();

    public void onResume();

    public void onDestroy();

    public void onConfigurationChanged(Configuration newConfig);

    /**
     * The only lifecycle hook with a callback, so a plugin can report a result while state is
     * being saved.
     */
    public void onSaveInstanceState(Bundle savedInstanceState, ISDKKitCallBack callBack);

    public void onNewIntent(Intent intent);
}
