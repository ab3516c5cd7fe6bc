/*
 * Builds the main menu with three buttons. Play swaps in GameFragment through the activity's
 * fragment manager and keeps the menu on the back stack. Rate opens a five-star rating dialog.
 * Share sends a text message with the app's store link through the system chooser.
 */
package com.fenletec.yourather.roblox.Frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.stepstone.apprating.AppRatingDialog;
import com.fenletec.yourather.roblox.R;

import java.util.Arrays;

public class MenuFragment extends Fragment{


    private Button btnPlayGame, btnRateApp, btnShareApp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false; the fragment manager adds it to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        lUIViews(view);
        lListeners();
        return view;
    }

    private void lUIViews(View view) {
        btnPlayGame = view.findViewById(R.id.btnPlayGame);
        btnRateApp = view.findViewById(R.id.btnRateApp);
        btnShareApp = view.findViewById(R.id.btnShareApp);
    }

    private void lListeners() {

        btnPlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.f_slide_left_enter,
                                R.anim.f_slide_left_exit,
                                R.anim.f_slide_right_enter,
                                R.anim.f_slide_right_exit
                        )
                        .replace(R.id.llContent,
                                new GameFragment()
                        ).addToBackStack(null).commit();
            }
        });

        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });

        btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();

            }
        });
    }

    private void rateApp() {

        new AppRatingDialog.Builder()
                .setPositiveButtonText(R.string.enviar)
                .setNegativeButtonText(R.string.cancelar)
                .setNoteDescriptions(Arrays.asList(getActivity().getString(R.string.very_bad),
                        getActivity().getString(R.string.not_good),
                        getActivity().getString(R.string.quit_ok),
                        getActivity().getString(R.string.very_good),
                        getActivity().getString(R.string.excellent)))
                .setDefaultRating(5)
                .setStarColor(R.color.colorPrimary)
                .setTitle(R.string.rate_app)
                .setDescription(R.string.rate_description)
                .setHint(R.string.rate_hint)
                .create(getActivity())
                .show();
    }

    private void shareApp()
    {
        String msg, title;

        title = getString(R.string.tit_sh);
        msg = getString(R.string.msg_sh);

        // The store link is built from the running package name, so it follows whatever
        // application id the app is installed under.
        final String marketUrl = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();

        // The shared text is the localized message, a newline, then the link; title is used only
        // as the chooser's heading.
        String shareBody = msg+ "\n"+marketUrl;

        // ACTION_SEND with a MIME type lets the system offer apps that can receive shared text,
        // in a chooser that also stands when no app can.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, title));
    }
}
