// Stand-in for Facebook Audience Network's obfuscated ad type enum (com.facebook.ads.internal.g_2).
package com.facebook.ads.internal;

public enum g_2 {
    NATIVE_UNKNOWN
}
