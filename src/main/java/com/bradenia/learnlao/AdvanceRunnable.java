/*
 * Steps the letter animation one letter at a time: each run shows and sounds one letter, then
 * either posts the next step after 1.5 seconds, stops, or pauses.
 */
package com.bradenia.learnlao;

@SuppressWarnings("all")
final class AdvanceRunnable implements Runnable {
    final LetterAnimationFragment fragment;
    final int index;

    AdvanceRunnable(LetterAnimationFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void run() {
        fragment.letterView.setText(fragment.letters[index]);
        fragment.audioPlayer.play(index + 1);

        int pos = index + 1;

        // Wraps after the last letter, so with 10 letters index 9 continues at 0.
        if (pos >= fragment.letters.length) {
            pos = 0;
        }

        // Stop shows letters[0] without posting a new step, which ends the chain; position was
        // already reset by the stop button.
        if (fragment.stopRequested) {
            fragment.letterView.setText(fragment.letters[0]);
        } else if (fragment.paused) {
            fragment.position = pos;
            fragment.letterView.setText(fragment.letters[pos]);
        } else {
            fragment.advanceRunnable = new AdvanceRunnable(fragment, pos);
            fragment.handler.postDelayed(fragment.advanceRunnable, 1500);
        }
    }
}
