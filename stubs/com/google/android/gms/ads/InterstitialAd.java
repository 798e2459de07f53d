// Stand-in for Google Mobile Ads' InterstitialAd: loaded once loadAd is called; showing it puts
// up a plain placeholder (a toast naming its ad unit) and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public final class InterstitialAd {
    /** The ad's state, under its obfuscated name. */
    public final State a = new State();
    private final Context context;
    private String adUnitId;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        a.loaded = true;
    }

    public void show() {
        if (a.loaded) {
            a.loaded = false;
            Toast.makeText(context, "Ad " + adUnitId, Toast.LENGTH_SHORT).show();
        }
    }

    /** The obfuscated name of show(). */
    public void a() {
        show();
    }

    public static final class State {
        boolean loaded;

        /** Whether the ad is loaded and not yet shown. */
        public boolean a() {
            return loaded;
        }
    }
}
