// Stand-in for Facebook Audience Network's ad choices view (AdChoicesView).
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public final class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
        // Plain text here, unlike the real view's icon.
        setText("AdChoices");
    }
}
