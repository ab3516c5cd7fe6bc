package com.fenletec.yourather.roblox.Uti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.net.URL;
import java.util.Random;
import java.util.Scanner;

public class Utils {

    private static final String QUESTIONS_URL = "http://localhost:8080/questions.json";
    private static final Random random = new Random();

    /**
     * Returns the whole body of the question list, or null when it cannot be read.
     */
    public static String lJSONFUrl() {
        // The delimiter \A matches only the start of input, so next() returns the whole body as
        // one token.
        try (Scanner scanner = new Scanner(new URL(QUESTIONS_URL).openStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a random number from min to max, both included.
     */
    public static int getRandomNumber(int min, int max) {
        // Example: min 3 and max 5 give nextInt(3) + 3, so 3, 4 or 5. A max below min makes a
        // bound that nextInt rejects.
        return random.nextInt(max - min + 1) + min;
    }

    public static void loadAppMarket(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
