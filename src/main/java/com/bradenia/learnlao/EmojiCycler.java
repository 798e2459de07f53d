package com.bradenia.learnlao;

/**
 * Changes the emoji and reschedules itself every 2500 ms for as long as emojiCycling stays true.
 */
final class EmojiCycler implements Runnable {
    final PronounAnimationFragment f;

    EmojiCycler(PronounAnimationFragment f)
    {
        this.f = f;
    }

    @Override
    public void run() {
        if (f.emojiCycling) {
            f.emojiText.setText(f.randomEmoji());
            Runnable eRunnable = new EmojiCycler(f);
            // delay before cycling to next emoji (ms)
            f.emojiHandler.postDelayed(eRunnable, 2500);
        }
    }
}
