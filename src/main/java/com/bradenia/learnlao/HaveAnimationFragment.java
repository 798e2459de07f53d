/*
 * Shows eight image views whose frame animations play with a matching sound clip, plus an emoji
 * text that changes at random while tapped on. The first tap on an image loads its animation
 * drawable and installs a second listener. Later taps go through toggleAnimation, which either
 * loads the clip through the shared SoundPlayer and starts the drawable, or stops both and
 * re-enables every image. All eight handlers share one isPlaying flag and the imageViews list, and
 * disableOtherViews keeps the other images inert while one plays. The emoji chain runs on
 * emojiHandler, and onDestroyView ends it and releases the player.
 */
package com.bradenia.learnlao;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class HaveAnimationFragment extends android.app.Fragment {
    /**
     * Restored from the saved Bundle when present, otherwise built in onCreateView, and released
     * and nulled in onDestroyView.
     */
    SoundPlayer audioHelper;
    /**
     * Filled in onCreateView and null after onDestroyView, so disableOtherViews and the stop
     * branch of toggleAnimation need a live view.
     */
    List<ImageView> imageViews;
    /**
     * One flag for all eight images; each first tap on an image resets it, and toggleAnimation
     * flips it.
     */
    boolean isPlaying;
    TextView emojiText;
    /**
     * Read by each scheduled emoji run; the chain keeps rescheduling only while this is true.
     */
    boolean looping = false;
    /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
    private final Handler emojiHandler = new Handler();

    private ImageView iHaveView;
    private ImageView youHaveView;
    private ImageView heHasView;
    private ImageView sheHasView;
    private ImageView itHasView;
    private ImageView weHaveView;
    private ImageView you2HaveView;
    private ImageView theyHaveView;

    /**
     * Chooses start or stop from isPlaying. On start it calls load with the clip ids, spins about
     * 600 ms, and repeats until load returns 1; only then is the drawable started and passed to
     * playAnimation. On stop it stops the drawable, releases the player and re-enables every
     * image.
     */
    void toggleAnimation(AnimationDrawable animationDrawable, int[] soundRefsArray) {
        if (!isPlaying) {
            int numLoaded;
            do {
                // Every caller passes a one-element array, and the outer loop ends only when load
                // returns exactly 1.
                numLoaded = audioHelper.load(soundRefsArray);
                final long startTime = System.currentTimeMillis();
                long currentTime;
                // Spins on the calling thread until 600 ms have passed since startTime; from a
                // click handler that is the main thread, which handles no other input meanwhile.
                do {
                    currentTime = System.currentTimeMillis();
                } while (((currentTime - startTime) < 600) && ((currentTime - startTime) < 600));
            } while (numLoaded != 1);
            animationDrawable.start();
            audioHelper.playAnimation(animationDrawable);
            isPlaying = true;
        } else {
            animationDrawable.stop();
            audioHelper.release();
            isPlaying = false;
            // The stop tap already went through disableOtherViews, so this loop also re-enables
            // the images it just disabled.
            for (ImageView imageView : imageViews) {
                imageView.setEnabled(true);
            }
        }
    }

    /**
     * Schedules one emoji change 2500 ms ahead on emojiHandler. Each run reschedules itself while
     * looping is true. A stop tap clears looping and removes the pending run.
     */
    private void cycleEmoji() {
        emojiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A run that fires after looping went false does nothing and does not reschedule,
                // which ends the chain.
                if (looping) {
                    emojiText.setText(randomEmoji());
                    // Posting the next run from inside the current one keeps a single run pending
                    // at a time.
                    cycleEmoji();
                }
            }
        }, 2500);
    }

    /**
     * Static and stateless. Character.toChars gives two chars (a surrogate pair) for code points
     * above 0xFFFF and one char otherwise, so the returned String is one or two chars long.
     */
    static String randomEmoji() {
        // Math.random() is in [0, 1), so the index runs from 0 to 117. For example, 0.999 * 118 =
        // 117.88, which truncates to 117.
        int randomInt = 0 + (int) (Math.random() * 118); // 0 is minimum
        String emoji = new String(Character.toChars(new int[]{128159, 128158, 128157, 128152, 128148, 128149, 128145, 128144, 128141, 128140, 128096, 128095, 128092, 128090, 128088, 128087, 128086, 128085, 128084, 128083, 128082, 128077, 128060, 128059, 128057, 128055, 128056, 128054, 128053, 128052, 128051, 128050, 128049, 128048, 128047, 128046, 128045, 128044, 128043, 128041, 128039, 128038, 128034, 128032, 128030, 128029, 128028, 128027, 128026, 128025, 128024, 128023, 128020, 128018, 128014, 128013, 127983, 127886, 127874, 127873, 127867, 127860, 127856, 127853, 127850, 127849, 127848, 127846, 127843, 127839, 127838, 127837, 127836, 127834, 127829, 127828, 127827, 127826, 127825, 127823, 127822, 127821, 127820, 127818, 127817, 127816, 127815, 127813, 127812, 127809, 127810, 127811, 127807, 127806, 127805, 127804, 127803, 127802, 127801, 127800, 127799, 127797, 127796, 127755, 127754, 127752, 9748, 9749, 9970, 128690, 128659, 128661, 128658, 128657, 128652, 128644, 10052, 9996}[randomInt]));
        return emoji;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned root itself.
        final View root = inflater.inflate(R.layout.fragment_have_animation, container, false);

        // The order of adds below is the order disableOtherViews and the re-enable loop walk.
        imageViews = new ArrayList<>();

        iHaveView = root.findViewById(R.id.psToHave_I_Have_ImageView);
        imageViews.add(iHaveView);
        youHaveView = root.findViewById(R.id.psToHave_You_Have_ImageView);
        imageViews.add(youHaveView);
        heHasView = root.findViewById(R.id.psToHave_He_Has_ImageView);
        imageViews.add(heHasView);
        sheHasView = root.findViewById(R.id.psToHave_She_Has_ImageView);
        imageViews.add(sheHasView);
        itHasView = root.findViewById(R.id.psToHave_It_Has_ImageView);
        imageViews.add(itHasView);
        weHaveView = root.findViewById(R.id.psToHave_We_Have_ImageView);
        imageViews.add(weHaveView);
        you2HaveView = root.findViewById(R.id.psToHave_You2_Have_ImageView);
        imageViews.add(you2HaveView);
        theyHaveView = root.findViewById(R.id.psToHave_They_Have_ImageView);
        imageViews.add(theyHaveView);

        emojiText = root.findViewById(R.id.emojiVisitSponsorTextViewId);
        // setX and setY set absolute positions, so this moves the view to half of whatever
        // position it reports at this point.
        emojiText.setX(emojiText.getX() / 2);
        emojiText.setY(emojiText.getY() / 2);
        // setTextSize(float) takes sp units, so this is 85 sp.
        emojiText.setTextSize(85);
        emojiText.setText(randomEmoji());
        // Each tap flips the chain: a start tap posts the first run, and a stop tap clears looping
        // and every pending message on emojiHandler.
        emojiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!looping) {
                    // The first run fires 2500 ms later, after this handler has set looping, so
                    // setting the flag after the call still works.
                    cycleEmoji();
                    looping = true;
                } else {
                    looping = false;
                    // A null token removes every pending callback and message on this handler, not
                    // only the emoji run.
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        // The key must match the one written in onSaveInstanceState(Bundle). If nothing was
        // restored, a new SoundPlayer is built below.
        if (savedInstanceState != null) {
            audioHelper = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
        }
        // Covers both a first launch and a Bundle that held no player under the key.
        if (audioHelper == null) {
            audioHelper = new SoundPlayer(getContext());
        }

        // The first tap only prepares the image: it clears isPlaying, loads the animation drawable
        // and replaces this listener, so nothing plays yet. Each later tap reaches the inner
        // listener. The seven handlers that follow repeat this with their own drawable and clip.
        iHaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared because the drawable set below starts stopped, so the first inner tap
                // takes the start branch of toggleAnimation.
                isPlaying = false;
                final int viewId = R.id.psToHave_I_Have_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_i_have);
                // The cast holds only if the resource is an animation-list; any other drawable
                // throws ClassCastException here.
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Runs on start and stop taps alike; on a stop tap toggleAnimation then
                        // re-enables every image.
                        disableOtherViews(imageView);

                        // A fresh array holding one clip id is built on each tap.
                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_i_have_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        youHaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the first image: this view's first inner tap must start, not stop.
                isPlaying = false;
                final int viewId = R.id.psToHave_You_Have_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_you_have);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        disableOtherViews(imageView);

                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_you_have_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        heHasView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One shared isPlaying means any image's first tap resets the flag for all of
                // them.
                isPlaying = false;
                final int viewId = R.id.psToHave_He_Has_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_he_has);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        disableOtherViews(imageView);

                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_he_has_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        sheHasView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only images left enabled can be tapped here, so this reset runs while nothing
                // else is playing.
                isPlaying = false;

                final int viewId = R.id.psToHave_She_Has_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_she_has);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        disableOtherViews(imageView);

                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_she_has_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        itHasView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing the listener makes the setup a one-time step for this image until the
                // view is rebuilt.
                isPlaying = false;
                final int viewId = R.id.psToHave_It_Has_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_it_has);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        disableOtherViews(imageView);

                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_it_has_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        weHaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable captured here is the one every later tap on this image starts and
                // stops.
                isPlaying = false;
                final int viewId = R.id.psToHave_We_Have_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_we_have);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        disableOtherViews(imageView);

                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_we_have_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        you2HaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clip and drawable ids are the only differences from the other seven handlers.
                isPlaying = false;
                final int viewId = R.id.psToHave_You2_Have_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_you2_have);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        disableOtherViews(imageView);

                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_you2_have_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        theyHaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last of the eight; like the rest, it hands control to toggleAnimation from its
                // second tap on.
                isPlaying = false;
                final int viewId = R.id.psToHave_They_Have_ImageView;
                final ImageView imageView = root.findViewById(viewId);
                imageView.setImageResource(R.drawable.anim_tohave_they_have);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        disableOtherViews(imageView);

                        final int[] soundRefsArray = new int[1];
                        soundRefsArray[0] = R.raw.au_they_have_1;

                        toggleAnimation(animationDrawable, soundRefsArray);
                    }
                });
            }
        });

        return root;
    }

    /**
     * onDetach, onAttach and onCreate below only call through to the superclass.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Disables every listed image whose id differs from the tapped one. It matches by id, not by
     * reference, and needs imageViews to be non-null, which holds only between onCreateView and
     * onDestroyView.
     */
    public void disableOtherViews(ImageView imageView) {
        for (ImageView v : imageViews) {
            if (v.getId() != imageView.getId()) {
                v.setEnabled(false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (audioHelper != null) {
            try {
                // The key is read back in onCreateView. putParcelable requires SoundPlayer to
                // implement Parcelable, and a NullPointerException thrown here is swallowed so
                // saving continues.
                outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioHelper);
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the emoji chain, releases the sound helper and drops it and the image list. The
        // view setup rebuilds both the next time it runs.
        looping = false;
        emojiHandler.removeCallbacksAndMessages(null);
        if (audioHelper != null) {
            audioHelper.release();
            audioHelper = null;
        }
        if (imageViews != null) {
            for (ImageView iv : imageViews) {
            }
            imageViews = null;
        }
        // System.gc() only asks the runtime to collect; the runtime may do nothing.
        System.gc();
    }
}
