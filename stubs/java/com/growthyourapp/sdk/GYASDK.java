package com.growthyourapp.sdk;

import android.app.Activity;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * Replaces the GrowthYourApp SDK, which no registry serves: Init fetches the app's configuration
 * from the local stand-in server and reports the result on the main thread.
 */
public class GYASDK {

    private static final String CONFIGURATION_URL = "http://localhost:8080/gya.json";
    private JSONObject configuration;

    public void Init(Activity activity, final IResponseResult result) {
        boolean loaded;
        try (Scanner scanner = new Scanner(new URL(CONFIGURATION_URL).openStream(), "UTF-8")) {
            configuration = new JSONObject(scanner.useDelimiter("\\A").next());
            loaded = true;
        } catch (Exception e) {
            loaded = false;
        }
        final boolean success = loaded;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    result.onSuccess();
                } else {
                    result.onFailure();
                }
            }
        });
    }

    public JSONObject getConfiguration() {
        return configuration;
    }
}
