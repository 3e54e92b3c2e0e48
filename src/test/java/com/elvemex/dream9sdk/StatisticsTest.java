/*
 * Checks that starting the game, entering it and paying each send the matching request to the
 * statistics server and report success. A new StatisticsServer is started on the Robolectric
 * application before each test and stopped after it. Each test drives MainActivity, reads the JSON
 * body the server logged for one uri, and checks its fields against the inputs. It then waits for
 * the D9SDK log line that reports the answer.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.cyvoria.sdk.d9core.util.SDKHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tjserver.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private StatisticsServer server;

    @Before
    public void startServer() throws Exception {
        // This server is stopped in stopServer, so each test uses its own.
        server = StatisticsServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The JSON the server stand-in got at that uri. */
    private static JSONObject request(String uri) throws Exception {
        // The blank after the uri keeps a uri from matching a longer one that begins with the same
        // text.
        String line = Game.awaitLog("StatisticsServer", uri + " ");
        // The body runs from the first '{' to the end of the line; a line without '{' makes
        // indexOf give -1, and substring(-1) throws.
        return new JSONObject(line.substring(line.indexOf('{')));
    }

    @Test
    public void theStartActivatesTheGame() throws Exception {
        Game.start();

        JSONObject activate = request("/json_activate.do");
        assertEquals("D9GAME", activate.getString("gameId"));
        assertEquals("1001", activate.getString("channelId"));
        // The imei field carries SDKHelper's combined id, not a device IMEI.
        assertEquals(SDKHelper.getCombinedId(), activate.getString("imei"));
        assertEquals(Build.MODEL, activate.getString("handsetModel"));
        Game.awaitLog("D9SDK", "[Activation-->]code#0,msg#ok");
    }

    @Test
    public void enteringTheGameLogsTheRoleIn() throws Exception {
        MainActivity activity = Game.start();

        activity.Dream9CollectEnterGame("{\"roleId\":\"r7\",\"serverId\":\"s2\"}");

        JSONObject login = request("/json_login.do");
        assertEquals("r7", login.getString("userId"));
        // The password field carries the configured app key, not a player's password.
        assertEquals("YOUR_D9_APP_KEY", login.getString("password"));
        assertEquals("s2", login.getString("gameServerZone"));
        assertEquals("D9GAME", login.getString("gameId"));
        Game.awaitLog("D9SDK", "[Login-->]code#0,msg#ok,user#r7,userNumId#1");
    }

    @Test
    public void aPaymentIsRecorded() throws Exception {
        MainActivity activity = Game.start();

        activity.Dream9CollectPay("{\"roleId\":\"r7\",\"serverId\":\"s2\",\"amount\":30,\"orderNumber\":\"o-9\"}");

        JSONObject consume = request("/json_consume_tj.do");
        assertEquals("r7", consume.getString("userId"));
        assertEquals("o-9", consume.getString("consumeId"));
        // The JSON amount 30 arrives as the integer consumeValue 30, and orderNumber "o-9" becomes
        // consumeId.
        assertEquals(30, consume.getInt("consumeValue"));
        assertEquals("s2", consume.getString("gameServerZone"));
        Game.awaitLog("D9SDK", "[Payment-->]code#0,msg#ok");
    }
}
