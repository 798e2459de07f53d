// Stand-in for Facebook Audience Network's obfuscated ad listener (com.facebook.ads.d).
package com.facebook.ads;

public interface d {
    /** Called when the ad has loaded. */
    void a(a_2 ad);
}
