// Stand-in for Facebook Audience Network's obfuscated ad request (com.facebook.ads.internal.b_2):
// no ad service is asked; b() hands the placeholder ad straight to the callback.
package com.facebook.ads.internal;

import android.content.Context;

public final class b_2 {
    private Runnable callback;

    public b_2(Context context, String placementId, g_2 type, l.a format, int count) {
    }

    public void a(Runnable callback) {
        this.callback = callback;
    }

    /** Loads the ad. */
    public void b() {
        callback.run();
    }
}
