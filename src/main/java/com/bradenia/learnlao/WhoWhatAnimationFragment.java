/*
 * Builds a screen of eleven word images plus a tappable text view. onCreateView inflates the
 * layout, gathers the images into imageViews, makes the text view a tap toggle for a chain of
 * random strings, and restores or creates the shared audioPlayer. Each image's first click resets
 * animating, sets its frame animation and swaps in a word listener; those listeners call
 * disableOthers, read and write animating, and play through audioPlayer. onSaveInstanceState
 * stores the player under the key that onCreateView reads, and onDestroyView ends the chain and
 * releases the player.
 */
package com.bradenia.learnlao;

import android.app.Fragment;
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

/**
 * Fragment showing Lao question words.
 * The first click on a word loads its frame animation (anim_[word]); the next click
 * plays its audio together with the animation, and a further click stops it.
 */
public final class WhoWhatAnimationFragment extends Fragment {

    /**
     * Restored from saved state in onCreateView(...) when present, otherwise created there. Every
     * word listener loads, plays and releases audio through this one instance.
     */
    SoundPlayer audioPlayer;

    /**
     * Each is found once in onCreateView and added to imageViews in this same order; its first
     * click installs the matching word listener.
     */
    private ImageView whoImage;
    private ImageView whatImage;
    private ImageView whenImage;
    private ImageView when2Image;
    private ImageView whereImage;
    private ImageView where2Image;
    private ImageView whereHurtImage;
    private ImageView howImage;
    private ImageView how2Image;
    private ImageView howMuchImage;
    private ImageView howManyImage;
    /**
     * Rebuilt in onCreateView; word listeners disable images through disableOthers and re-enable
     * every entry when they stop, so an image left out of this list would never be disabled.
     */
    List<ImageView> imageViews;
    /**
     * Receives randomEmoji() text, first in onCreateView and then on each EmojiRunnable run.
     */
    TextView emojiText;
    /**
     * Shared by all word listeners: false sends the next listener click to its start branch, true
     * sends it to its stop branch. Each setup click resets it to false.
     */
    boolean animating;
    /**
     * Set by the first text tap and cleared by the next tap and by onDestroyView(); EmojiRunnable
     * reposts itself only while it is true.
     */
    boolean emojiRunning = false;
    /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
    final Handler emojiHandler = new Handler();

    /**
     * Math.random() is in [0, 1), so n runs from 0 to 117 inclusive and indexes codeArray.
     */
    static String randomEmoji() {
        // Example: a random value of 0.5 gives 0.5 * 118 = 59.0, cast to 59; a value just under 1
        // gives 117, the last index.
        int n = (int) (Math.random() * 118 + 0);
        // Holds exactly 118 entries, one per possible n; changing the count without changing 118
        // above would skip entries or index past the end.
        int codeArray[] = {
                128159, 128158, 128157, 128152, 128148, 128149, 128145, 128144,
                128141, 128140, 128096, 128095, 128092, 128090, 128088, 128087,
                128086, 128085, 128084, 128083, 128082, 128077, 128060, 128059,
                128057, 128055, 128056, 128054, 128053, 128052, 128051, 128050,
                128049, 128048, 128047, 128046, 128045, 128044, 128043, 128041,
                128039, 128038, 128034, 128032, 128030, 128029, 128028, 128027,
                128026, 128025, 128024, 128023, 128020, 128018, 128014, 128013,
                127983, 127886, 127874, 127873, 127867, 127860, 127856, 127853,
                127850, 127849, 127848, 127846, 127843, 127839, 127838, 127837,
                127836, 127834, 127829, 127828, 127827, 127826, 127825, 127823,
                127822, 127821, 127820, 127818, 127817, 127816, 127815, 127813,
                127812, 127809, 127810, 127811, 127807, 127806, 127805, 127804,
                127803, 127802, 127801, 127800, 127799, 127797, 127796, 127755,
                127754, 127752, 9748, 9749, 9970, 128690,
                128659, 128661, 128658, 128657, 128652, 128644, 10052, 9996
        };
        // Character.toChars gives one char for a value up to 0xFFFF and a surrogate pair above it,
        // so the String has length 1 or 2.
        return new String(Character.toChars(codeArray[n]));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View rootView = inflater.inflate(R.layout.fragment_who_what_animation, container, false);
        // Replaced on each view creation; disableOthers and the word listeners read it through the
        // fragment, so they see the current views.
        imageViews = new ArrayList<>();
        whoImage = rootView.findViewById(R.id.ps_Who_ImageView);
        imageViews.add(whoImage);
        whatImage = rootView.findViewById(R.id.ps_What_ImageView);
        imageViews.add(whatImage);
        whenImage = rootView.findViewById(R.id.ps_When_ImageView);
        imageViews.add(whenImage);
        when2Image = rootView.findViewById(R.id.ps_When2_ImageView);
        imageViews.add(when2Image);
        whereImage = rootView.findViewById(R.id.ps_Where_ImageView);
        imageViews.add(whereImage);
        where2Image = rootView.findViewById(R.id.ps_Where2_ImageView);
        imageViews.add(where2Image);
        whereHurtImage = rootView.findViewById(R.id.ps_Where2_are_you_hurt_ImageView);
        imageViews.add(whereHurtImage);
        howImage = rootView.findViewById(R.id.ps_How_ImageView);
        imageViews.add(howImage);
        how2Image = rootView.findViewById(R.id.ps_How2_ImageView);
        imageViews.add(how2Image);
        howMuchImage = rootView.findViewById(R.id.ps_How_Much_ImageView);
        imageViews.add(howMuchImage);
        howManyImage = rootView.findViewById(R.id.ps_How_Many_ImageView);
        imageViews.add(howManyImage);
        emojiText = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
        // Halves the position read right after inflation, before layout, e.g. 200 becomes 100; the
        // next line does the same for y.
        emojiText.setX(emojiText.getX() / 2.0f);
        emojiText.setY(emojiText.getY() / 2.0f);
        // The size is in scaled pixels, the unit setTextSize(float) uses.
        emojiText.setTextSize(85.0f);
        emojiText.setText(randomEmoji());
        emojiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click schedules the first emoji change 2500 ms later. The next click
                // clears the flag and removes the pending run, which ends the chain.
                if (!emojiRunning) {
                    final EmojiRunnable mEmojiRunnable = new EmojiRunnable(WhoWhatAnimationFragment.this);
                    // emojiHandler posts to the looper of the thread that made the fragment, the
                    // thread that delivers the click.
                    emojiHandler.postDelayed(mEmojiRunnable, 2500);
                    // Set on the click thread long before the 2500 ms delay passes, so the first
                    // run already sees true and reposts.
                    emojiRunning = true;
                } else {
                    emojiRunning = false;
                    // A null token removes every pending callback and message on emojiHandler, not
                    // only the emoji run.
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        // The key must match the one written in onSaveInstanceState(Bundle).
        if (savedInstanceState != null) {
            // getParcelable returns null when the key is absent, which the null check below
            // covers.
            audioPlayer = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
        }
        // Null on first creation, after onDestroyView(), or when the bundle lacked the key;
        // getContext() supplies the new player's context.
        if (audioPlayer == null) {
            audioPlayer = new SoundPlayer(getContext());
        }

        // Setup listener: it runs once per image, because its last step replaces it with the word
        // listener.
        whoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared toggle so the new listener's first click takes the start
                // branch.
                animating = false;
                // Finds the same view as whoImage, since the id is the one used above.
                final ImageView imageView = rootView.findViewById(R.id.ps_Who_ImageView);
                imageView.setImageResource(R.drawable.anim_who);
                // The cast succeeds only if anim_who inflates to an AnimationDrawable; any other
                // drawable throws ClassCastException here.
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                // The drawable captured here is the one the listener starts and stops on every
                // later click.
                imageView.setOnClickListener(new WhoClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_what and WhatClickListener.
        whatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_What_ImageView);
                imageView.setImageResource(R.drawable.anim_what);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new WhatClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_when and WhenClickListener.
        whenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_When_ImageView);
                imageView.setImageResource(R.drawable.anim_when);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new WhenClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_when2 and When2ClickListener.
        when2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_When2_ImageView);
                imageView.setImageResource(R.drawable.anim_when2);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new When2ClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_where and WhereClickListener.
        whereImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_Where_ImageView);
                imageView.setImageResource(R.drawable.anim_where);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new WhereClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_where2 and Where2ClickListener.
        where2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_Where2_ImageView);
                imageView.setImageResource(R.drawable.anim_where2);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new Where2ClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_where2_are_you_hurt and WhereHurtClickListener.
        whereHurtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_Where2_are_you_hurt_ImageView);
                imageView.setImageResource(R.drawable.anim_where2_are_you_hurt);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new WhereHurtClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_how and HowClickListener.
        howImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_How_ImageView);
                imageView.setImageResource(R.drawable.anim_how);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_how2 and How2ClickListener.
        how2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_How2_ImageView);
                imageView.setImageResource(R.drawable.anim_how2);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new How2ClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_how_much and HowMuchClickListener.
        howMuchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_How_Much_ImageView);
                imageView.setImageResource(R.drawable.anim_how_much);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowMuchClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // Same setup as whoImage, using anim_how_many and HowManyClickListener.
        howManyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                final ImageView imageView = rootView.findViewById(R.id.ps_How_Many_ImageView);
                imageView.setImageResource(R.drawable.anim_how_many);
                final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
                imageView.setOnClickListener(new HowManyClickListener(WhoWhatAnimationFragment.this, imageView, frameAnimation));
            }
        });

        // By now every image has its setup listener and audioPlayer is non-null.
        return rootView;
    }

    /**
     * This override and the two after it only call the superclass.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Compares ids, not references, so v and any image sharing its id keep their state while all
     * others are disabled; it never enables anything, which is left to a word listener's stop
     * branch. It needs imageViews set by onCreateView.
     */
    public void disableOthers(ImageView v) {
        for (ImageView imageView : imageViews) {
            if (imageView.getId() != v.getId()) {
                imageView.setEnabled(false);
            }
        }
    }

    /**
     * Saves audioPlayer under the key read back in onCreateView(...). A NullPointerException thrown
     * by the put is caught, so saving continues.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped once onDestroyView() has nulled the field, so the bundle then holds no player
        // and onCreateView makes a new one.
        if (audioPlayer != null) {
            try {
                // This compiles only because SoundPlayer implements Parcelable.
                outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioPlayer);
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Ends the emoji chain, releases audioPlayer and drops the reference; if onCreateView(...) runs
     * again it restores or creates a player, because the field is null. System.gc() is only a
     * request.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        emojiRunning = false;
        // Drops the pending run so emojiText is not changed after the view is destroyed; the
        // cleared flag also makes the first tap on a recreated view start a new chain.
        emojiHandler.removeCallbacksAndMessages(null);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (imageViews != null) {
            for (ImageView imageView : imageViews) {
            }
        }
        System.gc();
    }
}
