// Stand-in for Google Mobile Ads' obfuscated settings holder (com.google.android.gms.b.iz).
package com.google.android.gms.b;

public final class iz {
    /** The lock held while the settings are set up. */
    public static final Object a = new Object();
    private static final iz instance = new iz();
    /** The settings manager; null until set up. */
    public ie.Manager b;

    public static iz a() {
        return instance;
    }
}
