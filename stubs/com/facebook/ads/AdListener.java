// Stand-in for Facebook Audience Network's ad listener (AdListener).
package com.facebook.ads;

/**
 * The real interface also declares onError.
 */
public interface AdListener {
    /** Called when the ad has loaded. */
    void onAdLoaded(Ad ad);
}
