/*
 * Shows one English and Lao word pair at a time, lets the user step through the pairs with two
 * arrow views, plays the matching recording when either word is tapped, and spaces interstitial
 * ads between arrow taps. onCreateView builds nearly all state: two audio-id arrays and two string
 * arrays that line up index for index and are read at wordIndex, ten ads that start loading at
 * once, and every click listener. Both arrow listeners share tapCount and round to decide when an
 * ad is shown. They then move wordIndex with wraparound and rebind the word views, because each
 * word listener keeps the index it was bound with. A separate view cycles random emoji through a
 * Handler that reposts itself every 2.5 seconds while a flag is on, and onDestroyView stops that
 * chain and releases the sound player.
 */
package com.bradenia.learnlao;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Extends the platform android.app.Fragment. The view references below are set in onCreateView, so
 * they are meaningful only while a view exists.
 */
public final class VocabularyFragment extends android.app.Fragment {

    /**
     * Set to null in onDetach so the fragment keeps no reference to a host it has left.
     */
    private VocabularyCallback callback;

    /**
     * Filled from a string-array resource in onCreateView. laoWords.length is the bound used for
     * wordIndex, and that index also reads englishWords and both audio-id arrays, so all four must
     * hold at least that many entries in the same order.
     */
    private String[] englishWords;
    private String[] laoWords;

    /**
     * Both word views get new text and a fresh click listener each time an arrow moves wordIndex.
     */
    private TextView englishWordTextView;
    private TextView laoWordTextView;

    /**
     * A tap on the left arrow moves wordIndex down by one and a tap on the right arrow moves it up
     * by one; either tap also counts toward the next ad.
     */
    private TextView leftArrowTextView;
    private TextView rightArrowTextView;
    /**
     * Package-private. It shows a random emoji, and a tap on it turns the 2.5-second emoji cycle
     * on or off.
     */
    TextView emojiVisitSponsorTextView; // also Visit Sponsor.

    /**
     * Inflated layout; each findViewById call in onCreateView searches this view.
     */
    private View rootView;

    /**
     * Raw audio resource ids. Entry i belongs with englishWords[i] and laoWords[i], and
     * bindWordClick reads the entry at its bound index.
     */
    private int[] englishAudioIds;
    private int[] laoAudioIds;

    /**
     * Read back from the saved-state bundle, or created, in onCreateView; released in
     * onDestroyView.
     */
    private SoundPlayer soundPlayer;

    // index that shows where in our arrays we are.
    private int wordIndex = 0;
    
    /**
     * Ten interstitials, each created and set loading in onCreateView. round picks the one an
     * arrow tap may show.
     */
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;
    private InterstitialAd interstitialAd4;
    private InterstitialAd interstitialAd5;
    private InterstitialAd interstitialAd6;
    private InterstitialAd interstitialAd7;
    private InterstitialAd interstitialAd8;
    private InterstitialAd interstitialAd9;
    private InterstitialAd interstitialAd10;
    /**
     * Each request is built once and passed to loadAd of the ad with the same number.
     */
    private AdRequest adRequest1;
    private AdRequest adRequest2;
    private AdRequest adRequest3;
    private AdRequest adRequest4;
    private AdRequest adRequest5;
    private AdRequest adRequest6;
    private AdRequest adRequest7;
    private AdRequest adRequest8;
    private AdRequest adRequest9;
    private AdRequest adRequest10;

    boolean active = false;

    // round counts, advertisements.
    private int tapCount = 0;
    /**
     * Number of the ad the next ad event targets, from 1 to 10. It advances on every ad event
     * whether or not that ad had loaded, and 11 wraps back to 1. Both arrow listeners share it
     * with tapCount.
     */
    private int round = 1;

    /**
     * Public no-argument constructor, which the platform needs to create the fragment again after
     * a configuration change or process restart.
     */
    public VocabularyFragment() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is cleared once the fragment is no longer attached.
        callback = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // generate a random number in a range
    // @param minimum a minimum number
    // @param maximum a maximum number
    // return a random number
    private static int randomInRange(int minimum, int maximum){
        // Math.random() lies in [0, 1), so the result runs from minimum up to maximum - 1. For
        // randomInRange(10, 12) the product lies in [0, 2), the cast gives 0 or 1, and the result
        // is 10 or 11.
        return (int) (Math.random() * (maximum - minimum)) + minimum;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_vocabulary, container, false);

        // initialize English audio ids.
        englishAudioIds = new int[] {
                R.raw.au_voc_e_hello, R.raw.au_voc_e_where_are_you, R.raw.au_voc_e_i_am_at_home, R.raw.au_voc_e_it_is_not,
                R.raw.au_voc_e_serious, R.raw.au_voc_e_dont_be_serious, R.raw.au_voc_e_yes_it_is, R.raw.au_voc_e_i_dont_care,
                R.raw.au_voc_e_there_is_nothing, R.raw.au_voc_e_i_dont_need_anything, R.raw.au_voc_e_i_dont_have_time,
                R.raw.au_voc_e_i_dont_want_it, R.raw.au_voc_e_i_am_not_interested, R.raw.au_voc_e_paper,
                R.raw.au_voc_e_newspaper, R.raw.au_voc_e_respect, R.raw.au_voc_e_money, R.raw.au_voc_e_trust,
                R.raw.au_voc_e_warning, R.raw.au_voc_e_i_miss_you, R.raw.au_voc_e_i_am_thinking_of_you,
                R.raw.au_voc_e_smile, R.raw.au_voc_e_happy_go_lucky, R.raw.au_voc_e_motorcycle,
                R.raw.au_voc_e_taxi, R.raw.au_voc_e_bicycle, R.raw.au_voc_e_poor, R.raw.au_voc_e_heart,
                R.raw.au_voc_e_good_hearted, R.raw.au_voc_e_impatient, R.raw.au_voc_e_furious, R.raw.au_voc_e_good_luck,
                R.raw.au_voc_e_i_have_no_luck, R.raw.au_voc_e_today, R.raw.au_voc_e_yesterday,
                R.raw.au_voc_e_in_the_morning, R.raw.au_voc_e_at_noon, R.raw.au_voc_e_in_the_afternoon,
                R.raw.au_voc_e_at_night, R.raw.au_voc_e_tonight, R.raw.au_voc_e_do_you_like_it,
                R.raw.au_voc_e_in_one_ear, R.raw.au_voc_e_mattress, R.raw.au_voc_e_for,
                R.raw.au_voc_e_shirt, R.raw.au_voc_e_believe, R.raw.au_voc_e_hide,
                R.raw.au_voc_e_town, R.raw.au_voc_e_tiger, R.raw.au_voc_e_wasted,
                R.raw.au_voc_e_blood, R.raw.au_voc_e_high_blood_pressure, R.raw.au_voc_e_what_are_you_doing,
                R.raw.au_voc_e_i_regret_it, R.raw.au_voc_e_it_is_very_good, R.raw.au_voc_e_i_have_nothing_to_hide,
                R.raw.au_voc_e_bail, R.raw.au_voc_e_i_have_the_blues, R.raw.au_voc_e_buck,
                R.raw.au_voc_e_pass_the_buck, R.raw.au_voc_e_i_escape_death, R.raw.au_voc_e_i_am_a_couch_potato,
                R.raw.au_voc_e_i_like_to_cram, R.raw.au_voc_e_she_is_down_to_earth, R.raw.au_voc_e_it_drives_me_up,
                R.raw.au_voc_e_she_gives_me_shoulder, R.raw.au_voc_e_lighten_up, R.raw.au_voc_e_piece_of_cake,
                R.raw.au_voc_e_i_plead_the_fifth, R.raw.au_voc_e_she_is_sweet, R.raw.au_voc_e_i_take_raincheck,
                R.raw.au_voc_e_put_john_hancock, R.raw.au_voc_e_dont_be_uptight, R.raw.au_voc_e_silence_is_golden,
                R.raw.au_voc_e_in_the_evening, R.raw.au_voc_e_buck_stops_here, R.raw.au_voc_e_enough_is_enough,
                R.raw.au_voc_e_lets_go, R.raw.au_voc_e_dont_be_shy, R.raw.au_voc_e_let_it_go,
                R.raw.au_voc_e_stab_in_back, R.raw.au_voc_e_truth_set_you_free, R.raw.au_voc_e_sometimes,
                R.raw.au_voc_e_less_is_more, R.raw.au_voc_e_money_cannot_buy_class, R.raw.au_voc_e_stood_up,
                R.raw.au_voc_e_battery, R.raw.au_voc_e_charge_battery, R.raw.au_voc_e_charge_five_dollar_parking,
                R.raw.au_voc_e_good, R.raw.au_voc_e_better, R.raw.au_voc_e_best,
                R.raw.au_voc_e_bad, R.raw.au_voc_e_worse, R.raw.au_voc_e_worst, R.raw.au_voc_e_priceless,
        };

        // initialize Lao audio ids.
        laoAudioIds = new int[] {
                R.raw.au_voc_l_hello, R.raw.au_voc_l_where_are_you, R.raw.au_voc_l_i_am_at_home, R.raw.au_voc_l_it_is_not,
                R.raw.au_voc_l_serious, R.raw.au_voc_l_dont_be_serious, R.raw.au_voc_l_yes_it_is, R.raw.au_voc_l_i_dont_care,
                R.raw.au_voc_l_there_is_nothing, R.raw.au_voc_l_i_dont_need_anything, R.raw.au_voc_l_dont_have_time,
                R.raw.au_voc_l_i_dont_want_it, R.raw.au_voc_l_i_am_not_interested, R.raw.au_voc_l_paper,
                R.raw.au_voc_l_newspaper, R.raw.au_voc_l_respect, R.raw.au_voc_l_money, R.raw.au_voc_l_trust,
                R.raw.au_voc_l_warning, R.raw.au_voc_l_i_miss_you, R.raw.au_voc_l_i_am_thinking_of_you,
                R.raw.au_voc_l_smile, R.raw.au_voc_l_happy_go_lucky, R.raw.au_voc_l_motorcycle,
                R.raw.au_voc_l_taxi, R.raw.au_voc_l_bicycle, R.raw.au_voc_l_poor, R.raw.au_voc_l_heart,
                R.raw.au_voc_l_good_hearted, R.raw.au_voc_l_impatient, R.raw.au_voc_l_furious, R.raw.au_voc_l_good_luck,
                R.raw.au_voc_l_i_have_no_luck, R.raw.au_voc_l_today, R.raw.au_voc_l_yesterday,
                R.raw.au_voc_l_in_the_morning, R.raw.au_voc_l_at_noon, R.raw.au_voc_l_in_the_afternoon,
                R.raw.au_voc_l_at_night, R.raw.au_voc_l_tonight_mue_laeng, R.raw.au_voc_l_do_you_like_it,
                R.raw.au_voc_l_in_one_ear, R.raw.au_voc_l_mattress, R.raw.au_voc_l_for,
                R.raw.au_voc_l_shirt, R.raw.au_voc_l_believe, R.raw.au_voc_l_hide,
                R.raw.au_voc_l_town, R.raw.au_voc_l_tiger, R.raw.au_voc_l_wasted,
                R.raw.au_voc_l_blood, R.raw.au_voc_l_high_blood_pressure, R.raw.au_voc_l_what_are_you_doing,
                R.raw.au_voc_l_i_regret_it, R.raw.au_voc_l_it_is_very_good, R.raw.au_voc_l_i_have_nothing_to_hide,
                R.raw.au_voc_l_bail, R.raw.au_voc_l_i_have_the_blues, R.raw.au_voc_l_buck,
                R.raw.au_voc_l_pass_the_buck, R.raw.au_voc_l_i_escape_death, R.raw.au_voc_l_i_am_a_couch_potato,
                R.raw.au_voc_l_i_like_to_cram, R.raw.au_voc_l_she_is_down_to_earth, R.raw.au_voc_l_it_drives_me_up,
                R.raw.au_voc_l_she_gives_me_shoulder, R.raw.au_voc_l_lighten_up, R.raw.au_voc_l_piece_of_cake,
                R.raw.au_voc_l_i_plead_the_fifth, R.raw.au_voc_l_she_is_sweet, R.raw.au_voc_l_i_take_raincheck,
                R.raw.au_voc_l_put_john_hancock, R.raw.au_voc_l_dont_be_uptight, R.raw.au_voc_l_silence_is_golden,
                R.raw.au_voc_l_in_the_evening, R.raw.au_voc_l_buck_stops_here, R.raw.au_voc_l_enough_is_enough,
                R.raw.au_voc_l_lets_go, R.raw.au_voc_l_dont_be_shy, R.raw.au_voc_l_let_it_go,
                R.raw.au_voc_l_stab_in_back, R.raw.au_voc_l_truth_set_you_free, R.raw.au_voc_l_sometimes,
                R.raw.au_voc_l_less_is_more, R.raw.au_voc_l_money_cannot_buy_class, R.raw.au_voc_l_stood_up,
                R.raw.au_voc_l_battery, R.raw.au_voc_l_charge_battery, R.raw.au_voc_l_charge_five_dollar_parking,
                R.raw.au_voc_l_good, R.raw.au_voc_l_better, R.raw.au_voc_l_best,
                R.raw.au_voc_l_bad, R.raw.au_voc_l_worse, R.raw.au_voc_l_worst, R.raw.au_voc_l_priceless,
        };

        // The word views get their text only from the arrow handlers below.
        englishWordTextView = rootView.findViewById(R.id.englishWordTextViewId);
        laoWordTextView = rootView.findViewById(R.id.laoWordTextViewId);

        // event listener
        leftArrowTextView = rootView.findViewById(R.id.playLeftArrowTextViewId);
        rightArrowTextView = rootView.findViewById(R.id.playRightArrowTextViewId);

        // get definitions.
        laoWords = getResources().getStringArray(R.array.lao_word);
        // Index i of this array, of laoWords and of both audio-id arrays must all describe the
        // same entry.
        englishWords = getResources().getStringArray(R.array.english_word);

        // create new InterstitialAds.
        interstitialAd1 = new InterstitialAd(getActivity().getApplicationContext());
        // Each ad is built on the application context and starts loading right away, so it may
        // already report isLoaded() when its round comes up. An ad that has not loaded is skipped
        // on its turn.
        adRequest1 = new AdRequest.Builder().build();
        // The ad unit id has to be set before loadAd is called.
        interstitialAd1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        interstitialAd1.loadAd(adRequest1);
        
        interstitialAd2 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest2 = new AdRequest.Builder().build();
        interstitialAd2.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
        interstitialAd2.loadAd(adRequest2);
        
        interstitialAd3 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest3 = new AdRequest.Builder().build();
        interstitialAd3.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_3");
        interstitialAd3.loadAd(adRequest3);
        
        interstitialAd4 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest4 = new AdRequest.Builder().build();
        interstitialAd4.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_4");
        interstitialAd4.loadAd(adRequest4);
        
        interstitialAd5 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_5");
        interstitialAd5.loadAd(adRequest5);
        
        interstitialAd6 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest6 = new AdRequest.Builder().build();
        interstitialAd6.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_6");
        interstitialAd6.loadAd(adRequest6);
        
        interstitialAd7 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest7 = new AdRequest.Builder().build();
        interstitialAd7.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_7");
        interstitialAd7.loadAd(adRequest7);
        
        interstitialAd8 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest8 = new AdRequest.Builder().build();
        interstitialAd8.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_8");
        interstitialAd8.loadAd(adRequest8);
        
        interstitialAd9 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest9 = new AdRequest.Builder().build();
        interstitialAd9.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_9");
        interstitialAd9.loadAd(adRequest9);
        
        interstitialAd10 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest10 = new AdRequest.Builder().build();
        interstitialAd10.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_10");
        interstitialAd10.loadAd(adRequest10);

        // These sizes are set in code after inflation, so they take the place of any size in the
        // layout.
        englishWordTextView.setTextSize(25f);
        laoWordTextView.setTextSize(25f);

        // arrow font size
        leftArrowTextView.setTextSize(30f);
        // The arrow glyph is built from a code point by codePointToString, in the same way as the
        // emoji text.
        leftArrowTextView.setTextColor(Color.GREEN);
        // set code point
        leftArrowTextView.setText(codePointToString(9664));

        // arrow font size
        rightArrowTextView.setTextSize(30f);
        rightArrowTextView.setTextColor(Color.GREEN);
        // set code point
        rightArrowTextView.setText(codePointToString(9654));

        emojiVisitSponsorTextView = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);


        // default on Visit Sponsor.
        emojiVisitSponsorTextView.setX( (float) ( emojiVisitSponsorTextView.getX() / 2 ) );
        emojiVisitSponsorTextView.setY( (float) ( emojiVisitSponsorTextView.getY() / 2 ) );
        emojiVisitSponsorTextView.setTextSize(30f);
        emojiVisitSponsorTextView.setText( codePointToString(8617) );
        // set off auto-rotation initially.
        emojiVisitSponsorTextView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // nothing happens.
            }});

        // default to emoji.
        emojiVisitSponsorTextView.setTextSize(85f);
        // The view starts with one random emoji. It changes again only after a tap starts the
        // cycle.
        emojiVisitSponsorTextView.setText( randomEmoji() ); // random emoji
        // on click of emoji, toggle the emoji cycle on or off.
        emojiVisitSponsorTextView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The first tap starts the cycle and the next tap clears the flag and removes the
                // scheduled run, which stops the chain right away.
                if( emojiToggled == false ) {
                    // start the emoji cycle
                    scheduleEmojiCycle();
                    // The flag is set after the post. That is fine because the first run comes
                    // 2500 ms later on this same thread, so the flag is already true by then.
                    emojiToggled = true;
                } else { // turn off so as not to run recursively again.
                    emojiToggled = false;
                    // A null token removes every pending callback and message on this handler.
                    // Only scheduleEmojiCycle posts to it, so this cancels the next emoji step.
                    emojiHandler.removeCallbacksAndMessages( null );
                }
            }
        });

        // for animation on audio play.
        if (savedInstanceState != null) {
            // When saved state exists, the player is read back as a Parcelable under this key. A
            // missing entry gives null and falls through to the check below.
            soundPlayer = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT"); }
        if (soundPlayer == null) {
            // Used when the bundle gave no player.
            soundPlayer = new SoundPlayer(getContext());
        }

        // bind with data models or just play audio.
        bindWordClick(englishWordTextView, wordIndex);
        // Both words are bound to the starting index so a tap plays audio before any arrow is
        // pressed.
        bindWordClick(laoWordTextView, wordIndex);

        // Ad pacing: tapCount counts taps on either arrow since the last ad event. On the 10th tap
        // an ad event happens if randomInRange returns 10. Otherwise the 11th tap triggers it,
        // through the equality test when the draw is 11 or through the tapCount > 10 branch when
        // it is 10. Each path shows the current round's ad if it has loaded, advances round and
        // sets tapCount back to zero.
        leftArrowTextView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // ad change counter.
                tapCount++;

                // change ad round on random tap count.
                if( tapCount == randomInRange(10, 12) ) {

                    // show ad if it's ready.
                    if( round == 1 ){
                        // isLoaded() keeps show() from running while a load is pending or after it
                        // failed. The round still advances below either way.
                        if( interstitialAd1.isLoaded() ){
                            interstitialAd1.show();
                        }
                    } else if( round == 2 ) {
                        if( interstitialAd2.isLoaded() ){
                            interstitialAd2.show();
                        }
                    } else if( round == 3 ) {
                        if( interstitialAd3.isLoaded() ){
                            interstitialAd3.show();
                        }
                    } else if( round == 4 ) {
                        if( interstitialAd4.isLoaded() ){
                            interstitialAd4.show();
                        }
                    } else if( round == 5 ) {
                        if( interstitialAd5.isLoaded() ){
                            interstitialAd5.show();
                        }
                    } else if( round == 6 ) {
                        if( interstitialAd6.isLoaded() ){
                            interstitialAd6.show();
                        }
                    } else if( round == 7 ) {
                        if( interstitialAd7.isLoaded() ){
                            interstitialAd7.show();
                        }
                    } else if( round == 8 ) {
                        if( interstitialAd8.isLoaded() ){
                            interstitialAd8.show();
                        }
                    } else if( round == 9 ) {
                        if( interstitialAd9.isLoaded() ){
                            interstitialAd9.show();
                        }
                    } else if( round == 10 ) {
                        if( interstitialAd10.isLoaded() ){
                            interstitialAd10.show();
                        }
                    }

                    // increment
                    round++;

                    // round resets only to round 1. 
                    if( round > 10 ) {
                        // Example: after round 10 shows or skips its ad, round becomes 11 and is
                        // set back to 1.
                        round = 1;
                    } // end round greater than 10 conditional
                    // reset (int) tapCount
                    tapCount = 0;
                }   //  end tapCount ad changing conditional
                else if( tapCount > 10 ) {
                    // show ad if it's ready.
                    if( round == 1 ){
                        // This branch selects the ad in the same way as the branch above. It is
                        // reached on the 11th tap when the random draw was 10.
                        if( interstitialAd1.isLoaded() ){
                            interstitialAd1.show();
                        }
                    } else if( round == 2 ) {
                        if( interstitialAd2.isLoaded() ){
                            interstitialAd2.show();
                        }
                    } else if( round == 3 ) {
                        if( interstitialAd3.isLoaded() ){
                            interstitialAd3.show();
                        }
                    } else if( round == 4 ) {
                        if( interstitialAd4.isLoaded() ){
                            interstitialAd4.show();
                        }
                    } else if( round == 5 ) {
                        if( interstitialAd5.isLoaded() ){
                            interstitialAd5.show();
                        }
                    } else if( round == 6 ) {
                        if( interstitialAd6.isLoaded() ){
                            interstitialAd6.show();
                        }
                    } else if( round == 7 ) {
                        if( interstitialAd7.isLoaded() ){
                            interstitialAd7.show();
                        }
                    } else if( round == 8 ) {
                        if( interstitialAd8.isLoaded() ){
                            interstitialAd8.show();
                        }
                    } else if( round == 9 ) {
                        if( interstitialAd9.isLoaded() ){
                            interstitialAd9.show();
                        }
                    } else if( round == 10 ) {
                        if( interstitialAd10.isLoaded() ){
                            interstitialAd10.show();
                        }
                    }

                    // increment
                    round++;

                    // round resets only to round 1.
                    if( round > 10 ) {
                        // After the tenth ad the cycle starts again at the first.
                        round = 1;
                    } // end round greater than 10 conditional
                    // reset (int) tapCount
                    tapCount = 0;
                }
                // decrement word index
                wordIndex--;
                // keep from looping past beginning
                if (wordIndex < 0) {
                    // Wraparound: at the first entry, wordIndex becomes -1 and then jumps to the
                    // last entry, laoWords.length - 1.
                    wordIndex = laoWords.length - 1;
                } // keep from looping past end of array
                else if (wordIndex >= laoWords.length) {
                    wordIndex = 0;
                }
                // set next word on click
                englishWordTextView.setText(englishWords[wordIndex]);
                // Both arrays are read at an index checked only against laoWords.length, so
                // englishWords must be at least as long.
                laoWordTextView.setText(laoWords[wordIndex]);
                // re-bind to new data model
                bindWordClick(englishWordTextView, wordIndex);
                // Rebinding is needed because bindWordClick keeps index as a final value. Without
                // it, a tap on a word would still play the audio for the previous entry.
                bindWordClick(laoWordTextView, wordIndex);
            }
        });

        // Uses the same ad pacing as the left arrow and the same shared tapCount, so taps on both
        // arrows add up toward the next ad.
        rightArrowTextView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // ad change counter.
                tapCount++;

                // change ad round on random tap count.
                if( tapCount == randomInRange(10, 12) ) {

                    // show ad if it's ready.
                    if( round == 1 ){
                        // The round picks which of the ten ads to try; an ad that has not loaded
                        // is passed over silently.
                        if( interstitialAd1.isLoaded() ){
                            interstitialAd1.show();
                        }
                    } else if( round == 2 ) {
                        if( interstitialAd2.isLoaded() ){
                            interstitialAd2.show();
                        }
                    } else if( round == 3 ) {
                        if( interstitialAd3.isLoaded() ){
                            interstitialAd3.show();
                        }
                    } else if( round == 4 ) {
                        if( interstitialAd4.isLoaded() ){
                            interstitialAd4.show();
                        }
                    } else if( round == 5 ) {
                        if( interstitialAd5.isLoaded() ){
                            interstitialAd5.show();
                        }
                    } else if( round == 6 ) {
                        if( interstitialAd6.isLoaded() ){
                            interstitialAd6.show();
                        }
                    } else if( round == 7 ) {
                        if( interstitialAd7.isLoaded() ){
                            interstitialAd7.show();
                        }
                    } else if( round == 8 ) {
                        if( interstitialAd8.isLoaded() ){
                            interstitialAd8.show();
                        }
                    } else if( round == 9 ) {
                        if( interstitialAd9.isLoaded() ){
                            interstitialAd9.show();
                        }
                    } else if( round == 10 ) {
                        if( interstitialAd10.isLoaded() ){
                            interstitialAd10.show();
                        }
                    }

                    // increment
                    round++;

                    // round resets only to round 1.
                    if( round > 10 ) {
                        // Round 10 wraps back to 1 here, just as it does in the left-arrow
                        // handler.
                        round = 1;
                    } // end round greater than 10 conditional
                    // reset (int) tapCount
                    tapCount = 0;
                }   //  end tapCount ad changing conditional
                else if( tapCount > 10 ) {
                    // show ad if it's ready.
                    if( round == 1 ){
                        if( interstitialAd1.isLoaded() ){
                            interstitialAd1.show();
                        }
                    } else if( round == 2 ) {
                        if( interstitialAd2.isLoaded() ){
                            interstitialAd2.show();
                        }
                    } else if( round == 3 ) {
                        if( interstitialAd3.isLoaded() ){
                            interstitialAd3.show();
                        }
                    } else if( round == 4 ) {
                        if( interstitialAd4.isLoaded() ){
                            interstitialAd4.show();
                        }
                    } else if( round == 5 ) {
                        if( interstitialAd5.isLoaded() ){
                            interstitialAd5.show();
                        }
                    } else if( round == 6 ) {
                        if( interstitialAd6.isLoaded() ){
                            interstitialAd6.show();
                        }
                    } else if( round == 7 ) {
                        if( interstitialAd7.isLoaded() ){
                            interstitialAd7.show();
                        }
                    } else if( round == 8 ) {
                        if( interstitialAd8.isLoaded() ){
                            interstitialAd8.show();
                        }
                    } else if( round == 9 ) {
                        if( interstitialAd9.isLoaded() ){
                            interstitialAd9.show();
                        }
                    } else if( round == 10 ) {
                        if( interstitialAd10.isLoaded() ){
                            interstitialAd10.show();
                        }
                    }

                    // increment
                    round++;

                    // round resets only to round 1.
                    if( round > 10 ) {
                        round = 1;
                    } // end round greater than 10 conditional
                    // reset (int) tapCount
                    tapCount = 0;
                }
                // increment word index
                wordIndex++;
                // keep from looping past beginning
                if (wordIndex < 0) {
                    // One increment from a valid index never goes negative; this check matches the
                    // one in the left-arrow handler.
                    wordIndex = laoWords.length - 1;
                } // keep from looping past end of array
                else if (wordIndex >= laoWords.length) {
                    // Example: with 5 words, moving right from index 4 gives 5, which wraps to 0.
                    wordIndex = 0;
                }
                // set next word on click
                englishWordTextView.setText(englishWords[wordIndex]);
                laoWordTextView.setText(laoWords[wordIndex]);
                // re-bind to new data model
                bindWordClick(englishWordTextView, wordIndex);
                // The words are rebound so a tap plays the audio for the new index.
                bindWordClick(laoWordTextView, wordIndex);
            }
        });

        // The inflated layout is returned; the container adds it because inflate was called with
        // attachToRoot false.
        return rootView;
    }

    // plays audio for word, ALWAYS 2 textviews bound
    private void bindWordClick(final View word, final int index) {

        // load a blink animation
        final Animation blink = AnimationUtils.loadAnimation(this.getContext(), R.anim.blink);

        // Each call replaces the view's listener with one that keeps index. The view is compared
        // by reference with the two word fields to pick the English or Lao audio array, so a view
        // that matches neither only blinks.
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // check for textview id to set audio id array
                if( word == englishWordTextView ) {
                    // audio id to load
                    int[] englishAudioId = { englishAudioIds[index] };
                    // Only the id at the bound index is passed, in a one-element array because
                    // load takes an int array.
                    int streamId1; // hold loaded stream id1

                    // load audio until the player returns 1
                    do {
                        // The load is retried until it returns 1; any other result means another
                        // load after the wait.
                        streamId1 = soundPlayer.load( englishAudioId );

                        // rolling wait loop
                        long loopStart = System.currentTimeMillis();
                        // These lines spin on the clock for 600 ms between attempts. This runs
                        // inside the click handler, so the wait happens on the thread that
                        // delivers the click.
                        long currentTime;
                        long execution;
                        do {
                            currentTime = System.currentTimeMillis();
                            execution = currentTime - loopStart;

                            // The inner break and the while condition both end the wait. Example:
                            // a start at t leaves once currentTime reaches t + 600.
                            if( execution < 600 ) {
                                // continue
                            } else {
                                break;
                            }
                        } while( execution < 600 );
                        // end rolling wait loop
                    } while( streamId1 != 1 );

                    // play loaded stream
                    soundPlayer.play( streamId1 );

                } else if( word == laoWordTextView ) {
                    // audio id to load
                    int[] laoAudioId = { laoAudioIds[index] };
                    // The Lao branch works the same way with laoAudioIds and the same 600 ms
                    // retry.
                    int streamId2; // hold loaded stream id2

                    // load audio until the player returns 1
                    do {
                        // The loop keeps retrying until load returns 1, as in the English branch.
                        streamId2 = soundPlayer.load( laoAudioId );

                        // rolling wait loop
                        long loopStart = System.currentTimeMillis();
                        long currentTime;
                        long execution;
                        do {
                            currentTime = System.currentTimeMillis();
                            execution = currentTime - loopStart;

                            // The wait ends at 600 ms, as in the English branch.
                            if( execution < 600 ) {
                                // continue
                            } else {
                                break;
                            }
                        } while( execution < 600 );
                        // end rolling wait loop
                    } while( streamId2 != 1 );

                    // play loaded stream
                    soundPlayer.play( streamId2 );
                }

                // more highlight / focus on clicked word
                word.startAnimation(blink);
            }
        });
    }

    // UTILITIES
    // Method to make string out of code point. Returns a code point String.
    private static String codePointToString(int codePoint) {
        // Character.toChars gives one char for a code point up to 0xFFFF and a surrogate pair
        // above that, so the string has length 1 or 2. An invalid code point throws
        // IllegalArgumentException.
        return new String(Character.toChars(codePoint));
    } // End codePointToString() method

    //                                  -----E   M  O  J  I-----                              //

    boolean emojiToggled; // is toggled.
    /**
     * The no-argument constructor binds the handler to the Looper of the thread that builds the
     * fragment, so every posted runnable runs on that thread.
     */
    private final Handler emojiHandler = new Handler(); // runs the emoji cycle, so it can be removed.


    // pick a random emoji from an array of emojis.
    static String randomEmoji() {

        // generate a random index value.
        int index = randomInRange( 0, 124 );

        // The array is built again on each call. Each entry is one code point turned into a string
        // by codePointToString.
        final String[] emoji = {
                // heart emoji and others.
                codePointToString( 128159 ), codePointToString( 128158 ), codePointToString( 128157 ),
                codePointToString( 128152 ), codePointToString( 128148 ), codePointToString( 128149 ),
                codePointToString( 128145 ), codePointToString( 128144 ), codePointToString( 128141 ),
                codePointToString( 128140 ),

                codePointToString( 128096 ), codePointToString( 128095 ), codePointToString( 128092 ),
                codePointToString( 128090 ), codePointToString( 128088 ), codePointToString( 128087 ),
                codePointToString( 128086 ), codePointToString( 128085 ), codePointToString( 128084 ),
                codePointToString( 128083 ), codePointToString( 128082 ), codePointToString( 128077 ),
                codePointToString( 128060 ), codePointToString( 128059 ),

                codePointToString( 128057 ), codePointToString( 128055 ), codePointToString( 128056 ),
                codePointToString( 128054 ), codePointToString( 128053 ), codePointToString( 128052 ),
                codePointToString( 128051 ), codePointToString( 128050 ), codePointToString( 128049 ),
                codePointToString( 128048 ), codePointToString( 128047 ), codePointToString( 128046 ),
                codePointToString( 128045 ), codePointToString( 128044 ), codePointToString( 128043 ),
                codePointToString( 128041 ), codePointToString( 128039 ), codePointToString( 128038 ),
                codePointToString( 128034 ), codePointToString( 128032 ), codePointToString( 128030 ),
                codePointToString( 128029 ), codePointToString( 128028 ), codePointToString( 128027 ),
                codePointToString( 128026 ), codePointToString( 128025 ), codePointToString( 128024 ),
                codePointToString( 128023 ), codePointToString( 128020 ), codePointToString( 128018 ),
                codePointToString( 128014 ), codePointToString( 128013 ), codePointToString( 127983 ),

                codePointToString( 127886 ), codePointToString( 127874 ), codePointToString( 127873 ),
                codePointToString( 127867 ), codePointToString( 127860 ), codePointToString( 127856 ),
                codePointToString( 127853 ), codePointToString( 127850 ), codePointToString( 127849 ),
                codePointToString( 127848 ), codePointToString( 127846 ),
                codePointToString( 127843 ), codePointToString( 127839 ), codePointToString( 127838 ),
                codePointToString( 127837 ), codePointToString( 127836 ), codePointToString( 127834 ),
                codePointToString( 127829 ), codePointToString( 127828 ), codePointToString( 127827 ),
                codePointToString( 127826 ), codePointToString( 127825 ), codePointToString( 127823 ),
                codePointToString( 127822 ), codePointToString( 127821 ), codePointToString( 127820 ),
                codePointToString( 127818 ), codePointToString( 127817 ), codePointToString( 127816 ),
                codePointToString( 127815 ), codePointToString( 127813 ), codePointToString( 127812 ),
                codePointToString( 127809 ), codePointToString( 127810 ), codePointToString( 127811 ),

                codePointToString( 127807 ), codePointToString( 127806 ), codePointToString( 127805 ),
                codePointToString( 127804 ), codePointToString( 127803 ), codePointToString( 127802 ),
                codePointToString( 127801 ), codePointToString( 127800 ), codePointToString( 127799 ),
                codePointToString( 127797 ), codePointToString( 127796 ),

                codePointToString( 127755 ), codePointToString( 127754),
                codePointToString( 127752 ),

                codePointToString( 9748 ), codePointToString( 9749 ),

                codePointToString( 9970 ), codePointToString( 128690 ),
                codePointToString( 128659 ), codePointToString( 128661 ),
                codePointToString( 128658 ), codePointToString( 128657 ),

                codePointToString( 128652 ),

                codePointToString( 128644 ), codePointToString( 10052 ),

                codePointToString( 9996 ), codePointToString( 128682 ), codePointToString( 128674 ),
                codePointToString( 128663 ), codePointToString( 128665 ),

                codePointToString( 128666 ), codePointToString( 128690 )
        };

        // return random String emoji.
        return emoji[index];
    }
    
    // on click of (TextView) emojiVisitSponsorTextView behavior, auto-toggle by timer and click by user.
    private void scheduleEmojiCycle() {
        // set "recursive" emoji random carousel run.
        emojiHandler.postDelayed(new Runnable() {
            // emojiHandler was created on the thread that made the fragment. That is the click
            // handler's UI thread, so setting the view's text here is done on that thread.
            public void run() {

                // Stop when the toggle is off; turning it off also removes the posted runnable.
                if ( !emojiToggled )
                    return; // stop updating screen

                // set emoji on emoji view.
                emojiVisitSponsorTextView.setText( randomEmoji() );

                // Each run posts the next one, so the chain has one runnable waiting at a time,
                // and a single removeCallbacksAndMessages ends it. Each step comes 2500 ms after
                // the previous one ran.
                scheduleEmojiCycle();
            }
        }, 2500); // 2.5 seconds to repeat emoji carousel/cycle.
    } // end scheduleEmojiCycle().

    // the view is gone: end the emoji cycle and release the player.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the cycle here keeps a pending run from setting text on a view that has been
        // destroyed.
        emojiToggled = false;
        emojiHandler.removeCallbacksAndMessages( null );
        // The player is released together with the view.
        soundPlayer.release();
    }

    /**
     * Declares no methods; it only gives the callback field its type.
     */
    public interface VocabularyCallback {
    }
    
} // end file
