/*
 * Shows a new random string in the fragment's emojiText on each run while emojiRunning is set,
 * then posts a fresh instance 2500 ms later, forming a repeating chain.
 */
package com.bradenia.learnlao;

final class EmojiRunnable implements Runnable {
    final WhoWhatAnimationFragment fragment;
    EmojiRunnable(WhoWhatAnimationFragment layFragment) {
        fragment = layFragment;
    }
    @Override
    public void run() {
        if (fragment.emojiRunning) {
            fragment.emojiText.setText(WhoWhatAnimationFragment.randomEmoji());
            final EmojiRunnable mEmojiRunnable = new EmojiRunnable(fragment);
            fragment.emojiHandler.postDelayed(mEmojiRunnable, 2500);
        }
    }
}
