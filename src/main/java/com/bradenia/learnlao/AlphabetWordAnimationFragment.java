/*
 * Shows one picture-word item at a time: two arrow text views step an index through 65 paired
 * entries of an audio resource and an animation-list drawable, and tapping the picture starts or
 * stops that animation together with its sound through a SoundPlayer. Each arrow tap also feeds a
 * shared tap counter that, after five, six or eight taps, tries to show the next of ten
 * interstitial ads in turn. onCreateView builds everything: it starts loading the ads, restores or
 * rebuilds the resource arrays and the player, then wires the arrow listeners, which call
 * updateView to swap the drawable, load the audio and rewire the picture's tap listener. The
 * arrays and player are saved across recreation, and the player is released when the view is
 * destroyed.
 */
package com.bradenia.learnlao;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AlphabetWordAnimationFragment extends Fragment {

    private android.view.View rootView;
    private LinearLayout imageLayout;
    private ImageView[] imageViews;
    private ImageView alphaWordImageView;
    TextView rightArrowTextView;
    TextView leftArrowTextView;
    /**
     * Drawable of the item on screen; each updateView replaces it, and the picture's tap listener
     * uses it to start and stop the frames.
     */
    AnimationDrawable animationDrawable;
    /**
     * Player for the current item's audio; it is written to the saved state as a Parcelable and
     * released both on a stop tap and in onDestroyView.
     */
    SoundPlayer audioPlayer;

    /**
     * Raw audio ids, one per item; its length bounds the wrap of wordIndex in both arrow
     * listeners.
     */
    private int[] audioResIds;
    /**
     * Animation-list drawable ids, read at the same index as audioResIds, so both arrays need the
     * same length and item order; each currently holds 65 entries.
     */
    private int[] animationResIds;

    /**
     * Arrow taps since the last ad attempt, shared by both arrows; it is reset to 0 after every
     * attempt, whether or not an ad was actually shown.
     */
    private int tapCount;
    private boolean hasStarted = false;
    /**
     * Which of the ten interstitials the next attempt uses, from 1 to 10; it advances after each
     * attempt and wraps from 11 back to 1.
     */
    private int cycleIndex = 1;

    /**
     * Ten separate interstitials picked in turn by cycleIndex, so a slot is not tried again until
     * nine other attempts have passed.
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
     * Each request is built once per onCreateView and handed to loadAd of the interstitial with
     * the same number.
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

    /**
     * The item shown, -1 before the first arrow tap. Only the two arrow listeners change it.
     */
    private int wordIndex = -1;
    /**
     * True while the picture's animation and sound run; the arrows are disabled for that whole
     * time, so wordIndex cannot change during playback.
     */
    boolean isPlaying = false;

    private Listener listener;

    public interface Listener {

    }

    public AlphabetWordAnimationFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a String from a Unicode code point; Character.toChars returns two chars, a surrogate
     * pair, for code points above the Basic Multilingual Plane and one char otherwise.
     */
    private static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Writes the player and both id arrays into the bundle that the framework later hands back to
     * onCreateView.
     */
    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back when the view is built. wordIndex, tapCount and
        // cycleIndex are not written, so after a restore they start again at -1, 0 and 1.
        outState.putParcelable("AUTOMATE_AUDIO_IMAGE_VIEW_OBJECT", audioPlayer);
        outState.putIntArray("ALPHABET_WORD_AUDIO_ARRAY", audioResIds);
        outState.putIntArray("ALPHABET_WORD_ANIMATION_XML_ARRAY", animationResIds);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Ten interstitials are created and start loading every time the view is built, all from
        // the application context, so they have time to load before the first attempt; show is
        // only ever called after isLoaded reports true.
        interstitialAd1 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd1.setAdUnitId("YOUR_AD_UNIT_ID_1");
        interstitialAd1.loadAd(adRequest1);

        interstitialAd2 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest2 = new AdRequest.Builder().build();
        interstitialAd2.setAdUnitId("YOUR_AD_UNIT_ID_2");
        interstitialAd2.loadAd(adRequest2);

        interstitialAd3 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest3 = new AdRequest.Builder().build();
        interstitialAd3.setAdUnitId("YOUR_AD_UNIT_ID_3");
        interstitialAd3.loadAd(adRequest3);

        interstitialAd4 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest4 = new AdRequest.Builder().build();
        interstitialAd4.setAdUnitId("YOUR_AD_UNIT_ID_4");
        interstitialAd4.loadAd(adRequest4);

        interstitialAd5 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.setAdUnitId("YOUR_AD_UNIT_ID_5");
        interstitialAd5.loadAd(adRequest5);

        interstitialAd6 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest6 = new AdRequest.Builder().build();
        interstitialAd6.setAdUnitId("YOUR_AD_UNIT_ID_6");
        interstitialAd6.loadAd(adRequest6);

        interstitialAd7 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest7 = new AdRequest.Builder().build();
        interstitialAd7.setAdUnitId("YOUR_AD_UNIT_ID_7");
        interstitialAd7.loadAd(adRequest7);

        interstitialAd8 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest8 = new AdRequest.Builder().build();
        interstitialAd8.setAdUnitId("YOUR_AD_UNIT_ID_8");
        interstitialAd8.loadAd(adRequest8);

        interstitialAd9 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest9 = new AdRequest.Builder().build();
        interstitialAd9.setAdUnitId("YOUR_AD_UNIT_ID_9");
        interstitialAd9.loadAd(adRequest9);

        interstitialAd10 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest10 = new AdRequest.Builder().build();
        interstitialAd10.setAdUnitId("YOUR_AD_UNIT_ID_10");
        interstitialAd10.loadAd(adRequest10);

        // On recreation each saved value is restored on its own, and any one that is missing is
        // rebuilt as on a first start, so a partial bundle still yields a full state.
        if (savedInstanceState != null) {
            audioPlayer = savedInstanceState.getParcelable("AUTOMATE_AUDIO_IMAGE_VIEW_OBJECT");
            if (audioPlayer == null) {
                audioPlayer = new SoundPlayer(getContext());
            }

            audioResIds = savedInstanceState.getIntArray("ALPHABET_WORD_AUDIO_ARRAY");
            if (audioResIds == null) {
                initAudioResIds();
            }

            animationResIds = savedInstanceState.getIntArray("ALPHABET_WORD_ANIMATION_XML_ARRAY");
            if (animationResIds == null) {
                initAnimationResIds();
            }

        } else {
            // First start: both arrays come from the fixed resource lists and a fresh player is
            // created.
            initAudioResIds();
            initAnimationResIds();
            audioPlayer = new SoundPlayer(getContext());
        }
        // attachToRoot is false, so the inflated tree is returned for the framework to attach
        // instead of being added to container here.
        rootView = inflater.inflate(R.layout.fragment_alphabet_word_animation, container, false);
        imageLayout = rootView.findViewById(R.id.alphabetWordImageViewLinearLayout);
        leftArrowTextView = rootView.findViewById(R.id.leftArrowAlphaWordTextViewId);
        rightArrowTextView = rootView.findViewById(R.id.rightArrowAlphaWordTextViewId);
        alphaWordImageView = rootView.findViewById(R.id.alphaWordImageViewId);
        leftArrowTextView.setTextSize(30f);
        leftArrowTextView.setTextColor(Color.GREEN);
        // The arrow glyphs are text built from code points, so the arrows need no image resources.
        leftArrowTextView.setText(codePointToString(9664));
        rightArrowTextView.setTextSize(30f);
        rightArrowTextView.setTextColor(Color.GREEN);
        rightArrowTextView.setText(codePointToString(9654));

        // Right arrow: counts the tap toward an ad attempt, then moves forward one item.
        rightArrowTextView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                tapCount++;

                // The target is redrawn on every tap as 5 or 6, since (int)(Math.random() * 2.0)
                // is 0 or 1. Example: at tapCount 5 a draw of 0 gives 5 and an attempt is made, a
                // draw of 1 gives 6 and the tap passes; at tapCount 6 it is again an even chance;
                // at 7 no draw can match.
                if (tapCount == (int) (Math.random() * 2.0) + 5) {

                    // cycleIndex chooses the interstitial to try; if that one has not finished
                    // loading nothing is shown, yet the slot is still used up below.
                    if (cycleIndex == 1) {
                        if (interstitialAd1.isLoaded()) {
                            interstitialAd1.show();
                        }
                    } else if (cycleIndex == 2) {
                        if (interstitialAd2.isLoaded()) {
                            interstitialAd2.show();
                        }
                    } else if (cycleIndex == 3) {
                        if (interstitialAd3.isLoaded()) {
                            interstitialAd3.show();
                        }
                    } else if (cycleIndex == 4) {
                        if (interstitialAd4.isLoaded()) {
                            interstitialAd4.show();
                        }
                    } else if (cycleIndex == 5) {
                        if (interstitialAd5.isLoaded()) {
                            interstitialAd5.show();
                        }
                    } else if (cycleIndex == 6) {
                        if (interstitialAd6.isLoaded()) {
                            interstitialAd6.show();
                        }
                    } else if (cycleIndex == 7) {
                        if (interstitialAd7.isLoaded()) {
                            interstitialAd7.show();
                        }
                    } else if (cycleIndex == 8) {
                        if (interstitialAd8.isLoaded()) {
                            interstitialAd8.show();
                        }
                    } else if (cycleIndex == 9) {
                        if (interstitialAd9.isLoaded()) {
                            interstitialAd9.show();
                        }
                    } else if (cycleIndex == 10) {
                        if (interstitialAd10.isLoaded()) {
                            interstitialAd10.show();
                        }
                    }
                    // Reset the count and move to the next slot, wrapping from 10 back to 1.
                    tapCount = 0;
                    cycleIndex++;
                    if (cycleIndex > 10) {
                        cycleIndex = 1;
                    }
                } else if (tapCount > 7) {

                    if (cycleIndex == 1) {
                        if (interstitialAd1.isLoaded()) {
                            interstitialAd1.show();
                        }
                    } else if (cycleIndex == 2) {
                        if (interstitialAd2.isLoaded()) {
                            interstitialAd2.show();
                        }
                    } else if (cycleIndex == 3) {
                        if (interstitialAd3.isLoaded()) {
                            interstitialAd3.show();
                        }
                    } else if (cycleIndex == 4) {
                        if (interstitialAd4.isLoaded()) {
                            interstitialAd4.show();
                        }
                    } else if (cycleIndex == 5) {
                        if (interstitialAd5.isLoaded()) {
                            interstitialAd5.show();
                        }
                    } else if (cycleIndex == 6) {
                        if (interstitialAd6.isLoaded()) {
                            interstitialAd6.show();
                        }
                    } else if (cycleIndex == 7) {
                        if (interstitialAd7.isLoaded()) {
                            interstitialAd7.show();
                        }
                    } else if (cycleIndex == 8) {
                        if (interstitialAd8.isLoaded()) {
                            interstitialAd8.show();
                        }
                    } else if (cycleIndex == 9) {
                        if (interstitialAd9.isLoaded()) {
                            interstitialAd9.show();
                        }
                    } else if (cycleIndex == 10) {
                        if (interstitialAd10.isLoaded()) {
                            interstitialAd10.show();
                        }
                    }
                    tapCount = 0;
                    cycleIndex++;
                    if (cycleIndex > 10) {
                        cycleIndex = 1;
                    }
                }
                // Advance first, so wordIndex is in range before the read. After item 64 it is 65,
                // which wraps to 0 here; a first right tap from the start goes -1 to 0.
                wordIndex++;
                if (wordIndex >= audioResIds.length) {
                    wordIndex = 0;
                }
                updateView(wordIndex);

            }
        });

        // Left arrow: the same ad counting as the right arrow, on the same tapCount and
        // cycleIndex, then it steps back one item.
        leftArrowTextView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tapCount++;

                // Same even-chance draw as the right arrow; taps on both arrows add to one count,
                // so three right taps and two left taps reach 5.
                if (tapCount == (int) (Math.random() * 2.0) + 5) {

                    if (cycleIndex == 1) {
                        if (interstitialAd1.isLoaded()) {
                            interstitialAd1.show();
                        }
                    } else if (cycleIndex == 2) {
                        if (interstitialAd2.isLoaded()) {
                            interstitialAd2.show();
                        }
                    } else if (cycleIndex == 3) {
                        if (interstitialAd3.isLoaded()) {
                            interstitialAd3.show();
                        }
                    } else if (cycleIndex == 4) {
                        if (interstitialAd4.isLoaded()) {
                            interstitialAd4.show();
                        }
                    } else if (cycleIndex == 5) {
                        if (interstitialAd5.isLoaded()) {
                            interstitialAd5.show();
                        }
                    } else if (cycleIndex == 6) {
                        if (interstitialAd6.isLoaded()) {
                            interstitialAd6.show();
                        }
                    } else if (cycleIndex == 7) {
                        if (interstitialAd7.isLoaded()) {
                            interstitialAd7.show();
                        }
                    } else if (cycleIndex == 8) {
                        if (interstitialAd8.isLoaded()) {
                            interstitialAd8.show();
                        }
                    } else if (cycleIndex == 9) {
                        if (interstitialAd9.isLoaded()) {
                            interstitialAd9.show();
                        }
                    } else if (cycleIndex == 10) {
                        if (interstitialAd10.isLoaded()) {
                            interstitialAd10.show();
                        }
                    }
                    tapCount = 0;
                    cycleIndex++;
                    if (cycleIndex > 10) {
                        cycleIndex = 1;
                    }
                } else if (tapCount > 7) {

                    if (cycleIndex == 1) {
                        if (interstitialAd1.isLoaded()) {
                            interstitialAd1.show();
                        }
                    } else if (cycleIndex == 2) {
                        if (interstitialAd2.isLoaded()) {
                            interstitialAd2.show();
                        }
                    } else if (cycleIndex == 3) {
                        if (interstitialAd3.isLoaded()) {
                            interstitialAd3.show();
                        }
                    } else if (cycleIndex == 4) {
                        if (interstitialAd4.isLoaded()) {
                            interstitialAd4.show();
                        }
                    } else if (cycleIndex == 5) {
                        if (interstitialAd5.isLoaded()) {
                            interstitialAd5.show();
                        }
                    } else if (cycleIndex == 6) {
                        if (interstitialAd6.isLoaded()) {
                            interstitialAd6.show();
                        }
                    } else if (cycleIndex == 7) {
                        if (interstitialAd7.isLoaded()) {
                            interstitialAd7.show();
                        }
                    } else if (cycleIndex == 8) {
                        if (interstitialAd8.isLoaded()) {
                            interstitialAd8.show();
                        }
                    } else if (cycleIndex == 9) {
                        if (interstitialAd9.isLoaded()) {
                            interstitialAd9.show();
                        }
                    } else if (cycleIndex == 10) {
                        if (interstitialAd10.isLoaded()) {
                            interstitialAd10.show();
                        }
                    }
                    tapCount = 0;
                    cycleIndex++;
                    if (cycleIndex > 10) {
                        cycleIndex = 1;
                    }
                }

                // Decrement first, so wordIndex is in range before the read. A first left tap from
                // the start goes -1 to -2 to 64, the last item.
                wordIndex--;
                if (wordIndex < 0) {
                    wordIndex = audioResIds.length - 1;
                }
                updateView(wordIndex);


            }
        });
        return rootView;
    }

    /**
     * Audio resources in item order; position i here must be the same item as position i of
     * initAnimationResIds.
     */
    private void initAudioResIds() {
        audioResIds = new int[]{
                R.raw.au_alph_word_fish,
                R.raw.au_alph_word_crow,
                R.raw.au_alph_word_leg,
                R.raw.au_alph_word_bucket,
                R.raw.au_alph_word_heart,
                R.raw.au_alph_word_egg,
                R.raw.au_alph_word_lion,
                R.raw.au_alph_word_eat,
                R.raw.au_alph_word_shrimp,
                R.raw.au_alph_word_drink,
                R.raw.au_alph_word_water,
                R.raw.au_alph_word_snake,
                R.raw.au_alph_word_color,
                R.raw.au_alph_word_black,
                R.raw.au_alph_word_red,
                R.raw.au_alph_word_green,
                R.raw.au_alph_word_white,
                R.raw.au_alph_word_yellow,
                R.raw.au_alph_word_blue,
                R.raw.au_alph_word_orange,
                R.raw.au_alph_word_pink,
                R.raw.au_alph_word_grey,
                R.raw.au_alph_word_fiddle,
                R.raw.au_alph_word_plate,
                R.raw.au_alph_word_elephant,
                R.raw.au_alph_word_mosquito,
                R.raw.au_alph_word_nose,
                R.raw.au_alph_word_eye,
                R.raw.au_alph_word_table,
                R.raw.au_alph_word_flag,
                R.raw.au_alph_word_bag,
                R.raw.au_alph_word_bird,
                R.raw.au_alph_word_pen,
                R.raw.au_alph_word_pig,
                R.raw.au_alph_word_whistle,
                R.raw.au_alph_word_mountain,
                R.raw.au_alph_word_raft,
                R.raw.au_alph_word_boat,
                R.raw.au_alph_word_fire,
                R.raw.au_alph_word_rain,
                R.raw.au_alph_word_dog,
                R.raw.au_alph_word_horse,
                R.raw.au_alph_word_cat,
                R.raw.au_alph_word_mouse,
                R.raw.au_alph_word_dream,
                R.raw.au_alph_word_hand,
                R.raw.au_alph_word_frog,
                R.raw.au_alph_word_clock,
                R.raw.au_alph_word_sit,
                R.raw.au_alph_word_stand,
                R.raw.au_alph_word_run,
                R.raw.au_alph_word_sleep,
                R.raw.au_alph_word_fan,
                R.raw.au_alph_word_pumpkin,
                R.raw.au_alph_word_zero,
                R.raw.au_alph_word_one,
                R.raw.au_alph_word_two,
                R.raw.au_alph_word_three,
                R.raw.au_alph_word_four,
                R.raw.au_alph_word_five,
                R.raw.au_alph_word_six,
                R.raw.au_alph_word_seven,
                R.raw.au_alph_word_eight,
                R.raw.au_alph_word_nine,
                R.raw.au_alph_word_ten
        };
    }

    /**
     * Animation-list drawables in the same item order as initAudioResIds; updateView casts each
     * one to AnimationDrawable, so every entry must be an animation-list.
     */
    private void initAnimationResIds() {
        animationResIds = new int[]{
                R.drawable.anim_poraahpaah,
                R.drawable.anim_koraahkaah,
                R.drawable.anim_khoraahkhaah,
                R.drawable.anim_khawukhu,
                R.drawable.anim_choraichai,
                R.drawable.anim_khoraikhai,
                R.drawable.anim_soringhsingh,
                R.drawable.anim_korinhkin,
                R.drawable.anim_korungkung,
                R.drawable.anim_dorueumdueum,
                R.drawable.anim_nawaammnaamm,
                R.drawable.anim_ngawuunguu,
                R.drawable.anim_hsoreehsee,
                R.drawable.anim_doraamdaam,
                R.drawable.anim_doraengdaeng,
                R.drawable.anim_khoriowkhiow,
                R.drawable.anim_khoraowkhaow,
                R.drawable.anim_lhoruaenglhuaeng,
                R.drawable.anim_fawaarfaar,
                R.drawable.anim_hsoromphsomp,
                R.drawable.anim_boruabua,
                R.drawable.anim_dhoraowdhaow,
                R.drawable.anim_sawawsaw,
                R.drawable.anim_sawaamsaam,
                R.drawable.anim_sawaangsaang,
                R.drawable.anim_yawungyung,
                R.drawable.anim_dorungdung,
                R.drawable.anim_toraataa,
                R.drawable.anim_tor_oc_toc,
                R.drawable.anim_dhawungdhung,
                R.drawable.anim_dhorongdhong,
                R.drawable.anim_nawoknok,
                R.drawable.anim_borikbik,
                R.drawable.anim_mhor_uu_mhuu,
                R.drawable.anim_bhorewbhew,
                R.drawable.anim_bhawuubhuu,
                R.drawable.anim_bhawaebhae,
                R.drawable.anim_hawuaeuhuaeu,
                R.drawable.anim_fawaifai,
                R.drawable.anim_fhoronfhon,
                R.drawable.anim_mhoraahmhaah,
                R.drawable.anim_mawaarmaar,
                R.drawable.anim_maweowmeow,
                R.drawable.anim_nhoruunhuu,
                R.drawable.anim_fhorunfhun,
                R.drawable.anim_mawueumueu,
                R.drawable.anim_korobkob,
                R.drawable.anim_mawongmong,
                R.drawable.anim_naw_ang_nang,
                R.drawable.anim_yhorueunyhueun,
                R.drawable.anim_lawaenlaen,
                R.drawable.anim_nawawnnawn,
                R.drawable.anim_waweewee,
                R.drawable.anim_mhaakueuc,
                R.drawable.anim_hsoroonhsoon,
                R.drawable.anim_nawuengnueng,
                R.drawable.anim_hsorornghsorng,
                R.drawable.anim_hsoraahmhsaahm,
                R.drawable.anim_hsoreeyhseey,
                R.drawable.anim_horaarhaar,
                R.drawable.anim_horokhok,
                R.drawable.anim_choretchet,
                R.drawable.anim_poraedpaed,
                R.drawable.anim_koraowkaow,
                R.drawable.anim_hsoriphsip};
    }

    /**
     * Shows the item at position, loads its sound into the player, then installs a fresh tap
     * listener on the picture for that item.
     */
    private void updateView(final int position) {

        // The drawable is set first and read back, so animationDrawable is the instance the
        // ImageView actually holds and start and stop act on the frames on screen.
        alphaWordImageView.setImageResource(animationResIds[position]);
        animationDrawable = (AnimationDrawable) alphaWordImageView.getDrawable();

        // Retry loading the word's audio until it reports success, waiting 1.5 s after each attempt
        int loadResult;
        // Each pass calls load with a one-element array holding the item's audio, then spins until
        // 1500 ms have passed on the clock; a return of 1 ends the loop, so even a first-try
        // success holds the calling thread for 1.5 s. It reads wordIndex, which equals position at
        // both call sites.
        do {
            loadResult = audioPlayer.load(new int[]{audioResIds[wordIndex]});
            long startTime = System.currentTimeMillis();
            while (System.currentTimeMillis() - startTime < 1500L) {
            }
        } while (loadResult != 1);
        // Setting the listener again on each call replaces the old one, so a tap always acts on
        // the current animationDrawable.
        alphaWordImageView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: while playing, a tap stops the frames, releases the player and
                // re-enables the arrows; otherwise it starts the frames, passes the drawable to
                // the player and disables the arrows until the next tap.
                if (animationDrawable != null) {
                    if (isPlaying) {
                        animationDrawable.stop();
                        audioPlayer.release();
                        isPlaying = false;
                        leftArrowTextView.setEnabled(true);
                        rightArrowTextView.setEnabled(true);
                    } else {
                        animationDrawable.start();
                        audioPlayer.playAnimation(animationDrawable);
                        isPlaying = true;
                        leftArrowTextView.setEnabled(false);
                        rightArrowTextView.setEnabled(false);
                    }
                } else {
                    // Reached only when getDrawable returned null for the current item.
                    Toast.makeText(getContext(), getString(R.string.touch_left_or_right_to_begin), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (imageViews != null) {
            imageViews = null;
        }
        // The player is released whenever the view goes away; onCreateView restores or creates one
        // again when the view is rebuilt.
        audioPlayer.release();
        // Only a request for garbage collection; the runtime may ignore it.
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference once the fragment leaves its activity.
        listener = null;
    }
}
