package com.elvemex.dream9sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's side of the tests: starts the game, lets the main looper run, and reads what the
 * engine stand-in and the platform stand-in got.
 */
final class Game {

    /**
     * setup() takes the activity through create, start and resume; idle then runs what those
     * queued on the main looper.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The sign-in answer comes through the main looper, so idle runs before the caller reads it.
     */
    static MainActivity startAndLogin() {
        MainActivity activity = start();
        activity.Login();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks due on the main looper; tasks posted for a later time stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until a log line of the tag holds the text, for up to ten seconds. */
    static String awaitLog(String tag, String text) throws InterruptedException {
        // 200 rounds with a 50 ms sleep make the ten seconds; the sleep gives other threads time
        // to log, and idle runs what they post back.
        for (int i = 0; i < 200; i++) {
            idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.contains(text)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + tag + " log with " + text);
    }

    /**
     * Checks once without running the looper; callers idle first.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static List<JSONObject> messages(String callFunc) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Parsing starts at the first '{'; a line without one makes indexOf return -1 and
            // substring throw.
            JSONObject message = new JSONObject(item.msg.substring(item.msg.indexOf('{')));
            // A message without callFunc makes getString throw.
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
        // Messages are in log order, so the last one is the newest.
        return found.get(found.size() - 1);
    }

    /** The last record of that kind the platform stand-in was handed; fails when there is none. */
    static Bundle record(String kind) {
        List<Bundle> records = SDKKitStatisticSDK.getInstance().getRecords();
        // Searching from the end makes the newest record win when a kind was written more than
        // once.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (kind.equals(records.get(i).getString("kind"))) {
                return records.get(i);
            }
        }
        throw new AssertionError("no " + kind + " record");
    }
}
