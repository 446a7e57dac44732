/*
 * Connects the activity to its layout. It finds each required view by id in the source view, casts
 * it to the field's type and assigns it to the activity. Clickable views get debounced listeners
 * that call the matching activity method. The one-argument constructor searches the window's decor
 * view, so it only finds views after setContentView. unbind reverses everything and can be called
 * only once.
 */
package com.bramerel.icecube;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llPbClickView;
  private View soundButtonClickView;
  private View imageViewRewardClickView;
  private View imageViewUserClickView;
  private View ivRewClickView;
  private View shareButtonClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.flCube = Utils.findRequiredViewAsType(source, R.id.flCube, "field 'flCube'", FrameLayout.class);
    target.textViewLeftClickNum = Utils.findRequiredViewAsType(source, R.id.textViewLeftClickNum, "field 'textViewLeftClickNum'", TextView.class);
    target.hongbaoProgressInfo = Utils.findRequiredViewAsType(source, R.id.hongbaoProgressInfo, "field 'hongbaoProgressInfo'", TextView.class);
    target.tvClickCountDown = Utils.findRequiredViewAsType(source, R.id.tvClickCountDown, "field 'tvClickCountDown'", TextView.class);
    target.textViewMoney = Utils.findRequiredViewAsType(source, R.id.textViewMoney, "field 'textViewMoney'", TextView.class);
    target.imageButtonHongbao = Utils.findRequiredViewAsType(source, R.id.imageButtonHongbao, "field 'imageButtonHongbao'", ImageView.class);
    target.rewardMoneyLayout = Utils.findRequiredViewAsType(source, R.id.rewardMoneyLayout, "field 'rewardMoneyLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.llPb, "field 'llPb' and method 'llPb'");
    target.llPb = Utils.castView(view, R.id.llPb, "field 'llPb'", LinearLayout.class);
    llPbClickView = view;
    // The debouncing listener drops a second click that comes before the first one's frame has
    // passed, so a double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPb(p0);
      }
    });
    target.rlAdView = Utils.findRequiredViewAsType(source, R.id.rlAdView, "field 'rlAdView'", RelativeLayout.class);
    target.iv_hand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'iv_hand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.soundButton, "field 'soundButton' and method 'soundButton'");
    target.soundButton = Utils.castView(view, R.id.soundButton, "field 'soundButton'", ImageView.class);
    soundButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundButton(p0);
      }
    });
    // Views bound only for a click method are not stored on the activity; this class keeps them to
    // detach later.
    view = Utils.findRequiredView(source, R.id.imageViewReward, "method 'imageViewReward'");
    imageViewRewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewReward(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewUser, "method 'imageViewUser'");
    imageViewUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRew, "method 'ivRew'");
    ivRewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRew(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'shareButton'");
    shareButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the bindings as released before the fields are nulled.
    this.target = null;

    target.flCube = null;
    target.textViewLeftClickNum = null;
    target.hongbaoProgressInfo = null;
    target.tvClickCountDown = null;
    target.textViewMoney = null;
    target.imageButtonHongbao = null;
    target.rewardMoneyLayout = null;
    target.llPb = null;
    target.rlAdView = null;
    target.iv_hand = null;
    target.soundButton = null;

    // Removing each listener drops its reference to the activity, so the views no longer reach it
    // through a click.
    llPbClickView.setOnClickListener(null);
    llPbClickView = null;
    soundButtonClickView.setOnClickListener(null);
    soundButtonClickView = null;
    imageViewRewardClickView.setOnClickListener(null);
    imageViewRewardClickView = null;
    imageViewUserClickView.setOnClickListener(null);
    imageViewUserClickView = null;
    ivRewClickView.setOnClickListener(null);
    ivRewClickView = null;
    shareButtonClickView.setOnClickListener(null);
    shareButtonClickView = null;
  }
}
