/*
 * Toggles one image between playing and stopped, using state held on ToBeFragment. A start tap,
 * taken while the fragment's animating flag is false, loads this image's clip, starts the frame
 * animation, hands it to the shared SoundPlayer and sets the flag. A stop tap stops the animation,
 * releases the player, clears the flag and re-enables all images.
 */
package com.bradenia.learnlao;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

final class TheyAreClickHandler implements View.OnClickListener {
  final ToBeFragment fragment;
  final ImageView imageView;
  final AnimationDrawable drawable;

  TheyAreClickHandler(ToBeFragment fragment, ImageView imageView, AnimationDrawable drawable) {
    this.fragment = fragment;
    this.imageView = imageView;
    this.drawable = drawable;
  }

  public void onClick(View v) {
    // Runs on both kinds of tap; on a stop tap the loop at the end re-enables every image, this
    // one included.
    fragment.disableOthers(this.imageView);
    final int[] soundIds = { R.raw.au_pb_phaok_khao_bor_maen_they_are_not };
    int soundId;

    if (!fragment.animating) {
      // Retry until the load reports 1, spinning about 600 ms between attempts.
      do {
        soundId = fragment.audioAnimator.load(soundIds);
        long startTime = System.currentTimeMillis();
        long currentTime;
        do {
          currentTime = System.currentTimeMillis();
        } while (currentTime - startTime < 600L &&
                 currentTime - startTime < 600L);
      } while (soundId != 1);
      this.drawable.start();
      fragment.audioAnimator.playAnimation(this.drawable);
      // Set only after playback begins, so the next tap on this image takes the stop branch.
      fragment.animating = true;
    } else {
      this.drawable.stop();
      fragment.audioAnimator.release();
      fragment.animating = false;
      for (ImageView iv: fragment.imageViews) {
        iv.setEnabled(true);
      }
    }
  }
}
