/*
 * Handles taps on the image armed by setUpItIsAnimation. Each tap toggles between starting the
 * frame animation with its clip and stopping both, using the fragment's shared animating flag,
 * audio player and image list.
 */
package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

final class ItIsClickListener implements View.OnClickListener {

    final AnimationDrawable drawable;
    final ImageView imageView;
    final BeAnimationFragment fragment;

    ItIsClickListener(BeAnimationFragment fragment, ImageView imageView, AnimationDrawable drawable) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.drawable = drawable;
    }


    @Override
    public void onClick(View v) {

        this.fragment.disableOtherImages(imageView);

        int id = R.raw.au_it_is_yoo_1;
        int[] soundIds = {id};

        // Start branch. load is retried until it returns exactly 1, with a blocking wait on the
        // tapping thread after every attempt. Only then do the animation and playAnimation begin.
        if (!this.fragment.animating) {
            int loaded;
            do {
                loaded = this.fragment.audioPlayer.load(soundIds);
                long t= System.currentTimeMillis();
                long end = t+600;
                // The first term ends the wait; the second allows up to 1200 ms elapsed. At 700
                // ms, the first term is false and the loop exits.
                do {} while ((System.currentTimeMillis() - t < 600) && (System.currentTimeMillis() - end < 600)); // wait 600 ms after each load attempt
            } while (loaded != 1);
            drawable.start();
            this.fragment.audioPlayer.playAnimation(drawable);
            this.fragment.animating = true;
        }
        else {

            drawable.stop();
            this.fragment.audioPlayer.release();
            fragment.animating = false;
            for (ImageView im : this.fragment.imageViews)
                im.setEnabled(true);
        }
    }
}
