/*
 * A lazily created singleton that keeps the Activity given to Init and uses it for every task it
 * starts. Init sets up G11Core and stops with a log line if that throws. Otherwise it goes on to
 * SDKHelper and then runs an ActivationTask. Login and Payment each execute one task with string
 * arguments and only log the result it reports, so a caller gets nothing back. Both use the stored
 * activity, so Init has to run before them.
 */
package com.cyvoria.sdk.tj;

import android.app.Activity;

import com.cyvoria.sdk.d9core.G11Core;
import com.cyvoria.sdk.d9core.task.ActivationTask;
import com.cyvoria.sdk.d9core.task.ConsumeTask;
import com.cyvoria.sdk.d9core.task.LoginTask;
import com.cyvoria.sdk.d9core.util.SDKHelper;
import com.cyvoria.sdk.util.LogUtil;

import java.util.Map;

/**
 * The game's entry to the statistics client: activation, role login and payment records, each
 * sent to the statistics server in the background and its result logged.
 */
public class D9SDK_Tj {
    /**
     * Created on the first getInstance call. The method is synchronized, so two threads cannot
     * each build their own instance.
     */
    private static D9SDK_Tj instance;
    private Activity activity;

    private D9SDK_Tj() {
    }

    public static synchronized D9SDK_Tj getInstance() {
        if (instance == null) {
            instance = new D9SDK_Tj();
        }
        return instance;
    }

    public void Init(Activity activity) {
        // The activity is stored before the core init, so Login and Payment still have it even
        // when that init fails.
        this.activity = activity;
        try {
            G11Core.getInstance().init(activity);
        } catch (Exception e) {
            LogUtil.e("[Init-->] settings unreadable: " + e);
            // An early return skips both SDKHelper.init and the activation task.
            return;
        }
        SDKHelper.init(activity);
        new ActivationTask(activity, new ActivationTask.ActivationTaskListener() {
            @Override
            public void onFinished(int resultCode, String resultMsg) {
                LogUtil.e("[Activation-->]code#" + resultCode + ",msg#" + resultMsg);
            }
        }).execute();
    }

    public void Login(String roleId, String appKey, String serverId) {
        new LoginTask(activity, new LoginTask.LoginTaskListener() {
            @Override
            public void onFinished(int resultCode, String resultMsg, String userName, int userNumId,
                                   String sign, Map<String, String> extra) {
                // Every field of the login result is logged except the extra map.
                LogUtil.e("[Login-->]code#" + resultCode + ",msg#" + resultMsg + ",user#" + userName
                        + ",userNumId#" + userNumId + ",sign#" + sign);
            }
        }).execute(roleId, appKey, serverId);
    }

    /**
     * All four task arguments are strings, so money is sent in its decimal form, for example 600
     * as "600".
     */
    public void Payment(String roleId, String orderId, int money, String serverId) {
        new ConsumeTask(activity, new ConsumeTask.ConsumeTaskListener() {
            @Override
            public void onFinished(int resultCode, String resultMsg) {
                LogUtil.e("[Payment-->]code#" + resultCode + ",msg#" + resultMsg);
            }
        }).execute(roleId, orderId, String.valueOf(money), serverId);
    }
}
