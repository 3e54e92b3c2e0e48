/*
 * A lazily created singleton that does not keep the context passed to getInstance. Each public
 * method attaches a fixed kind name to the caller's Bundle, for example "role_upgrade" for
 * doTjUpgrade. It then sends the pair through record, which logs it and passes it to
 * SDKKitStatisticSDK.doRecord.
 */
package com.cyvoria.sdkkit.framework.channel.plugins;

import android.content.Context;
import android.os.Bundle;

import com.cyvoria.sdkkit.framework.util.HLog;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;

/**
 * The data plugin: hands each game record, named by its kind, to the statistics SDK.
 */
public class DataCollectionsHelper {
    private static DataCollectionsHelper instance;

    private DataCollectionsHelper() {
    }

    public static synchronized DataCollectionsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataCollectionsHelper();
        }
        return instance;
    }

    private void record(String kind, Bundle data) {
        // The Bundle is logged through its toString, and only while HLog.DEBUG is true.
        HLog.i("DataCollectionsHelper", kind + "#" + data);
        SDKKitStatisticSDK.getInstance().doRecord(kind, data);
    }

    public void doTjLogin(Bundle data) {
        record("login", data);
    }

    public void doTjServerRoleInfo(Bundle data) {
        record("server_role_info", data);
    }

    public void doTjCreateRole(Bundle data) {
        record("create_role", data);
    }

    public void doTjUpgrade(Bundle data) {
        record("role_upgrade", data);
    }

    public void doTjPay(Bundle data) {
        record("pay", data);
    }

    public void doTjClick(Bundle data) {
        record("button_click", data);
    }

    public void recordPushToken(Bundle data) {
        record("push_token", data);
    }
}
