package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Toggles the animation and sound of its image on click.
 */
final class HowOldBookClickListener implements View.OnClickListener {

    final HowQuestionsAnimationFragment fragment;
    final ImageView imageView;
    final AnimationDrawable drawable;

    HowOldBookClickListener(HowQuestionsAnimationFragment fragment, ImageView imageView, AnimationDrawable drawable) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void onClick(final View v) {
        // Runs on both the start and the stop click. The clicked image itself always stays
        // enabled.
        fragment.disableOtherImages(imageView);
        final int sounds[] = {R.raw.au_how_englao_how_old_is_this_book};
        if (!fragment.playing) {
            // Run directly, so the sound loads before the 600 ms wait and the animation start.
            new PlaySoundRunnable(fragment, sounds).run();
            HowQuestionsAnimationFragment.busyWait();
            drawable.start();
            /* Play the needed resources or animation */
            fragment.audioAnimator.playAnimation(drawable);
            // One flag is shared by all images in the fragment.
            fragment.playing = true;
        } else {
            /* Stop the animation */
            drawable.stop();
            fragment.audioAnimator.release();
            fragment.playing = false;
            /* Re-enable other ImageViews */
            fragment.enableAllImages();
        }
    }
}
