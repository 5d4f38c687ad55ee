/*
 * Stand-in for the product's update server, which is not to be had: it offers one release, given
 * when it starts, and answers GET /api/update with it in the JSON that ApiClient reads; anything
 * else gets a 404 with an error code. Start it with
 *   java -cp target/classes com.op.blinkingcamera.stub.UpdateServer PORT VERSION_CODE VERSION_NAME APK_URL
 */
package com.op.blinkingcamera.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {

    public static HttpServer start(int port, int versionCode, String versionName, String apkUrl) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            boolean known = "GET".equals(exchange.getRequestMethod())
                    && "/api/update".equals(exchange.getRequestURI().getPath());
            String body = known
                    ? "{\"code\":0,\"message\":\"ok\",\"data\":{\"versionCode\":" + versionCode + ",\"versionName\":"
                    + quote(versionName) + ",\"apkUrl\":" + quote(apkUrl) + "}}"
                    : "{\"code\":404,\"message\":\"unknown request\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(known ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("update server on port " + args[0]);
    }
}
