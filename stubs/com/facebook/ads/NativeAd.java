// Stand-in for Facebook Audience Network's native ad (NativeAd). Ad services are not rebuilt
// here: a request hands back a placeholder ad (see NativeAd$1).
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.internal.b_2;

import java.util.List;

public final class NativeAd implements Ad {
    /** The number of ads a request asks for. */
    public static final int a_4 = 1;
    public final Context b_3;
    public final String c_3;
    /** The listener told when the ad has loaded. */
    public AdListener d;
    /** The request in flight. */
    public b_2 e;
    /** Whether the ad was asked for already. */
    public boolean f;
    /** When the request started. */
    public long j_3;
    String title, body, socialContext, callToAction;
    Drawable icon;

    public NativeAd(Context context, String placementId) {
        b_3 = context;
        c_3 = placementId;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public Drawable getAdIcon() {
        return icon;
    }

    /** Shows the ad's image in the view. */
    public static void downloadAndDisplayImage(Drawable image, ImageView view) {
        // Sets the drawable as is; the real method takes a NativeAd.Image and downloads it.
        view.setImageDrawable(image);
    }

    /** Makes the given views open the ad when tapped. */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A toast here; the real SDK opens the ad's destination on tap.
                    Toast.makeText(b_3, title, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public enum MediaCacheFlag {
        NONE
    }
}
