/*
 * Hosts the app's screens. On creation it finds the banner container, adds a smart-size banner ad
 * to it, and places MenuFragment in llContent. It also handles the rating dialog's button
 * callbacks: it records that the user rated, then chooses between a thank-you message and the
 * store listing by star count.
 */
package com.fenletec.yourather.roblox.Act;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.stepstone.apprating.listener.RatingDialogListener;
import com.fenletec.yourather.roblox.Frag.MenuFragment;
import com.fenletec.yourather.roblox.R;
import com.fenletec.yourather.roblox.Uti.Utils;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends AppCompatActivity implements RatingDialogListener{

    private LinearLayout llBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // lUIViews must run before lBanner, because lBanner adds the ad view to llBanner and would
        // hit a null field otherwise.
        lUIViews();
        lBanner();
        lFirstFragment();

    }

    private void lFirstFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.llContent,
                        new MenuFragment()
                ).commit();
    }

    private void lUIViews() {

        llBanner =  (LinearLayout) findViewById(R.id.llBanner);
    }

    private void lBanner() {
        AdView aBanner = new AdView(this);
        aBanner.setAdSize(AdSize.SMART_BANNER);
        aBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        aBanner.loadAd(new AdRequest.Builder().build());
        llBanner.addView(aBanner);
    }


    @Override
    public void onPositiveButtonClicked(int rating, @NotNull String comment) {

        // Marks the app as rated in the private MYPREFS file whatever the score; the comment text
        // is not used.
        SharedPreferences.Editor editor = getSharedPreferences("MYPREFS", MODE_PRIVATE).edit();
        editor.putBoolean("rated", true);
        editor.apply();


        // Ratings of 3 or fewer get a non-cancelable thank-you dialog whose accept button only
        // closes it; ratings of 4 and up open the store listing through Utils.
        if (rating <= 3) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
            dialog.setTitle(R.string.gracias);
            dialog.setMessage(R.string.valoracion_message);
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.aceptar, null);
            dialog.show();
        } else {
            Utils.loadAppMarket(MainActivity.this);
        }

    }

    @Override
    public void onNegativeButtonClicked() {}

    @Override
    public void onNeutralButtonClicked() {}

}
