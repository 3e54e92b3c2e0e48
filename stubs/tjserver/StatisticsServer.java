package tjserver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cyvoria.sdk.d9core.util.Codec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the statistics server the d9core client posts to (not to be had here): an HTTP
 * server on loopback, at the port of the app's 9M_TJ_SERVER setting. It decodes each request with
 * the project's Codec, logs it under the tag "StatisticsServer" and answers in the same
 * encoding with code 0 and msg; a login also gets the user's number and a sign.
 */
public class StatisticsServer {
    private static final String TAG = "StatisticsServer";
    private final HttpServer server;
    private final List<String> users = new CopyOnWriteArrayList<String>();

    private StatisticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        Log.i(TAG, "listening on " + server.getAddress());
    }

    public static StatisticsServer start(Context context) throws Exception {
        String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("9M_TJ_SERVER");
        return new StatisticsServer(new URL(url).getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            byte[] aes = Codec.base64Decode(body, 0, body.length);
            String request = new String(Codec.aesDecrypt(aes, 0, aes.length), StandardCharsets.UTF_8);
            String uri = exchange.getRequestURI().getPath();
            Log.i(TAG, uri + " " + request);

            JSONObject reply = new JSONObject().put("code", 0).put("msg", "ok");
            if (uri.endsWith("/json_login.do")) {
                JSONObject login = new JSONObject(request);
                String userId = login.optString("userId");
                if (!users.contains(userId)) {
                    users.add(userId);
                }
                reply.put("userNumId", users.indexOf(userId) + 1)
                        .put("sign", Integer.toHexString((userId + login.optString("gameId")).hashCode()));
            }
            byte[] plain = reply.toString().getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = Codec.aesEncrypt(plain, 0, plain.length);
            send(exchange, 200, Codec.base64Encode(encrypted, 0, encrypted.length));
        } catch (Exception e) {
            Log.i(TAG, "bad request: " + e);
            send(exchange, 400, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
