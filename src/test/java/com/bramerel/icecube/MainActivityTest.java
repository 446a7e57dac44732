/*
 * Drives the main tap screen through its reward model: the default model on first start, offline
 * handling, taps that take a random step and persist, the rest after a burst, the finished reward
 * turning into a stored order, and the sound and share buttons. The screen reads RewardViewModel
 * when it starts, so tests seed it through storeModel before launch. They then read the saved
 * model and the MyRewards record back to check what the screen wrote.
 */
package com.bramerel.icecube;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.bramerel.icecube.adapter.MyRewards;
import com.bramerel.icecube.adapter.RewardViewModel;
import com.bramerel.icecube.data.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {
    /**
     * The only amounts a single tap may take off the remaining count.
     */
    private static final List<Integer> STEPS = Arrays.asList(1, 2, 3, 4, 5, 10);

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        // Compares icons by the resource id each drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A saved $50 model that has taken clicks taps out of its current burst. */
    private static RewardViewModel storeModel(int remain, int clicks, Date endTime) {
        // The same reward the screen starts with by default: $50 with 499,000 clicks.
        RewardViewModel model = new RewardViewModel(50, 499000);
        model.setMaxCtr();
        model.remain = remain;
        // A negative clicks value counts back from the burst's end: -1 sets cCtr to maxCtr - 1, so
        // the next tap is the last of the burst.
        model.cCtr = clicks < 0 ? model.maxCtr + clicks : clicks;
        model.setEndTime(endTime);
        store("RewardViewModel", model);
        return model;
    }

    @Test
    public void opensWithTheDefaultReward() {
        MainActivity activity = launch();
        assertEquals("499,000", text(activity, R.id.textViewLeftClickNum));
        assertEquals("$50", text(activity, R.id.textViewMoney));
        assertEquals("0.00% opened, about $0.00", text(activity, R.id.hongbaoProgressInfo));
        RewardViewModel saved = stored("RewardViewModel", RewardViewModel.class);
        assertEquals(499000, saved.getRemain());
        assertEquals(50, saved.getValue());
        assertEquals(View.VISIBLE, activity.iv_hand.getVisibility());
        assertTrue(activity.rlAdView.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, activity.llPb.getVisibility());

        // Back goes to the home screen, and a later launch no longer shows the hand hint.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(View.GONE, launch().iv_hand.getVisibility());
    }

    @Test
    public void offlineShowsTheAlertAndCountsNoTap() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, InterAd.isInternetOn reports offline, so the screen shows the
        // alert and adds no banner ad.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.no_connection), shadowOf(dialog()).getMessage().toString());
        assertEquals(0, activity.rlAdView.getChildCount());
        dialog().dismiss();
        // A tap while offline shows the alert again and leaves the count unchanged.
        tap(activity);
        assertTrue(dialog().isShowing());
        assertEquals("499,000", text(activity, R.id.textViewLeftClickNum));
    }

    @Test
    public void tapTakesARandomStepThatSurvivesARestart() {
        MainActivity activity = launch();
        tap(activity);
        // The step is random, so it is read back from the model: for example, a remaining count of
        // 498,997 means a step of 3.
        int step = 499000 - activity.rewardViewModel.getRemain();
        assertTrue(STEPS.contains(step));
        // The label uses grouping separators, so 499,000 - 3 shows as 498,997.
        assertEquals(String.format("%,d", 499000 - step), text(activity, R.id.textViewLeftClickNum));
        assertEquals(499000 - step, stored("RewardViewModel", RewardViewModel.class).getRemain());
        // A fresh launch reads the saved model and shows the same count.
        assertEquals(String.format("%,d", 499000 - step), text(launch(), R.id.textViewLeftClickNum));
    }

    @Test
    public void restAfterTheBurstOffersAnAdAndEndsAfterTheCountdown() {
        // An end time at the epoch lies in the past, so the burst is open and one tap remains
        // before the rest begins.
        storeModel(400000, -1, new Date(0));
        MainActivity activity = launch();
        assertTrue(activity.flCube.isEnabled());
        tap(activity);
        assertFalse(activity.flCube.isEnabled());
        assertEquals(View.VISIBLE, activity.tvClickCountDown.getVisibility());
        assertEquals("Watch an ad or have a rest", dialogTitle());

        ShadowLog.clear();
        // After the offer dialog is dismissed, the Unity Ads log is expected to record a completed
        // rewarded video.
        dialog().dismiss();
        idle();
        assertTrue(ShadowLog.getLogsForTag("UnityAds").stream().anyMatch(l -> l.msg.equals("onUnityAdsFinish: rewardedVideo - COMPLETED")));

        int remain = activity.rewardViewModel.getRemain();
        // During the rest a tap changes nothing.
        tap(activity);
        assertEquals(remain, activity.rewardViewModel.getRemain());
        // Five minutes of looper time run the countdown out; the cube is enabled again and counts
        // taps.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(activity.flCube.isEnabled());
        assertEquals(View.GONE, activity.tvClickCountDown.getVisibility());
        tap(activity);
        assertTrue(activity.rewardViewModel.getRemain() < remain);
    }

    @Test
    public void aClosedScreenLeavesNoCountdownBehind() {
        storeModel(400000, -1, new Date(0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(controller.get());
        // The countdown started by the tap must not outlive the destroyed activity: a new model is
        // stored after destroy, and if a leftover timer saved the old screen's model, remain would
        // no longer be 300000.
        controller.pause().stop().destroy();
        storeModel(300000, 0, new Date(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(300000, stored("RewardViewModel", RewardViewModel.class).getRemain());
    }

    @Test
    public void aRestartAfterTheRestWindowStartsANewBurst() {
        // An end time a minute ahead means the rest is still running, so the cube starts disabled.
        storeModel(400000, 60, new Date(System.currentTimeMillis() + 60000));
        assertFalse(launch().flCube.isEnabled());
        // With the end time past, the launch opens a new burst and saves cCtr reset to 0.
        storeModel(400000, 60, new Date(0));
        assertTrue(launch().flCube.isEnabled());
        assertEquals(0, stored("RewardViewModel", RewardViewModel.class).cCtr);
    }

    @Test
    public void theLastClickSavesTheRewardAndStartsAFreshOne() {
        // One click left, so the next tap finishes the reward.
        storeModel(1, 0, new Date(0));
        MainActivity activity = launch();
        tap(activity);
        // The finished reward becomes the first order in the record's list, with status
        // processing, a fresh order id and a filled-in device id, and the model is reset to a new
        // 499,000 reward.
        MyRewards record = stored("MyRewards", MyRewards.class);
        assertEquals(1, record.getArrayList().size());
        MyRewards order = record.getArrayList().get(0);
        assertEquals(50, order.getValue());
        assertEquals(activity.getString(R.string.processing), order.getStatus());
        assertFalse(order.getTransactionId().isEmpty());
        assertFalse(record.getDeviceId().isEmpty());
        assertEquals(499000, stored("RewardViewModel", RewardViewModel.class).getRemain());

        assertEquals("Save reward successfully", dialogTitle());
        // Accepting the save dialog opens the My rewards list.
        pressYes();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundButtonFlipsTheFlagTheIconAndTheTapSound() {
        MainActivity activity = launch();
        // The ISOUND flag defaults to on; one click turns it off, swaps the icon and leaves the
        // tap silent, with no media player created.
        click(activity, R.id.soundButton);
        assertFalse(SharedPref.getBoolean(activity, "ISOUND", true));
        assertEquals(R.drawable.ic_sound_off, icon(activity.soundButton));
        tap(activity);
        assertNull(activity.mediaPlayer);

        click(activity, R.id.soundButton);
        assertTrue(SharedPref.getBoolean(activity, "ISOUND", false));
        activity = launch();
        assertEquals(R.drawable.ic_sound_on, icon(activity.soundButton));
        tap(activity);
        // With a 100 ms clip the sound may already have ended, so either state counts as played.
        assertTrue(EnumSet.of(State.STARTED, State.PLAYBACK_COMPLETED).contains(shadowOf(activity.mediaPlayer).getState()));
    }

    @Test
    public void shareOpensAChooserWithTheMessage() {
        MainActivity activity = launch();
        // Share starts a chooser that wraps a plain-text send intent carrying the recommendation
        // message.
        click(activity, R.id.shareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
    }
}
