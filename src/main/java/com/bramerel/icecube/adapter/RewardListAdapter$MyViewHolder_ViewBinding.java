/*
 * Connects the three views of a reward-option row (value text, click-count text and the tappable
 * container) to the holder's fields, and clears them in unbind. Each lookup throws if the id is
 * missing from the row or has another type. unbind clears target first, so a second call throws.
 */
package com.bramerel.icecube.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.icecube.R;

public class RewardListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RewardListAdapter.MyViewHolder target;

  @UiThread
  public RewardListAdapter$MyViewHolder_ViewBinding(RewardListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvTotalClick = Utils.findRequiredViewAsType(source, R.id.tvTotalClick, "field 'tvTotalClick'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvTotalClick = null;
    target.llSelect = null;
  }
}
