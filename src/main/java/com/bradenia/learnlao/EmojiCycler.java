package com.bradenia.learnlao;

import android.os.Handler;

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
            Handler eHandler = new Handler();
            Runnable eRunnable = new EmojiCycler(f);
            // delay before cycling to next emoji (ms)
            eHandler.postDelayed(eRunnable, 2500);
        }
    }
}
