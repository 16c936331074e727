/*
 * Connects TakeMoneyActivity's annotated fields to views found under a root view and attaches
 * debouncing click listeners on tvBind and tvConfirm, both of which forward to onViewClicked.
 * unbind reverses this work: it clears every field, removes both listeners and drops the reference
 * to the activity.
 */
package com.evvevia.bneco.app.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
  private TakeMoneyActivity target;

  private View view2131755474;

  private View view2131755203;

  @UiThread
  public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target) {
    // Uses the window's decor view as the root, so it has to be called after the content view is
    // set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMoneyActivity_ViewBinding(final TakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tvAccountStatus, "field 'tvAccountStatus'", TextView.class);
    // tvBind is first fetched as a plain View because both the field and the click listener need
    // it. The reference is kept in a field so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
    view2131755474 = view;
    // DebouncingOnClickListener drops clicks that arrive close together, in addition to the
    // activity's own isMultiClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtScore = Utils.findRequiredViewAsType(source, R.id.edtScore, "field 'edtScore'", EditText.class);
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tvChangeMoney, "field 'tvChangeMoney'", TextView.class);
    target.tvScoreHint = Utils.findRequiredViewAsType(source, R.id.tvScoreHintText, "field 'tvScoreHint'", TextView.class);
    // tvConfirm is handled the same way as tvBind: field, kept reference and forwarding listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeMoneyActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountStatus = null;
    target.tvBind = null;
    target.edtScore = null;
    target.tvChangeMoney = null;
    target.tvScoreHint = null;
    target.tvConfirm = null;
    target.tvNote = null;
    target.refreshView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view2131755474.setOnClickListener(null);
    view2131755474 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
  }
}
