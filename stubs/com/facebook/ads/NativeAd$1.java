// Stand-in for Facebook Audience Network's native ad load callback (NativeAd$1): fills the ad
// with placeholder content and hands it to the ad's listener.
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.EnumSet;

public final class NativeAd$1 implements Runnable {
    private final NativeAd ad;

    public NativeAd$1(NativeAd ad, EnumSet controls) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // Fixed content without a network request, unlike the real SDK, which fetches it.
        ad.title = "Sponsored title";
        ad.body = "Sponsored body";
        ad.socialContext = "Sponsored social context";
        ad.callToAction = "Learn more";
        ad.icon = new ColorDrawable(Color.rgb(66, 103, 178));
        if (ad.d != null) {
            ad.d.onAdLoaded(ad);
        }
    }
}
