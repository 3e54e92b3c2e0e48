/*
 * Sends one statistics POST over HttpURLConnection and copies the reply body into a stream the
 * caller supplies.
 */
package com.cyvoria.sdk.d9core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP transport of the statistics client.
 */
public final class NetworkHelper {
    /**
     * Applies separately to connecting and to each read, so a slow reply can take longer than 10
     * seconds in total.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Posts body to url with the given headers, writes the reply body to out and returns the HTTP
     * status.
     */
    public static int httpPost(String url, Map<String, String> headers, byte[] body, OutputStream out)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // The request stream is closed before getResponseCode, which sends the request and
            // waits for the reply.
            try (OutputStream request = conn.getOutputStream()) {
                request.write(body);
            }
            int code = conn.getResponseCode();
            // At status 400 or above the body comes from getErrorStream, which can be null when
            // there is no body, hence the check below.
            InputStream reply = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (reply != null) {
                try (InputStream in = reply) {
                    byte[] buffer = new byte[4096];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop; out is left
                    // open because the caller owns it.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return code;
        } finally {
            // Runs on success and on every exception, so the connection is released even when
            // writing or reading fails.
            conn.disconnect();
        }
    }
}
