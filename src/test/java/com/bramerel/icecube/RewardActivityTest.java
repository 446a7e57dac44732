/*
 * Robolectric tests of the reward picker. Each test stores a RewardViewModel with a chosen remain
 * (or stores none), opens RewardActivity, taps the first row of the six-row list and answers the
 * confirmation dialog. The asserts then read the result intent that RewardActivity sets, the
 * models stored afterwards, and the labels MainActivity shows once that result is handed back to
 * it. Launching, storing, idling and pressing dialog buttons come from AppTestSupport helpers. The
 * tests share stored state through those helpers, so each one stores its own model before opening
 * anything.
 */
package com.bramerel.icecube;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bramerel.icecube.adapter.MyRewards;
import com.bramerel.icecube.adapter.RewardViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardActivityTest extends AppTestSupport {

    /** Opens "Select rewards" from the tap screen and taps the $1 option (21,000 clicks). */
    private static RewardActivity selectOneDollar(MainActivity main) {
        click(main, R.id.imageViewReward);
        // Robolectric only records the launch, so the recorded intent and its request code are
        // read back here.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        // The activity is built from that recorded intent. setup() takes it through create, start
        // and resume, so the list exists before its rows are read.
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, started.intent).setup().get();
        idle();
        assertEquals(6, activity.rvVertcalList.getAdapter().getItemCount());
        TextView value = activity.rvVertcalList.getChildAt(0).findViewById(R.id.tvValue);
        assertEquals("$1", value.getText().toString());
        // Tapping the first row brings up the dialog whose title the callers check.
        activity.rvVertcalList.getChildAt(0).performClick();
        idle();
        return activity;
    }

    private static void storeModel(int remain) {
        // The second constructor argument is the starting remain, as RewardViewModelTest shows. It
        // is overwritten so each test picks how many clicks are left.
        RewardViewModel model = new RewardViewModel(50, 499000);
        model.remain = remain;
        store("RewardViewModel", model);
    }

    @Test
    public void changeRewardKeepsTheCollectedClicks() {
        // 498990 left of 499000 means 10 clicks were collected. Changing to the $1 target keeps
        // them, so 21000 - 10 = 20,990 are left to go.
        storeModel(498990);
        MainActivity main = launch();
        RewardActivity activity = selectOneDollar(main);
        assertEquals("Change Reward?", dialogTitle());
        pressYes();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Robolectric does not deliver the result by itself, so the captured result intent is
        // handed to MainActivity as the answer to its RewardActivity request.
        shadowOf(main).receiveResult(new Intent(main, RewardActivity.class), Activity.RESULT_OK, result);
        idle();
        assertEquals("$1", main.textViewMoney.getText().toString());
        assertEquals("20,990", main.textViewLeftClickNum.getText().toString());
    }

    @Test
    public void saveRewardAddsTheOrderAndTakesItsClicksOff() {
        // Here 99000 of 499000 are collected, against 10 in the test above, and the dialog offered
        // is the save one rather than the change one.
        storeModel(400000);
        RewardActivity activity = selectOneDollar(launch());
        assertEquals("Save rewards about $1 in your reward list?", dialogTitle());
        pressYes();
        MyRewards order = stored("MyRewards", MyRewards.class).getArrayList().get(0);
        assertEquals(1, order.getValue());
        assertEquals(activity.getString(R.string.processing), order.getStatus());
        // Remain rises by the $1 option's 21000 clicks, 400000 + 21000 = 421000, and the same
        // value goes out in the result intent.
        assertEquals(421000, stored("RewardViewModel", RewardViewModel.class).getRemain());
        assertEquals(421000, new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("result"), RewardViewModel.class).getRemain());
        // After saving, the activity starts ProfileActivity as well as finishing.
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noChangesNothingAndAChangeWithoutAStoredModelStartsTheNewTarget() {
        // Opened directly, with no model stored and no MainActivity behind it.
        RewardActivity activity = open(RewardActivity.class);
        activity.rvVertcalList.getChildAt(0).performClick();
        idle();
        // Declining must set no result and keep the activity open, so the same row can be tapped
        // again below.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());

        activity.rvVertcalList.getChildAt(0).performClick();
        idle();
        pressYes();
        // With no stored model, agreeing answers with a model for the $1 target: remain 21000,
        // value 1.
        RewardViewModel result = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("result"), RewardViewModel.class);
        assertEquals(21000, result.getRemain());
        assertEquals(1, result.getValue());
    }
}
