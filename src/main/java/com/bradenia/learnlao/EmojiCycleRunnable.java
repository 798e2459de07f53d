package com.bradenia.learnlao;

// Changes the emoji every 2.5 seconds while cycling is switched on
final class EmojiCycleRunnable implements Runnable {

	final SentenceAnimationFragment2 fragment;

	EmojiCycleRunnable(SentenceAnimationFragment2 fragment) {
		
		this.fragment = fragment;
		
	}
	
	@Override
	public void run() {

		// Checking the flag before rescheduling is what ends the chain once the emoji is tapped
		// again.
		if (this.fragment.emojiCycling == true) {
			this.fragment.emojiText.setText(SentenceAnimationFragment2.randomEmoji());
			this.fragment.emojiHandler.postDelayed(new EmojiCycleRunnable(this.fragment), 2500);
		}

	}
}
