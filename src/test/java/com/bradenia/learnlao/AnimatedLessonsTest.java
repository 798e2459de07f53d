/*
 * Drives the ten animated lesson screens through their image taps, emoji chains, teardown and
 * recreation. armPlayStop checks the arm, play, stop and replay cycle of one image: its
 * AnimationDrawable, whether its neighbours are enabled, and the recording that player() finds by
 * reflection. The emoji tests advance the main looper in 2500 ms steps to see whether a chain is
 * still posting. The how-question screen launches PronounAnimationFragment instances into its
 * launching layout, and some launches show ad toasts in slot order.
 */
package com.bradenia.learnlao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AnimatedLessonsTest extends LaunchedApp {
    /**
     * The screens that hold both a SoundPlayer and an emoji view. The images array in the teardown
     * test and the before array in the recreate test are indexed in this same order.
     */
    private static final int[] SCREENS = {R.id.pronounAnimationFragment, R.id.beAnimationFragment,
            R.id.beAnimationFragment2, R.id.toBeFragment, R.id.haveAnimationFragment, R.id.myYourAnimationFragment,
            R.id.whoWhatAnimationFragment, R.id.howQuestionsAnimationFragment, R.id.sentenceAnimationFragment,
            R.id.sentenceAnimationFragment2};

    /**
     * Returns the first declared field of type SoundPlayer, or null when there is none.
     * getDeclaredFields sees only the fragment's own class, so a player held in a superclass would
     * not be found.
     */
    private static SoundPlayer player(Fragment screen) throws Exception {
        for (Field field : screen.getClass().getDeclaredFields()) {
            if (field.getType() == SoundPlayer.class) {
                field.setAccessible(true);
                return (SoundPlayer) field.get(screen);
            }
        }
        return null;
    }

    /** Arms, plays and stops one image, checking its animation, its recording and the others. */
    private void armPlayStop(int screenId, int imageId, int otherId, int recording) throws Exception {
        ImageView image = view(screenId, imageId);
        View other = view(screenId, otherId);
        image.performClick();
        // Read after the first tap, so arming is what puts the AnimationDrawable on the image;
        // that tap must not start it.
        AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
        assertFalse(animation.isRunning());

        image.performClick();
        assertTrue(animation.isRunning());
        // While one image plays, the other images of the screen are disabled and only the playing
        // one stays tappable.
        assertFalse(other.isEnabled());
        assertTrue(image.isEnabled());
        // The pool is checked after 2000 ms of looper time, so the recording only has to have
        // played by then, not on the tap itself.
        idle(2000);
        assertTrue(played(player(fragment(screenId)), recording));

        // The third tap stops the animation and re-enables the other images.
        image.performClick();
        assertFalse(animation.isRunning());
        assertTrue(other.isEnabled());
        idle(1000);
        // After the first arm, a single tap restarts playback with no new arming step; the final
        // tap stops it again so the screen is left idle.
        image.performClick();
        assertTrue(animation.isRunning());
        image.performClick();
    }

    @Test
    public void pronounImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.pronounAnimationFragment, R.id.psPronoun_He_ImageView, R.id.psPronoun_I_ImageView,
                R.raw.au_pb_lao_he);
    }

    @Test
    public void toBeImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.beAnimationFragment, R.id.ps_yung_she_is_yoo_ImageView,
                R.id.ps_yung_they_are_yoo_ImageView, R.raw.au_she_is_yoo_1);
    }

    @Test
    public void secondToBeImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.beAnimationFragment2, R.id.psToBe_We_Are_ImageView, R.id.psToBe_I_Am_ImageView,
                R.raw.au_pb_phaok_hao_maen_we_are);
    }

    @Test
    public void toBeNotImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.toBeFragment, R.id.psToBe_It_Is_ImageView, R.id.psToBe_You_Are_ImageView,
                R.raw.au_pb_mun_bor_maen_it_is_not);
    }

    @Test
    public void toHaveImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.haveAnimationFragment, R.id.psToHave_They_Have_ImageView,
                R.id.psToHave_I_Have_ImageView, R.raw.au_they_have_1);
    }

    @Test
    public void possessiveImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.myYourAnimationFragment, R.id.ps_Our_ImageView, R.id.ps_My_ImageView, R.raw.au_our_1);
    }

    @Test
    public void questionWordImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.whoWhatAnimationFragment, R.id.ps_Where2_are_you_hurt_ImageView, R.id.ps_Who_ImageView,
                R.raw.au_where_hurt_1);
    }

    @Test
    public void howQuestionImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.howQuestionsAnimationFragment, R.id.ps_yung_i_am_one_seventy_five_cm_ImageView2,
                R.id.ps_yung_how_close_ImageView, R.raw.au_how_lao_i_am_175_centimeter_tall);
    }

    @Test
    public void sentenceImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.sentenceAnimationFragment, R.id.psToBe_Snakes_ImageView, R.id.psToBe_Elephant_ImageView,
                R.raw.au_pb_phaok_khao_maen_nguu_they_are_snakes);
    }

    @Test
    public void secondSentenceImagePlaysItsRecording() throws Exception {
        armPlayStop(R.id.sentenceAnimationFragment2, R.id.ps_yung_how_many_friends_ImageView,
                R.id.ps_yung_where_are_you_ImageView, R.raw.au_how_many_friends_1);
    }

    @Test
    public void emojiTapCyclesUntilTheNextTap() {
        // Adds the vocabulary screen, which also has the emoji view but is not in SCREENS, for 11
        // screens in total.
        int[] screens = new int[SCREENS.length + 1];
        System.arraycopy(SCREENS, 0, screens, 0, SCREENS.length);
        screens[SCREENS.length] = R.id.vocabularyFragment;
        for (int screen : screens) {
            TextView emoji = view(screen, R.id.emojiVisitSponsorTextViewId);
            emoji.performClick();
            String first = emoji.getText().toString();
            boolean changed = false;
            // Up to five 2500 ms ticks are allowed, because a random pick can repeat the emoji
            // already shown.
            for (int tick = 0; tick < 5 && !changed; tick++) {
                idle(2500);
                changed = !first.equals(emoji.getText().toString());
            }
            assertTrue(changed);
            emoji.performClick();
            // One more tick lets any callback already in flight run before the shown emoji is
            // taken as final; 10000 ms without change then proves the chain stopped.
            idle(2500);
            String last = emoji.getText().toString();
            idle(10000);
            assertEquals(last, emoji.getText().toString());

            emoji.performClick();
            idle(1000);
            // Old chain's next tick falls 2500 ms after its start, which is 1500 ms after this
            // restart; the new chain's first tick falls at 2500 ms. Idling 2000 ms lands between
            // the two, so stopping must remove the pending callback and not only clear the flag.
            emoji.performClick();
            emoji.performClick();
            idle(2000);
            assertEquals(last, emoji.getText().toString()); // the first chain is gone
        }
    }

    @Test
    public void leavingTheScreensEndsTheirEmojiChainsAndReleasesTheirPlayers() throws Exception {
        // One image per entry of SCREENS, in the same order.
        int[] images = {R.id.psPronoun_He_ImageView, R.id.ps_yung_she_is_yoo_ImageView, R.id.psToBe_We_Are_ImageView,
                R.id.psToBe_It_Is_ImageView, R.id.psToHave_They_Have_ImageView, R.id.ps_Our_ImageView,
                R.id.ps_Who_ImageView, R.id.ps_yung_how_far_ImageView, R.id.psToBe_Snakes_ImageView,
                R.id.ps_yung_where_are_you_ImageView};
        SoundPlayer[] players = new SoundPlayer[SCREENS.length];
        for (int i = 0; i < SCREENS.length; i++) {
            ImageView image = view(SCREENS[i], images[i]);
            image.performClick();
            image.performClick(); // plays until the screen goes
            players[i] = player(fragment(SCREENS[i]));
        }
        TextView[] emojis = new TextView[SCREENS.length + 1];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = view(i < SCREENS.length ? SCREENS[i] : R.id.vocabularyFragment, R.id.emojiVisitSponsorTextViewId);
            emojis[i].performClick();
        }
        // Tears the activity down fully, so every screen's teardown runs while its player is
        // playing and its emoji chain is running.
        controller.pause().stop().destroy();
        for (SoundPlayer player : players) {
            assertTrue((Boolean) field(player, "released"));
        }
        String[] shown = new String[emojis.length];
        for (int i = 0; i < emojis.length; i++) {
            shown[i] = emojis[i].getText().toString();
        }
        // All 11 chains were started above, so 10000 ms without a change on any of them shows
        // teardown ended every chain.
        idle(10000);
        for (int i = 0; i < emojis.length; i++) {
            assertEquals(shown[i], emojis[i].getText().toString());
        }
    }

    @Test
    public void howQuestionStartLoadsItsRecordingBeforeTheAnimationRuns() throws Exception {
        ImageView image = view(R.id.howQuestionsAnimationFragment, R.id.ps_yung_how_close_ImageView);
        image.performClick();
        image.performClick();
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
        // Checked right after the tap with no idle, so the pool has to exist when the animation
        // starts, not appear later.
        assertNotNull(field(player(fragment(R.id.howQuestionsAnimationFragment)), "soundPool"));
    }

    @Test
    public void pronounScreenKeepsOnlyItsCurrentImagesWhenItsViewIsRebuilt() throws Exception {
        view(R.id.howQuestionsAnimationFragment, R.id.ps_yung_how_cold_ImageView).performClick();
        // idle(0) runs the work posted by the tap, which puts a pronoun screen into the launching
        // layout.
        idle(0);
        Fragment pronouns = fragment(R.id.pronounAnimationLaunchingLinearLayout);
        activity.getFragmentManager().beginTransaction().detach(pronouns).commitNow();
        activity.getFragmentManager().beginTransaction().attach(pronouns).commitNow();
        // The count must stay at 8 after the detach and attach, so rebuilding the view has to
        // replace the list instead of adding to it.
        assertEquals(8, ((List<?>) field(pronouns, "pronounViews")).size());
    }

    @Test
    public void howQuestionFirstTapsReplaceThePronounScreenAndRotateFourSlots() {
        LinearLayout launching = view(R.id.howQuestionsAnimationFragment, R.id.pronounAnimationLaunchingLinearLayout);
        ViewGroup screen = (ViewGroup) fragment(R.id.howQuestionsAnimationFragment).getView();
        // The screen's second child holds the tappable images.
        ViewGroup images = (ViewGroup) screen.getChildAt(1);
        Fragment shown = null;
        int slot = 1;
        for (int i = 0; i < images.getChildCount(); i++) {
            images.getChildAt(i).performClick();
            idle(0);
            assertEquals(1, launching.getChildCount());
            Fragment launched = fragment(R.id.pronounAnimationLaunchingLinearLayout);
            assertTrue(launched instanceof PronounAnimationFragment);
            // Each first tap must put in a new fragment instance; on the first pass, shown is
            // null.
            assertNotEquals(shown, launched);
            shown = launched;
            String toast = ShadowToast.getTextOfLatestToast();
            // Not every launch shows an ad; reset clears the toast so that a later non-null value
            // is a new one.
            if (toast != null) {
                assertEquals("Ad ca-app-pub-0000000000000000/000000000" + slot, toast);
                ShadowToast.reset();
                slot++;
            }
        }
        // slot starts at 1, so 5 means exactly four ad toasts came, in slot order 1 to 4.
        assertEquals(5, slot);
    }

    @Test
    public void recreatedScreensComeBackWithTheirPlayersAndStillPlay() throws Exception {
        SoundPlayer[] before = new SoundPlayer[SCREENS.length];
        for (int i = 0; i < SCREENS.length; i++) {
            before[i] = player(fragment(SCREENS[i]));
        }
        controller.recreate();
        // Later view and fragment lookups must go to the new activity, not the destroyed one.
        activity = controller.get();
        for (int i = 0; i < SCREENS.length; i++) {
            // Recreation must hand each screen back the same SoundPlayer instance, not a new one.
            assertSame(before[i], player(fragment(SCREENS[i])));
        }
        // Shows that a player carried over from before recreation still plays.
        armPlayStop(R.id.whoWhatAnimationFragment, R.id.ps_How_Many_ImageView, R.id.ps_When_ImageView,
                R.raw.au_how_many_1);
    }
}
