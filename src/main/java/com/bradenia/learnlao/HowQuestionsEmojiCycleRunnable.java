/*
 * One tick of the how-questions screen's emoji cycle: while the fragment's spinning flag is set,
 * it shows a random emoji and posts a fresh copy of itself on the fragment's handler, so the chain
 * lasts only while the flag stays set.
 */
package com.bradenia.learnlao;

final class HowQuestionsEmojiCycleRunnable implements Runnable {

    final HowQuestionsAnimationFragment fragment;

    HowQuestionsEmojiCycleRunnable(HowQuestionsAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each tick reschedules itself 2500 ms later while spinning stays true. Clearing the flag
        // ends the chain at the next tick.
        if (fragment.spinning) {
            fragment.sponsorTextView.setText(HowQuestionsAnimationFragment.randomEmoji());
            fragment.emojiHandler.postDelayed(new HowQuestionsEmojiCycleRunnable(fragment), 2500);
        }
    }
}
