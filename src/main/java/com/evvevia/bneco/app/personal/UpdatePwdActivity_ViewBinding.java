/*
 * Binds UpdatePwdActivity's five annotated views to their layout ids and routes confirm-button
 * clicks to the activity's onClick. unbind releases them again. The one-argument constructor
 * searches the activity's decor view. The two-argument one uses ButterKnife's required lookups,
 * which throw if a view is missing or has the wrong type.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.editText.MEditText;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is cleared.
   */
  private View btnConfirmView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.edtPwdOrigin = Utils.findRequiredViewAsType(source, R.id.edtPwdOrigin, "field 'edtPwdOrigin'", MEditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", MEditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edtPwdConfirm, "field 'edtPwdConfirm'", MEditText.class);
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwdView, "field 'pwdView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // ButterKnife's debouncing listener lets only one click through until it re-enables on the
    // main thread, so a double tap does not call onClick twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind call throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwdOrigin = null;
    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.pwdView = null;
    target.btnConfirm = null;

    // Clearing the listener stops the button from keeping the bound activity reachable through
    // this binding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
