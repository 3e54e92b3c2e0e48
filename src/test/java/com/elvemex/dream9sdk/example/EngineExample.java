package com.elvemex.dream9sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.elvemex.dream9sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import tjserver.StatisticsServer;

/**
 * The engine's part, run by the README's start command under Robolectric: starts the statistics
 * server stand-in, starts the app through its manifest, then makes the calls of the system
 * property example.calls in order, printing each message the engine stand-in and the statistics
 * server get. A call is a MainActivity method, with its JSON argument after a colon where it takes
 * one (Pay:{...}); a lifecycle event (onPause, onResume, onStop, onDestroy, onNewIntent,
 * onSaveInstanceState, onConfigurationChanged); the player's answer to an open dialog (confirm,
 * cancel); or a channel event of the sign-in stand-in (switchAccount, sessionInvalid).
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {

    @Test
    public void run() throws Exception {
        // Every Robolectric log line goes through EngineLines, which prints only engine and server
        // lines; autoflush keeps them in order with the "> " lines.
        ShadowLog.stream = new PrintStream(new EngineLines(), true, "UTF-8");
        StatisticsServer server = StatisticsServer.start(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // With the property unset, the run makes the single call InitSDK.
        for (String call : calls(System.getProperty("example.calls", "InitSDK"))) {
            System.out.println("> " + call);
            step(controller, call);
            // Settling after every call lets a dialog or answer appear before the next call, which
            // may act on it.
            settle();
        }
        server.stop();
    }

    private static void step(ActivityController<MainActivity> controller, String call) throws Exception {
        // Only the first colon splits, so colons inside the JSON stay in the argument:
        // "Pay:{"a":"b:c"}" gives Pay and {"a":"b:c"}.
        int colon = call.indexOf(':');
        String name = colon < 0 ? call : call.substring(0, colon);
        switch (name) {
            case "onPause": controller.pause(); break;
            case "onResume": controller.resume(); break;
            case "onStop": controller.stop(); break;
            case "onDestroy": controller.destroy(); break;
            case "onNewIntent": controller.newIntent(new Intent()); break;
            case "onSaveInstanceState": controller.saveInstanceState(new Bundle()); break;
            case "onConfigurationChanged": controller.configurationChange(); break;
            case "confirm": press(DialogInterface.BUTTON_POSITIVE); break;
            case "cancel": press(DialogInterface.BUTTON_NEGATIVE); break;
            case "switchAccount": BDGameSDK.switchAccountFromFloatView(); break;
            case "sessionInvalid": BDGameSDK.invalidateSession(); break;
            default:
                if (colon < 0) {
                    // Only public methods are found; an unknown name or wrong argument count
                    // throws NoSuchMethodException and ends the run.
                    MainActivity.class.getMethod(name).invoke(controller.get());
                } else {
                    MainActivity.class.getMethod(name, String.class).invoke(controller.get(), call.substring(colon + 1));
                }
        }
    }

    /**
     * This assumes the latest dialog is an AlertDialog; with none opened yet, getLatestDialog
     * gives null and this throws.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** Lets the main looper and the statistics client's background tasks finish. */
    private static void settle() throws InterruptedException {
        // 15 rounds of 100 ms give background work at least 1.5 s per call, and each round runs
        // what it posted to the main looper.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** The calls, split at blanks outside JSON braces. */
    private static List<String> calls(String line) {
        List<String> calls = new ArrayList<String>();
        StringBuilder call = new StringBuilder();
        int depth = 0;
        for (char c : line.toCharArray()) {
            // Braces are counted even inside JSON strings; unbalanced ones keep depth above 0, so
            // the rest of the line joins one call.
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            if (Character.isWhitespace(c) && depth == 0) {
                // Runs of blanks produce no empty calls: "InitSDK  Login" gives two calls.
                if (call.length() > 0) {
                    calls.add(call.toString());
                }
                call.setLength(0);
            } else {
                call.append(c);
            }
        }
        if (call.length() > 0) {
            calls.add(call.toString());
        }
        return calls;
    }

    /** Passes on the log lines of the engine stand-in and the statistics server. */
    private static final class EngineLines extends OutputStream {
        private final ByteArrayOutputStream line = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            // Bytes gather until '\n' and are decoded as a whole line, so multi-byte UTF-8
            // characters are never split; a last line without '\n' is never printed.
            if (b != '\n') {
                line.write(b);
                return;
            }
            String text = new String(line.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
            // ShadowLog writes lines as level/tag, so "I/UnityPlayer" picks info lines of that
            // tag.
            if (text.startsWith("I/UnityPlayer") || text.startsWith("I/StatisticsServer")) {
                System.out.println(text);
            }
            line.reset();
        }
    }
}
