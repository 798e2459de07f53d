/*
 * One tick of the emoji cycle: while the fragment's autoRepeat is set, it shows a new random emoji
 * and posts a fresh copy of itself 2500 ms later.
 */
package com.bradenia.learnlao;

final class EmojiRefreshRunnable implements Runnable {

    final BeAnimationFragment fragment;

    EmojiRefreshRunnable(BeAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (this.fragment.autoRepeat) {

            this.fragment.emojiTextView.setText(this.fragment.randomEmoji());
            this.fragment.emojiHandler.postDelayed(new EmojiRefreshRunnable(fragment), 2500);
        }
    }
}
