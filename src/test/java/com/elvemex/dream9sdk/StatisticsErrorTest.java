/*
 * Checks that failed statistics reports are logged under D9SDK with code -1 and leave the game
 * running. With no server at the configured address, the activation report gives -1. With a local
 * server answering at that address's port, both the activation report and a payment report give
 * -1. awaitLog idles the looper and sleeps between checks, for up to 200 rounds of 50 ms.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StatisticsErrorTest {

    @Test
    public void withoutAServerTheCodeIsMinusOneAndTheGameRuns() throws Exception {
        MainActivity activity = Game.start();

        // The activation report is sent on start-up without any game call, so only the log is
        // awaited.
        Game.awaitLog("D9SDK", "[Activation-->]code#-1");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aReplyThatDoesNotDecodeGivesMinusOne() throws Exception {
        // at the settings' address, a server answering plain text
        Context app = RuntimeEnvironment.getApplication();
        // The address comes from the application's 9M_TJ_SERVER meta-data; only its port is used,
        // with the test server bound to loopback.
        URL address = new URL(app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("9M_TJ_SERVER"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            // Though the body is JSON with code 0, both reports are still expected to end with
            // code -1.
            byte[] body = "{\"code\":0,\"msg\":\"plain\"}".getBytes(StandardCharsets.UTF_8);
            // Giving the body length sets Content-Length before the write, and closing the stream
            // ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The game starts only after the server is listening, so the start-up activation
            // report reaches it.
            MainActivity activity = Game.start();
            activity.Dream9CollectPay("{\"roleId\":\"r7\",\"serverId\":\"s2\",\"amount\":30,\"orderNumber\":\"o-9\"}");

            Game.awaitLog("D9SDK", "[Activation-->]code#-1");
            Game.awaitLog("D9SDK", "[Payment-->]code#-1");
        } finally {
            // Stopping with no delay frees the port even when an await throws.
            server.stop(0);
        }
    }
}
