/*
 * One tick of the to-be screen's emoji loop, run on the fragment's emojiHandler, which writes to
 * its emojiView and schedules a new task instance each time rather than reusing this one.
 */
package com.bradenia.learnlao;

final class ToBeEmojiRefreshTask implements Runnable {
  final ToBeFragment fragment;

  ToBeEmojiRefreshTask(ToBeFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Changes the emoji and reposts itself only while emojiLooping is still true.
   */
  public final void run() {
    if (fragment.emojiLooping) {
      fragment.emojiView.setText(ToBeFragment.randomEmoji());
      fragment.emojiHandler.postDelayed(new ToBeEmojiRefreshTask(fragment), ToBeFragment.EMOJI_POST_DELAY);
    }
  }
}
