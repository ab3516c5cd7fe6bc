/*
 * Checks the main screen: the banner and the menu, Play and back navigation, the share intent, and
 * the rating dialog with its stored flag. setUp stores a one-pair question list in MyApp before
 * the activity starts, so Play has something to show. content() idles the main looper before
 * reading the fragment in llContent, so that queued fragment changes have run. The rating test
 * finds the dialog's stars by walking its views, because the stub dialog gives them no id.
 */
package com.fenletec.yourather.roblox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;


import com.fenletec.yourather.roblox.Act.MainActivity;
import com.fenletec.yourather.roblox.App.MyApp;
import com.fenletec.yourather.roblox.Frag.GameFragment;
import com.fenletec.yourather.roblox.Frag.MenuFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        ((MyApp) RuntimeEnvironment.getApplication())
                .setQuestionsJSON("[{\"opt1\": \"red\", \"opt2\": \"blue\"}]");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Idles first, as fragment changes queued by a click are not applied until the main looper
     * runs.
     */
    private Object content() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.llContent);
    }

    /**
     * Depth-first search that returns the first RatingBar under the view, or null if there is
     * none, in which case the calling test fails with a NullPointerException.
     */
    private static RatingBar findStars(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        // The loop never runs for a view that is not a ViewGroup, so a leaf that is not a
        // RatingBar gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar found = findStars(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void mainScreenHoldsTheBannerAndTheMenu() {
        // The banner is expected as the first child of llBanner; the stub AdView measures itself
        // at zero size.
        assertTrue(((ViewGroup) activity.findViewById(R.id.llBanner)).getChildAt(0) instanceof AdView);
        assertTrue(content() instanceof MenuFragment);
    }

    @Test
    public void playShowsTheGameAndBackReturnsToTheMenu() {
        activity.findViewById(R.id.btnPlayGame).performClick();
        assertTrue(content() instanceof GameFragment);

        activity.onBackPressed();
        assertTrue(content() instanceof MenuFragment);
    }

    @Test
    public void shareSendsTheMessageAndTheStoreLink() {
        activity.findViewById(R.id.btnShareApp).performClick();

        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The expected text is msg_sh, a newline, then the Play Store link built from the package
        // name.
        assertEquals(activity.getString(R.string.msg_sh)
                        + "\nhttps://play.google.com/store/apps/details?id=com.fenletec.yourather.roblox",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateStoresRatedThenThanksLowRatingsAndOpensTheMarketForHighOnes() {
        // Mode 0 is MODE_PRIVATE, and "MYPREFS" is the file in which the activity is expected to
        // store "rated".
        SharedPreferences prefs = activity.getSharedPreferences("MYPREFS", 0);

        activity.findViewById(R.id.btnRateApp).performClick();
        AlertDialog low = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets two stars; the stub's positive button then passes (int) 2 to the activity.
        findStars(low.getWindow().getDecorView()).setRating(2);
        low.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work posted by the button before the flag and the next dialog are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("rated", false));
        Dialog thanks = ShadowDialog.getLatestDialog();
        // A second dialog must have opened, and its message is the thank-you text; no activity
        // starts for a low rating.
        assertNotSame(low, thanks);
        assertEquals(activity.getString(R.string.valoracion_message),
                ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // commit() writes at once, so the second run starts with no "rated" flag, as the first
        // did.
        prefs.edit().clear().commit();
        activity.findViewById(R.id.btnRateApp).performClick();
        AlertDialog high = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is expected to open at five stars; delta 0 demands an exact match.
        assertEquals(5, findStars(high.getWindow().getDecorView()).getRating(), 0);
        high.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("rated", false));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.fenletec.yourather.roblox", market.getDataString());
    }
}
