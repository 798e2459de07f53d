/*
 * Shows five tappable animal images that each play an audio clip with a frame animation, plus an
 * emoji that can cycle on a timer. onCreateView gives each image a first-tap handler that sets its
 * animation drawable and replaces itself with that animal's play/stop listener. Those listeners
 * share this fragment's animateAudio player, isPlaying flag and animalViews list, and call
 * disableOthers so that only the tapped image stays enabled. An emoji tap starts or stops a chain
 * of EmojiTickerRunnable posts on emojiHandler. The player is carried across recreation in the
 * saved-state Bundle and released in onDestroyView.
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

public final class SentenceAnimationFragment extends Fragment {

    /**
     * Shared by all five play/stop listeners, which load, play and release through it; it is saved
     * in onSaveInstanceState and released and set to null in onDestroyView.
     */
    SoundPlayer animateAudio;

    private SentenceAnimationListener callbacks;

    private ImageView elephantView;
    private ImageView crocodileView;
    private ImageView mosquitosView;
    private ImageView mosquitosNotSnakesView;
    private ImageView snakesView;

    /**
     * Filled in onCreateView in the order elephant, crocodile, mosquitos, snakes,
     * mosquitos-not-snakes. Both disableOthers and every stop branch walk this list.
     */
    ArrayList<ImageView> animalViews;

    /**
     * One flag for all five sentences: a listener's start branch sets it, and both its stop branch
     * and every first-tap handler clear it.
     */
    boolean isPlaying = false;
    /**
     * Each pending ticker reads this flag before it changes the emoji and posts the next one.
     */
    boolean isEmojiAnimating = false;
    /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
    final Handler emojiHandler = new Handler();

    /**
     * Written both by the tap handler below and by each EmojiTickerRunnable tick.
     */
    TextView emojiView;

    public interface SentenceAnimationListener {
    }

    public SentenceAnimationFragment() {
        // Required empty public constructor
    }

    // Returns a random emoji; the index range covers all 118 entries.
    static String randomEmoji() {
        // Math.random() is in [0, 1), so i1 runs from 0 to 117; for example, 0.5 gives 59.
        int i1 = (int) (Math.random() * 118.0) + 0;
        int[] unicodes = {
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
        int codePoint = unicodes[i1];

        // Character.toChars returns two chars, a surrogate pair, for code points above 0xFFFF and
        // one char otherwise, so the result has length 1 or 2.
        return new String(Character.toChars(codePoint));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                R.layout.fragment_be_sentence_animation, container, false);

        animalViews = new ArrayList<>();

        elephantView = rootView.findViewById(R.id.psToBe_Elephant_ImageView);
        animalViews.add(elephantView);

        crocodileView = rootView.findViewById(R.id.psToBe_Crocodile_ImageView);
        animalViews.add(crocodileView);

        mosquitosView = rootView.findViewById(R.id.psToBe_Mosquitos_ImageView);
        animalViews.add(mosquitosView);

        snakesView = rootView.findViewById(R.id.psToBe_Snakes_ImageView);
        animalViews.add(snakesView);

        mosquitosNotSnakesView = rootView.findViewById(R.id.psToBe_Mosquitos_Not_Snakes_ImageView);
        animalViews.add(mosquitosNotSnakesView);

        emojiView = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
        // Both coordinates are halved from the values read at this point, so an X of 300 becomes
        // 150.
        float currentY = emojiView.getY();
        emojiView.setX(emojiView.getX()/2);
        emojiView.setY(currentY/2);
        emojiView.setTextSize(85);
        emojiView.setText(randomEmoji());
        emojiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap posts a ticker for 2500 ms later. The next tap clears the flag and
                // removes the runnable already posted, so no successor is posted.
                if(!isEmojiAnimating){
                    emojiHandler.postDelayed(new EmojiTickerRunnable(SentenceAnimationFragment.this),2500);
                    isEmojiAnimating = true;
                } else {
                    isEmojiAnimating = false;
                    emojiHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        // This key must match the one written in onSaveInstanceState(Bundle).
        if (savedInstanceState != null) {
            animateAudio = savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
        }

        // Reached on a first creation, or when no player was restored under that key; the new
        // player uses the fragment's current context.
        if (animateAudio == null) {
            animateAudio = new SoundPlayer(getContext());
        }

        // Each first click loads the sentence animation and installs the play/stop listener.
        elephantView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the shared flag makes the first tap on the newly installed listener
                // take the start branch. The last line replaces this handler, so it runs once per
                // view, and playback begins on the second tap.
                isPlaying = false;
                ImageView iv = rootView.findViewById(R.id.psToBe_Elephant_ImageView);

                iv.setImageResource(R.drawable.anim_tobe_i_am_an_elephant);
                // The drawable is read after setImageResource so it is the new resource; the cast
                // throws ClassCastException unless that resource is an AnimationDrawable.
                final AnimationDrawable frameAnimation = (AnimationDrawable) iv.getDrawable();
                iv.setOnClickListener(new ElephantClickListener(SentenceAnimationFragment.this,iv,frameAnimation));
            }
        });

        crocodileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the elephant handler, with the crocodile drawable and
                // CrocodileClickListener; the mosquitos, mosquitos-not-snakes and snakes handlers
                // below follow the same pattern.
                isPlaying = false;
                ImageView iv_croc = rootView.findViewById(R.id.psToBe_Crocodile_ImageView);

                iv_croc.setImageResource(R.drawable.anim_tobe_you_are_crocodile);
                final AnimationDrawable frameAnimation = (AnimationDrawable) iv_croc.getDrawable();
                iv_croc.setOnClickListener(new CrocodileClickListener(SentenceAnimationFragment.this,iv_croc,frameAnimation));

            }
        });

        mosquitosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = false;
                ImageView iv_mosquitos = rootView.findViewById(R.id.psToBe_Mosquitos_ImageView);

                iv_mosquitos.setImageResource(R.drawable.anim_tobe_we_are_mosquitos);
                final AnimationDrawable frameAnimation = (AnimationDrawable) iv_mosquitos.getDrawable();
                iv_mosquitos.setOnClickListener(new MosquitosClickListener(SentenceAnimationFragment.this,iv_mosquitos,frameAnimation));

            }
        });

        mosquitosNotSnakesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = false;
                ImageView iv_mosquitos_not_snakes = rootView.findViewById(R.id.psToBe_Mosquitos_Not_Snakes_ImageView);

                iv_mosquitos_not_snakes.setImageResource(R.drawable.anim_tobe_we_are_mosquitos_not_snakes);
                final AnimationDrawable frameAnimation = (AnimationDrawable) iv_mosquitos_not_snakes.getDrawable();
                iv_mosquitos_not_snakes.setOnClickListener(new MosquitosNotSnakesClickListener(SentenceAnimationFragment.this,iv_mosquitos_not_snakes,frameAnimation));

            }
        });

        snakesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = false;
                ImageView iv_snakes = rootView.findViewById(R.id.psToBe_Snakes_ImageView);

                iv_snakes.setImageResource(R.drawable.anim_tobe_they_are_snakes);
                final AnimationDrawable frameAnimation = (AnimationDrawable) iv_snakes.getDrawable();
                iv_snakes.setOnClickListener(new SnakesClickListener(SentenceAnimationFragment.this,iv_snakes,frameAnimation));

            }
        });

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Compares views by id, so only views whose id differs from whichVIEW are disabled, and the
     * tapped view keeps its state. It must run after onCreateView has filled animalViews. Nothing
     * here enables views again; the listeners' stop branches do that.
     */
    public final void disableOthers(ImageView whichVIEW){
        for (ImageView willLoop: animalViews){
            if (willLoop.getId() != whichVIEW.getId()){
                willLoop.setEnabled(false);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // putParcelable needs SoundPlayer to be Parcelable. If it throws NullPointerException, the
        // Bundle lacks the key and onCreateView builds a new player.
        if (animateAudio != null) {
            try {
                outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", animateAudio);
            } catch (NullPointerException iv_cry) {
                // ignored
            }
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag and removing all pending posts together ends the emoji chain: removed
        // tickers never run, and the flag stops any ticker that still runs from posting another.
        isEmojiAnimating = false;
        emojiHandler.removeCallbacksAndMessages(null);

        // After the player is released and dropped, the next inflate builds a new player unless
        // one is restored.
        if (animateAudio != null) {
            animateAudio.release();
            animateAudio = null;
        }

    }


}
