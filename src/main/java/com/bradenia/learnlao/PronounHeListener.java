package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Play/stop toggle for the He image, installed after its first tap. It shares the fragment's
 * playing flag and player.
 */
final class PronounHeListener implements View.OnClickListener {
    final PronounAnimationFragment f;
    final ImageView imageView;
    final AnimationDrawable animationDrawable;

    PronounHeListener(PronounAnimationFragment f, ImageView imageView, AnimationDrawable animationDrawable) {
        this.f = f;
        this.imageView = imageView;
        this.animationDrawable = animationDrawable;
    }

    @Override
    public void onClick(View view) {
        // Runs before either branch; other pronouns stay disabled until a stop tap re-enables the
        // whole list.
        f.disableOtherViews(imageView);
        int[] audioSource = new int[1];
        audioSource[0] = R.raw.au_pb_lao_he;

        if (!f.playing) {
            int audioSuccess;
            // Calls load until it returns 1, spinning 600 ms on the clicking thread after each
            // call; three calls block at least 1800 ms.
            do {
                audioSuccess = f.audioPlayer.load(audioSource);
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
            f.audioPlayer.playAnimation(animationDrawable);
            f.playing = true;
        } else {
            animationDrawable.stop();
            // Released here, so the next start tap goes through the load loop again.
            f.audioPlayer.release();
            f.playing = false;

            // Reenable all ImageViews now that sound playback has stopped.
            for (ImageView anim : f.pronounViews) {
                anim.setEnabled(true);
            }
        }
    }
}
