/*
 * Drives one word image after the fragment has given it a frame animation, using audio
 * R.raw.au_where_1. Each click first disables every other image in the fragment's list. If the
 * shared animating flag is false, the audio is loaded, the animation started and passed to the
 * shared player, and the flag set. Otherwise the animation stops, the player is released, the flag
 * is cleared and all images are enabled again.
 */
package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

final class WhereClickListener implements View.OnClickListener {
    final WhoWhatAnimationFragment fragment;
    final ImageView imageView;
    final AnimationDrawable drawable;
    WhereClickListener(WhoWhatAnimationFragment whoWhatAnimationFragment, ImageView v, AnimationDrawable frameAnimation) {
        fragment = whoWhatAnimationFragment;
        imageView = v;
        drawable = frameAnimation;
    }
    @Override
    public void onClick(View v) {
        fragment.disableOthers(imageView);
        final int[] anim_audio = new int[]{R.raw.au_where_1};
        if (!fragment.animating) {
            // Load the audio before starting the animation
            int loadState = fragment.audioPlayer.load(anim_audio);
            // Retries after each 600 ms wait until load returns 1, so the animation never starts
            // before that.
            while (!(loadState == 1)) {
                final long currentTime = System.currentTimeMillis();
                while (System.currentTimeMillis() - currentTime < 600) {
                    // busy-wait before retrying the load
                }
                loadState = fragment.audioPlayer.load(anim_audio);
            }
            drawable.start();
            fragment.audioPlayer.playAnimation(drawable);
            fragment.animating = true;
        } else {
            drawable.stop();
            fragment.audioPlayer.release();
            fragment.animating = false;
            for (ImageView imageView : fragment.imageViews) {
                imageView.setEnabled(true);
            }
        }
    }
}
