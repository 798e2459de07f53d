/*
 * Each run is one tick of the emoji chain: while the fragment's isEmojiAnimating flag stays set,
 * it puts a new random emoji in emojiView and posts a fresh ticker on emojiHandler 2500 ms later,
 * so clearing the flag ends the chain at the next tick.
 */
package com.bradenia.learnlao;

final class EmojiTickerRunnable implements Runnable {

    final SentenceAnimationFragment sentenceAnimationFragment;

    EmojiTickerRunnable(SentenceAnimationFragment sentenceAnimationFragmentIN){
        this.sentenceAnimationFragment = sentenceAnimationFragmentIN;
    }

    @Override
    public void run(){
        if(sentenceAnimationFragment.isEmojiAnimating){
            sentenceAnimationFragment.emojiView.setText(SentenceAnimationFragment.randomEmoji());
            sentenceAnimationFragment.emojiHandler.postDelayed(new EmojiTickerRunnable(sentenceAnimationFragment),2500);
        }
    }
}
