/*
 * Shows eight images that each play a frame animation with a sound clip, plus a large emoji text
 * view that can switch to a random emoji every 2.5 seconds. Each image starts with an arming
 * listener. That listener swaps in the image's animation drawable and hands the view to a
 * per-image listener class, which starts or stops playback on later taps. Those classes read and
 * write this fragment's package-private state: the animating flag, the audio player, and the image
 * list used to lock out the other images during playback. Emoji cycling runs through emojiHandler
 * and EmojiRefreshRunnable, gated by autoRepeat.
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

public final class BeAnimationFragment extends Fragment
{

    /**
     * Shared by all eight per-image listeners. False means the next tap on an armed image loads
     * and starts playback; true means it stops playback. Each arming tap resets it to false.
     */
    boolean animating;
    /**
     * Restored from the saved bundle or created in onCreateView, and the per-image listeners load,
     * play and release through it. onDestroyView releases it and sets it to null, so a later
     * onSaveInstanceState stores nothing.
     */
    SoundPlayer audioPlayer;

    TextView emojiTextView;
    /**
     * Cycle switch for the emoji view. The tap listener flips it, and EmojiRefreshRunnable reposts
     * itself only while it is true.
     */
    boolean autoRepeat = false;
    /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
    final Handler emojiHandler = new Handler();
    /**
     * Filled in onCreateView in the same order as the eight fields below. disableOtherImages and
     * every listener's stop branch walk it, so it must be non-null while an image can be tapped;
     * onDestroyView sets it to null.
     */
    List<ImageView> imageViews;
    private ImageView iAmView, youAreView, heIsView, sheIsView, itIsView, weAreView, you2AreView, theyAreView;
    /**
     * Picks one code point from the table with a uniform index and turns it into a String.
     * Example: Math.random() returning 0.5 gives (int)(0.5*124) + 0 = 62, so entry 62 is used.
     */
    static String randomEmoji(){
        int minVal = 0;
        int maxVal = 124;
        int reRange = maxVal - minVal;
        // Math.random() is below 1, so the index runs from 0 to 123. The table must keep at least
        // 124 entries.
        int randNumber = (int) ( Math.random()*reRange ) + minVal;
        int[] emotions = {0x1F49F,0x1F49E,0x1F49D,0x1F498,0x1F494,0x1F495,0x1F491, 0x1F490, 0x1F48D, 0x1F48C,  //Hearts n love n like style 10
                0x1F460, 0x1F45F,0x1F45C,0x1F45A,0x1F458,0x1F457,0x1F456,0x1F455,0x1F454, 0x1F453, 0x1F452, 0x1F44D, 0x1F43C, 0x1F43B,0x1F439,  //Clothes and animals 15
                0x1F437, 0x1F438, 0x1F436, 0x1F435, 0x1F434, 0x1F433, 0x1F432, 0x1F431, 0x1F430, 0x1F42F, 0x1F42E, 0x1F42D, 0x1F42C, 0x1F42B,
                0x1F429, 0x1F427, 0x1F426, 0x1F422, 0x1F420, 0x1F41E, 0x1F41D, 0x1F41C, 0x1F41B, 0x1F41A, 0x1F419, 0x1F418, 0x1F417, 0x1F414, 0x1F412, 0x1F40E, 0x1F40D,
                0x1F3EF, 0x1F38E, 0x1F382, 0x1F381, 0x1F37B, 0x1F374, 0x1F370, 0x1F36D, 0x1F36A, 0x1F369, 0x1F368, 0x1F366, 0x1F363,
                0x1F35F, 0x1F35E, 0x1F35D, 0x1F35C, 0x1F35A, 0x1F355, 0x1F354, 0x1F353, 0x1F352, 0x1F351, 0x1F34F, 0x1F34E, 0x1F34D, 0x1F34C,
                0x1F34A, 0x1F349, 0x1F348, 0x1F347, 0x1F345, 0x1F344, 0x1F341, 0x1F342, 0x1F343, 0x1F33F, 0x1F33E, 0x1F33D, 0x1F33C, 0x1F33B,
                0x1F33A, 0x1F339, 0x1F338, 0x1F337, 0x1F335, 0x1F334, 0x1F30B, 0x1F30A, 0x1F308,
                0x2614, 0x2615, 0x26F2,
                0x1F6B2, 0x1F693, 0x1F695, 0x1F692, 0x1F691, 0x1F68C, 0x1F684,
                0x2744, 0x270C, 0x1F6AA, 0x1F6A2, 0x1F697, 0x1F699, 0x1F69A, 0x1F6B2
        };
        // Character.toChars yields two UTF-16 chars for code points above 0xFFFF and one char
        // otherwise, so the result has length 1 or 2.
        return new String(Character.toChars(emotions[randNumber]));
    }

    //! View
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_be2_animation, container, false);

        imageViews = new ArrayList<>();
        iAmView = rootView.findViewById(R.id.ps_yung_i_am_yoo_ImageView);
        imageViews.add(iAmView);

        youAreView = rootView.findViewById(R.id.ps_yung_you_are_yoo_ImageView);
        imageViews.add(youAreView);

        heIsView = rootView.findViewById(R.id.ps_yung_he_is_yoo_ImageView);
        imageViews.add(heIsView);

        sheIsView = rootView.findViewById(R.id.ps_yung_she_is_yoo_ImageView);
        imageViews.add(sheIsView);

        itIsView = rootView.findViewById(R.id.ps_yung_it_is_yoo_ImageView);
        imageViews.add(itIsView);

        weAreView = rootView.findViewById(R.id.ps_yung_we_are_yoo_ImageView);
        imageViews.add(weAreView);

        you2AreView = rootView.findViewById(R.id.ps_yung_you2_are_yoo_ImageView);
        imageViews.add(you2AreView);

        theyAreView = rootView.findViewById(R.id.ps_yung_they_are_yoo_ImageView);
        imageViews.add(theyAreView);

        //! Set text and click listener, etc.
        emojiTextView = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
        // The view was just inflated and is not laid out yet; each coordinate is halved from
        // whatever value it reports now.
        float textViewX = emojiTextView.getX();
        float textViewY = emojiTextView.getY();
        emojiTextView.setX(textViewX/2);
        emojiTextView.setY(textViewY/2);
        // The value is in scaled pixels, the unit TextView.setTextSize(float) uses.
        emojiTextView.setTextSize(85);
        // An emoji shows right away, so the view is filled even if cycling is never turned on.
        emojiTextView.setText(randomEmoji());
        emojiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the cycle. From off, it schedules the first refresh 2500 ms out
                // and sets autoRepeat. From on, it clears the flag and drops every pending
                // callback, so a queued refresh never fires.
                if (!BeAnimationFragment.this.autoRepeat) {

                    // emojiHandler is bound to this thread's looper, so the refresh runs on the
                    // thread that took the tap.
                    emojiHandler.postDelayed(new EmojiRefreshRunnable(BeAnimationFragment.this), 2500);
                    BeAnimationFragment.this.autoRepeat = true;
                }
                else {
                    BeAnimationFragment.this.autoRepeat = false;
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });



        //! SoundPool Player Picker
        if( savedInstanceState != null )
            audioPlayer = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");

        // The key must match the one written in onSaveInstanceState(Bundle). A fresh player is made
        // when there is no saved state or nothing was stored.
        if (audioPlayer == null)
            audioPlayer = new SoundPlayer(getContext());

        //! Init the screen picker: the first tap loads the animation and installs the playing listener
        iAmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same two steps repeat for each image below. This tap only arms the view, and
                // clearing animating makes the next tap on it take the start branch.
                BeAnimationFragment.this.animating = false;
                setUpIAmAnimation(rootView);
            }
        });
        youAreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeAnimationFragment.this.animating = false;
                setUpYouAreAnimation(rootView);
            }
        });
        heIsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeAnimationFragment.this.animating = false;
                setUpHeIsAnimation(rootView);
            }
        });
        sheIsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeAnimationFragment.this.animating = false;
                setUpSheIsAnimation(rootView);
            }
        });
        itIsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeAnimationFragment.this.animating = false;
                setUpItIsAnimation(rootView);
            }
        });
        weAreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeAnimationFragment.this.animating = false;
                setUpWeAreAnimation(rootView);
            }
        });
        you2AreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeAnimationFragment.this.animating = false;
                setUpYou2AreAnimation(rootView);
            }
        });
        theyAreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeAnimationFragment.this.animating = false;
                setUpTheyAreAnimation(rootView);
            }
        });

        return rootView;
    }

    /**
     * Finds the view by id again, sets its animation resource and replaces the arming listener
     * with IAmClickListener, so this runs once per created view. The cast needs the resource to
     * yield an AnimationDrawable, and that same instance goes to the listener for both start and
     * stop.
     */
    private void setUpIAmAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_i_am_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_i_am);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new IAmClickListener(this, imageView, drawable));
    }

    /**
     * Same steps as setUpIAmAnimation, with this image's resource and YouAreClickListener.
     */
    private void setUpYouAreAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_you_are_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_you_are);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new YouAreClickListener(this, imageView, drawable));
    }

    private void setUpHeIsAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_he_is_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_he_is);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new HeIsClickListener(this, imageView, drawable));
    }

    private void setUpSheIsAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_she_is_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_she_is);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new SheIsClickListener(this, imageView, drawable));
    }

    private void setUpItIsAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_it_is_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_it_is);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new ItIsClickListener(this, imageView, drawable));
    }

    private void setUpWeAreAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_we_are_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_we_are);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new WeAreClickListener(this, imageView, drawable));
    }

    private void setUpYou2AreAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_you2_are_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_you2_are);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new You2AreClickListener(this, imageView, drawable));
    }

    private void setUpTheyAreAnimation(View rootView)
    {
        ImageView imageView = rootView.findViewById(R.id.ps_yung_they_are_yoo_ImageView);
        imageView.setImageResource(R.drawable.anim_be2_they_are);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new TheyAreClickListener(this, imageView, drawable));
    }

    /**
     * These three overrides only forward to the base class.
     */
    @Override public void onDetach() { super.onDetach(); }
    @Override public void onAttach(Context context) { super.onAttach(context); }
    @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    /**
     * Matches by view id rather than by reference, so the selected image keeps its enabled state.
     * Nothing is re-enabled here; each listener's stop branch does that, and until then the
     * disabled images take no taps.
     */
    public void disableOtherImages(ImageView selectedImageView)
    {
        for (ImageView im : imageViews)
            if (im.getId() != selectedImageView.getId())
                im.setEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        if (audioPlayer != null) {
            try {
                // SoundPlayer must be Parcelable. The same key is read back in
                // onCreateView(LayoutInflater, ViewGroup, Bundle).
                outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioPlayer);
            }
            catch(NullPointerException e){}
        }
    }

    //! Release references
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clearing autoRepeat and removing pending callbacks together mean no emoji refresh runs
        // or reposts once the view is gone.
        autoRepeat = false;
        emojiHandler.removeCallbacksAndMessages(null);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (imageViews != null) {
            for (ImageView  iv : imageViews) {
                iv = null;
            }
            // After this, any tap path that walks imageViews needs a fresh onCreateView to refill
            // it.
            imageViews = null;
        }
        System.gc();
    }

}
