package com.bradenia.learnlao;

/**
 * Hands the sound resources passed in as an array to the fragment's sound player.
 */
final class PlaySoundRunnable implements Runnable {

    final HowQuestionsAnimationFragment fragment;
    final int[] soundIds;

    PlaySoundRunnable(HowQuestionsAnimationFragment fragment, int[] soundIds) {
        this.fragment = fragment;
        this.soundIds = soundIds;
    }

    @Override
    public void run() {
        // Reads audioAnimator when it runs, not when it is posted, so it uses whatever player the
        // fragment holds at that moment.
        fragment.audioAnimator.load(soundIds);
    }
}
