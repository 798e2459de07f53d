// Stand-in for Facebook Audience Network's obfuscated ad choices view (com.facebook.ads.b).
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public final class b extends TextView {
    public b(Context context, j ad) {
        super(context);
        setText("AdChoices");
    }
}
