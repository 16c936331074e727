/*
 * Connects AddInfoActivity's fields to views found by id under a source view, and wires the
 * confirm button's taps to the activity's onClick through a debouncing listener. unbind nulls
 * those fields, detaches the listener, and can run only once per binding.
 */
package com.evvevia.bneco.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.mcxtzhang.nestlistview.NestFullListView;

public class AddInfoActivity_ViewBinding implements Unbinder {
  private AddInfoActivity target;

  /**
   * Keeps the confirm button so unbind can remove its click listener after the fields are cleared.
   */
  private View view2131755202;

  @UiThread
  public AddInfoActivity_ViewBinding(AddInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInfoActivity_ViewBinding(final AddInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description goes into that error message.
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
    target.ivWarn = Utils.findRequiredViewAsType(source, R.id.ivWarn, "field 'ivWarn'", ImageView.class);
    target.tvLabelWarn = Utils.findRequiredViewAsType(source, R.id.tvLabelWarn, "field 'tvLabelWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131755202 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // which adds to the activity's own isMultiClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestFullListView = null;
    target.ivWarn = null;
    target.tvLabelWarn = null;
    target.btnConfirm = null;

    view2131755202.setOnClickListener(null);
    view2131755202 = null;
  }
}
