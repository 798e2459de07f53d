/*
 * Covers the alphabet-word screen and the vocabulary screen. On the alphabet screen the arrows
 * move wordIndex with wraparound, and a tap on the picture plays that word's recording and locks
 * the arrows until the next tap. On the vocabulary screen the arrows move through English and Lao
 * pairs with wraparound, and a tap on a word plays its recording and blinks it. Arrow taps also
 * show interstitial ad toasts, which come in slot order.
 */
package com.bradenia.learnlao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WordsTest extends LaunchedApp {
    private View alphabet(int id) {
        return view(R.id.alphabetWordAnimationFragment, id);
    }

    @Test
    public void alphabetArrowsStepThroughWordsAndWrap() throws Exception {
        AlphabetWordAnimationFragment words = fragment(R.id.alphabetWordAnimationFragment);
        ImageView picture = (ImageView) alphabet(R.id.alphaWordImageViewId);
        alphabet(R.id.leftArrowAlphaWordTextViewId).performClick();
        // One left tap from the start lands on 64, so the list wraps from the front to its last
        // entry.
        assertEquals(64, field(words, "wordIndex"));
        picture.performClick();
        idle(2000);
        assertTrue(played(words.audioPlayer, R.raw.au_alph_word_ten));
        // A second tap stops playback; the 1000 ms idle lets the stop settle before the arrows are
        // used again.
        picture.performClick();
        idle(1000);

        alphabet(R.id.rightArrowAlphaWordTextViewId).performClick();
        // Right from 64 wraps back to 0.
        assertEquals(0, field(words, "wordIndex"));
        picture.performClick();
        idle(2000);
        assertTrue(played(words.audioPlayer, R.raw.au_alph_word_fish));
        picture.performClick();
        idle(1000);

        alphabet(R.id.rightArrowAlphaWordTextViewId).performClick();
        alphabet(R.id.leftArrowAlphaWordTextViewId).performClick();
        // Right then left returns to the same index, so the two arrows step by exactly one in
        // opposite directions.
        assertEquals(0, field(words, "wordIndex"));
    }

    @Test
    public void alphabetPictureTapPlaysTheWordAndLocksTheArrows() throws Exception {
        AlphabetWordAnimationFragment words = fragment(R.id.alphabetWordAnimationFragment);
        ImageView picture = (ImageView) alphabet(R.id.alphaWordImageViewId);
        View left = alphabet(R.id.leftArrowAlphaWordTextViewId);
        View right = alphabet(R.id.rightArrowAlphaWordTextViewId);
        right.performClick();
        // Read after an arrow tap, so moving to a word is what puts the AnimationDrawable on the
        // picture.
        AnimationDrawable animation = (AnimationDrawable) picture.getDrawable();
        picture.performClick();
        assertTrue(animation.isRunning());
        // While the word plays, both arrows are disabled, so the index cannot change mid-playback.
        assertFalse(left.isEnabled() || right.isEnabled());
        idle(2000);
        assertTrue(played(words.audioPlayer, R.raw.au_alph_word_fish));
        picture.performClick();
        assertFalse(animation.isRunning());
        // Stopping re-enables both arrows.
        assertTrue(left.isEnabled() && right.isEnabled());
    }

    private TextView vocabulary(int id) {
        return view(R.id.vocabularyFragment, id);
    }

    @Test
    public void vocabularyOpensOnTheFirstPairAndWrapsAtBothEnds() {
        TextView english = vocabulary(R.id.englishWordTextViewId);
        TextView lao = vocabulary(R.id.laoWordTextViewId);
        assertEquals("Hello", english.getText().toString());
        assertEquals("ສະບາຍດີ", lao.getText().toString());
        vocabulary(R.id.playLeftArrowTextViewId).performClick();
        // Left from the first pair wraps to the last pair.
        assertEquals("Priceless", english.getText().toString());
        assertEquals("ລ້ຳຄ່າ", lao.getText().toString());
        vocabulary(R.id.playRightArrowTextViewId).performClick();
        vocabulary(R.id.playRightArrowTextViewId).performClick();
        // Two right taps go from the last pair back to the first and then on to the second, so
        // index 1 is "Where are you?".
        assertEquals("Where are you?", english.getText().toString());
        assertEquals("ເຈົ້າຢູ່ໃສ?", lao.getText().toString());
    }

    @Test
    public void vocabularyWordTapPlaysItsRecordingAndBlinks() throws Exception {
        VocabularyFragment vocabularyFragment = fragment(R.id.vocabularyFragment);
        TextView lao = vocabulary(R.id.laoWordTextViewId);
        lao.performClick();
        SoundPlayer player = (SoundPlayer) field(vocabularyFragment, "soundPlayer");
        // Checked with no idle, so the recording has to play on the tap itself; the Lao word plays
        // the Lao recording.
        assertTrue(played(player, R.raw.au_voc_l_hello));
        assertTrue(lao.getAnimation() instanceof AlphaAnimation);

        vocabulary(R.id.playRightArrowTextViewId).performClick();
        TextView english = vocabulary(R.id.englishWordTextViewId);
        english.performClick();
        assertTrue(played(player, R.raw.au_voc_e_where_are_you));
        // The English word plays its own English recording and blinks in the same way.
        assertTrue(english.getAnimation() instanceof AlphaAnimation);
    }

    @Test
    public void vocabularyArrowTapsShowTheTenSlotsInTurn() throws Exception {
        VocabularyFragment vocabularyFragment = fragment(R.id.vocabularyFragment);
        View right = vocabulary(R.id.playRightArrowTextViewId);
        for (int slot = 1; slot <= 10; slot++) {
            int taps = 0;
            // The slots must come in order 1 to 10, with at most 11 taps between two of them.
            while (!("Ad YOUR_INTERSTITIAL_AD_UNIT_ID_" + slot).equals(ShadowToast.getTextOfLatestToast())) {
                right.performClick();
                assertTrue(++taps <= 11);
            }
            ShadowToast.reset();
        }
        // A full pass over the ten slots leaves round at 1.
        assertEquals(1, field(vocabularyFragment, "round"));
        for (int taps = 0; taps < 11; taps++) {
            right.performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast()); // slot 1 was used up
        // Eleven more taps show no toast and move round to 2.
        assertEquals(2, field(vocabularyFragment, "round"));
    }

    @Test
    public void alphabetArrowTapsShowTheFirstSlot() {
        View right = alphabet(R.id.rightArrowAlphaWordTextViewId);
        int taps = 0;
        while (!"Ad YOUR_AD_UNIT_ID_1".equals(ShadowToast.getTextOfLatestToast())) {
            right.performClick();
            // The first alphabet ad slot must appear within 8 right taps.
            assertTrue(++taps <= 8);
        }
    }
}
