/*
 * Connects EditProfileActivity's annotated fields and its save button to the views of its layout,
 * and undoes that again. The constructor looks up each view by id, failing if one is missing or of
 * another type, and routes the save button's clicks to btnSave. unbind clears the fields and the
 * listener and may be called only once.
 */
package com.bramerel.icecube;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View btnSaveClickView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // With no source view given, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etMobNo = Utils.findRequiredViewAsType(source, R.id.etMobNo, "field 'etMobNo'", EditText.class);
    target.etPaymentMethod = Utils.findRequiredViewAsType(source, R.id.etPaymentMethod, "field 'etPaymentMethod'", EditText.class);
    btnSaveClickView = Utils.findRequiredView(source, R.id.btnSave, "method 'btnSave'");
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls btnSave
    // once.
    btnSaveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSave(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etEmail = null;
    target.etMobNo = null;
    target.etPaymentMethod = null;

    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
