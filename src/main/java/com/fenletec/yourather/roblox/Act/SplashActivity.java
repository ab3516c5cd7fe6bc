/*
 * Shows a loading screen while a background task fetches the questions JSON and then initializes
 * the SDK held by MyApp, storing both on the application object for later screens. On SDK success
 * the loading widgets give way to the logo and an enter button; on failure the app goes straight
 * to MainActivity. The enter button shows an entry interstitial only when the remote flag mA is
 * true and the ad has loaded, and closing that ad is what opens MainActivity.
 */
package com.fenletec.yourather.roblox.Act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.growthyourapp.sdk.IResponseResult;
import com.fenletec.yourather.roblox.App.MyApp;
import com.fenletec.yourather.roblox.R;
import com.fenletec.yourather.roblox.Uti.Utils;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private ImageView ivLogoSplash;
    private Button btnEntrar;
    private MyApp myApp;
    private ProgressBar pbLoadingData;
    private TextView tvLoadingData;
    /**
     * Set from the remote mA flag in loadPrefsGYA; it stays false until SDK init succeeds.
     */
    private boolean mAdEntrada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        myApp = (MyApp) this.getApplicationContext();

        // The interstitial starts loading first so it has the most time to be ready before the
        // enter button is pressed.
        loadInterstitial();

        loadUIElements();

        loadListeners();

        loadDataInBackground();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After show(), closing the ad is the only path onward, so MainActivity is started from
        // here.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                cargaMainActivity();

            }


        });
    }

    private void loadPrefsGYA() {
        JSONObject cObjt = myApp.getGyaSdk().getConfiguration();
        myApp.setcObjt(cObjt);
        // optBoolean falls back to false, so a missing mA key skips the entry ad.
        mAdEntrada = cObjt.optBoolean("mA", false);
    }

    private void loadUIElements() {
        pbLoadingData = (ProgressBar) findViewById(R.id.pbLoadingData);
        tvLoadingData = (TextView) findViewById(R.id.tvLoadingData);
        ivLogoSplash = (ImageView) findViewById(R.id.ivLogoSplash);
        btnEntrar = (Button) findViewById(R.id.btnEntrar);
    }

    private void loadListeners() {

        btnEntrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mAdEntrada) {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        cargaMainActivity();
                    }
                } else {
                    cargaMainActivity();
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void loadDataInBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                // Questions load before SDK init in the same background call, so the JSON is
                // already stored on MyApp by the time either init callback can lead to
                // MainActivity.
                loadQuestions();
                loadGYA();
                return null;
            }
        }.execute();
    }

    private void loadQuestions() {
        String json = Utils.lJSONFUrl();
        myApp.setQuestionsJSON(json);
    }

    private void loadGYA() {
        myApp.getGyaSdk().Init(this, new IResponseResult() {
            @Override
            public void onSuccess() {


                loadPrefsGYA();

                pbLoadingData.setVisibility(View.INVISIBLE);
                tvLoadingData.setVisibility(View.INVISIBLE);
                ivLogoSplash.setVisibility(View.VISIBLE);
                btnEntrar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure() {

                // On failure loadPrefsGYA does not run, so no remote configuration is stored here
                // and the enter button is not made visible.
                cargaMainActivity();


            }
        });
    }


    private void cargaMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing task, so Back from MainActivity does not
        // return to the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
