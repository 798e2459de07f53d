/*
 * Shows twenty topic images, each of which plays a spoken phrase with a frame animation, along
 * with an emoji text view and interstitial ads that take turns. onCreateView inflates the layout,
 * starts loading four ads, collects the images into imageViews and gives each image a one-time
 * setup listener. That first click counts toward an ad, swaps in the image's animation drawable
 * and installs a dedicated listener. On later clicks that listener toggles sound and animation
 * through the shared audioAnimator and the shared playing flag, while disableOtherImages and
 * enableAllImages lock the other images. The SoundPlayer goes into the saved instance state and
 * comes back from it, and onDestroyView stops the emoji chain, releases the player and drops the
 * list.
 */
package com.bradenia.learnlao;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * A fragment containing the how questions animated image section.
 */
public final class HowQuestionsAnimationFragment extends android.app.Fragment {
    /**
     * Every topic image, in the order added in onCreateView(...). disableOtherImages and
     * enableAllImages walk this list, and onDestroyView() nulls it.
     */
    private ArrayList<ImageView> imageViews;

    /**
     * Each field holds one topic image found in onCreateView. The first click on an image sets its
     * field to null, so from then on the field no longer reaches the view, but imageViews and
     * findViewById still do.
     */
    private ImageView heightImage;
    private ImageView heightImage2;
    private ImageView tallAreYouImage;
    private ImageView tallImage;
    private ImageView slowDriveImage;
    private ImageView slowImage;
    private ImageView oldBookImage;
    private ImageView oldConditionImage;
    private ImageView oldAreYouImage;
    private ImageView oldAgeImage;
    private ImageView hotWeatherImage;
    private ImageView hotImage;
    private ImageView weatherImage;
    private ImageView fastDriveImage;
    private ImageView fastImage;
    private ImageView farAirportImage;
    private ImageView farImage;
    private ImageView coldImage;
    private ImageView closeHospitalImage;
    private ImageView closeImage;

    /**
     * Created or restored in onCreateView, then released and set to null in onDestroyView. The
     * per-image listeners and PlaySoundRunnable reach it directly, so between onDestroyView and
     * the next onCreateView it is null.
     */
    SoundPlayer audioAnimator;

    /**
     * Set and cleared by clicks on sponsorTextView. HowQuestionsEmojiCycleRunnable checks it on every tick and
     * stops rescheduling once it is false.
     */
    boolean spinning = false;
    /** Runs the emoji chain; a stop click and onDestroyView() remove what is still pending. */
    final Handler emojiHandler = new Handler();

    /**
     * One flag for the whole fragment. The per-image listeners set it when they start and clear it
     * when they stop, and every first-click setup resets it to false, so a freshly installed
     * listener's first click takes its start branch.
     */
    boolean playing;

    /**
     * onCreateView copies this into a final local, and its click handlers use that local to find
     * images again by id.
     */
    private View rootView;

    /**
     * Shows one random emoji, and a click on it starts or stops the emoji cycle.
     */
    TextView sponsorTextView;

    private Callback callback;

    /**
     * Counts first clicks on topic images toward the next interstitial. It resets to 0 whenever an
     * ad is attempted, so it stays between 0 and 5.
     */
    private int clickCount = 0;

    /**
     * Which interstitial to try next, always 1 to 4. It starts at 1 and advances by one per
     * attempt, wrapping from 4 back to 1.
     */
    private int adSlot = 1;

    /**
     * Four ad and request pairs, one per slot. onCreateView creates each pair and starts its load.
     */
    private InterstitialAd interstitialAd1;
    private AdRequest adRequest1;

    private InterstitialAd interstitialAd2;
    private AdRequest adRequest2;

    private InterstitialAd interstitialAd3;
    private AdRequest adRequest3;

    private InterstitialAd interstitialAd4;
    private AdRequest adRequest4;

    /**
     * Shows the ad for slot 1 to 4 only if it has already finished loading. An unloaded ad or any
     * other slot number does nothing, and this method neither waits for a load nor starts a new
     * one.
     */
    private void showInterstitial(int adSlot) {
        if (adSlot == 1) {
            if (interstitialAd1.isLoaded()) {
                interstitialAd1.show();
            }
        } else if (adSlot == 2) {
            if (interstitialAd2.isLoaded()) {
                interstitialAd2.show();
            }
        } else if (adSlot == 3) {
            if (interstitialAd3.isLoaded()) {
                interstitialAd3.show();
            }
        } else if (adSlot == 4) {
            if (interstitialAd4.isLoaded()) {
                interstitialAd4.show();
            }
        }
    }

    /**
     * Math.random() is in [0, 1), so the product is in [0, max - min), and the cast truncates it,
     * giving min to max - 1. Example: randomInRange(0, 10) with 0.37 gives (int) 3.7 + 0 = 3. With
     * min == max it always returns min.
     */
    private static int randomInRange(int min, int max) {
        // Upper bound is exclusive
        return (int) (Math.random() * (max - min)) + min;
    }

    /**
     * Removes any fragment shown in the launching layout and adds a fresh one.
     */
    private void replaceLaunchingFragment() {
        // Looks up whatever fragment currently occupies the launching container, whether this
        // method added it or some other code did.
        android.app.Fragment launchingFragment = getFragmentManager().findFragmentById(R.id.pronounAnimationLaunchingLinearLayout);
        if (launchingFragment != null) {
            // commit() only schedules the transaction, so this removal and the add below are
            // queued and applied in that order.
            getFragmentManager().beginTransaction().remove(launchingFragment).commit();
            launchingFragment = null;
        }
        // This is always true here, because the branch above nulls the reference after removal. So
        // every call replaces the shown fragment with a new one.
        if (launchingFragment == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // A new instance on each call, so no state carries over from the fragment removed
            // above.
            PronounAnimationFragment fragment = new PronounAnimationFragment();
            transaction.add(R.id.pronounAnimationLaunchingLinearLayout, fragment);
            // Keeps the change off the back stack, so pressing Back does not bring the removed
            // fragment back.
            transaction.disallowAddToBackStack();
            transaction.commit();
        }
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public HowQuestionsAnimationFragment() {
    }

    /**
     * Blocks the calling thread for 600 milliseconds.
     */
    static void busyWait() {
        // Called from click handlers right after the sound load, so it holds the UI thread for the
        // whole wait and nothing posted to that thread runs until it returns.
        long now = System.currentTimeMillis();
        // The loop reads the clock on every pass and exits once 600 ms or more have passed since
        // startTime. The wait is therefore at least 600 ms, spent spinning rather than sleeping.
        long startTime = now;
        while ((now = System.currentTimeMillis()) - startTime < 600L) {
            if (now - startTime >= 600L) break;
        }
    }

    /**
     * Called when a contained image is clicked.
     */
    public final void disableOtherImages(final ImageView clickedImageView) {
        // Matches by id rather than by reference, so the clicked view stays enabled even when the
        // caller's reference came from findViewById. Disabled images ignore clicks, so while one
        // image plays, only that image can be clicked to stop it. This needs imageViews to be set,
        // meaning onCreateView has run and onDestroyView has not.
        for (ImageView imageView : imageViews) {
            if (imageView.getId() != clickedImageView.getId()) {
                imageView.setEnabled(false);
            }
        }
    }

    final void enableAllImages() {
        // Undoes disableOtherImages for every image, the clicked one included. The per-image
        // listeners call it when they stop playback.
        for (ImageView imageView : imageViews) {
            imageView.setEnabled(true);
        }
    }

    /**
     * Each entry is a Unicode code point, and one is picked by a random index.
     */
    static String randomEmoji() {
        int emoji_array[] = new int[]{
                128159, 128158, 128157, 128152, 128148, 128149, 128145, 128144, 128141, 128140, 128096,
                128095, 128092, 128090, 128088, 128087, 128086, 128085, 128084, 128083, 128082, 128077, 128060, 128059,
                128057, 128055, 128056, 128054, 128053, 128052, 128051, 128050, 128049, 128048, 128047, 128046, 128045,
                128044, 128043, 128041, 128039, 128038, 128034, 128032, 128030, 128029, 128028, 128027, 128026, 128025,
                128024, 128023, 128020, 128018, 128014, 128013, 127983, 127886, 127874, 127873, 127867, 127860, 127856,
                127853, 127850, 127849, 127848, 127846, 127843, 127839, 127838, 127837, 127836, 127834, 127829, 127828,
                127827, 127826, 127825, 127823, 127822, 127821, 127820, 127818, 127817, 127816, 127815, 127813, 127812,
                127809, 127810, 127811, 127807, 127806, 127805, 127804, 127803, 127802, 127801, 127800, 127799, 127797,
                127796, 127755, 127754, 127752, 9748, 9749, 9970, 128690, 128659, 128661, 128658, 128657, 128652,
                128644, 10052, 9996, 128682, 128674, 128663, 128665, 128666, 128690};

        // randomInRange(0, length) gives 0 to length - 1, which is always a valid index. A value
        // listed more than once is picked proportionally more often.
        int randomNum = randomInRange(0, emoji_array.length);
        int emoji = emoji_array[randomNum];
        // Character.toChars turns a code point above 0xFFFF into a surrogate pair and a smaller
        // one into a single char, so the string is one or two chars long.
        return new String(Character.toChars(emoji));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                        final ViewGroup container,
                        final Bundle savedInstanceState) {

        // Create and configure interstitial ads.
        interstitialAd1 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        // loadAd starts an asynchronous load. showInterstitial only checks isLoaded() and skips
        // the ad if the load has not finished.
        interstitialAd1.loadAd(adRequest1);

        // Slots 2 to 4 follow the same steps with their own unit ids, matching adSlot values 2 to
        // 4 in showInterstitial.
        interstitialAd2 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest2 = new AdRequest.Builder().build();
        interstitialAd2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        interstitialAd2.loadAd(adRequest2);

        interstitialAd3 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest3 = new AdRequest.Builder().build();
        interstitialAd3.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        interstitialAd3.loadAd(adRequest3);

        interstitialAd4 = new InterstitialAd(getActivity().getApplicationContext());
        adRequest4 = new AdRequest.Builder().build();
        interstitialAd4.setAdUnitId("ca-app-pub-0000000000000000/0000000004");
        interstitialAd4.loadAd(adRequest4);

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_how_questions_animation, container, false);
        // The click handlers below capture this final local, not the field.
        final View rootView = this.rootView;

        // A new list on every onCreateView, filled before any listener is set, so
        // disableOtherImages always sees all twenty images.
        imageViews = new ArrayList<>();

        // If this id were absent from the layout, findViewById would return null, and the
        // setOnClickListener call further down would throw NullPointerException.
        closeImage = rootView.findViewById(R.id.ps_yung_how_close_ImageView);
        imageViews.add(closeImage);

        closeHospitalImage = rootView.findViewById(R.id.ps_yung_how_close_hospital_ImageView);
        imageViews.add(closeHospitalImage);

        coldImage = rootView.findViewById(R.id.ps_yung_how_cold_ImageView);
        imageViews.add(coldImage);

        farImage = rootView.findViewById(R.id.ps_yung_how_far_ImageView);
        imageViews.add(farImage);

        farAirportImage = rootView.findViewById(R.id.ps_yung_how_far_is_airport_ImageView);
        imageViews.add(farAirportImage);

        fastImage = rootView.findViewById(R.id.ps_yung_how_fast_ImageView);
        imageViews.add(fastImage);

        fastDriveImage = rootView.findViewById(R.id.ps_yung_how_fast_do_you_drive_ImageView);
        imageViews.add(fastDriveImage);

        weatherImage = rootView.findViewById(R.id.ps_yung_how_is_weather_today_ImageView);
        imageViews.add(weatherImage);

        hotImage = rootView.findViewById(R.id.ps_yung_how_hot_ImageView);
        imageViews.add(hotImage);

        hotWeatherImage = rootView.findViewById(R.id.ps_yung_how_hot_weather_ImageView);
        imageViews.add(hotWeatherImage);

        oldAgeImage = rootView.findViewById(R.id.ps_yung_how_old_age_ImageView);
        imageViews.add(oldAgeImage);

        oldAreYouImage = rootView.findViewById(R.id.ps_yung_how_old_are_you_ImageView);
        imageViews.add(oldAreYouImage);

        oldConditionImage = rootView.findViewById(R.id.ps_yung_how_old_condition_ImageView);
        imageViews.add(oldConditionImage);

        oldBookImage = rootView.findViewById(R.id.ps_yung_how_old_book_ImageView);
        imageViews.add(oldBookImage);

        slowImage = rootView.findViewById(R.id.ps_yung_how_slow_ImageView);
        imageViews.add(slowImage);

        slowDriveImage = rootView.findViewById(R.id.ps_yung_how_slow_you_drive_ImageView);
        imageViews.add(slowDriveImage);

        tallImage = rootView.findViewById(R.id.ps_yung_how_tall_ImageView);
        imageViews.add(tallImage);

        tallAreYouImage = rootView.findViewById(R.id.ps_yung_how_tall_are_you_ImageView);
        imageViews.add(tallAreYouImage);

        // This image and the one after it have separate ids, drawables and listeners.
        heightImage = rootView.findViewById(R.id.ps_yung_i_am_one_seventy_five_cm_ImageView);
        imageViews.add(heightImage);

        heightImage2 = rootView.findViewById(R.id.ps_yung_i_am_one_seventy_five_cm_ImageView2);
        imageViews.add(heightImage2);

        sponsorTextView = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
        // Sets x and y to half of what getX() and getY() return at this point in onCreateView.
        sponsorTextView.setX(sponsorTextView.getX() / 2);
        sponsorTextView.setY(sponsorTextView.getY() / 2);
        // setTextSize(float) takes scaled pixels, so the emoji is drawn at 85 sp.
        sponsorTextView.setTextSize(85);
        // The first emoji is chosen here, and the cycle started by a click replaces it later.
        sponsorTextView.setText(randomEmoji());

        sponsorTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click starts a cycle that changes the emoji every 2500 ms. The next
                // click clears the flag and removes the pending runnable.
                if (!spinning) {
                    // The runnable gets the fragment so it can read spinning on each tick. The
                    // first change comes 2500 ms after the click.
                    emojiHandler.postDelayed(new HowQuestionsEmojiCycleRunnable(HowQuestionsAnimationFragment.this), 2500);
                    spinning = true;
                } else {
                    spinning = false;
                    // Passing null removes every callback and message queued on emojiHandler,
                    // which in the code here is only the emoji chain.
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        // Restore or create the sound player.
        if (savedInstanceState != null) {
            // Restores the player that onSaveInstanceState parceled under the same key. If the key
            // is absent this yields null, and the check below builds a new player.
            audioAnimator = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
        }
        if (audioAnimator == null) {
            // Also reached when onDestroyView nulled the field and the view is created again
            // without saved state, so that view gets a new player.
            audioAnimator = new SoundPlayer(getContext());
        }

        // Add separate onClickListeners for each ImageView (animated topics) within the fragment_how_questions_animation XML layout.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One counter shared by all twenty first-click handlers, so clicks on different
                // images add up toward the same ad.
                clickCount += 1;
                // randomInRange(4, 6) yields 4 or 5, drawn fresh on each click. Tracing from zero:
                // clicks 1 to 3 never match and are not above 4. Click 4 shows an ad only if the
                // draw is 4, which happens half the time. Otherwise click 5 always shows one,
                // either by drawing 5 or through the clickCount > 4 branch.
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    // The slot advances after every attempt, even when showInterstitial found the
                    // ad not loaded and showed nothing.
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                // Runs on every first click, so each newly chosen topic image puts a fresh
                // fragment into the launching layout.
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                // The view stays in imageViews, so disableOtherImages and enableAllImages still
                // cover it, and the lookup below finds it again by id.
                closeImage = null;
                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_close_ImageView);
                // Swaps in the animation. The cast below needs this resource to inflate to an
                // AnimationDrawable, or it throws ClassCastException.
                imageView.setImageResource(R.drawable.anim_how_close);
                // Taken after setImageResource, so the listener gets the drawable now shown, which
                // is the same object it later starts and stops.
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                // Replacing this listener means the setup above runs once per image per view
                // lifetime. Later clicks go to HowCloseClickListener, which toggles sound and
                // animation, and this first click itself plays nothing.
                imageView.setOnClickListener(new HowCloseClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Same first-click setup for the close-to-hospital image. It shares clickCount and adSlot
        // with every other image, then installs HowCloseHospitalClickListener over
        // anim_how_close_is_hospital.
        closeHospitalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                closeHospitalImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_close_hospital_ImageView);
                imageView.setImageResource(R.drawable.anim_how_close_is_hospital);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowCloseHospitalClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Cold image: after the shared ad count and the launching-fragment swap, anim_how_cold is
        // paired with HowColdClickListener, which loads a single sound resource on each start
        // click.
        coldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                coldImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_cold_ImageView);
                imageView.setImageResource(R.drawable.anim_how_cold);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowColdClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Far image: farImage is nulled, yet the view stays in imageViews and is found again
        // through its id for HowFarClickListener.
        farImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                farImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_far_ImageView);
                imageView.setImageResource(R.drawable.anim_how_far);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowFarClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Far-to-airport image: HowFarAirportClickListener receives exactly the drawable set just
        // before the cast.
        farAirportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                farAirportImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_far_is_airport_ImageView);
                imageView.setImageResource(R.drawable.anim_how_far_is_airport);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowFarAirportClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Fast image: like the others, this handler plays nothing itself, and HowFastClickListener
        // takes over from the next click.
        fastImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                fastImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_fast_ImageView);
                imageView.setImageResource(R.drawable.anim_how_fast);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowFastClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Fast-drive image: playing is reset before HowFastDriveClickListener is installed, so
        // that listener's first click starts playback.
        fastDriveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                fastDriveImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_fast_do_you_drive_ImageView);
                imageView.setImageResource(R.drawable.anim_how_fast_do_you_drive);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowFastDriveClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Weather-today image: pairs anim_how_is_weather with HowIsWeatherClickListener after the
        // shared ad check.
        weatherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                weatherImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_is_weather_today_ImageView);
                imageView.setImageResource(R.drawable.anim_how_is_weather);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowIsWeatherClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Hot image: pairs anim_how_hot with HowHotClickListener.
        hotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                hotImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_hot_ImageView);
                imageView.setImageResource(R.drawable.anim_how_hot);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowHotClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Hot-weather image: pairs anim_how_hot_weather with HowHotWeatherClickListener.
        hotWeatherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                hotWeatherImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_hot_weather_ImageView);
                imageView.setImageResource(R.drawable.anim_how_hot_weather);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowHotWeatherClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Old-age image: pairs anim_how_old_age with HowOldAgeClickListener.
        oldAgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                oldAgeImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_old_age_ImageView);
                imageView.setImageResource(R.drawable.anim_how_old_age);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowOldAgeClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Old-are-you image: pairs anim_how_old_are_you with HowOldAreYouClickListener.
        oldAreYouImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                oldAreYouImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_old_are_you_ImageView);
                imageView.setImageResource(R.drawable.anim_how_old_are_you);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowOldAreYouClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Old-condition image: pairs anim_how_old_condition with HowOldConditionClickListener.
        oldConditionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                oldConditionImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_old_condition_ImageView);
                imageView.setImageResource(R.drawable.anim_how_old_condition);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowOldConditionClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Old-book image: pairs anim_how_old_book with HowOldBookClickListener.
        oldBookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                oldBookImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_old_book_ImageView);
                imageView.setImageResource(R.drawable.anim_how_old_book);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowOldBookClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Slow image: pairs anim_how_slow with HowSlowClickListener.
        slowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                slowImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_slow_ImageView);
                imageView.setImageResource(R.drawable.anim_how_slow);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowSlowClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Slow-drive image: pairs anim_how_slow_you_drive with HowSlowDriveClickListener.
        slowDriveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                slowDriveImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_slow_you_drive_ImageView);
                imageView.setImageResource(R.drawable.anim_how_slow_you_drive);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowSlowDriveClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Tall image: pairs anim_how_tall with HowTallClickListener.
        tallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                tallImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_tall_ImageView);
                imageView.setImageResource(R.drawable.anim_how_tall);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowTallClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Tall-are-you image: pairs anim_how_tall_are_you with HowTallAreYouClickListener.
        tallAreYouImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                tallAreYouImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_how_tall_are_you_ImageView);
                imageView.setImageResource(R.drawable.anim_how_tall_are_you);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowTallAreYouClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // First of two height images. HeightClickListener here and Height2ClickListener below load
        // different sound resources but otherwise behave alike.
        heightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                heightImage = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_i_am_one_seventy_five_cm_ImageView);
                imageView.setImageResource(R.drawable.anim_i_am_one_seventy_five_cm);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HeightClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // Second height image, with its own id, anim_i_am_one_seventy_five_cm2 drawable and
        // Height2ClickListener.
        heightImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount += 1;
                if (clickCount == randomInRange(4, 6)) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                } else if (clickCount > 4) {
                    showInterstitial(adSlot);
                    clickCount = 0;
                    adSlot += 1;
                    if (adSlot > 4) {
                        adSlot = 1;
                    }
                }
                replaceLaunchingFragment();
                // Reset the playing flag
                playing = false;
                heightImage2 = null;

                final ImageView imageView;
                imageView = rootView.findViewById(R.id.ps_yung_i_am_one_seventy_five_cm_ImageView2);
                imageView.setImageResource(R.drawable.anim_i_am_one_seventy_five_cm2);
                final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new Height2ClickListener(
                        HowQuestionsAnimationFragment.this, imageView, drawable));
            }
        });

        // The same view stored in the rootView field.
        return rootView;

    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Save the sound player to the outState Bundle.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // The key written below must match the one read in onCreateView, or the restore there
        // yields null and a new player is built.
        super.onSaveInstanceState(outState);
        // Skipped once onDestroyView() has nulled the player.
        if (audioAnimator != null) {
            try {
                // A NullPointerException here is swallowed and leaves the bundle without the
                // player. onCreateView(...) then builds a new one.
                outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioAnimator);
            } catch (final NullPointerException ignored) {
            }
        }
    }

    /**
     * Release held references to encourage garbage collection.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The emoji chain ends here. After this method, audioAnimator is released, and it and
        // imageViews stay null until onCreateView(...) runs again and recreates them.
        spinning = false;
        emojiHandler.removeCallbacksAndMessages(null);
        if (audioAnimator != null) {
            // release() runs before the reference is dropped, because once the field is null
            // nothing here can reach the player to release it.
            audioAnimator.release();
            audioAnimator = null;
        }
        if (imageViews != null) {
            for (@SuppressWarnings("UnusedDeclaration") ImageView imageView : imageViews) {
                imageView = null;
            }
            // From here on, disableOtherImages and enableAllImages would throw
            // NullPointerException until onCreateView builds a new list.
            imageViews = null;
        }
        // System.gc() only requests a collection, and the runtime may ignore the request.
        System.gc();
    }

    public interface Callback {
    }
}
