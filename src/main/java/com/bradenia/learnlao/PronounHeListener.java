/*
 * Toggles the R.raw.au_pb_lao_he audio and its frame animation on each tap, using the fragment's
 * shared playing flag. When the flag is clear, the other pronoun views are disabled, the resource
 * is loaded, the animation starts and is handed to the player's playAnimation. When the flag is
 * set, both stop and every view in pronounViews is enabled again.
 */
package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

final class PronounHeListener implements View.OnClickListener {
    final PronounAnimationFragment fragment;
    final ImageView imageView;
    final AnimationDrawable animationDrawable;

    PronounHeListener(PronounAnimationFragment fragment, ImageView imageView, AnimationDrawable animationDrawable) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.animationDrawable = animationDrawable;
    }

    @Override
    public void onClick(View view) {
        // This runs on both branches. The stop branch enables every view again afterwards, so no
        // view is left disabled.
        fragment.disableOtherViews(imageView);
        int[] audioSource = new int[1];
        audioSource[0] = R.raw.au_pb_lao_he;

        if (!fragment.playing) {
            int audioSuccess;
            // Only a load result of 1 ends this loop, and any other value retries. Each attempt is
            // followed by at least 600 ms of waiting, so even a first-try success delays the start
            // by 600 ms.
            do {
                audioSuccess = fragment.audioPlayer.load(audioSource);
                long startTime = System.currentTimeMillis();

                // Wait 600 ms before checking the load result again.
                while (true) {
                    long elapsedTime = System.currentTimeMillis();
                    if (elapsedTime - startTime >= 600 || elapsedTime - startTime >= 600) {
                        break;
                    }
                }
            } while (audioSuccess != 1);

            animationDrawable.start();
            fragment.audioPlayer.playAnimation(animationDrawable);
            fragment.playing = true;
        } else {
            animationDrawable.stop();
            fragment.audioPlayer.release();
            fragment.playing = false;

            // Reenable all ImageViews now that sound playback has stopped.
            for (ImageView anim : fragment.pronounViews) {
                anim.setEnabled(true);
            }
        }
    }
}
