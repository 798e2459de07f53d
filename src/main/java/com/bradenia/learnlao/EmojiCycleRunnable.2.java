package com.bradenia.learnlao;

import android.os.Handler;

final class EmojiCycleRunnable implements Runnable {

    final HowQuestionsAnimationFragment fragment;

    EmojiCycleRunnable(HowQuestionsAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each tick reschedules itself 2500 ms later while spinning stays true. Clearing the flag
        // ends the chain at the next tick.
        if (fragment.spinning) {
            fragment.sponsorTextView.setText(HowQuestionsAnimationFragment.randomEmoji());
            new Handler().postDelayed(new EmojiCycleRunnable(fragment), 2500);
        }
    }
}
