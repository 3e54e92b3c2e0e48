package com.elvemex.dream9sdk;

import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StatisticsErrorTest {

    @Test
    public void withoutAServerTheCodeIsMinusOneAndTheGameRuns() throws Exception {
        MainActivity activity = Game.start();

        Game.awaitLog("D9SDK", "[Activation-->]code#-1");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aReplyThatDoesNotDecodeGivesMinusOne() throws Exception {
        // the settings' address (port 18766), answering plain text
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18766), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":0,\"msg\":\"plain\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            MainActivity activity = Game.start();
            activity.Dream9CollectPay("{\"roleId\":\"r7\",\"serverId\":\"s2\",\"amount\":30,\"orderNumber\":\"o-9\"}");

            Game.awaitLog("D9SDK", "[Activation-->]code#-1");
            Game.awaitLog("D9SDK", "[Payment-->]code#-1");
        } finally {
            server.stop(0);
        }
    }
}
