/*
 * Shows eight pronoun images, each playing a frame animation with a matching raw audio clip, plus
 * a text view that shows random emoji. The first tap on an image loads its animation and swaps in
 * a second listener. Later taps alternate between loading and playing the clip through the shared
 * sound player and stopping it. While one image plays, the others are disabled, which lets all
 * eight share one isPlaying flag. Tapping the emoji view starts or stops a self-rescheduling
 * handler chain, and onDestroyView ends that chain and releases the player.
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

@SuppressWarnings("ALL")
public final class BeAnimationFragment2 extends android.app.Fragment {

    // Global Variables
    boolean isPlaying;
    /**
     * Holds the eight images in the order they are added in onCreateView. disableOtherImages and
     * every stop branch walk this list, and onDestroyView sets it to null until the next
     * onCreateView builds a new one.
     */
    List<ImageView> imageViews;
    /**
     * One player serves all eight images: every play branch loads into it and every stop branch
     * releases it. It comes from saved state or is created in onCreateView, and onDestroyView
     * nulls it.
     */
    SoundPlayer audioPlayer;

    private TextView emojiView;
    /**
     * True means the emoji chain is running, whatever the name says. The first tap sets it, the
     * second tap and onDestroyView clear it, and each scheduled run checks it before rescheduling.
     */
    private boolean emojiPaused = false;
    /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
    private final Handler emojiHandler = new Handler();
    /**
     * Picks a uniform index into the code point table and returns that code point as a String.
     */
    public static String randomEmoji() {
        // Math.random() is in [0, 1), so the index is 0 to 117 inclusive. For example, 0.999 * 118
        // = 117.88, which truncates to 117.
        int emoji = (int) (Math.random() * ((117 - 0) + 1)) + 0;
        // The table has 118 entries, matching the 0 to 117 index range above, so every index is
        // valid.
        int[] emojiCodePoint = {128159, 128158, 128157, 128152, 128148, 128149, 128145, 128144, 128141, 128140, 128096,
                128095, 128092, 128090, 128088, 128087, 128086, 128085, 128084, 128083, 128082, 128077, 128060, 128059,
                128057, 128055, 128056, 128054, 128053, 128052, 128051, 128050, 128049, 128048, 128047, 128046, 128045,
                128044, 128043, 128041, 128039, 128038, 128034, 128032, 128030, 128029, 128028, 128027, 128026, 128025,
                128024, 128023, 128020, 128018, 128014, 128013, 127983, 127886, 127874, 127873, 127867, 127860, 127856,
                127853, 127850, 127849, 127848, 127846, 127843, 127839, 127838, 127837, 127836, 127834, 127829, 127828,
                127827, 127826, 127825, 127823, 127822, 127821, 127820, 127818, 127817, 127816, 127815, 127813, 127812,
                127809, 127810, 127811, 127807, 127806, 127805, 127804, 127803, 127802, 127801, 127800, 127799, 127797,
                127796, 127755, 127754, 127752, 9748, 9749, 9970, 128690, 128659, 128661, 128658, 128657, 128652,
                128644, 10052, 9996};
        // Character.toChars returns two chars (a surrogate pair) for code points above 65535 and
        // one char for the smaller values in the table, so the result has length 1 or 2.
        String emojiSymbol = new String(Character.toChars(emojiCodePoint[emoji]));
        return emojiSymbol;
    }

    /**
     * Builds the view, collects the images, wires every listener and sets up the player.
     * emojiView, imageViews and audioPlayer are only set here, so this must run before the other
     * methods use them.
     */
    @SuppressWarnings("ClickableViewAccessibility")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        @SuppressWarnings("UnnecessaryLocalVariable") final View rootView = inflater.inflate(R.layout.fragment_be_animation, container, false);

        // References to all the Image View in the fragment
        ImageView iAmImage;
        ImageView youAreImage;
        ImageView heIsImage;
        ImageView sheIsImage;
        ImageView itIsImage;
        ImageView weAreImage;
        ImageView you2AreImage;
        ImageView theyAreImage;

        // reference to the image views
        imageViews = new ArrayList<>();

        // Each image is found by its own id, and the order of the add calls sets the order of the
        // list.
        iAmImage = rootView.findViewById(R.id.psToBe_I_Am_ImageView);
        imageViews.add(iAmImage);

        youAreImage = rootView.findViewById(R.id.psToBe_You_Are_ImageView);
        imageViews.add(youAreImage);

        heIsImage = rootView.findViewById(R.id.psToBe_He_Is_ImageView);
        imageViews.add(heIsImage);

        sheIsImage = rootView.findViewById(R.id.psToBe_She_Is_ImageView);
        imageViews.add(sheIsImage);

        itIsImage = rootView.findViewById(R.id.psToBe_It_Is_ImageView);
        imageViews.add(itIsImage);

        weAreImage = rootView.findViewById(R.id.psToBe_We_Are_ImageView);
        imageViews.add(weAreImage);

        you2AreImage = rootView.findViewById(R.id.psToBe_You2_Are_ImageView);
        imageViews.add(you2AreImage);

        theyAreImage = rootView.findViewById(R.id.psToBe_They_Are_ImageView);
        imageViews.add(theyAreImage);

        //randomly generates emojis at text view.
        emojiView = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
        // Halves the position the view reports at this point. For example, an x of 400 becomes 200
        // and a y of 300 becomes 150.
        emojiView.setX(emojiView.getX()/2);
        emojiView.setY(emojiView.getY()/2);
        // The float overload of setTextSize treats 85 as scaled pixels (sp).
        emojiView.setTextSize(85);
        // Shows one emoji right away, so the view is not empty before any tap.
        emojiView.setText(randomEmoji());
        // Tapping toggles the chain. The first tap schedules the first change 2.5 seconds out and
        // sets the flag. The next tap clears the flag and removes the pending run, so the shown
        // emoji stays put.
        emojiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(emojiPaused ==false) {
                    cycleEmoji();
                    // Setting the flag after posting still works because the run is delayed by
                    // 2500 ms. It runs on this same thread after this handler has returned, so it
                    // sees true.
                    emojiPaused =true;
                }
                else if(emojiPaused ==true){
                    emojiPaused =false;
                    // Passing null removes every pending callback and message on this handler,
                    // which only the emoji chain posts to.
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        //Restore the saved audio player, or create a new one
        if(savedInstanceState != null)
            audioPlayer = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
        // Covers both the case with no saved state and a bundle without the key, so the player is
        // non-null before any listener can run.
        if(audioPlayer == null)
            audioPlayer = new SoundPlayer(getContext());

        // Add Action Listeners to all the Image Views in the fragment
        iAmImage.setOnClickListener(new View.OnClickListener() {
            // The first tap only prepares the image: it loads the animation and replaces this
            // listener, so this outer handler runs once per created view and plays nothing.
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;

                // Finds, by the same id, the view this listener is attached to, held in a final
                // local so the inner listener can use it.
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_I_Am_ImageView);
                // The cast on the next line relies on this resource being an animation list.
                // Otherwise getDrawable() returns another type and the cast throws
                // ClassCastException.
                clickedImage.setImageResource(R.drawable.anim_tobe_i_am);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                // Replaces this listener with the play/stop toggle. From the second tap on, taps
                // alternate between the two branches below, chosen by isPlaying.
                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This runs in both branches. In the stop branch, the loop further down
                        // re-enables every image afterwards, so the others stay disabled only
                        // after a play.
                        disableOtherImages(clickedImage);
                        // A single-entry array of raw resource ids is what load receives. Only the
                        // clip id differs between the eight images.
                        int[] rawID = new int[]{R.raw.au_pb_khoi_maen_i_am};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            // Calls load again after each pause until it returns 1. Any other
                            // return value starts another attempt, and there is no cap on the
                            // number of attempts.
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                // waitTime1 is 600 ms ahead, so nowTime1 - waitTime1 starts near
                                // -600. The test (diff + 600) < 600 holds only while diff is
                                // negative, that is, until the clock reaches waitTime1, and while
                                // it holds the first test is also true. For example, 250 ms in,
                                // diff is -350 and -350 + 600 = 250 < 600, so the loop spins on.
                                // At 600 ms diff is 0 and 600 < 600 fails.
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                // The pause is a busy loop on the thread that handles the click,
                                // so that thread does nothing else until load returns 1.
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            // Starts the frames, hands the same drawable to the player, then sets
                            // the flag so the next tap on this image takes the stop branch.
                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            isPlaying = true;
                        }
                        else {
                            // Stops the frames and releases the shared player. The next play
                            // branch calls load on this same player object.
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                // Enabling all eight, including the clicked image, undoes the
                                // disableOtherImages calls from this tap and from the tap that
                                // started playback.
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Same two-stage flow as the first image, with this image's animation and audio clip.
        youAreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_You_Are_ImageView);
                clickedImage.setImageResource(R.drawable.anim_tobe_you_are);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableOtherImages(clickedImage);
                        // Only this clip id and the drawable above differ from the other handlers;
                        // the load, pause, play and stop steps are the same.
                        int[] rawID = new int[]{R.raw.au_pb_jao_maen_you_are};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            isPlaying = true;
                        }
                        else {
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Same two-stage flow, with this image's animation and clip.
        heIsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;
                // Resetting isPlaying on the line above does not cut into another image's
                // playback. While one image plays, the others are disabled and receive no clicks,
                // so no first tap can reach here.
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_He_Is_ImageView);
                clickedImage.setImageResource(R.drawable.anim_tobe_he_is);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableOtherImages(clickedImage);
                        int[] rawID = new int[]{R.raw.au_pb_lao_maen_he_is};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            isPlaying = true;
                        }
                        else {
                            // Stopping needs a tap on the playing image itself, because it is the
                            // only enabled one.
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Same two-stage flow, with this image's animation and clip.
        sheIsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_She_Is_ImageView);
                clickedImage.setImageResource(R.drawable.anim_tobe_she_is);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableOtherImages(clickedImage);
                        int[] rawID = new int[]{R.raw.au_pb_lao_maen_she_is};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            isPlaying = true;
                        }
                        else {
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Same two-stage flow, with this image's animation and clip.
        itIsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_It_Is_ImageView);
                clickedImage.setImageResource(R.drawable.anim_tobe_it_is);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableOtherImages(clickedImage);
                        int[] rawID = new int[]{R.raw.au_pb_mun_maen_it_is};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            isPlaying = true;
                        }
                        else {
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Same two-stage flow, with this image's animation and clip.
        weAreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_We_Are_ImageView);
                clickedImage.setImageResource(R.drawable.anim_tobe_we_are);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableOtherImages(clickedImage);
                        int[] rawID = new int[]{R.raw.au_pb_phaok_hao_maen_we_are};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            // After this, taps on the other seven images are ignored until a stop
                            // tap here re-enables them.
                            isPlaying = true;
                        }
                        else {
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Same two-stage flow, with this image's animation and clip.
        you2AreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_You2_Are_ImageView);
                clickedImage.setImageResource(R.drawable.anim_tobe_you2_are);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableOtherImages(clickedImage);
                        int[] rawID = new int[]{R.raw.au_pb_phaok_jao_maen_you_are};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            isPlaying = true;
                        }
                        // If sound is playing and user clicks the view
                        //All audio should be stopped and isPlaying=false
                        else {
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Same two-stage flow, with this image's animation and clip, for the last entry in the
        // list.
        theyAreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset playback state and prepare this view's animation
                isPlaying = false;
                final ImageView clickedImage = rootView.findViewById(R.id.psToBe_They_Are_ImageView);
                clickedImage.setImageResource(R.drawable.anim_tobe_they_are);
                final AnimationDrawable clickedDrawable = (AnimationDrawable) clickedImage.getDrawable();

                clickedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableOtherImages(clickedImage);
                        int[] rawID = new int[]{R.raw.au_pb_phaok_khao_maen_they_are};
                        // Load the audio, waiting 600 ms between attempts until it is ready

                        if(!isPlaying) {
                            int soundReady;
                            do {
                                soundReady = audioPlayer.load(rawID);
                                long nowTime1 = System.currentTimeMillis();
                                long waitTime1 = nowTime1 + 600;
                                do{
                                    nowTime1 = System.currentTimeMillis();
                                } while (nowTime1 - waitTime1 < 600
                                        && (nowTime1 - waitTime1) + 600 < 600);

                            } while (soundReady != 1);

                            clickedDrawable.start();
                            audioPlayer.playAnimation(clickedDrawable);
                            isPlaying = true;
                        }
                        else {
                            clickedDrawable.stop();
                            audioPlayer.release();
                            isPlaying = false;
                            ////Re-enable other image views
                            for(ImageView view: imageViews) {
                                view.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // Every listener above holds this view and the fields, so they act on state that
        // onDestroyView later clears.
        return rootView;
    }

    /**
     * This override and the two below only call the framework method and add no behaviour.
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Disable all image views except the clicked one.
    public void disableOtherImages(ImageView clickedImage) {
        // Compares by view id, so the clicked image stays enabled and every other list entry is
        // disabled. Nothing is re-enabled here; the stop branches do that.
        for(ImageView imageView: imageViews)
            if(imageView.getId() != clickedImage.getId())
                imageView.setEnabled(false);
    }

    //Shows a new random emoji every 2.5 seconds while cycling is on.
    public void cycleEmoji() {
        // emojiHandler is bound to the thread that made the fragment, the click handler's thread,
        // so the callback and its text update run there too.
        emojiHandler.postDelayed(new Runnable() {

            public void run() {
                // Each run reschedules itself only while the flag is true. A stop tap clears the
                // flag and removes the pending run.
                if(emojiPaused == true) {
                    // Picks a new emoji before rescheduling, so the text changes every 2500 ms
                    // while the flag stays true. For example, changes land about 2.5, 5 and 7.5
                    // seconds after the start tap.
                    emojiView.setText(randomEmoji());
                    cycleEmoji();
                }
            }

        }, 2500);
    }

    /**
     * Stores the player under the same key that onCreateView reads, so a recreated view can reuse
     * it. When the field is null, nothing is stored and onCreateView builds a new player.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the audio player so it can be restored later.
        //Attach a try catch to deal with possible null pointer exceptions
        if(audioPlayer != null)
            try {
                // putParcelable accepts the player only as a Parcelable. A NullPointerException
                // thrown here is swallowed, and the bundle then lacks the key.
                outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioPlayer);
            }
            catch (NullPointerException secondException){}
    }

    //Set the references to null and request garbage collection.
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //End the emoji chain
        emojiPaused = false;
        // Clearing the flag and removing pending runs both end the chain. A queued run would see
        // false, and removing it means the emoji view is not touched after the view is gone.
        emojiHandler.removeCallbacksAndMessages(null);

        //Release the sound player and drop the reference
        if(audioPlayer != null) {
            // The player is released even if a clip is mid-playback. Nulling the field makes the
            // next onCreateView create a new player unless saved state supplies one.
            audioPlayer.release();
            audioPlayer = null;
        }

        //Cleaning the image views
        if(imageViews != null) {
            for(ImageView imageView: imageViews)
                imageView = null;

            // The next onCreateView builds a new list, so the field is null only between views.
            imageViews = null;
        }
        // System.gc() is only a request, and the runtime may run no collection at all.
        System.gc();
    }

}
