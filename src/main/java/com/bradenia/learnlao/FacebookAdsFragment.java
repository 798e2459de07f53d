/*
 * Shows a native ad. onCreateView inflates the ad layout, creates a NativeAd and stores on it a
 * NativeAdListener built from this fragment and the root view, then starts the load directly and
 * returns the view at once. The fragment's context, adView and adContainer fields are shared with
 * that listener, which reads the first two when the ad arrives and writes the third.
 */
package com.bradenia.learnlao;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.internal.b_2;
import com.facebook.ads.internal.g_2;

import java.util.EnumSet;

public final class FacebookAdsFragment extends Fragment {

    Context context;

    com.facebook.ads.NativeAd adView;

    public interface AdFragmentListener {
    }

    private AdFragmentListener callbacks;
    LinearLayout adContainer;

    public FacebookAdsFragment() {
        // Required empty public constructor
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_face_book_ads, container, false);


        // Kept so NativeAdListener can build the AdChoices view and show its toast with it later.
        context = getContext();
        // A new NativeAd is created on every onCreateView, so each inflated view starts its own
        // load.
        adView = new com.facebook.ads.NativeAd(getContext(), "YOUR_PLACEMENT_ID");

        // Set a listener to get notified when the ad is ready.
        adView.d = new NativeAdListener(this,rootView);

        // Start loading the ad; it may only be loaded once.
        com.facebook.ads.NativeAd ad = adView;
        // NONE is the only cache flag in the set passed to the callback created below.
        EnumSet myControls = EnumSet.of(com.facebook.ads.NativeAd.MediaCacheFlag.NONE);
        if (ad.f) {
            throw new IllegalStateException("loadAd cannot be called more than once");
        }
        ad.j_3 = System.currentTimeMillis();
        ad.f = true;
        g_2 adType = g_2.NATIVE_UNKNOWN;
        ad.e = new b_2(ad.b_3, ad.c_3, adType, com.facebook.ads.internal.l.a.NATIVE, com.facebook.ads.NativeAd.a_4);
        ad.e.a(new com.facebook.ads.NativeAd$1(ad, myControls));
        ad.e.b();
        // Returned before the ad arrives; NativeAdListener.onAdLoaded fills the ad views in this
        // layout later.
        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
