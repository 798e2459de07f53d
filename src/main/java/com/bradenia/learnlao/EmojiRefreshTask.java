/*
 * Shows a new random emoji and, while the fragment's emojiRunning flag stays set, posts a fresh
 * copy of itself 2500 ms later.
 */
package com.bradenia.learnlao;

final class EmojiRefreshTask implements Runnable {
	final MyYourAnimationFragment fragment;
	
	EmojiRefreshTask(MyYourAnimationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if (fragment.emojiRunning) {
			fragment.emojiView.setText(MyYourAnimationFragment.randomEmoji());
			fragment.emojiHandler.postDelayed(new EmojiRefreshTask(fragment), 2500L);
		}
	}
}
