// Stand-in for Facebook Audience Network's obfuscated ad format holder (com.facebook.ads.internal.l).
package com.facebook.ads.internal;

public final class l {
    public enum a {
        NATIVE
    }
}
