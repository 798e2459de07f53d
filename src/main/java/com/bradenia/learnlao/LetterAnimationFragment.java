/*
 * Cycles through Lao consonants and then vowels in one text view, playing a sound for each letter.
 * onCreateView restores a player from saved state or starts a background load, builds the combined
 * letters array and wires three buttons. Play posts an AdvanceRunnable on the shared handler; each
 * step then reads and writes this fragment's position, paused, stopRequested and advanceRunnable
 * fields directly. Pause and stop only set flags, so the step already queued still runs once
 * before the chain ends. onDestroyView removes the pending step so it cannot touch a destroyed
 * view.
 */
package com.bradenia.learnlao;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class LetterAnimationFragment extends android.app.Fragment {
    private static List<ImageButton> buttonCache = new ArrayList<>();
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;
    @SuppressWarnings("all")
    SoundPlayer audioPlayer;
    Handler handler;
    @SuppressWarnings("all")
    String[] letters;
    TextView letterView;
    @SuppressWarnings("all")
    int position = 0;
    @SuppressWarnings("all")
    boolean stopRequested = false;
    boolean paused = false;
    /**
     * Always the most recently posted step, because each step replaces this field before posting;
     * onDestroyView removes this one.
     */
    Runnable advanceRunnable;
    private int[] audioIds;
    private ImageButton playButton;
    private ImageButton stopButton;
    private ImageButton pauseButton;
    private View rootView;

    public static LetterAnimationFragment newInstance(Bundle bundle) {
        LetterAnimationFragment fragment = new LetterAnimationFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    // Builds the letter view, merges consonants and vowels and wires the play, pause and stop buttons.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key that onSaveInstanceState writes; a null player here means no
            // loaded player was saved, so loading starts again.
            audioPlayer = savedInstanceState.getParcelable("AUTOMATE_AUDIO_IMAGE_VIEW_OBJECT");

            if (audioPlayer == null) {
                Handler handler = new Handler();
                handler.post(new Runnable() { //run the Audio Load in the background thread
                    public final void run() {
                        new AudioLoadTask().execute("LOAD_AUDIO");
                    }
                });
            }
        } else {
            Handler handler = new Handler();
            handler.post(new Runnable() { //run the Audio Load in the background thread
                public final void run() {
                    new AudioLoadTask().execute("LOAD_AUDIO");
                }
            });
        }

        rootView = inflater.inflate(R.layout.fragment_letter_animation, container, false);

        letterView = rootView.findViewById(R.id.consonantVowelTextViewId);
        // Pixels in one dp, truncated to int: a density of 2.625 gives 2, so the view becomes 200
        // by 180 pixels.
        int scalePixelDensity = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        letterView.setHeight(100 * scalePixelDensity);
        letterView.setWidth(90 * scalePixelDensity);
        letterView.setTextSize(40f);
        letterView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        letterView.setBackgroundResource(R.drawable.tracedisplayborder);
        letterView.setPadding(5 * scalePixelDensity, 5 * scalePixelDensity, 5 * scalePixelDensity, 5 * scalePixelDensity);

        letterView.setBackgroundResource(R.drawable.tracedisplayborder);

        String[] consonants = getResources().getStringArray(R.array.consonants);
        String[] vowels = getResources().getStringArray(R.array.vowels);
        letters = new String[consonants.length + vowels.length];

        // After the loop offset holds the last consonant index, e.g. 29 for 30 consonants, and the
        // increment below makes vowels start at 30.
        int offset = 0;
        for (int i = 0; i < consonants.length; i++) {
            letters[i] = consonants[i];
            offset = i;
        }

        // vowels follow directly after the last consonant
        offset++;

        for (int i = 0; i < vowels.length; i++) {
            letters[i + offset] = vowels[i];
        }

        System.gc();

        // Advance steps are posted to this handler so onDestroyView() can remove the pending one.
        handler = new Handler();

        playButton = rootView.findViewById(R.id.anim_Play);
        stopButton = rootView.findViewById(R.id.anim_Stop);
        pauseButton = rootView.findViewById(R.id.anim_Pause);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both flags are cleared so the next step reschedules itself instead of halting.
                paused = false;
                stopRequested = false;
                // Disabled while playing so another tap cannot post a second chain of steps on the
                // same handler; pause and stop enable it again.
                playButton.setEnabled(false);
                advanceRunnable = new AdvanceRunnable(LetterAnimationFragment.this, position);
                // The first letter appears after the same 1500 ms delay used between letters,
                // starting at the saved position.
                handler.postDelayed(advanceRunnable, 1500);
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The queued step still shows and sounds its letter, then stores the following
                // index in position and stops.
                paused = true;
                playButton.setEnabled(true);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The queued step sees this flag, shows the first letter and posts nothing
                // further.
                stopRequested = true;
                position = 0;
                playButton.setEnabled(true);
            }
        });

        return rootView;
    }

    public interface OnFragmentInteractionListener {

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Stores the audio ids and the loaded player in the given bundle.
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        bundle.putIntArray("AUDIO_ARRAY", audioIds);
        // Stores the player under the key onCreateView reads; if loading has not finished the
        // stored value is null and a restore starts a fresh load.
        bundle.putParcelable("AUTOMATE_AUDIO_IMAGE_VIEW_OBJECT", audioPlayer);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes only the pending step; a step already running may still post one more.
        handler.removeCallbacks(advanceRunnable);
    }

    @SuppressWarnings("all")
    final class AudioLoadTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objects) {
            // Consonant sound resources come first and vowel resources after, matching the order
            // in which letters is filled.
            audioIds = new int[]{R.raw.au_consonants_kor, R.raw.au_consonants_khor, R.raw.au_consonants_khaw,
                    R.raw.au_consonants_ngor, R.raw.au_consonants_chor, R.raw.au_consonants_sor,
                    R.raw.au_consonants_saw, R.raw.au_consonants_yaw, R.raw.au_consonants_dor,
                    R.raw.au_consonants_tor, R.raw.au_consonants_dhor, R.raw.au_consonants_dhaw,
                    R.raw.au_consonants_naw, R.raw.au_consonants_bor, R.raw.au_consonants_por,
                    R.raw.au_consonants_phor, R.raw.au_consonants_fhor, R.raw.au_consonants_phaw,
                    R.raw.au_consonants_faw, R.raw.au_consonants_maw, R.raw.au_consonants_yhor,
                    R.raw.au_consonants_raw, R.raw.au_consonants_law, R.raw.au_consonants_waw,
                    R.raw.au_consonants_hor, R.raw.au_consonants_or, R.raw.au_consonants_haw,
                    R.raw.au_consonants_nhor, R.raw.au_consonants_mhor, R.raw.au_consonants_lhor,
                    R.raw.au_vowels_a, R.raw.au_vowels_ah, R.raw.au_vowels_ic, R.raw.au_vowels_eeh,
                    R.raw.au_vowels_uec, R.raw.au_vowels_ueh, R.raw.au_vowels_uc, R.raw.au_vowels_uu, R.raw.au_vowels_ec,
                    R.raw.au_vowels_eh, R.raw.au_vowels_aec, R.raw.au_vowels_aeh, R.raw.au_vowels_oc, R.raw.au_vowels_oh,
                    R.raw.au_vowels_orc, R.raw.au_vowels_or, R.raw.au_vowels_euc, R.raw.au_vowels_euh,
                    R.raw.au_vowels_earc, R.raw.au_vowels_earh, R.raw.au_vowels_aorc, R.raw.au_vowels_aorh,
                    R.raw.au_vowels_aeurc, R.raw.au_vowels_aeurh, R.raw.au_vowels_oy, R.raw.au_vowels_aiy,
                    R.raw.au_vowels_aiy, R.raw.au_vowels_ahm, R.raw.au_vowels_aow, R.raw.au_vowels_mai_kong,
                    R.raw.au_vowels_mai_kunh, R.raw.au_vowels_mai_lhor, R.raw.au_vowels_mai_ehk,
                    R.raw.au_vowels_mai_dho

            };

            // Runs in doInBackground, so creating the player and loading every id happen off the
            // main thread.
            audioPlayer = new SoundPlayer(getContext());
            audioPlayer.load(audioIds);

            // The result is unused; onPostExecute does nothing with it.
            return 1;
        }

        @Override
        protected final void onPostExecute(Object obj) {
        }

    }
}
