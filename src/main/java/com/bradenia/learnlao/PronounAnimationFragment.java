package com.bradenia.learnlao;

import android.app.Fragment;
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
 * Screen of eight pronoun images. The first tap on an image loads its frame animation; later taps
 * start or stop that animation together with its sound. A tappable emoji can also cycle at random.
 */
public final class PronounAnimationFragment extends Fragment {

    private static ImageView pronounIView;
    private static ImageView pronounYouView;
    private static ImageView pronounHeView;
    private static ImageView pronounSheView;
    private static ImageView pronounItView;
    private static ImageView pronounWeView;
    private static ImageView pronounYou2View;
    private static ImageView pronounTheyView;
    /**
     * Filled in the order the views are found in onCreateView(). Both disableOtherViews and the
     * stop branch of every pronoun listener walk this list.
     */
    List<ImageView> pronounViews = new ArrayList<>();
    TextView emojiText;
    SoundPlayer audioPlayer;
    /**
     * Shared by all eight play listeners. It is true from a start tap until the next stop tap, so
     * only one pronoun plays at a time.
     */
    boolean playing = false;
    /**
     * EmojiCycler reads this before each change; a stop tap clears it and removes the scheduled
     * run.
     */
    boolean emojiCycling = false;
    /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
    final Handler emojiHandler = new Handler();

    /**
     * Returns one randomly chosen emoji as a String.
     */
    static String randomEmoji() {
        // Unicode code points. toChars turns those above 0xFFFF into two chars (a surrogate pair)
        // and the others into one char.
        int[] emojis = new int[] {0x1F49F, 0x1F49E, 0x1F49D, 0x1F498, 0x1F494, 0x1F495, 0x1F491, 0x1F490,
                0x1F48D, 0x1F48C, 0x1F460, 0x1F45F, 0x1F45C, 0x1F45A, 0x1F458, 0x1F457, 0x1F456, 0x1F455, 0x1F454,
                0x1F453, 0x1F452, 0x1F44D, 0x1F43C, 0x1F43B, 0x1F439, 0x1F437, 0x1F438, 0x1F436, 0x1F435,
                0x1F434, 0x1F433, 0x1F432, 0x1F431, 0x1F430, 0x1F42F, 0x1F42E, 0x1F42D, 0x1F42C, 0x1F42B,
                0x1F429, 0x1F427, 0x1F426, 0x1F422, 0x1F420, 0x1F41E, 0x1F41D, 0x1F41C, 0x1F41B, 0x1F41A,
                0x1F419, 0x1F418, 0x1F417, 0x1F414, 0x1F412, 0x1F40E, 0x1F40D, 0x1F3EF, 0x1F38E, 0x1F382, 0x1F381,
                0x1F37B, 0x1F374, 0x1F370, 0x1F36D, 0x1F36A, 0x1F369, 0x1F368, 0x1F366, 0x1F363, 0x1F35F,
                0x1F35E, 0x1F35D, 0x1F35C, 0x1F35A, 0x1F355, 0x1F354, 0x1F353, 0x1F352, 0x1F351, 0x1F34F, 0x1F34E,
                0x1F34D, 0x1F34C, 0x1F34A, 0x1F349, 0x1F348, 0x1F347, 0x1F345, 0x1F344, 0x1F341, 0x1F342, 0x1F343,
                0x1F33F, 0x1F33E, 0x1F33D, 0x1F33C, 0x1F33B, 0x1F33A, 0x1F339, 0x1F338, 0x1F337, 0x1F335, 0x1F334,
                0x1F30B, 0x1F30A, 0x1F308, 0x2614, 0x2615, 0x26F2, 0x1F6B2, 0x1F693, 0x1F695, 0x1F692, 0x1F691, 0x1F68C,
                0x1F684, 0x2744, 0x270C};

        // Math.random() is in [0, 1), so the index runs from 0 to emojis.length - 1; for example,
        // 0.5 gives 59.
        int index = (int)(Math.random() * emojis.length) + 0;// formula: (int)Math.random()*max + min
        int thisEmoji = emojis[index];
        return new String(Character.toChars(thisEmoji));
    }

    /**
     * Inflates the layout, collects the eight pronoun images in list order, sets up the emoji and
     * the audio player, then installs the first-tap listeners.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater
                .inflate(R.layout.fragment_pronouns_animation, container, false);

        // Cycle animations on click to specific ImageView...
        pronounIView = rootView
                .findViewById(R.id.psPronoun_I_ImageView);
        pronounViews.add(pronounIView);

        pronounYouView = rootView
                .findViewById(R.id.psPronoun_You_ImageView);
        pronounViews.add(pronounYouView);

        pronounHeView = rootView
                .findViewById(R.id.psPronoun_He_ImageView);
        pronounViews.add(pronounHeView);

        pronounSheView = rootView
                .findViewById(R.id.psPronoun_She_ImageView);
        pronounViews.add(pronounSheView);

        pronounItView = rootView
                .findViewById(R.id.psPronoun_It_ImageView);
        pronounViews.add(pronounItView);

        pronounWeView = rootView
                .findViewById(R.id.psPronoun_We_ImageView);
        pronounViews.add(pronounWeView);

        pronounYou2View = rootView
                .findViewById(R.id.psPronoun_You2_ImageView);
        pronounViews.add(pronounYou2View);

        pronounTheyView = rootView
                .findViewById(R.id.psPronoun_They_ImageView);
        pronounViews.add(pronounTheyView);

        emojiText = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
        // Halves whatever offset the view reports at this point.
        emojiText.setX(emojiText.getX() / 2);
        emojiText.setY(emojiText.getY() / 2);
        emojiText.setTextSize(85);
        emojiText.setText(randomEmoji());

        // Tapping toggles cycling: the first tap schedules EmojiCycler, and the next tap clears
        // the flag and removes the pending run so the chain stops.
        emojiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!emojiCycling) {
                    // emojiHandler is bound to the Looper of the thread that made the fragment, so
                    // the runnable runs on the thread that handled the click.
                    Runnable eRunnable = new EmojiCycler(PronounAnimationFragment.this);
                    emojiHandler.postDelayed(eRunnable, 2500); // initial delay before cycling (ms)
                    emojiCycling = true;
                } else {
                    emojiCycling = false; // This ends the cycling.
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        // Restores the player saved under this same key in onSaveInstanceState(); the key string
        // must stay identical in both places.
        if (savedInstanceState != null) {
            audioPlayer = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
        }

        // Nothing was restored (a null bundle or no saved entry), so a fresh player is built.
        if (audioPlayer == null) {
            audioPlayer = new SoundPlayer(getContext());
        }

        // The first tap only prepares. It loads the animation resource and replaces this listener
        // with PronounIListener, so playback starts on the second tap. The other seven pronouns
        // follow the same pattern.
        pronounIView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the shared flag so the new listener's first tap takes the start branch.
                playing = false;
                final ImageView pronounIView = rootView
                        .findViewById(R.id.psPronoun_I_ImageView);
                // The resource must be a frame animation, because getDrawable() is cast to
                // AnimationDrawable right after and the cast throws otherwise.
                pronounIView.setImageResource(R.drawable.anim_pronoun_khoi_i);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounIView.getDrawable();

                pronounIView.setOnClickListener(new PronounIListener(PronounAnimationFragment.this,
                        pronounIView, frameAnimation));
            }
        });

        pronounYouView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playing = false;
                final ImageView pronounYouView = rootView
                        .findViewById(R.id.psPronoun_You_ImageView);
                pronounYouView.setImageResource(R.drawable.anim_pronoun_jao_you);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounYouView.getDrawable();

                pronounYouView.setOnClickListener(new PronounYouListener(PronounAnimationFragment.this,
                        pronounYouView, frameAnimation));
            }
        });

        pronounHeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playing = false;
                final ImageView pronounHeView = rootView
                        .findViewById(R.id.psPronoun_He_ImageView);
                pronounHeView.setImageResource(R.drawable.anim_pronoun_lao_he);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounHeView.getDrawable();

                pronounHeView.setOnClickListener(new PronounHeListener(PronounAnimationFragment.this,
                        pronounHeView, frameAnimation));
            }
        });

        pronounSheView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playing = false;
                final ImageView pronounSheView = rootView
                        .findViewById(R.id.psPronoun_She_ImageView);
                pronounSheView.setImageResource(R.drawable.anim_pronoun_lao_she);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounSheView.getDrawable();

                pronounSheView.setOnClickListener(new PronounSheListener(PronounAnimationFragment.this,
                        pronounSheView, frameAnimation));
            }
        });

        pronounItView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playing = false;
                final ImageView pronounItView = rootView
                        .findViewById(R.id.psPronoun_It_ImageView);
                pronounItView.setImageResource(R.drawable.anim_pronoun_mun_it);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounItView.getDrawable();

                pronounItView.setOnClickListener(new PronounItListener(PronounAnimationFragment.this,
                        pronounItView, frameAnimation));
            }
        });

        pronounWeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playing = false;
                final ImageView pronounWeView = rootView
                        .findViewById(R.id.psPronoun_We_ImageView);
                pronounWeView.setImageResource(R.drawable.anim_pronoun_phaokhao_we);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounWeView.getDrawable();

                pronounWeView.setOnClickListener(new PronounWeListener(PronounAnimationFragment.this,
                        pronounWeView, frameAnimation));
            }
        });

        pronounYou2View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playing = false;
                final ImageView pronounYou2View = rootView
                        .findViewById(R.id.psPronoun_You2_ImageView);
                pronounYou2View.setImageResource(R.drawable.anim_pronoun_phaokjao_you);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounYou2View.getDrawable();

                pronounYou2View.setOnClickListener(new PronounYou2Listener(PronounAnimationFragment.this,
                        pronounYou2View, frameAnimation));
            }
        });

        pronounTheyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playing = false;
                final ImageView pronounTheyView = rootView
                        .findViewById(R.id.psPronoun_They_ImageView);
                pronounTheyView.setImageResource(R.drawable.anim_pronoun_phaokkhao_they);
                // Assign the animation to the ImageView and hand it to the play listener
                AnimationDrawable
                        frameAnimation = (AnimationDrawable) pronounTheyView.getDrawable();

                pronounTheyView.setOnClickListener(new PronounTheyListener(PronounAnimationFragment.this,
                        pronounTheyView, frameAnimation));
            }
        });

        return rootView;
    }

    /**
     * Called on anim ImageView setOnClickListener.
     * @param view ImageView to remain enabled, rest will be disabled.
     */
    public void disableOtherViews(ImageView view) {
        // Disable everything except ImageView to animate
        for (ImageView anim : pronounViews) {
            // Compares ids, not references. Only views with a different id are disabled; the given
            // view keeps its current enabled state. An empty list does nothing.
            if (anim.getId() != view.getId()) {
                anim.setEnabled(false);
            }
        }
    }

    /**
     * Stores the player under the key that onCreateView() reads back; super runs first.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // A null bundle makes putParcelable throw NullPointerException. The catch swallows it, and
        // nothing is saved.
        try {
            if (audioPlayer != null) {
                savedInstanceState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioPlayer);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Ends the emoji chain, forgets the destroyed views, and releases and drops the player. The
     * next onCreateView() builds a new player unless one is restored from the bundle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        emojiCycling = false;
        emojiHandler.removeCallbacksAndMessages(null);
        pronounViews.clear();

        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
