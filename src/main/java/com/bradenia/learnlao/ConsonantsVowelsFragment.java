/*
 * Builds a row of tappable Lao consonants and a row of tappable vowels from string resources, and
 * plays a recorded sound for whichever character is tapped. onCreateView restores or builds two
 * arrays of raw audio ids, creates one TextView per character and gives each a click listener.
 * Each listener turns the tapped view back into its position and passes the audio id at that
 * position to the shared SoundPlayer. The audio arrays go into the saved state, so a recreated
 * fragment reads them back instead of rebuilding them.
 */
package com.bradenia.learnlao;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows all Lao consonants and vowels and plays the sound of a character when it is touched.
 */
public class ConsonantsVowelsFragment extends android.app.Fragment {
    /**
     * Filled in onCreateView with one view per string entry and set to null in onDestroyView; the
     * click listeners search these arrays to find the tapped character.
     */
    private TextView[] consonantViews,vowelViews;// consonant and vowel views.
    private LinearLayout vowelsLayout,consonantsLayout;
    private View rootView;
    /**
     * Parallel to the consonant and vowel string arrays: a tap on character i plays entry i, so
     * each string array must be no longer than its audio array.
     */
    private int[] vowelsAudio,consonantsAudio;// vowelsAudio and consonantsAudio
    /**
     * Created only when still null, so an instance whose view is rebuilt keeps the same player.
     */
    private SoundPlayer soundPlayer;
    private Callback callback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The single | evaluates both sides, so both saved arrays are read; if there is no saved
        // state or either array is missing, both arrays are rebuilt from the lists below.
        if(savedInstanceState == null || (consonantsAudio = savedInstanceState.getIntArray("CONSONANTS_AUDIO"))
                == null | (vowelsAudio = savedInstanceState.getIntArray("VOWELS_AUDIO")) == null){

            // This is LAO Consonants audio
            consonantsAudio = new int[] {
                    R.raw.au_consonants_kor,
                    R.raw.au_consonants_khor,
                    R.raw.au_consonants_khaw,
                    R.raw.au_consonants_ngor,
                    R.raw.au_consonants_chor,
                    R.raw.au_consonants_sor,
                    R.raw.au_consonants_saw,
                    R.raw.au_consonants_yaw,
                    R.raw.au_consonants_dor,
                    R.raw.au_consonants_tor,
                    R.raw.au_consonants_dhor,
                    R.raw.au_consonants_dhaw,
                    R.raw.au_consonants_naw,
                    R.raw.au_consonants_bor,
                    R.raw.au_consonants_por,
                    R.raw.au_consonants_phor,
                    R.raw.au_consonants_fhor,
                    R.raw.au_consonants_phaw,
                    R.raw.au_consonants_faw,
                    R.raw.au_consonants_maw,
                    R.raw.au_consonants_yhor,
                    R.raw.au_consonants_raw,
                    R.raw.au_consonants_law,
                    R.raw.au_consonants_waw,
                    R.raw.au_consonants_hor,
                    R.raw.au_consonants_or,
                    R.raw.au_consonants_haw,
                    R.raw.au_consonants_nhor,
                    R.raw.au_consonants_mhor,
                    R.raw.au_consonants_lhor
            };
            // LAO vowels audio
            vowelsAudio = new int[]{
                    R.raw.au_vowels_a,
                    R.raw.au_vowels_ah,
                    R.raw.au_vowels_ic,
                    R.raw.au_vowels_eeh,
                    R.raw.au_vowels_uec,
                    R.raw.au_vowels_ueh,
                    R.raw.au_vowels_uc,
                    R.raw.au_vowels_uu,
                    R.raw.au_vowels_ec,
                    R.raw.au_vowels_eh,
                    R.raw.au_vowels_aec,
                    R.raw.au_vowels_aeh,
                    R.raw.au_vowels_oc,
                    R.raw.au_vowels_oh,
                    R.raw.au_vowels_orc,
                    R.raw.au_vowels_or,
                    R.raw.au_vowels_euc,
                    R.raw.au_vowels_euh,
                    R.raw.au_vowels_earc,
                    R.raw.au_vowels_earh,
                    R.raw.au_vowels_aorc,
                    R.raw.au_vowels_aorh,
                    R.raw.au_vowels_aeurc,
                    R.raw.au_vowels_aeurh,
                    R.raw.au_vowels_oy,
                    R.raw.au_vowels_aiy,
                    R.raw.au_vowels_aiy,
                    R.raw.au_vowels_ahm,
                    R.raw.au_vowels_aow,
                    R.raw.au_vowels_mai_kong,
                    R.raw.au_vowels_mai_kunh,
                    R.raw.au_vowels_mai_lhor,
                    R.raw.au_vowels_mai_ehk,
                    R.raw.au_vowels_mai_dho
            };
        }

        rootView = inflater.inflate(R.layout.fragment_consonants_vowels, container, false);
        // Linear layout for consonants
        consonantsLayout = rootView.findViewById(R.id.consonantsLinearLayout);
        // Linear layout for Vowels
        vowelsLayout = rootView.findViewById(R.id.vowelsLinearLayout);
        // Prepare for screen density
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,getResources().getDisplayMetrics());
        // These strings come from resources while the audio ids come from the lists above, so both
        // must keep the same order.
        String[] consonants = getResources().getStringArray(R.array.consonants);
        String[] vowels = getResources().getStringArray(R.array.vowels);
        consonantViews = new TextView[consonants.length];
        vowelViews = new TextView[vowels.length];

        // Display the consonants and vowels manually.
        for (int id = 0; id < consonants.length; id++) {
            consonantViews[id] = new TextView(getActivity());
            // Ids run 0 to n-1 within each row, so consonant and vowel views share ids; this is
            // harmless because each listener searches only its own array.
            consonantViews[id].setId(id);
            // density is pixels per dip, so at 1.5 pixels per dip this height comes out at 105 px.
            consonantViews[id].setHeight((int) (70 * density));
            consonantViews[id].setWidth((int) (65 * density));
            // The single-argument setTextSize takes scaled pixels, so this size follows the user's
            // font scale while the cell size follows density.
            consonantViews[id].setTextSize(40);
            consonantViews[id].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            consonantViews[id].setGravity(4);
            consonantViews[id].setBackgroundResource(
                    R.drawable.tracedisplayborder);
            // Reset text position
            consonantViews[id].setPadding((int) (15*density),(int) (5*density), (int) (5*density), (int) (5*density));
            consonantViews[id].setText(consonants[id]);
            // Raw pixels rather than dips; it is set on every pass with the same value.
            consonantsLayout.setPadding(2, 2, 2, 2);
            consonantsLayout.addView(consonantViews[id],new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, // Width
                    ViewGroup.LayoutParams.WRAP_CONTENT // Height
            )); // Adding TextViews
            // The listener finds the view's position by comparing ids, not by holding the index
            // itself.
            consonantViews[id].setOnClickListener(new ConsonantClickListener());
        }
        // Same setup as the consonants, with a larger cell and smaller text: at 1.5 pixels per dip
        // a vowel cell is 105 px wide and 112 px high, since 75 * 1.5 = 112.5 is cut to 112.
        for (int id = 0; id < vowels.length; id++) {
            vowelViews[id] = new TextView(getActivity());
            vowelViews[id].setId(id);
            vowelViews[id].setHeight((int) (75 * density));
            vowelViews[id].setWidth((int) (70 * density));
            vowelViews[id].setTextSize(25);
            vowelViews[id].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            vowelViews[id].setGravity(4);
            vowelViews[id].setBackgroundResource(
                    R.drawable.tracedisplayborder);
            vowelViews[id].setPadding((int) (15*density),(int) (10*density), (int) (2*density), (int) (2*density));
            vowelViews[id].setText(vowels[id]);
            vowelsLayout.setPadding(2, 2, 2, 2);
            vowelsLayout.addView(vowelViews[id],
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, // Width
                                    ViewGroup.LayoutParams.WRAP_CONTENT // Height
                            )
            );
            vowelViews[id].setOnClickListener(new VowelClickListener());
        }
        // getContext supplies the Context that SoundPlayer uses to load the raw resources and to
        // read the music stream volume.
        if(soundPlayer == null) soundPlayer = new SoundPlayer(getContext());
        return rootView;

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the audio id arrays are saved; the text views are rebuilt from resources on every
        // onCreateView.
        outState.putIntArray("CONSONANTS_AUDIO",consonantsAudio);
        outState.putIntArray("VOWELS_AUDIO",vowelsAudio);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the arrays frees the fragment's references to the detached text views.
        consonantViews = null;
        vowelViews = null;
        System.gc();
    }

    /**
     * A match at position i selects consonantsAudio[i]; the break stops the search after the first
     * view with that id.
     */
    final class ConsonantClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Finding view
            for(int i = 0;i< consonantViews.length;i++){
                if(v.getId() ==  consonantViews[i].getId()){
                    boolean loaded = false;

                    int soundId = -1;
                    int soundIndex = i;

                    do {
                        // Loading and settings sound id
                        soundId = soundPlayer.load(new int[]{consonantsAudio[soundIndex]});
                        // This wait runs inside onClick, on the thread that delivers the click.
                        long stime = System.currentTimeMillis();
                        // busy-wait 600 ms to give the sound time to load
                        while ((System.currentTimeMillis()-stime <600) &&
                                (System.currentTimeMillis() - stime < 600)) ;
                        // With a single resource, load returns 1, so this check passes on the
                        // first pass; any other count loads again.
                        if(soundId == 1) loaded = true;
                        else {
                            loaded = false;
                        }
                    }while(!loaded);

                    // play(1) looks up key 1, because load numbers its keys from 1, so it plays
                    // the one sound just loaded.
                    soundPlayer.play(soundId);
                    break;
                }
            }
        }
    }

    /**
     * Same lookup and load-then-play steps as the consonant listener, applied to vowelViews and
     * vowelsAudio.
     */
    final class VowelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for(int i = 0;i < vowelViews.length;i++){
                // Finding View and way to play sounds
                if( v.getId() ==  vowelViews[i].getId()){
                    boolean loaded = false;

                    int soundId = -1;
                    int soundIndex = i;

                    do {
                        // Loading and settings sound id
                        soundId = soundPlayer.load(new int[]{vowelsAudio[soundIndex]});
                        long stime = System.currentTimeMillis();
                        // busy-wait 600 ms to give the sound time to load
                        while ((System.currentTimeMillis() - stime < 600) &&
                                (System.currentTimeMillis() - stime < 600)) ;
                        if(soundId == 1) loaded = true;
                        else {
                            loaded = false;
                        }
                    }while(!loaded);

                    soundPlayer.play(soundId);
                    break;
                }
            }
        }
    }
    public interface Callback{

    }
}
