package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: only the close of an ad is reported.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
