/*
 * Fills the native-ad layout of FacebookAdsFragment when an ad loads. onAdLoaded acts only on the
 * fragment's own adView, finds the ad views under the root view given to the constructor and
 * copies the ad's title, social context, body and call-to-action text into them. It then downloads
 * the icon, attaches the media view, adds an AdChoices view and registers the container for
 * clicks. It reads the fragment's adView and context fields and stores the container in
 * adContainer.
 */
package com.bradenia.learnlao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.MediaView;
import com.facebook.ads.Ad;

import java.util.ArrayList;
import java.util.List;

final class NativeAdListener implements com.facebook.ads.AdListener {

    final FacebookAdsFragment facebookAdsFragment;
    final View rootView;

    NativeAdListener(FacebookAdsFragment facebookAdsFragmentIN, View rootViewIN) {
        this.facebookAdsFragment = facebookAdsFragmentIN;
        this.rootView = rootViewIN;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Only handle the ad this fragment requested.

        if (ad == facebookAdsFragment.adView) {
            // Create native UI using the ad metadata.
            facebookAdsFragment.adContainer = rootView.findViewById(R.id.native_ad_unit);
            // Every lookup goes through rootView, the layout inflated in
            // FacebookAdsFragment.onCreateView. adContainer is stored on the fragment first
            // because the registration at the end uses it.
            ImageView nativeAdIcon = rootView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = rootView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = rootView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = rootView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = rootView
                    .findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(facebookAdsFragment.adView.getAdTitle());
            nativeAdSocialContext.setText(facebookAdsFragment.adView.getAdSocialContext());
            nativeAdBody.setText(facebookAdsFragment.adView.getAdBody());
            nativeAdCallToAction.setText(facebookAdsFragment.adView.getAdCallToAction());

            // Show the ad icon.
            com.facebook.ads.NativeAd.downloadAndDisplayImage(facebookAdsFragment.adView.getAdIcon(), nativeAdIcon);

            // Show the ad media.
            nativeAdMedia.setNativeAd(facebookAdsFragment.adView);
            // Add adChoices icon
            LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);

            // If building or adding the AdChoices view throws NullPointerException, a long toast
            // shows R.string.please_reload_app. The remaining steps still run, so the ad is
            // registered without the AdChoices icon.
            try {
                adChoicesContainer.addView(new com.facebook.ads.AdChoicesView(facebookAdsFragment.context, facebookAdsFragment.adView));
            } catch (NullPointerException npe) {
                Toast toast = Toast.makeText(facebookAdsFragment.context, facebookAdsFragment.getString(R.string.please_reload_app), Toast.LENGTH_LONG);
                toast.show();
            }
            // Register the title and call-to-action button with the ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole container is registered as the ad view, but only the title and the
            // call-to-action button are passed as clickable views.
            facebookAdsFragment.adView.registerViewForInteraction(facebookAdsFragment.adContainer, clickableViews);


        }
    }
}
