/*
 * Drives the game screen under Robolectric. Setup stores three lower-case option pairs and a
 * configuration with numI 3 in MyApp, starts MainActivity, presses Play and keeps the
 * GameFragment's view. Each test then clicks the vote and Next buttons and reads the TextViews to
 * check four things: pairs shown in capitals, vote counts and percentages, a walk through the
 * whole list that wraps back to the start, and the interstitial turn. The interstitial here is the
 * stub one, whose show() of a loaded ad reports it closed at once.
 */
package com.fenletec.yourather.roblox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.fenletec.yourather.roblox.Act.MainActivity;
import com.fenletec.yourather.roblox.App.MyApp;
import com.fenletec.yourather.roblox.Frag.GameFragment;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    /**
     * The pairs of setup as pair() should read them once upper-cased: opt1 "cats" and opt2 "dogs"
     * give "CATS / DOGS".
     */
    private static final List<String> PAIRS = Arrays.asList("CATS / DOGS", "SUN / RAIN", "SEA / HILLS");

    private GameFragment fragment;
    private View game;

    @Before
    public void openTheGame() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Stored before the activity starts so that the fragment opened by Play finds the list;
        // each object has the opt1 and opt2 keys that Question holds.
        app.setQuestionsJSON("[{\"opt1\": \"cats\", \"opt2\": \"dogs\"}, {\"opt1\": \"sun\", \"opt2\": \"rain\"},"
                + " {\"opt1\": \"sea\", \"opt2\": \"hills\"}]");
        // With numI 3, the third Next is expected to be the ad turn, which the wrap tests count
        // on.
        app.setcObjt(new JSONObject("{\"numI\": 3}"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnPlayGame).performClick();
        // Runs the fragment change that Play queues on the paused main looper; without it
        // findFragmentById would still find the menu.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.llContent);
        game = fragment.getView();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Joins the two option texts in the same "A / B" form as PAIRS.
     */
    private String pair() {
        return text(R.id.question1) + " / " + text(R.id.question2);
    }

    /**
     * Votes first because Next starts invisible and is only expected to show after a vote.
     */
    private void voteAndGoOn(int side) {
        game.findViewById(side).performClick();
        game.findViewById(R.id.btnNext).performClick();
    }

    @Test
    public void theGameShowsAPairOfTheListInCapitals() {
        // The actual pair is the failure message, so a mismatch shows what was displayed.
        assertTrue(pair(), PAIRS.contains(pair()));
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnLeft).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void aVoteOnEitherSideShowsCountsWhosePercentagesSumTo100() {
        // Both sides run on the same fragment, so the Next at the end of the first pass must bring
        // the vote buttons back for the second.
        for (int side : new int[] {R.id.btnLeft, R.id.btnRight}) {
            game.findViewById(side).performClick();
            // Advances the main-looper clock by two seconds so that any updates posted or delayed
            // after the vote run before the counts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            int votes = Integer.parseInt(text(R.id.votesQ1)) + Integer.parseInt(text(R.id.votesQ2));
            assertTrue(votes + " votes", votes >= 8000 && votes <= 15000);
            // Strips the " %" suffix before adding: "37 %" and "63 %" give 100.
            assertEquals(100, Integer.parseInt(text(R.id.percentQ1).replace(" %", ""))
                    + Integer.parseInt(text(R.id.percentQ2).replace(" %", "")));
            assertEquals(View.INVISIBLE, game.findViewById(R.id.btnLeft).getVisibility());
            assertEquals(View.INVISIBLE, game.findViewById(R.id.btnRight).getVisibility());
            assertEquals(View.VISIBLE, game.findViewById(R.id.bgBlue).getVisibility());
            assertEquals(View.VISIBLE, game.findViewById(R.id.btnNext).getVisibility());

            game.findViewById(R.id.btnNext).performClick();
            assertEquals(View.VISIBLE, game.findViewById(side).getVisibility());
        }
    }

    @Test
    public void nextWalksTheWholeListThenTheInterstitialComesAndItWraps() {
        String first = pair();
        voteAndGoOn(R.id.btnLeft);
        String second = pair();
        voteAndGoOn(R.id.btnRight);
        String third = pair();
        // Compared as sets, so the order is free but each of the three pairs must show exactly
        // once.
        assertEquals(new HashSet<>(PAIRS), new HashSet<>(Arrays.asList(first, second, third)));

        // The third Next is the numI-th: it passes through the interstitial, which moves on when closed.
        voteAndGoOn(R.id.btnLeft);
        // The fourth pair shown equals the first, so the list wraps after the ad turn.
        assertEquals(first, pair());
    }

    @Test
    public void onTheAdTurnNextGoesOnWhenTheAdHasNotLoaded() {
        // Swaps in an interstitial that never had loadAd called, so the stub reports it as not
        // loaded and its show() does nothing; the field name "interstitialAd" is found by
        // reflection and must match the fragment.
        ReflectionHelpers.setField(fragment, "interstitialAd", new InterstitialAd(fragment.getActivity()));
        String first = pair();
        voteAndGoOn(R.id.btnLeft);
        voteAndGoOn(R.id.btnLeft);
        voteAndGoOn(R.id.btnLeft);
        assertEquals(first, pair());
    }
}
