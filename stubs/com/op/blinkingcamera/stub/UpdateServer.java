/*
 * Stand-in for the product's update server, which is not to be had: it offers the release it is
 * started with, as JSON, at GET /api/update, and answers anything else with an error (see README).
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
