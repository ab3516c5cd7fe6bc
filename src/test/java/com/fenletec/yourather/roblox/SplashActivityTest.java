/*
 * Launches whatever activity the launcher intent names, with StubServer serving stubs/server on
 * localhost:8080 and AsyncTasks run inline. The tests then check what lands in MyApp and which
 * views show. Questions arrive through Utils.lJSONFUrl, and configuration arrives through the stub
 * GYASDK.Init reading gya.json. Tests override gya.json to turn mA off or to answer 404.
 */
package com.fenletec.yourather.roblox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.fenletec.yourather.roblox.Act.MainActivity;
import com.fenletec.yourather.roblox.App.MyApp;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The rule starts the server before each test and stops it after; port 8080 matches the URLs
     * in Utils and GYASDK.
     */
    @Rule
    public StubServer server = new StubServer();

    @Before
    public void runBackgroundTasksInline() {
        // Background work of AsyncTasks runs on the calling thread, so the results are in place
        // once setup and idle return.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Starts the activity that the launcher intent names, as the launcher does. */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launch intent from the manifest instead of naming the splash class, so the
        // test follows whichever activity the manifest marks as the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean opensMain(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // activity gives null or a later intent.
        return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void launchLoadsTheQuestionsAndShowsEnter() throws Exception {
        Activity splash = launch();

        // The stored text must match the served file byte for byte, read as UTF-8; the "\A"
        // delimiter makes Scanner return the whole body.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/questions.json")), "UTF-8"),
                ((MyApp) splash.getApplication()).getQuestionsJSON());
        assertEquals(3, ((MyApp) splash.getApplication()).getcObjt().getInt("numI"));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.pbLoadingData).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivLogoSplash).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnEntrar).getVisibility());
        // A successful load is expected to wait on Enter instead of moving on by itself.
        assertFalse(opensMain(splash));
    }

    @Test
    public void enterOpensMainThroughTheEntryAdOnlyWhenTheConfigurationAsks() throws Exception {
        Activity withAd = launch();
        withAd.findViewById(R.id.btnEntrar).performClick();
        assertTrue(opensMain(withAd));
        // The stub's show() clears the loaded flag, so an ad that is no longer loaded here was
        // either shown or never loaded.
        assertFalse(((InterstitialAd) ReflectionHelpers.getField(withAd, "interstitialAd")).isLoaded());

        server.serve("/gya.json", "{\"mA\": false, \"numI\": 3}");
        Activity withoutAd = launch();
        withoutAd.findViewById(R.id.btnEntrar).performClick();
        assertTrue(opensMain(withoutAd));
        // With mA false, the ad is still loaded, so MainActivity opened without the ad being
        // shown.
        assertTrue(((InterstitialAd) ReflectionHelpers.getField(withoutAd, "interstitialAd")).isLoaded());
    }

    @Test
    public void aConfigurationThatDoesNotLoadOpensMainAtOnce() throws Exception {
        // A null body makes the server answer 404, so Init's openStream throws and the stub
        // reports failure.
        server.serve("/gya.json", null);
        Activity splash = launch();

        assertTrue(opensMain(splash));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btnEntrar).getVisibility());
    }
}
