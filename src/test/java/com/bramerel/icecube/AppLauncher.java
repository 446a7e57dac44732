/*
 * Boots the app's launcher activity in Robolectric and prints the text of three views on the first
 * screen. It gets the launch intent from the package manager, so the activity it starts follows
 * the manifest rather than a class named here.
 */
package com.bramerel.icecube;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: the launcher activity that the manifest names,
 * then prints what the tap screen shows. Not part of the test run; README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The launch intent names its activity only by class name, so the class is loaded by
        // reflection and checked to be an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks the activity posted while starting, so the printed text is what the
        // screen shows once settled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + launcher.getSimpleName());
        for (int id : new int[]{R.id.textViewMoney, R.id.textViewLeftClickNum, R.id.hongbaoProgressInfo}) {
            // Each id must be a TextView in the launched layout, or the cast fails.
            System.out.println(activity.getResources().getResourceEntryName(id) + ": " + ((TextView) activity.findViewById(id)).getText());
        }
    }
}
