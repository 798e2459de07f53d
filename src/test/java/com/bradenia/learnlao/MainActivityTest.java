/*
 * Starts the app from its launcher intent and checks that the action bar shows, that every lesson
 * fragment class has an instance whose view is attached to the window, and that the banner view
 * exists.
 */
package com.bradenia.learnlao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.FragmentManager;

import org.junit.Test;

public class MainActivityTest extends LaunchedApp {
    @Test
    public void launcherStartsMainActivityWithEveryLesson() {
        assertTrue(activity.getActionBar().isShowing());
        Class<?>[] lessons = {ConsonantsVowelsFragment.class, LetterAnimationFragment.class,
                AlphabetWordAnimationFragment.class, VocabularyFragment.class, PronounAnimationFragment.class,
                BeAnimationFragment.class, BeAnimationFragment2.class, ToBeFragment.class,
                HaveAnimationFragment.class, MyYourAnimationFragment.class, WhoWhatAnimationFragment.class,
                HowQuestionsAnimationFragment.class, SentenceAnimationFragment.class,
                SentenceAnimationFragment2.class, FacebookAdsFragment.class, AdsViewFragment.class};
        int shown = 0;
        FragmentManager manager = activity.getFragmentManager();
        for (Class<?> lesson : lessons) {
            for (Fragment fragment : manager.getFragments()) {
                // An exact class match, so subclasses do not count; a fragment that exists but
                // whose view is detached does not count either.
                if (fragment.getClass() == lesson && fragment.getView() != null
                        && fragment.getView().isAttachedToWindow()) {
                    shown++;
                    // Each class is counted at most once, so duplicates cannot push shown past
                    // lessons.length.
                    break;
                }
            }
        }
        // All 16 classes must have been found.
        assertEquals(lessons.length, shown);
        assertNotNull(activity.findViewById(R.id.adViewID));
    }
}
