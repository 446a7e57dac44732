/*
 * Runs a tap-to-open reward screen. Each press on the cube frame plays a tap sound off the main
 * thread, subtracts a random step from the RewardViewModel's remaining clicks, and redraws through
 * setValue. That model is the shared state: setValue saves it as JSON under "RewardViewModel", and
 * getReward reloads it on every resume and after the reward or profile screens return. At zero
 * clicks setValue files a reward entry and starts a fresh model. During a rest period it disables
 * the cube, runs a countdown and may offer a Unity rewarded ad.
 */
package com.bramerel.icecube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdSize;
import com.google.gson.Gson;
import com.bramerel.icecube.adapter.MyRewards;
import com.bramerel.icecube.adapter.RewardViewModel;
import com.bramerel.icecube.data.SharedPref;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {

    @BindView(R.id.flCube)
    FrameLayout flCube;
    @BindView(R.id.textViewLeftClickNum)
    TextView textViewLeftClickNum;
    @BindView(R.id.hongbaoProgressInfo)
    TextView hongbaoProgressInfo;
    @BindView(R.id.tvClickCountDown)
    TextView tvClickCountDown;
    @BindView(R.id.textViewMoney)
    TextView textViewMoney;
    @BindView(R.id.imageButtonHongbao)
    ImageView imageButtonHongbao;
    @BindView(R.id.rewardMoneyLayout)
    RelativeLayout rewardMoneyLayout;
    @BindView(R.id.llPb)
    LinearLayout llPb;
    @BindView(R.id.rlAdView)
    RelativeLayout rlAdView;
    @BindView(R.id.iv_hand)
    ImageView iv_hand;
    @BindView(R.id.soundButton)
    ImageView soundButton;

    Context context;
    MediaPlayer mediaPlayer;
    private float touchX;
    private float touchY;
    private static int ordinal = 1;

    /**
     * Holds at most one live rest countdown; setValue, onActivityResult and onBackPressed cancel
     * it before replacing it or leaving, and onDestroy cancels it so its callbacks stop touching
     * views.
     */
    CountDownTimer countDownTimer;

    com.facebook.ads.AdView mAdView;
    /**
     * Candidate click decrements per tap, each picked with equal chance, so a tap removes about
     * 4.17 clicks on average; 10 is the largest single jump.
     */
    int[] steps = new int[]{1, 2, 3, 4, 5, 10};


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        if (mAdView != null) mAdView.destroy();
        super.onDestroy();
    }


    /**
     * Stays null until onUnityAdsReady reports one of its three rewarded zone names, and is then
     * passed to UnityAds.show after the rest dialog closes.
     */
    private String incentivizedPlacementId;
    String gameId = "YOUR_UNITY_GAME_ID";
    /**
     * Replaced wholesale by getReward on resume and by setValue when a reward completes, so
     * anything holding the old instance sees stale counts.
     */
    RewardViewModel rewardViewModel = new RewardViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        UnityAdsListener listener = new UnityAdsListener();
        // The last argument turns Unity test mode off; readiness and errors arrive through the
        // listener, which hides the llPb progress layout.
        UnityAds.initialize((Activity) context, gameId, listener, false);
        // The "ISOUND" flag defaults to true, so a fresh install shows the sound-on icon and plays
        // taps.
        if (SharedPref.getBoolean(this, "ISOUND", true)) {
            soundButton.setImageResource(R.drawable.ic_sound_on);
        } else soundButton.setImageResource(R.drawable.ic_sound_off);

        // The hand hint shows only on the first launch: the flag is read with default true and
        // cleared at once, so later launches hide it.
        boolean swipe = SharedPref.getBoolean(this, "iv_hand", true);
        if (swipe) {
            SharedPref.setBoolean(this, "iv_hand", false);
            iv_hand.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ic_hand).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_hand);
        } else {
            iv_hand.setVisibility(View.GONE);
        }

        // A View.OnTouchListener is only called while the view is enabled, so setValue's
        // flCube.setEnabled(false) during a rest period stops taps here.
        flCube.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no connection each touch just shows the alert and counts nothing.
                if (!InterAd.isInternetOn(context)) {
                    alert(context);
                    return false;
                } else {
                    iv_hand.setVisibility(View.GONE);
                    final float x = event.getRawX();
                    final float y = event.getRawY();
                    touchX = x + flCube.getLeft();
                    touchY = y + flCube.getTop();
                    // Only ACTION_DOWN counts a tap, so a press-and-drag subtracts once.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            // doInBackground runs playSound on a worker thread; onPostExecute runs
                            // on the main thread, so the random step, model update and view
                            // changes all happen there.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                @SuppressLint("WrongThread")
                                protected Void doInBackground(Void... params) {
                                    playSound();
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    Random r = new Random();
                                    // nextInt(6) yields 0..5, covering every index of steps.
                                    int randomNumber = r.nextInt((5 - 0) + 1) + 0;
                                    // Example: randomNumber 5 gives step 10, shown as "-10" at the
                                    // touch point and subtracted from the remaining clicks.
                                    int step = steps[randomNumber];

                                    showFloatingText("-" + step, x, y);
                                    rewardViewModel.subtractClicks(step);
                                    setValue();

                                }
                            }.execute();


                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the frame's own touch handling
                // still runs.
                return false;
            }
        });

        // The banner is only created here, so starting without a connection leaves mAdView null
        // for the rest of this activity's life.
        if (!InterAd.isInternetOn(context)) alert(context);
        else LoadAd();
    }

    @OnClick(R.id.imageViewReward)
    public void imageViewReward(View view) {
        // Request code 21 is matched in onActivityResult, which takes the model JSON that
        // RewardActivity returns.
        startActivityForResult(new Intent(context, RewardActivity.class), 21);
    }

    private void LoadAd() {


        mAdView = new com.facebook.ads.AdView(context, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        rlAdView.addView(mAdView);
        mAdView.loadAd();
    }


    @OnClick(R.id.imageViewUser)
    public void imageViewUser(View view) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.llPb)
    public void llPb(View view) {
    }

    @OnClick(R.id.ivRew)
    public void ivRew(View view) {
        Intent intent = new Intent(context, ProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.soundButton)
    public void soundButton(View view) {
        // Flips the stored flag and redraws the icon; playSound reads the same key on each tap, so
        // the change applies to the next tap.
        boolean sound = !SharedPref.getBoolean(this, "ISOUND", true);
        SharedPref.setBoolean(this, "ISOUND", sound);
        if (sound) {
            soundButton.setImageResource(R.drawable.ic_sound_on);
        } else soundButton.setImageResource(R.drawable.ic_sound_off);
    }

    /**
     * Plays the tap sound when the stored sound flag is on.
     */
    void playSound() {
        if (!SharedPref.getBoolean(context, "ISOUND", true)) return;
        // The player is created once and reused; if MediaPlayer.create returns null it is retried
        // on the next tap.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(context, R.raw.tap);
        if (mediaPlayer != null) {
            // Rewinding first makes a quick second tap restart the sound from the start instead of
            // being ignored while it still plays.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    @OnClick(R.id.shareButton)
    public void shareButton(View view) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.mycube.android" + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReward();
    }

    @Override
    public void onBackPressed() {
        // The countdown is cancelled and the home screen is brought forward instead of calling
        // super, so back leaves this activity in place behind the launcher.
        if (countDownTimer != null)
            countDownTimer.cancel();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Zero-pads to two digits for the countdown: 0 gives "00", 7 gives "07", 42 stays "42".
     */
    private String twoDigitString(long number) {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    /**
     * Redraws the counters from rewardViewModel, then takes one of three paths: reward complete,
     * rest period, or normal play. Except during a completed reward, it saves the model to
     * preferences, which getReward reads back.
     */
    void setValue() {
        textViewLeftClickNum.setText(NumberFormat.getNumberInstance(Locale.US).format(rewardViewModel.getRemain()));
        textViewMoney.setText(rewardViewModel.getCurrency() + rewardViewModel.getValue());
        // Example: clk 1000 and remain 250 give diff 750, so d is 75.00%; with value 10,
        // rewardRatio is 7.50, shown as "75.00% opened, about " plus the currency and 7.50.
        int diff = rewardViewModel.getClk() - rewardViewModel.getRemain();
        double d = (double) (diff * 100) / rewardViewModel.getClk();
        double rewardRatio = (double) (diff * rewardViewModel.getValue()) / rewardViewModel.getClk();
        hongbaoProgressInfo.setText(String.format("%.2f", d) + "% opened, about " + rewardViewModel.getCurrency() + String.format("%.2f", rewardRatio));
        tvClickCountDown.setVisibility(View.GONE);

        // Zero or below means the clicks are used up, including when a step of 10 overshoots past
        // zero.
        if (rewardViewModel.getRemain() <= 0) {
            // Gson returns null for an empty string, so a first reward starts from a new MyRewards
            // holder.
            String str = SharedPref.getString(context, "MyRewards", "");
            MyRewards item = new Gson().fromJson(str, MyRewards.class);
            if (item == null) item = new MyRewards();
            ArrayList<MyRewards> myRewards = item.getArrayList();
            if (myRewards == null) myRewards = new ArrayList<>();
            // Each finished model is added to the stored list with the processing status string
            // and the current date.
            myRewards.add(new MyRewards(rewardViewModel.getValue(), getString(R.string.processing), "", "", "", "", new Date(), rewardViewModel));
            item.setArrayList(myRewards);
            // A device id is assigned once, on the first saved reward, and kept for later ones.
            if (item.getDeviceId().isEmpty()) {
                item.setDeviceId(UUID.randomUUID().toString());
            }
            SharedPref.setString(context, "MyRewards", new Gson().toJson(item));

            // A completed reward is followed at once by a new model, saved before the dialog
            // shows, so leaving now still resumes on the new one.
            rewardViewModel = new RewardViewModel(50, 499000);
            rewardViewModel.setMaxCtr();

            SharedPref.setString(context, "RewardViewModel", new Gson().toJson(rewardViewModel));

            new AlertDialog.Builder(this)
                    .setTitle("Save reward successfully")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Request code 22 makes onActivityResult call getReward when the
                            // profile screen returns, whatever its result.
                            startActivityForResult(new Intent(context, ProfileActivity.class), 22);
                        }
                    })
                    .setIcon(R.drawable.ic_information)
                    .show();

        } else {
            // When checkRest is true the cube is locked and dimmed until the countdown ends;
            // otherwise the else branch unlocks it and restores full opacity.
            if (rewardViewModel.checkRest()) {
                flCube.setEnabled(false);
                imageButtonHongbao.setAlpha(0.5f);
                rewardMoneyLayout.setAlpha(0.5f);
                // The rest length in milliseconds, as endTime minus startTime on the model.
                long diffMillis = rewardViewModel.getEndTime().getTime() - rewardViewModel.getStartTime().getTime();
                tvClickCountDown.setVisibility(View.VISIBLE);
                // toMinutes truncates, so the ad offer only appears when the rest is at least 5
                // and under 6 minutes; a 4:59 rest shows only the countdown.
                if (TimeUnit.MILLISECONDS.toMinutes(diffMillis) == 5) {
                    new AlertDialog.Builder(this)
                            .setTitle("Watch an ad or have a rest")
                            .setCancelable(true)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(R.drawable.ic_information)
                            .show()
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The ad is only shown once the Unity SDK reports itself
                                    // initialized; dismissing the dialog by either the button or a
                                    // cancel triggers this.
                                    boolean isInitialized = SdkProperties.isInitialized();
                                    if (isInitialized) {
                                        UnityAds.show((Activity) context, incentivizedPlacementId);
                                    }
                                }
                            });

                }
                // Cancelling first keeps a second setValue call from leaving two timers both
                // writing tvClickCountDown.
                if (countDownTimer != null) countDownTimer.cancel();

                // checkRest has just set startTime to now, so this is the time left until endTime.
                countDownTimer = new CountDownTimer(diffMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Example: 125000 ms left gives 125 % 60 = 5 seconds and 2 minutes, shown
                        // as "02:05"; minutes wrap at 60, so hours are not shown.
                        int seconds = (int) (millisUntilFinished / 1000) % 60;
                        int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                        tvClickCountDown.setText(twoDigitString(minutes)
                                + ":" + twoDigitString(seconds));
                    }

                    @Override
                    public void onFinish() {
                        tvClickCountDown.setText("00:00");
                        // When the rest ends the model is reset and setValue runs again; it
                        // re-enables the cube if checkRest is now false.
                        rewardViewModel.setMaxCtr();
                        setValue();
                    }

                }.start();
            } else {
                flCube.setEnabled(true);
                imageButtonHongbao.setAlpha(1f);
                rewardMoneyLayout.setAlpha(1f);
            }
            SharedPref.setString(context, "RewardViewModel", new Gson().toJson(rewardViewModel));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reward screen's "result" extra replaces the stored model JSON, and getReward loads
        // it; the running countdown is stopped first so it cannot act on the old model.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            if (countDownTimer != null)
                countDownTimer.cancel();
            String retValue = data.getStringExtra("result");
            SharedPref.setString(context, "RewardViewModel", retValue);
            getReward();
        }
        if (requestCode == 22) {
            getReward();
        }
    }

    /**
     * Loads the saved model and ensures it has a usable limit. If no JSON is stored, a new model
     * is created and saved. A max of zero calls setMaxCtr. A model whose counter reached its max
     * after endTime has passed is reset by setMaxCtr. setValue then redraws and re-saves.
     */
    void getReward() {
        String str = SharedPref.getString(context, "RewardViewModel", "");
        rewardViewModel = new Gson().fromJson(str, RewardViewModel.class);
        if (rewardViewModel == null) {
            rewardViewModel = new RewardViewModel(50, 499000);
            SharedPref.setString(context, "RewardViewModel", new Gson().toJson(rewardViewModel));
        }
        if (rewardViewModel.getMaxCtr() == 0) {
            rewardViewModel.setMaxCtr();
        } else {
            long diffMillis = rewardViewModel.getEndTime().getTime() - (new Date()).getTime();
            // Example: with cCtr 5, maxCtr 5 and endTime one minute ago, diffMillis is negative,
            // so the limit is reset; if endTime were still ahead, the model is kept as loaded and
            // setValue decides whether to rest.
            if (rewardViewModel.cCtr >= rewardViewModel.maxCtr && diffMillis < 0) {
                rewardViewModel.setMaxCtr();
            }
        }
        setValue();
    }

    /**
     * Shows text such as "-3" rising from the touch point and removes it after the animation, so
     * each tap adds a short-lived view to the content root.
     */
    private void showFloatingText(final String text, final float x, final float y) {
        // Tạo TextView để hiển thị số tiền
        final TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(32);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));

        // Đặt vị trí cho TextView

        addContentView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tính toán kích thước của TextView
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring with UNSPECIFIED gives the text's natural size before layout, so the view can
        // be placed at once.
        final int textViewWidth = textView.getMeasuredWidth();
        final int textViewHeight = textView.getMeasuredHeight();
        // Centers the text horizontally on the touch point and puts its bottom edge at the touch
        // height.
        textView.setX(x - textViewWidth / 2);
        textView.setY(y - textViewHeight);

        // Đặt animation cho TextView
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -250);
        // The set only holds one translation: 250 pixels upward over 500 ms.
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(animation);
        as.setDuration(500);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so it runs after the current frame finishes drawing, not while
                // the parent is still drawing the animation.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) textView.getParent()).removeView(textView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(as);
    }

    /**
     * Receives Unity Ads callbacks: readiness records the rewarded placement id and hides the
     * progress layout; an error also hides it; the rest only log.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {
            llPb.setVisibility(View.GONE);
            DeviceLog.debug("onUnityAdsReady: " + zoneId);
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only these three zone names become the placement used after the rest dialog;
                    // other ready zones are logged and ignored.
                    switch (zoneId) {
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            incentivizedPlacementId = zoneId;
                            break;

                    }
                }
            });
            toast("Ready", zoneId);
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            DeviceLog.debug("onUnityAdsStart: " + zoneId);
            toast("Start", zoneId);
        }


        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
            toast("Finish", zoneId + " " + result);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            llPb.setVisibility(View.GONE);
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            toast("Error", error + " " + message);
        }

        private void toast(String status, String text) {
        }
    }

}
