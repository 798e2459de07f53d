// Stand-in for Facebook Audience Network's obfuscated ad type (com.facebook.ads.a_2).
package com.facebook.ads;

public interface a_2 {
}
