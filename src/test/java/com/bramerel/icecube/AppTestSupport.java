/*
 * Gives the screen tests one setup and a set of static helpers. Before each test, AsyncTasks are
 * made to run inline and every media source gets a playable length. Every helper that acts on the
 * UI then drains the main looper, so its effects are visible to the next assertion. Stored state
 * is read and written as Gson JSON through SharedPref.
 */
package com.bramerel.icecube;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.bramerel.icecube.data.SharedPref;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the app started as a user starts it, taps, clicks, dialogs and the
 * stored state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void setUpHost() {
        // The tap's AsyncTask runs inline; any sound file is known to the media player.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each source gets a duration of 100 ms and no preparation delay, so MediaPlayer calls on
        // it do not fail for an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity launch() {
        return open(MainActivity.class);
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup drives create, start and resume, and idle then runs the tasks those steps posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static void tap(MainActivity activity) {
        long now = SystemClock.uptimeMillis();
        // A single down event at (50, 50), with no up event, is what these tests count as one tap
        // on the cube.
        activity.flCube.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        // The most recent dialog shown in the test, whichever screen opened it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String dialogTitle() {
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    static void press(int which) {
        View button = dialog().getButton(which);
        button.performClick();
        idle();
    }

    static void pressYes() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * For a missing key the empty default makes Gson return null, which the tests use to check
     * that nothing was saved.
     */
    static <T> T stored(String key, Class<T> type) {
        return new Gson().fromJson(SharedPref.getString(RuntimeEnvironment.getApplication(), key, ""), type);
    }

    static void store(String key, Object value) {
        SharedPref.setString(RuntimeEnvironment.getApplication(), key, new Gson().toJson(value));
    }
}
