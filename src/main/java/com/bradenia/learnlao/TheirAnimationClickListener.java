/*
 * Toggles the their image between playing and stopped. Each tap first disables the other images.
 * The shared fragment.animating flag then chooses the path: load R.raw.au_their_1 and start the
 * frame animation with its sound, or stop it, release the player and re-enable every image.
 */
package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

final class TheirAnimationClickListener implements View.OnClickListener {
    final MyYourAnimationFragment fragment;
    final ImageView imageView;
    final AnimationDrawable drawable;

    TheirAnimationClickListener(MyYourAnimationFragment fragment, ImageView imageView, AnimationDrawable drawable) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public final void onClick(View v) {
        fragment.disableOtherImages(imageView);
        final int myAudio7 = R.raw.au_their_1;
        int[] sounds = new int[] {myAudio7};
        if (!fragment.animating) {
            long time1;
            long time2;
            // Each pass loads the clip and then waits about 600 ms by polling
            // System.currentTimeMillis() before checking the result. Only a return of 1 starts
            // playback and breaks out; any other value sends the loop round to load again.
            do {
                int i = fragment.audioPlayer.load(sounds);

                time1 = System.currentTimeMillis();
                do {
                    time2 = System.currentTimeMillis();
                } while((time2 - time1) < 600L && (time2 - time1) < 600L);

                if (i == 1) {
                    // Start animation
                    drawable.start();
                    // Play sound
                    fragment.audioPlayer.playAnimation(drawable);
                    break;
                }
            } while(true);
            // Animation is now started
            fragment.animating = true;
        } else {
            // Stop animation
            drawable.stop();
            // Release audio
            fragment.audioPlayer.release();
            // Animation is now stopped
            fragment.animating = false;
            // Enable buttons
            for (ImageView imageLauncher : fragment.imageViews) {
                // Re-enabling all images, this one included, reverses disableOtherImages, which
                // leaves only the view with the matching id enabled.
                imageLauncher.setEnabled(true);
            }
        }
    }
}
