// Stand-in for Facebook Audience Network's MediaView: shows a plain placeholder for the ad's media.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public final class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        // Ignores the ad; the real view shows its media.
        setBackgroundColor(Color.rgb(144, 164, 204));
    }
}
