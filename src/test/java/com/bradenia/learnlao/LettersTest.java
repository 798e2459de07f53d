/*
 * Covers the letter board and the letter player. The board's tiles must each play their own
 * recording. The player shows and plays one letter every 1500 ms of looper time and keeps its
 * place across pause. Stop returns it to the first letter, and after the 64th letter it wraps
 * around. Because the player's sounds load on another thread, loadedPlayer waits in real time
 * until all 64 are loaded before a test drives it.
 */
package com.bradenia.learnlao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

public class LettersTest extends LaunchedApp {
    @Test
    public void boardTilePlaysItsOwnLetter() throws Exception {
        ConsonantsVowelsFragment board = fragment(R.id.consonantsVowelsFragment);
        LinearLayout consonants = view(R.id.consonantsVowelsFragment, R.id.consonantsLinearLayout);
        LinearLayout vowels = view(R.id.consonantsVowelsFragment, R.id.vowelsLinearLayout);
        // 30 consonants and 34 vowels, which matches the 64 sound ids loadedPlayer waits for.
        assertEquals(30, consonants.getChildCount());
        assertEquals(34, vowels.getChildCount());

        TextView ngor = (TextView) consonants.getChildAt(3);
        assertEquals("ງ", ngor.getText().toString());
        ngor.performClick();
        SoundPlayer player = (SoundPlayer) field(board, "soundPlayer");
        assertTrue(played(player, R.raw.au_consonants_ngor));

        vowels.getChildAt(33).performClick();
        assertTrue(played(player, R.raw.au_vowels_mai_dho));
        // The earlier consonant no longer shows as played, because played reads only the latest
        // pool; so each tap is expected to play through a fresh pool.
        assertFalse(played(player, R.raw.au_consonants_ngor));
    }

    private LetterAnimationFragment loadedPlayer() throws Exception {
        LetterAnimationFragment letters = fragment(R.id.letterAnimationFragment);
        long start = System.currentTimeMillis();
        // Waits on wall-clock time, with a 10-second limit, because loading does not advance with
        // the looper. On timeout it still returns, and the later assertions then fail.
        while (System.currentTimeMillis() - start < 10000) {
            SparseIntArray keys = letters.audioPlayer == null ? null
                    : (SparseIntArray) field(letters.audioPlayer, "soundIds");
            if (keys != null && keys.size() == 64) {
                break;
            }
            Thread.sleep(20);
        }
        return letters;
    }

    private TextView letter() {
        return view(R.id.letterAnimationFragment, R.id.consonantVowelTextViewId);
    }

    private void tap(int button) {
        view(R.id.letterAnimationFragment, button).performClick();
    }

    @Test
    public void playerShowsAndPlaysLettersInTurn() throws Exception {
        LetterAnimationFragment letters = loadedPlayer();
        View play = view(R.id.letterAnimationFragment, R.id.anim_Play);
        play.performClick();
        // Play stays disabled while the player runs, so it cannot be started twice.
        assertFalse(play.isEnabled());
        // The first letter appears one full 1500 ms step after Play, not at once.
        idle(1500);
        assertEquals("ກ", letter().getText().toString());
        assertTrue(played(letters.audioPlayer, R.raw.au_consonants_kor));
        idle(1500);
        assertEquals("ຂ", letter().getText().toString());
        assertTrue(played(letters.audioPlayer, R.raw.au_consonants_khor));
    }

    @Test
    public void pauseResumesAtTheNextLetterAndStopGoesBackToTheFirst() throws Exception {
        loadedPlayer();
        tap(R.id.anim_Play);
        idle(3000);
        tap(R.id.anim_Pause);
        idle(1500); // the step in flight shows ຄ, then the next letter is held
        assertEquals("ງ", letter().getText().toString());
        idle(6000);
        assertEquals("ງ", letter().getText().toString());
        tap(R.id.anim_Play);
        idle(3000);
        // After resuming, 3000 ms brings ຈ, so the pause kept the player's position instead of
        // resetting it.
        assertEquals("ຈ", letter().getText().toString());

        tap(R.id.anim_Stop);
        idle(1500);
        // After Stop, 1500 ms later the first letter ກ shows again.
        assertEquals("ກ", letter().getText().toString());
        tap(R.id.anim_Play);
        idle(1500);
        // A restart after Stop runs on the same timing as a fresh start: ກ at 1500 ms, then ຂ at
        // 3000 ms.
        assertEquals("ກ", letter().getText().toString());
        idle(1500);
        assertEquals("ຂ", letter().getText().toString());
    }

    @Test
    public void playerWrapsFromTheLastVowelToTheFirstConsonant() throws Exception {
        LetterAnimationFragment letters = loadedPlayer();
        tap(R.id.anim_Play);
        // 64 steps of 1500 ms reach the last entry, the vowel ອ້; one more step wraps around to ກ.
        idle(64 * 1500);
        assertEquals("ອ້", letter().getText().toString());
        assertTrue(played(letters.audioPlayer, R.raw.au_vowels_mai_dho));
        idle(1500);
        assertEquals("ກ", letter().getText().toString());
    }
}
