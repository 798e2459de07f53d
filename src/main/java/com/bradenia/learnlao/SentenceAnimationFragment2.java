/*
 * Shows eight tappable sentence images and a large emoji, and plays a frame animation with
 * matching audio for whichever image is tapped. Each image is armed in two stages: the first tap
 * swaps in its AnimationDrawable and replaces its own listener, and every tap after that toggles
 * play and stop. Starting retries the shared SoundPlayer's load until it returns 1, then starts
 * the animation, hands it to the player and disables the other images. Stopping stops the
 * animation, releases the player and re-enables all images. Separately, tapping the emoji toggles
 * a chain of EmojiCycleRunnable posts on emojiHandler that each re-post themselves while
 * emojiCycling stays true.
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
import java.util.List;

/**
 * Uses the platform android.app.Fragment, so getContext() and the Bundle callbacks come from that
 * class.
 */
public final class SentenceAnimationFragment2 extends android.app.Fragment {

	private ImageView howAreYouImage, howAreYou2Image, howManyFriendsImage,
			howMuchMoneyImage, whatIsYourNameImage, whenAreYouHomeImage,
			whereAreYouImage, iAmAtSchoolImage;
	/**
	 * One flag is shared by all eight images, so it records whether any animation started by the
	 * inner listeners is playing.
	 */
	boolean animating;

	/**
	 * Restored from or written to the Bundle under one key, and set to null in onDestroyView so
	 * the next onCreateView builds a fresh player.
	 */
	SoundPlayer audioPlayer;
	/**
	 * List of ImageViews which play the animations.
	 */
	List<ImageView> imageViews;

	TextView emojiText;
	/**
	 * EmojiCycleRunnable reads this before each re-post, so setting it false ends the chain after
	 * at most the one runnable already queued.
	 */
	boolean emojiCycling = false;
	/** Runs the emoji chain; a stop tap and onDestroyView() remove what is still pending. */
	final Handler emojiHandler = new Handler();

	// Make a random emoji
	static String randomEmoji() {
		// Equals the 118 entries in SUCCESS_EMOJIS below, so every entry can be chosen.
		final int SUCCESS_EMOJIS_NUM = 118;

		// Math.random() is in [0, 1), so rand runs from 0 to 117. For example, 0.5 gives 59.
		// SUCCESS_EMOJIS_NUM must never exceed the array length, or the indexing below throws.
		int rand = (int) (Math.random() * SUCCESS_EMOJIS_NUM + 0);
		
		int[] SUCCESS_EMOJIS = { 
				0x1F49F, 
				0x1F49E, 
				0x1F49D, 
				0x1F498, 
				0x1F494,
				0x1F495, 
				0x1F491, 
				0x1F490, 
				0x1F48D, 
				0x1F48C, 
				0x1F460,
				0x1F45F,
				0x1F45C, 
				0x1F45A, 
				0x1F458, 
				0x1F457, 
				0x1F456,
				0x1F455, 
				0x1F454, 
				0x1F453, 
				0x1F452, 
				0x1F44D, 
				0x1F43C, 
				0x1F43B,
				0x1F439, 
				0x1F437, 
				0x1F438, 
				0x1F436, 
				0x1F435, 
				0x1F434, 
				0x1F433,
				0x1F432, 
				0x1F431, 
				0x1F430, 
				0x1F42F, 
				0x1F42E, 
				0x1F42D, 
				0x1F42C,
				0x1F42B, 
				0x1F429, 
				0x1F427, 
				0x1F426, 
				0x1F422, 
				0x1F420, 
				0x1F41E,
				0x1F41D, 
				0x1F41C, 
				0x1F41B, 
				0x1F41A, 
				0x1F419, 
				0x1F418, 
				0x1F417,
				0x1F414, 
				0x1F412, 
				0x1F40E, 
				0x1F40D, 
				0x1F3EF, 
				0x1F38E, 
				0x1F382, 
				0x1F381,
				0x1F37B, 
				0x1F374, 
				0x1F370, 
				0x1F36D, 
				0x1F36A, 
				0x1F369, 
				0x1F368,
				0x1F366, 
				0x1F363, 
				0x1F35F, 
				0x1F35E, 
				0x1F35D, 
				0x1F35C, 
				0x1F35A,
				0x1F355, 
				0x1F354, 
				0x1F353, 
				0x1F352, 
				0x1F351, 
				0x1F34F, 
				0x1F34E,
				0x1F34D, 
				0x1F34C, 
				0x1F34A, 
				0x1F349, 
				0x1F348, 
				0x1F347, 
				0x1F345,
				0x1F344, 
				0x1F341, 
				0x1F342, 
				0x1F343, 
				0x1F33F, 
				0x1F33E, 
				0x1F33D,
				0x1F33C, 
				0x1F33B, 
				0x1F33A, 
				0x1F339, 
				0x1F338, 
				0x1F337, 
				0x1F335,
				0x1F334, 
				0x1F30B, 
				0x1F30A, 
				0x1F308, 
				0x2614, 
				0x2615, 
				0x26F2,
				0x1F6B2, 
				0x1F693, 
				0x1F695, 
				0x1F692, 
				0x1F691, 
				0x1F68C, 
				0x1F684, 
				0x2744,
				0x270C };

		// Character.toChars returns two chars for a value above 0xFFFF and one otherwise, so the
		// string holds one code point either way.
		return new String(Character.toChars(SUCCESS_EMOJIS[rand]));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		final View fragmentView = inflater.inflate(
				R.layout.fragment_have_be2_who_sentence_animation, container,
				false);

		// Built again on each view creation; disableOthers and every stop branch iterate this
		// list, so any image left out would never be disabled or re-enabled.
		imageViews = new ArrayList<>();

		// add all image views which is used for playing animation to the list
		// of ImageViews by the id (resource) and set ImageView click listener
		// to start animation
		howAreYouImage = fragmentView
				.findViewById(R.id.ps_yung_how_are_you_ImageView);
		imageViews.add(howAreYouImage);

		howAreYou2Image = fragmentView
				.findViewById(R.id.ps_yung_how_are_you2_ImageView);
		imageViews.add(howAreYou2Image);

		howManyFriendsImage = fragmentView
				.findViewById(R.id.ps_yung_how_many_friends_ImageView);
		imageViews.add(howManyFriendsImage);

		howMuchMoneyImage = fragmentView
				.findViewById(R.id.ps_yung_how_much_money_ImageView);
		imageViews.add(howMuchMoneyImage);

		whatIsYourNameImage = fragmentView
				.findViewById(R.id.ps_yung_what_is_your_name_ImageView);
		imageViews.add(whatIsYourNameImage);

		whenAreYouHomeImage = fragmentView
				.findViewById(R.id.ps_yung_when_are_you_home_ImageView);
		imageViews.add(whenAreYouHomeImage);

		whereAreYouImage = fragmentView
				.findViewById(R.id.ps_yung_where_are_you_ImageView);
		imageViews.add(whereAreYouImage);

		iAmAtSchoolImage = fragmentView
				.findViewById(R.id.ps_yung_i_am_at_school_ImageView);
		imageViews.add(iAmAtSchoolImage);

		// --------------------Emoji
		// stuff----------------------------------------------
		// emoji stuff
		emojiText = fragmentView
				.findViewById(R.id.emojiVisitSponsorTextViewId);
		// Halves whatever offsets the view holds at this point; for example an x of 200 becomes
		// 100.
		emojiText.setX(emojiText.getX() / 2);
		emojiText.setY(emojiText.getY() / 2);
		// TextView.setTextSize(float) takes scaled pixels, so this is 85 sp.
		emojiText.setTextSize(85);
		emojiText.setText(randomEmoji());
		emojiText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The first tap starts the chain 2500 ms later. A second tap clears the flag and
				// removes the pending runnable.
				if (emojiCycling == false) {
					// emojiHandler is bound to the looper of the thread handling the click, so each
					// emoji change runs on that same thread.
					emojiHandler.postDelayed(new EmojiCycleRunnable(
							SentenceAnimationFragment2.this), 2500);
					// The flag is set after posting, but the click and the runnable share one
					// looper, so the runnable cannot run before the flag is true.
					emojiCycling = true;
				} else {
					emojiCycling = false;
					// Passing null removes every pending callback on emojiHandler, which in this
					// class only ever holds emoji runnables.
					emojiHandler.removeCallbacksAndMessages(null);
				}

			}
		});

		// --------------------Emoji
		// stuff----------------------------------------------

		// get audio player from the saved state of activity
		if (savedInstanceState != null) {
			// The key must match the one written in onSaveInstanceState(Bundle). A missing entry
			// leaves audioPlayer null, and a new player is built below.
			this.audioPlayer = savedInstanceState
					.getParcelable("ANIMATE_AUDIO_IMAGEVIEW_OBJECT");
		}
		// Also covers a Bundle that lacked the key or a first creation with no saved state.
		if (this.audioPlayer == null) {
			this.audioPlayer = new SoundPlayer(this.getContext());
		}

		// The first tap only arms this image; it does not play anything until the next tap on it.
		howAreYouImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Resets the shared flag so that the next tap on this image takes the start
				// branch, even if another image left it true.
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_how_are_you_ImageView);
				// The cast below throws ClassCastException unless this resource yields an
				// AnimationDrawable.
				imageView.setImageResource(R.drawable.anim_how_are_you);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				// Replaces the arming listener, so from now on each tap on this image goes to this
				// toggle with the captured imageView and animation.
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Runs on both the start and the stop tap; on a stop tap the loop below
						// re-enables every image straight after.
						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_how_are_you_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							// Released here, yet the same object is reused, because the next start
							// tap calls load on it again.
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}
						} else {
							// Each attempt loads and then waits 600 ms, and the loop exits only
							// when load returns 1; for example, success on the second attempt
							// means about 1200 ms before the animation starts.
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								// Spins without sleeping, so the thread running the click handler
								// stays occupied for the whole 600 ms.
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);

							animation.start();
							// The player receives the same AnimationDrawable that was just
							// started.
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// Same two-stage arm-then-toggle scheme as the first image, with the second how-are-you
		// drawable and audio.
		howAreYou2Image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_how_are_you2_ImageView);
				// The cast that follows needs this drawable to be an AnimationDrawable.
				imageView.setImageResource(R.drawable.anim_how_are_you2);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_how_are_you2_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}
						} else {
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);

							animation.start();
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// Same two-stage scheme for the how-many-friends image; note the drawable name differs
		// from the view id in spelling.
		howManyFriendsImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_how_many_friends_ImageView);
				// The drawable resource is anim_how_may_friends while the audio and view use
				// how_many_friends.
				imageView.setImageResource(R.drawable.anim_how_may_friends);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_how_many_friends_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}

						} else {
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);

							animation.start();
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// Same two-stage scheme for the how-much-money image and its single audio clip.
		howMuchMoneyImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_how_much_money_ImageView);
				imageView.setImageResource(R.drawable.anim_how_much_money);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_how_much_money_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}
						} else {
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);

							animation.start();
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// Same two-stage scheme for the what-is-your-name image.
		whatIsYourNameImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_what_is_your_name_ImageView);
				imageView.setImageResource(R.drawable.anim_what_is_your_name);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_what_is_your_name_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}
						} else {
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);

							animation.start();
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// Same two-stage scheme for the when-are-you-home image.
		whenAreYouHomeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_when_are_you_home_ImageView);
				imageView.setImageResource(R.drawable.anim_when_are_you_home);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_when_are_you_home_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}
						} else {
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);

							animation.start();
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// Same two-stage scheme for the where-are-you image.
		whereAreYouImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_where_are_you_ImageView);
				imageView.setImageResource(R.drawable.anim_where_are_you);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_where_are_you_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}

						} else {
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);
							
							animation.start();
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// Same two-stage scheme for the I-am-at-school image, the last one added to imageViews.
		iAmAtSchoolImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				animating = false;

				final ImageView imageView = fragmentView
						.findViewById(R.id.ps_yung_i_am_at_school_ImageView);
				imageView.setImageResource(R.drawable.anim_i_am_at_school);
				final AnimationDrawable animation = (AnimationDrawable) imageView
						.getDrawable();

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						disableOthers(imageView);

						final int[] audioResources = { R.raw.au_i_am_at_school_1 };

						int status = 0;
						if (animating) {
							animation.stop();
							audioPlayer.release();

							animating = false;

							for (ImageView iv : imageViews) {
								iv.setEnabled(true);
							}
						} else {
							do {
								status = audioPlayer.load(audioResources);

								// Inserts delay for loading
								// and playing
								long start = System.currentTimeMillis();
								while (System.currentTimeMillis() - start < 600)
									;
							} while (status != 1);
							animation.start();
							audioPlayer.playAnimation(animation);
							animating = true;
						}

					}
				});
			}
		});

		// The listeners capture fragmentView, so their findViewById calls resolve against this
		// inflated layout.
		return fragmentView;
	}

	/**
	 * Adds nothing beyond the superclass behaviour.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Adds nothing beyond the superclass behaviour.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	/**
	 * Adds nothing beyond the superclass behaviour.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * When one of the ImageViews is pressed, the rest are disabled.
	 * 
	 * @param iV
	 *            The ImageView which is pressed.
	 */
	public void disableOthers(ImageView iV) {
		// Requires onCreateView to have filled imageViews first; iterating a null list would throw
		// NullPointerException.
		for (ImageView imageView : imageViews) {
			// Compares view ids rather than references, so the pressed view, and any other view
			// sharing its id, stays enabled.
			if (imageView.getId() != iV.getId()) {
				imageView.setEnabled(false);
			}
		}
	}

	/**
	 * Save audio player object to the fragment's saved instance state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Called before adding the player so the superclass state is written first.
		super.onSaveInstanceState(outState);
		// player
		if (this.audioPlayer != null) {
			try {
				// The key must match the one read in onCreateView; if this throws
				// NullPointerException the player is simply not saved and a new one is built on
				// restore.
				outState.putParcelable(
						"ANIMATE_AUDIO_IMAGEVIEW_OBJECT",
						this.audioPlayer);
			} catch (NullPointerException e) {
			}
		}
	}

	/**
	 * Ends the emoji chain, releases and drops the audio player and calls the garbage collector.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared before the callbacks are removed, so a runnable already executing will not post
		// another one.
		this.emojiCycling = false;
		this.emojiHandler.removeCallbacksAndMessages(null);

		// The player is released here as well as in the stop branch of the image handlers.
		if (this.audioPlayer != null) {
			// Releases the player even when no animation is running, and nulling it lets a later
			// onCreateView create a new one.
			this.audioPlayer.release();
			this.audioPlayer = null;
		}

		if (this.imageViews != null) {
			for (ImageView iv : this.imageViews) {
			}
		}

		// Call garbage collector to free memory
		System.gc();
	}

}
