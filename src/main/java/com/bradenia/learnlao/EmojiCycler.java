/*
 * Shows a new random emoji every 2500 ms while the fragment's emojiCycling flag is set. Each run
 * posts a fresh EmojiCycler on the fragment's handler, so clearing the flag or removing pending
 * callbacks ends the chain.
 */
package com.bradenia.learnlao;

final class EmojiCycler implements Runnable {
    final PronounAnimationFragment fragment;

    EmojiCycler(PronounAnimationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.emojiCycling) {
            fragment.emojiText.setText(fragment.randomEmoji());
            Runnable eRunnable = new EmojiCycler(fragment);
            // delay before cycling to next emoji (ms)
            fragment.emojiHandler.postDelayed(eRunnable, 2500);
        }
    }
}
