// Stand-in for Facebook Audience Network's ad type (Ad).
package com.facebook.ads;

public interface Ad {
}
