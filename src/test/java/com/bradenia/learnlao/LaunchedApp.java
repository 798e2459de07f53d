/*
 * Base for the app's Robolectric tests. Before each test it starts MainActivity from the package's
 * launch intent and keeps the controller and activity for subclasses. Lookups find the fragment by
 * id in the framework FragmentManager, then the view by id inside that fragment's view. idle
 * advances the main looper's clock, so posted work that falls due in that span runs. field and
 * played read private state by reflection.
 */
package com.bradenia.learnlao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity as the launcher starts it, with the lookups the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bradenia.learnlao");
        // setup() runs create, start, postCreate, resume and visible, so views are attached and
        // laid out before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment(int id) {
        // The cast is unchecked, so a wrong type only fails where the caller assigns the result.
        return (T) activity.getFragmentManager().findFragmentById(id);
    }

    <T extends View> T view(int fragmentId, int viewId) {
        // Throws NullPointerException if the fragment id is not found or the fragment has no view.
        return fragment(fragmentId).getView().findViewById(viewId);
    }

    static void idle(long millis) {
        // Runs the tasks due within the window in time order; tasks due later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Object field(Object owner, String name) throws Exception {
        // Sees only fields declared on the runtime class itself, not inherited ones; a missing
        // name throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Whether the player's latest pool played the recording. */
    static boolean played(SoundPlayer player, int rawId) throws Exception {
        return shadowOf((SoundPool) field(player, "soundPool")).wasResourcePlayed(rawId);
    }
}
