/*
 * Connects the seven views of a reward-history row to the holder's fields, and releases them again
 * in unbind. The constructor finds each view under source by its resource id.
 * findRequiredViewAsType throws if a view is missing or has another class, so the row layout must
 * contain all seven. unbind clears its own reference to target before nulling the fields, so
 * calling it a second time throws.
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

public class MyRewardListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyRewardListAdapter.MyViewHolder target;

  @UiThread
  public MyRewardListAdapter$MyViewHolder_ViewBinding(MyRewardListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvOdrDate = Utils.findRequiredViewAsType(source, R.id.tvOdrDate, "field 'tvOdrDate'", TextView.class);
    target.tvodrId = Utils.findRequiredViewAsType(source, R.id.tvodrId, "field 'tvodrId'", TextView.class);
    target.tvRew = Utils.findRequiredViewAsType(source, R.id.tvRew, "field 'tvRew'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvMobNo = Utils.findRequiredViewAsType(source, R.id.tvMobNo, "field 'tvMobNo'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.llMob = Utils.findRequiredViewAsType(source, R.id.llMob, "field 'llMob'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first still lets the fields below be nulled through the local copy.
    this.target = null;

    target.tvOdrDate = null;
    target.tvodrId = null;
    target.tvRew = null;
    target.tvStatus = null;
    target.tvMobNo = null;
    target.llSelect = null;
    target.llMob = null;
  }
}
