/*
 * Fetches the update server's JSON with HttpURLConnection and turns it into a BaseResponse.
 * checkUpdate runs the fetch on a new thread and passes the result to the callback, which must
 * move any UI work to the main thread itself.
 */
package com.op.blinkingcamera.model.api;

import com.op.blinkingcamera.model.entity.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the update server for the newest release.
 */
public class ApiClient {

    /** Asks in the background; the callback runs on that background thread. */
    public static void checkUpdate(String url, ApiCallback callback) {
        // Each call starts a thread of its own; nothing joins, limits or cancels these threads.
        new Thread(() -> callback.onCallback(fetchUpdate(url))).start();
    }

    static BaseResponse fetchUpdate(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A timeout surfaces as an IOException and so as CODE_FAILED.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new BaseResponse(BaseResponse.CODE_FAILED, "HTTP " + connection.getResponseCode(), null);
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Lines are joined without their breaks, which JSON parsing doesn't need.
                    body.append(line);
                }
            }
            JSONObject json = new JSONObject(body.toString());
            JSONObject data = json.optJSONObject("data");
            // data is optional, but when it is present its three fields are required. A missing
            // one throws JSONException, and the whole answer becomes CODE_FAILED.
            UpdateInfo info = data == null ? null
                    : new UpdateInfo(data.getInt("versionCode"), data.getString("versionName"), data.getString("apkUrl"));
            // code must be present; message defaults to an empty string.
            return new BaseResponse(json.getInt("code"), json.optString("message"), info);
        } catch (IOException | JSONException e) {
            // Only these two exception types become CODE_FAILED, with the exception text as the
            // message; any other exception propagates.
            return new BaseResponse(BaseResponse.CODE_FAILED, e.toString(), null);
        }
    }
}
