/*
 * Starts or stops the mosquitos sentence on the image whose first-tap handler in
 * SentenceAnimationFragment installed this listener. When the fragment's shared isPlaying flag is
 * clear, the tap loads the clip through animateAudio, starts the frame animation and passes it on
 * to playAnimation. When the flag is set, it stops the animation, releases the player and enables
 * each animal view again.
 */
package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

final class MosquitosClickListener implements View.OnClickListener {

    final SentenceAnimationFragment sentenceAnimationFragment;
    final ImageView imageView;
    final AnimationDrawable animationDrawable;

    MosquitosClickListener(SentenceAnimationFragment sentenceAnimationFragmentIN, ImageView imageViewIN, AnimationDrawable animationDrawableIN){
        this.sentenceAnimationFragment = sentenceAnimationFragmentIN;
        this.imageView = imageViewIN;
        this.animationDrawable = animationDrawableIN;
    }

    @Override
    public void onClick(View v) {

        // Executed on both branches; on a stop tap the views disabled here are enabled again by
        // the loop at the end.
        sentenceAnimationFragment.disableOthers(imageView);

        int[] audio_we_are_mosquitos = new int[1];
        audio_we_are_mosquitos[0] = R.raw.au_pb_phaok_hao_maen_yung_we_are_mosquitos;

        if (!sentenceAnimationFragment.isPlaying) {
            int loadResult;
            // There is no limit on attempts: the loop ends only when load returns 1, and each pass
            // waits about 600 ms, so three passes take roughly 1800 ms.
            do {

                loadResult = sentenceAnimationFragment.animateAudio.load(audio_we_are_mosquitos);

                // Busy-wait about 600 ms after each load attempt.
                long timer = System.currentTimeMillis();
                long newTimer;
                do {
                    newTimer = System.currentTimeMillis();
                } while ((newTimer - timer < 600) && (newTimer - timer < 600));

            } while (loadResult != 1);

            animationDrawable.start();    //start the animation after we are ok with the first item load..

            sentenceAnimationFragment.animateAudio.playAnimation(animationDrawable);

            // Once set, the next tap on this view goes to the stop branch.
            sentenceAnimationFragment.isPlaying = true;

        } else {
            animationDrawable.stop();
            sentenceAnimationFragment.animateAudio.release();
            sentenceAnimationFragment.isPlaying = false;

            for (ImageView willLoop: sentenceAnimationFragment.animalViews){
                willLoop.setEnabled(true);
            }
        }

    }
}
