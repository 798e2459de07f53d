// Stand-in for Facebook Audience Network's obfuscated native ad (com.facebook.ads.j). Ad services
// are not rebuilt here: a request hands back a placeholder ad (see j$1).
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.internal.b_2;

import java.util.List;

public final class j implements a_2 {
    /** The number of ads a request asks for. */
    public static final int a_4 = 1;
    public final Context b_3;
    public final String c_3;
    /** The listener told when the ad has loaded. */
    public d d;
    /** The request in flight. */
    public b_2 e;
    /** Whether the ad was asked for already. */
    public boolean f;
    /** When the request started. */
    public long j_3;
    String title, body, socialContext, callToAction;
    Drawable icon;

    public j(Context context, String placementId) {
        b_3 = context;
        c_3 = placementId;
    }

    public String e() {
        return title;
    }

    public String f() {
        return body;
    }

    public String g() {
        return callToAction;
    }

    public String h() {
        return socialContext;
    }

    public Drawable c() {
        return icon;
    }

    /** Shows the ad's image in the view. */
    public static void a(Drawable image, ImageView view) {
        view.setImageDrawable(image);
    }

    /** Makes the given views open the ad when tapped. */
    public void a(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(b_3, title, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public enum b {
        NONE
    }
}
