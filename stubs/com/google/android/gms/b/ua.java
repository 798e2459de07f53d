// Stand-in for Google Mobile Ads' obfuscated logger (com.google.android.gms.b.ua).
package com.google.android.gms.b;

import android.util.Log;

public final class ua {
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
