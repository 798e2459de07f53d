/*
 * Builds a screen of eight tappable images and a tappable emoji. Each image starts with a listener
 * that, on its first tap, swaps in an animation drawable and replaces itself with a per-image
 * click handler. Later taps go to that handler, which reads and writes this fragment's animating
 * flag, imageViews list and audioAnimator. The emoji view starts and stops a chain of delayed
 * refresh tasks on emojiHandler. The SoundPlayer is stored in and restored from the saved-state
 * Bundle and is released when the view is destroyed.
 */
package com.bradenia.learnlao;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ToBeFragment extends android.app.Fragment {
  /**
   * Milliseconds before the first ToBeEmojiRefreshTask runs after the emoji is tapped.
   */
  static final long EMOJI_POST_DELAY = 2500L;

  /**
   * Filled in onCreateView in a fixed order; disableOthers and every click handler walk it, so it
   * is null until the view exists.
   */
  ArrayList<ImageView> imageViews;
  private ImageView iAmImage, youAreImage, heIsImage, sheIsImage, itIsImage, weAreImage, you2AreImage, theyAreImage;
  /**
   * Shared by every click handler; set to null in onDestroyView and rebuilt or restored in the
   * next onCreateView.
   */
  SoundPlayer audioAnimator;
  TextView emojiView;

  /**
   * True while a handler's animation runs; a handler's start tap sets it, its stop tap clears it,
   * and each first-tap listener resets it before installing a handler.
   */
  boolean animating = false;
  /**
   * Each pending ToBeEmojiRefreshTask reads this flag before it changes the emoji and posts the
   * next one.
   */
  boolean emojiLooping = false;
  /** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
  final Handler emojiHandler = new Handler();

  /**
   * Returns one emoji as a String. The index runs from 0 to 117, so the table must keep at least
   * 118 entries. Character.toChars gives a surrogate pair for code points above 0xFFFF.
   */
  static String randomEmoji() {
    // Math.random() is in [0, 1), so 0.5 gives 59 and 0.9999 gives 117.
    int randIdx = (int)(Math.random() * 118.0D) + 0;
    int[] rawEmojiArr = new int[] {128159, 128158, 128157, 128152, 128148, 128149, 128145, 128144, 128141, 128140, 128096, 128095, 128092, 128090, 128088, 128087, 128086, 128085, 128084, 128083, 128082, 128077, 128060, 128059, 128057, 128055, 128056, 128054, 128053, 128052, 128051, 128050, 128049, 128048, 128047, 128046, 128045, 128044, 128043, 128041, 128039, 128038, 128034, 128032, 128030, 128029, 128028, 128027, 128026, 128025, 128024, 128023, 128020, 128018, 128014, 128013, 127983, 127886, 127874, 127873, 127867, 127860, 127856, 127853, 127850, 127849, 127848, 127846, 127843, 127839, 127838, 127837, 127836, 127834, 127829, 127828, 127827, 127826, 127825, 127823, 127822, 127821, 127820, 127818, 127817, 127816, 127815, 127813, 127812, 127809, 127810, 127811, 127807, 127806, 127805, 127804, 127803, 127802, 127801, 127800, 127799, 127797, 127796, 127755, 127754, 127752, 9748, 9749, 9970, 128690, 128659, 128661, 128658, 128657, 128652, 128644, 10052, 9996};
    // The index is boxed by Integer.valueOf and unboxed again for the array access.
    int rawEmoji = rawEmojiArr[Integer.valueOf(randIdx)];
    return new String(Character.toChars(rawEmoji));
  }

  // Inflates the layout and wires up the click handlers.
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment returns the view and the framework adds it to
    // container.
    final View rootView = inflater.inflate(
      R.layout.fragment_not_be_animation, container, false);
    // A new list each time the view is created, so a recreated view never keeps old ImageViews.
    imageViews = new ArrayList<>();
    iAmImage = rootView.findViewById(R.id.psToBe_I_Am_ImageView);
    imageViews.add(iAmImage);
    youAreImage = rootView.findViewById(R.id.psToBe_You_Are_ImageView);
    imageViews.add(youAreImage);
    heIsImage = rootView.findViewById(R.id.psToBe_He_Is_ImageView);
    imageViews.add(heIsImage);
    sheIsImage = rootView.findViewById(R.id.psToBe_She_Is_ImageView);
    imageViews.add(sheIsImage);
    itIsImage = rootView.findViewById(R.id.psToBe_It_Is_ImageView);
    imageViews.add(itIsImage);
    weAreImage = rootView.findViewById(R.id.psToBe_We_Are_ImageView);
    imageViews.add(weAreImage);
    you2AreImage = rootView.findViewById(R.id.psToBe_You2_Are_ImageView);
    imageViews.add(you2AreImage);
    theyAreImage = rootView.findViewById(R.id.psToBe_They_Are_ImageView);
    imageViews.add(theyAreImage);

    emojiView = rootView.findViewById(R.id.emojiVisitSponsorTextViewId);
    emojiView.setX(emojiView.getX() / 2);
    emojiView.setY(emojiView.getY() / 2);
    // setTextSize(float) takes scaled pixels, so the emoji follows the user's font scale.
    emojiView.setTextSize(85.0f);
    // Shows a first emoji at once; taps then drive the refresh chain.
    emojiView.setText(ToBeFragment.randomEmoji());
    // The first tap starts a chain of ToBeEmojiRefreshTask posts. The next tap clears the flag and
    // removes the pending task, so nothing is posted again.
    emojiView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!emojiLooping) {
          emojiHandler.postDelayed(new ToBeEmojiRefreshTask(ToBeFragment.this), EMOJI_POST_DELAY);
          emojiLooping = true;
        }
        else {
          emojiLooping = false;
          // A null token matches every callback and message, so anything else posted on
          // emojiHandler is dropped too.
          emojiHandler.removeCallbacksAndMessages(null);
        }
      }
    });

    // The key must match the one written in onSaveInstanceState(Bundle). If nothing was saved, a
    // new SoundPlayer is built from getContext().
    if (savedInstanceState != null) {
      audioAnimator = (SoundPlayer) savedInstanceState.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
    }
    // Also covers a saved Bundle without the key, where getParcelable gives null, and a view
    // recreated after onDestroyView nulled the field.
    if (audioAnimator == null) {
      audioAnimator = new SoundPlayer(getContext());
    }

    // Each image gets a one-shot listener: the first tap only swaps in the animation and installs
    // the handler, so sound and animation start on the second tap.
    iAmImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cleared so the new handler's first tap takes the start branch, even if another handler
        // had set it.
        animating = false;
        // Finds the same view again by id; the local shadows the field.
        final ImageView iAmImage = rootView.findViewById(R.id.psToBe_I_Am_ImageView);
        iAmImage.setImageResource(R.drawable.anim_tobe_i_am_not);
        // The cast requires the drawable resource to be an animation list; any other drawable type
        // throws ClassCastException here.
        final AnimationDrawable iAmAnimation = (AnimationDrawable) iAmImage.getDrawable();
        // Replacing the listener means this setup code runs once per view creation.
        iAmImage.setOnClickListener(new IAmClickHandler(ToBeFragment.this,  iAmImage, iAmAnimation));
      }
    });
    youAreImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        animating = false;
        final ImageView youAreImage = rootView.findViewById(R.id.psToBe_You_Are_ImageView);
        youAreImage.setImageResource(R.drawable.anim_tobe_you_are_not);
        final AnimationDrawable youAreAnimation = (AnimationDrawable) youAreImage.getDrawable();
        youAreImage.setOnClickListener(new YouAreClickHandler(ToBeFragment.this,  youAreImage, youAreAnimation));
      }
    });
    sheIsImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        animating = false;
        final ImageView sheIsImage = rootView.findViewById(R.id.psToBe_She_Is_ImageView);
        sheIsImage.setImageResource(R.drawable.anim_tobe_she_is_not);
        final AnimationDrawable sheIsAnimation = (AnimationDrawable) sheIsImage.getDrawable();
        sheIsImage.setOnClickListener(new SheIsClickHandler(ToBeFragment.this,  sheIsImage, sheIsAnimation));
      }
    });
    // The remaining images repeat the same one-shot setup with their own drawable and handler
    // class.
    heIsImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        animating = false;
        final ImageView heIsImage = rootView.findViewById(R.id.psToBe_He_Is_ImageView);
        heIsImage.setImageResource(R.drawable.anim_tobe_he_is_not);
        final AnimationDrawable heIsAnimation = (AnimationDrawable) heIsImage.getDrawable();
        heIsImage.setOnClickListener(new HeIsClickHandler(ToBeFragment.this,  heIsImage, heIsAnimation));
      }
    });
    itIsImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        animating = false;
        final ImageView itIsImage = rootView.findViewById(R.id.psToBe_It_Is_ImageView);
        itIsImage.setImageResource(R.drawable.anim_tobe_it_is_not);
        final AnimationDrawable itIsAnimation = (AnimationDrawable) itIsImage.getDrawable();
        itIsImage.setOnClickListener(new ItIsClickHandler(ToBeFragment.this,  itIsImage, itIsAnimation));
      }
    });
    weAreImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        animating = false;
        final ImageView weAreImage = rootView.findViewById(R.id.psToBe_We_Are_ImageView);
        weAreImage.setImageResource(R.drawable.anim_tobe_we_are_not);
        final AnimationDrawable weAreAnimation = (AnimationDrawable) weAreImage.getDrawable();
        weAreImage.setOnClickListener(new WeAreClickHandler(ToBeFragment.this,  weAreImage, weAreAnimation));
      }
    });
    you2AreImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        animating = false;
        final ImageView you2AreImage = rootView.findViewById(R.id.psToBe_You2_Are_ImageView);
        you2AreImage.setImageResource(R.drawable.anim_tobe_you2_are_not);
        final AnimationDrawable you2AreAnimation = (AnimationDrawable) you2AreImage.getDrawable();
        you2AreImage.setOnClickListener(new You2AreClickHandler(ToBeFragment.this,  you2AreImage, you2AreAnimation));
      }
    });
    theyAreImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        animating = false;
        final ImageView theyAreImage = rootView.findViewById(R.id.psToBe_They_Are_ImageView);
        theyAreImage.setImageResource(R.drawable.anim_tobe_they_are_not);
        final AnimationDrawable theyAreAnimation = (AnimationDrawable) theyAreImage.getDrawable();
        theyAreImage.setOnClickListener(new TheyAreClickHandler(ToBeFragment.this, theyAreImage, theyAreAnimation));
      }
    });
    return rootView;
  }
  /**
   * These lifecycle overrides only call through to super.
   */
  @Override
  public void onDetach() { super.onDetach(); }
  @Override
  public void onAttach(Context context) { super.onAttach(context); }
  @Override
  public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }


  /**
   * Disables every listed image whose id differs from notClicked's; it never enables any, which is
   * left to a handler's stop tap. Must run after onCreateView has filled imageViews.
   */
  public void disableOthers(ImageView notClicked) {
    for (ImageView imageView: imageViews) {
      if (imageView.getId() != notClicked.getId()) {
        imageView.setEnabled(false);
      }
    }
  }

  // Stores the sound player in the saved state.
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    try {
      // The key must match the read in onCreateView; when the player is null nothing is written
      // and the next view builds a new one.
      if (audioAnimator != null) { outState.putParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT", audioAnimator); }
    } catch (NullPointerException e) { }
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Ends the emoji chain, then releases and drops the sound player before requesting a garbage
    // collection.
    emojiLooping = false;
    emojiHandler.removeCallbacksAndMessages(null);
    if (audioAnimator != null) {
      audioAnimator.release();
      // Nulling after release makes the next onCreateView restore or build a player.
      audioAnimator = null;
    }
    if (imageViews != null) {
      for (ImageView iv: imageViews) {
      }
    }
    System.gc();
  }
}
