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

// Fragment
public final class MyYourAnimationFragment extends android.app.Fragment {
    // Sound component
    SoundPlayer audioPlayer;

    // ImageView component
    List<ImageView> imageViews;
    private ImageView myImageView;
    private ImageView yourImageView;
    private ImageView hisImageView;
    private ImageView herImageView;
    private ImageView itsImageView;
    private ImageView ourImageView;
    private ImageView theirImageView;

    // Emoji component
    TextView emojiView;
    /**
     * Toggled by each emoji tap. EmojiRefreshTask reads it before every refresh, so clearing it
     * stops the refresh chain.
     */
    boolean emojiRunning = false;
    /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
    final Handler emojiHandler = new Handler();

    // Boolean component
    boolean animating;

    /**
     * Collects the seven launchers, wires the emoji toggle, and restores or creates the audio
     * player. Each launcher gets a first-tap listener that arms its animation.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        final View rootView = inflater.inflate(R.layout.fragment_my_your_animation, container, false);

        // ListOfImageViews
        imageViews = new ArrayList<>();

        // myImageView
        myImageView = rootView.findViewById(R.id.ps_My_ImageView);
        // Every launcher must be in imageViews. disableOtherImages and the listeners' re-enable
        // loops only reach views in this list.
        imageViews.add(myImageView);

        // yourImageView
        yourImageView = rootView.findViewById(R.id.ps_Your_ImageView);
        imageViews.add(yourImageView);

        // hisImageView
        hisImageView = rootView.findViewById(R.id.ps_His_ImageView);
        imageViews.add(hisImageView);

        // herImageView
        herImageView = rootView.findViewById(R.id.ps_Her_ImageView);
        imageViews.add(herImageView);

        // itsImageView
        itsImageView = rootView.findViewById(R.id.ps_Its_ImageView);
        imageViews.add(itsImageView);

        // ourImageView
        ourImageView = rootView.findViewById(R.id.ps_Our_ImageView);
        imageViews.add(ourImageView);

        // theirImageView
        theirImageView = rootView.findViewById(R.id.ps_Their_ImageView);
        imageViews.add(theirImageView);



        // Emoji

        emojiView = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
        emojiView.setX(emojiView.getX() / 2.f);
        emojiView.setY(emojiView.getY() / 2.f);
        emojiView.setTextSize(85.f);
        // The first emoji is picked here. Later ones come from EmojiRefreshTask.
        emojiView.setText(randomEmoji());


        emojiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap schedules a refresh every 2500 ms. The next tap clears the flag and
                // removes the task already posted, which ends the chain.
                if (!emojiRunning) {
                    emojiHandler.postDelayed(new EmojiRefreshTask(MyYourAnimationFragment.this), 2500);
                    emojiRunning = true;
                } else {
                    emojiRunning = false;
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });





        // Recovers the audio player from the saved state
        if (savedInstanceState != null) {
            // This key must match the one written in onSaveInstanceState(Bundle). A missing entry
            // yields null and falls through to a new player.
            this.audioPlayer = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
        }

        // Also covers the first creation, when there is no saved state.
        if (this.audioPlayer == null) {
            this.audioPlayer = new SoundPlayer(getContext());
        }




        // My
        myImageView.setOnClickListener(new View.OnClickListener() {
            // The first tap only arms the launcher. It resets animating so the next tap starts
            // rather than stops, swaps in the animation drawable, and replaces this listener, so
            // the animation plays from the second tap on. anim_my must inflate to an
            // AnimationDrawable, or the cast throws ClassCastException.
            @Override
            public void onClick(View v) {
                // Reinitialize state
                animating = false;
                // Find image launcher
                ImageView myImageView = rootView.findViewById(R.id.ps_My_ImageView);
                // Set image drawable resource
                myImageView.setImageResource(R.drawable.anim_my);
                // Register animation
                AnimationDrawable myAnimation = (AnimationDrawable) myImageView.getDrawable();
                // Set onClickListener for myImageView animation
                myImageView.setOnClickListener(new MyAnimationClickListener(MyYourAnimationFragment.this, myImageView, myAnimation));
            }
        });





        // Your
        yourImageView.setOnClickListener(new View.OnClickListener() {
            // Same two-step arming as the My launcher, using anim_your and
            // YourAnimationClickListener.
            @Override
            public void onClick(View v) {
                // Reinitialize state
                animating = false;
                // Find image launcher
                ImageView myImageView = rootView.findViewById(R.id.ps_Your_ImageView);
                // Set image drawable resource
                myImageView.setImageResource(R.drawable.anim_your);
                // Register animation
                AnimationDrawable myAnimation = (AnimationDrawable) myImageView.getDrawable();
                // Set onClickListener for myImageView animation
                myImageView.setOnClickListener(new YourAnimationClickListener(MyYourAnimationFragment.this, myImageView, myAnimation));
            }
        });






        // His
        hisImageView.setOnClickListener(new View.OnClickListener() {
            // Same two-step arming, using anim_his and HisAnimationClickListener.
            @Override
            public void onClick(View v) {
                // Reinitialize state
                animating = false;
                // Find image launcher
                ImageView myImageView = rootView.findViewById(R.id.ps_His_ImageView);
                // Set image drawable resource
                myImageView.setImageResource(R.drawable.anim_his);
                // Register animation
                AnimationDrawable myAnimation = (AnimationDrawable) myImageView.getDrawable();
                // Set onClickListener for myImageView animation
                myImageView.setOnClickListener(new HisAnimationClickListener(MyYourAnimationFragment.this, myImageView, myAnimation));
            }
        });






        // Her
        herImageView.setOnClickListener(new View.OnClickListener() {
            // Same two-step arming, using anim_her and HerAnimationClickListener.
            @Override
            public void onClick(View v) {
                // Reinitialize state
                animating = false;
                // Find image launcher
                ImageView myImageView = rootView.findViewById(R.id.ps_Her_ImageView);
                // Set image drawable resource
                myImageView.setImageResource(R.drawable.anim_her);
                // Register animation
                AnimationDrawable myAnimation = (AnimationDrawable) myImageView.getDrawable();
                // Set onClickListener for myImageView animation
                myImageView.setOnClickListener(new HerAnimationClickListener(MyYourAnimationFragment.this, myImageView, myAnimation));
            }
        });






        // Its
        itsImageView.setOnClickListener(new View.OnClickListener() {
            // Same two-step arming, using anim_its and ItsAnimationClickListener.
            @Override
            public void onClick(View v) {
                // Reinitialize state
                animating = false;
                // Find image launcher
                ImageView myImageView = rootView.findViewById(R.id.ps_Its_ImageView);
                // Set image drawable resource
                myImageView.setImageResource(R.drawable.anim_its);
                // Register animation
                AnimationDrawable myAnimation = (AnimationDrawable) myImageView.getDrawable();
                // Set onClickListener for myImageView animation
                myImageView.setOnClickListener(new ItsAnimationClickListener(MyYourAnimationFragment.this, myImageView, myAnimation));
            }
        });





        // Our
        ourImageView.setOnClickListener(new View.OnClickListener() {
            // Same two-step arming, using anim_our and OurAnimationClickListener.
            @Override
            public void onClick(View v) {
                // Reinitialize state
                animating = false;
                // Find image launcher
                ImageView myImageView = rootView.findViewById(R.id.ps_Our_ImageView);
                // Set image drawable resource
                myImageView.setImageResource(R.drawable.anim_our);
                // Register animation
                AnimationDrawable myAnimation = (AnimationDrawable) myImageView.getDrawable();
                // Set onClickListener for myImageView animation
                myImageView.setOnClickListener(new OurAnimationClickListener(MyYourAnimationFragment.this, myImageView, myAnimation));
            }
        });






        // Their
        theirImageView.setOnClickListener(new View.OnClickListener() {
            // Same two-step arming, using anim_their and TheirAnimationClickListener.
            @Override
            public void onClick(View v) {
                // Reinitialize state
                animating = false;
                // Find image launcher
                ImageView myImageView = rootView.findViewById(R.id.ps_Their_ImageView);
                // Set image drawable resource
                myImageView.setImageResource(R.drawable.anim_their);
                // Register animation
                AnimationDrawable myAnimation = (AnimationDrawable) myImageView.getDrawable();
                // Set onClickListener for myImageView animation
                myImageView.setOnClickListener(new TheirAnimationClickListener(MyYourAnimationFragment.this, myImageView, myAnimation));
            }
        });



        return rootView;
    }


    /**
     * These overrides only delegate to the superclass and add no behaviour.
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
     * Disables every launcher whose ID differs from the given view's, leaving that one tappable.
     * Views sharing an ID stay enabled together. Only the listeners' stop branch re-enables them.
     */
    public final void disableOtherImages(ImageView imageView) {
        for (ImageView imageLauncher : imageViews) {
            if (imageLauncher.getId() != imageView.getId()) {
                imageLauncher.setEnabled(false);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The player is stored under the key read back when the view is rebuilt. A
        // NullPointerException here is swallowed, and the player is then left unsaved.
        if (audioPlayer != null) {
            try {
                outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioPlayer);
            } catch(NullPointerException ignored) {}
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        emojiRunning = false;
        emojiHandler.removeCallbacksAndMessages(null);

        // Release audio from memory
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }


        if (imageViews != null) {
            for (ImageView imageLauncher : imageViews) {
            }
        }

        System.gc();
    }

    /**
     * Emoji helper
     * @return A random emoji string
     */
    static String randomEmoji() {
        // Unicode code points in decimal. Each must be valid, or Character.toChars throws
        // IllegalArgumentException.
        final int[] codes = new int[] {
                128159, 128158, 128157, 128152, 128148, 128149, 128145, 128144, 128141, 128140, 128096,
                128095, 128092, 128090, 128088, 128087, 128086, 128085, 128084, 128083, 128082, 128077, 128060, 128059,
                128057, 128055, 128056, 128054, 128053, 128052, 128051, 128050, 128049, 128048, 128047, 128046, 128045,
                128044, 128043, 128041, 128039, 128038, 128034, 128032, 128030, 128029, 128028, 128027, 128026, 128025,
                128024, 128023, 128020, 128018, 128014, 128013, 127983, 127886, 127874, 127873, 127867, 127860, 127856,
                127853, 127850, 127849, 127848, 127846, 127843, 127839, 127838, 127837, 127836, 127834, 127829, 127828,
                127827, 127826, 127825, 127823, 127822, 127821, 127820, 127818, 127817, 127816, 127815, 127813, 127812,
                127809, 127810, 127811, 127807, 127806, 127805, 127804, 127803, 127802, 127801, 127800, 127799, 127797,
                127796, 127755, 127754, 127752, 9748, 9749, 9970, 128690, 128659, 128661, 128658, 128657, 128652,
                128644, 10052, 9996
        };
        // Math.random() is in [0, 1), so the index runs from 0 to codes.length - 1.
        final int i = (int)(Math.random() * codes.length);
        // Values above 0xFFFF become a surrogate pair, so the result is one or two chars long.
        return new String(Character.toChars(codes[i]));
    }
}
