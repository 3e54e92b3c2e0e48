package com.elvemex.dream9sdk;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the engine stand-in received, read from its log.
 */
final class EngineLog {

    static List<JSONObject> messages(String callFunc) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            JSONObject message = new JSONObject(item.msg.substring(item.msg.indexOf('{')));
            if (callFunc.equals(message.getString("callFunc"))) {
                found.add(message);
            }
        }
        return found;
    }

    /** The last message of that kind; fails when there is none. */
    static JSONObject last(String callFunc) throws JSONException {
        List<JSONObject> found = messages(callFunc);
        if (found.isEmpty()) {
            throw new AssertionError("the engine got no " + callFunc);
        }
        return found.get(found.size() - 1);
    }
}
