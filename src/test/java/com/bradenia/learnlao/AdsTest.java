/*
 * Checks the ad surfaces once MainActivity has launched. The banner settings are read through iz
 * and ie as they stand, and they must survive recreation as the same object. The native ad panel
 * is filled from the stub's placeholder content, and a listener callback for a different ad must
 * leave a panel untouched. The web ad fragments must load their own path, including after
 * recreation. The up button must show the usage hint instead of navigating.
 */
package com.bradenia.learnlao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.b.ie;
import com.google.android.gms.b.iz;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends LaunchedApp {
    @Test
    public void bannerLoadsOnceTheSettingsAreSetUp() {
        // Read before recreate so the assertSame below can show that recreation reuses this
        // settings object and does not build a new one.
        ie.Manager settings = iz.a().b;
        assertEquals(activity.getString(R.string.laobeginner_banner_ad_unit_id), settings.applicationCode);
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adViewID)).getText().toString());
        controller.recreate();
        assertSame(settings, iz.a().b);
    }

    private TextView panel(int id) {
        return view(R.id.facebookAdsFragment, id);
    }

    @Test
    public void nativeAdFillsThePanelAndRegistersTitleAndCallToAction() {
        assertEquals("Sponsored title", panel(R.id.native_ad_title).getText().toString());
        assertEquals("Sponsored social context", panel(R.id.native_ad_social_context).getText().toString());
        assertEquals("Sponsored body", panel(R.id.native_ad_body).getText().toString());
        assertEquals("Learn more", panel(R.id.native_ad_call_to_action).getText().toString());
        // Exactly one child is expected, so the AdChoices view is added once per load and not once
        // per callback.
        LinearLayout choices = view(R.id.facebookAdsFragment, R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(panel(R.id.native_ad_title).hasOnClickListeners());
        assertTrue(panel(R.id.native_ad_call_to_action).hasOnClickListeners());
        // Only the views passed to registerViewForInteraction get listeners, so the body is
        // expected to be left out of that list.
        assertFalse(panel(R.id.native_ad_body).hasOnClickListeners());
    }

    @Test
    public void callbackForAnotherAdChangesNothing() {
        FacebookAdsFragment ads = fragment(R.id.facebookAdsFragment);
        // Inflated with no parent and never attached, so anything the listener writes lands in
        // this panel, not in the fragment's own.
        View panel = LayoutInflater.from(activity).inflate(R.layout.fragment_face_book_ads, null);
        // This ad has a different placement and is never loaded, so its fields stay null; the
        // listener is expected to ignore it because it is not the ad the listener was made for.
        new NativeAdListener(ads, panel).onAdLoaded(new NativeAd(activity, "OTHER"));
        // Empty text and no AdChoices child show that the callback copied nothing into the panel.
        assertEquals("", ((TextView) panel.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(0, ((LinearLayout) panel.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void webAdViewLoadsTheFragmentsUrl() {
        LinearLayout layout = (LinearLayout) fragment(R.id.adsViewFragment).getView();
        // The WebView is the layout's first child; Robolectric's shadow records the last URL
        // passed to loadUrl.
        assertEquals("www.google.com", shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void webAdViewsBuiltForPathsLoadTheirOwnAlsoWhenRecreated() {
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, AdsViewFragment.newInstance("one.example"), "one")
                .add(android.R.id.content, AdsViewFragment.newInstance("two.example"), "two").commitNow();
        // Recreation rebuilds both fragments from saved state, so each path has to survive in
        // state the framework restores, not only in the original instances.
        controller.recreate();
        for (String path : new String[] {"one", "two"}) {
            // controller.get() returns the new activity; the activity field still points at the
            // destroyed one.
            LinearLayout layout = (LinearLayout) controller.get().getFragmentManager().findFragmentByTag(path).getView();
            assertEquals(path + ".example", shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
        }
    }

    @Test
    public void upShowsTheHint() {
        // The home item must report it was handled (true), and its only visible effect is the hint
        // toast.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals("Touch UI to Play or to Stop", ShadowToast.getTextOfLatestToast());
    }
}
