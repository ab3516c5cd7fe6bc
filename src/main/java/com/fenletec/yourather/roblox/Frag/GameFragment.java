/*
 * Runs the would-you-rather game: it parses the question list held by MyApp, shuffles it and shows
 * one pair of options at a time. Pressing either option reveals made-up vote counts and
 * percentages with count-up animations, and Next hides the result and advances. On every numI-th
 * Next press an interstitial is shown instead, and its close listener reloads the ad and advances,
 * so nextQ runs once per press either way. The interval numI comes from the remote configuration
 * object stored on MyApp.
 */
package com.fenletec.yourather.roblox.Frag;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenletec.yourather.roblox.App.MyApp;
import com.fenletec.yourather.roblox.Mod.Question;
import com.fenletec.yourather.roblox.R;
import com.fenletec.yourather.roblox.Uti.Utils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class GameFragment extends Fragment {

    private LinearLayout btnLeft, btnRight, btnNext, llQ1, llQ2, bgBlue, bgRed;

    private TextView votesQ1, votesQ2, percentQ1, percentQ2, question1, question2;
    private MyApp myApp;

    /**
     * position indexes the next question to show; numM counts Next presses since the last ad
     * check, starting at 1; numI is replaced in lPrefs.
     */
    private int position = 0, numI = 5, numM = 1;
    private InterstitialAd interstitialAd;
    private List<Question> questions;
    private JSONObject cJSON;
    int length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        myApp = (MyApp) getActivity().getApplicationContext();

        // Order matters: nextQ needs the parsed questions and the bound views, and lListeners
        // needs the views, so both run after lQuestions and lViews.
        lInters();
        lPrefs();
        lQuestions();
        lViews(view);
        lListeners();
        nextQ();

        return view;
    }

    private void lPrefs() {
        cJSON = myApp.getcObjt();
        // optInt yields 0 when numI is absent; since numM starts at 1 and only grows, the ad
        // branch is then never taken, while a value of 1 shows the ad on every Next press.
        numI = cJSON.optInt("numI");

    }

    private void lInters() {

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial cannot be shown again, so a fresh one is requested before
                // advancing.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                nextQ();
            }
        });
    }

    private void lViews(View view) {
        bgBlue = view.findViewById(R.id.bgBlue);
        bgRed = view.findViewById(R.id.bgRed);
        btnLeft = view.findViewById(R.id.btnLeft);
        btnRight = view.findViewById(R.id.btnRight);
        votesQ1 = view.findViewById(R.id.votesQ1);
        votesQ2 = view.findViewById(R.id.votesQ2);
        percentQ1 = view.findViewById(R.id.percentQ1);
        percentQ2 = view.findViewById(R.id.percentQ2);
        llQ1 = view.findViewById(R.id.llQ1);
        llQ2 = view.findViewById(R.id.llQ2);
        btnNext = view.findViewById(R.id.btnNext);
        question1 = view.findViewById(R.id.question1);
        question2 = view.findViewById(R.id.question2);
    }

    private void lListeners() {

        // Both options call the same vote(), so the displayed result does not depend on which side
        // was picked.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the numI-th press the counter resets and the ad is shown if it has loaded,
                // and its close listener calls nextQ. Otherwise it advances directly.
                if (numM == numI) {
                    numM = 1;

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        nextQ();
                    }
                } else {
                    numM++;
                    nextQ();
                }
            }
        });
    }

    private void lQuestions() {
        String json = myApp.getQuestionsJSON();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Question>>() {
        }.getType();
        // Gson maps the JSON array onto Question objects; the shuffle happens once per fragment
        // creation, so the order repeats after position wraps.
        questions = gson.fromJson(json, listType);
        Collections.shuffle(questions);

    }

    private void vote() {

        final int votes;

        int valorQ1;
        int valorQ2;

        int porcentQ1;
        int porcentQ2;

        int max = 15000, min = 8000;

        // votes is the invented total; one side is drawn at random and the other gets the
        // remainder, so the two counts always add up to votes.
        votes = Utils.getRandomNumber(min, max);


        switch (Utils.getRandomNumber(1, 2)) {
            case 1:
                valorQ1 = Utils.getRandomNumber(1000, votes);
                valorQ2 = votes - valorQ1;
                // Integer division truncates, and the other side takes 100 minus this, so the
                // percentages sum to exactly 100: votes 9000 with valorQ1 3001 gives 300100 / 9000
                // = 33, leaving 67. The product stays far below int range for totals near the 8000
                // to 15000 requested.
                porcentQ1 = (valorQ1 * 100) / votes;
                porcentQ2 = 100 - porcentQ1;
                break;
            default:
                valorQ2 = Utils.getRandomNumber(1183, votes);
                valorQ1 = votes - valorQ2;
                porcentQ2 = (valorQ2 * 100) / votes;
                porcentQ1 = 100 - porcentQ2;
                break;
        }


        // Each counter animates from 0 to its final value over one second on its own
        // ValueAnimator, and all of them start together.
        ValueAnimator animator = ValueAnimator.ofInt(0, valorQ1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                votesQ1.setText(animation.getAnimatedValue().toString());
            }
        });
        animator.start();


        ValueAnimator animator2 = ValueAnimator.ofInt(0, valorQ2);
        animator2.setDuration(1000);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                votesQ2.setText(animation.getAnimatedValue().toString());
            }
        });
        animator2.start();


        ValueAnimator animator4 = ValueAnimator.ofInt(0, porcentQ1);
        animator4.setDuration(1000);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percentQ1.setText(animation.getAnimatedValue().toString() + " %");
            }
        });
        animator4.start();


        ValueAnimator animator6 = ValueAnimator.ofInt(0, porcentQ2);
        animator6.setDuration(1000);
        animator6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percentQ2.setText(animation.getAnimatedValue().toString() + " %");
            }
        });
        animator6.start();

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fromtop);
        Animation anim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.frombottom);

        // setAnimation attaches the slide-in animations so they play as the colored backgrounds
        // become visible just below.
        bgBlue.setAnimation(anim);
        bgRed.setAnimation(anim1);

        bgBlue.setVisibility(View.VISIBLE);
        bgRed.setVisibility(View.VISIBLE);
        percentQ1.setVisibility(View.VISIBLE);
        percentQ2.setVisibility(View.VISIBLE);
        llQ1.setVisibility(View.VISIBLE);
        llQ2.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        // Hiding the option buttons blocks a second vote until nextQ calls reset.
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
    }

    private void reset() {
        percentQ1.setVisibility(View.INVISIBLE);
        percentQ2.setVisibility(View.INVISIBLE);
        llQ1.setVisibility(View.INVISIBLE);
        llQ2.setVisibility(View.INVISIBLE);
        bgBlue.setVisibility(View.INVISIBLE);
        bgRed.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
    }

    private void nextQ() {

        // reset restores the choice state: results and Next hidden, both option buttons shown.
        reset();

        // Requires a non-empty list; get on an empty list throws IndexOutOfBoundsException.
        question1.setText(questions.get(position).getOpt1().toUpperCase());
        question2.setText(questions.get(position).getOpt2().toUpperCase());
        // position advances after showing; past the last index it returns to 0.
        if (position < questions.size() - 1) {
            position++;
        } else {
            // With three questions the indices shown run 0, 1, 2, then 0 again.
            position = 0;
        }
    }
}
