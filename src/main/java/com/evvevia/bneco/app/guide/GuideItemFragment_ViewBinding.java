/*
 * Connects GuideItemFragment's view fields to views in its layout and sends taps on the confirm
 * text to onViewClicked through a debouncing listener; unbind releases all of this.
 */
package com.evvevia.bneco.app.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

public class GuideItemFragment_ViewBinding implements Unbinder {
  private GuideItemFragment target;

  /**
   * This is kept so unbind can detach the click listener after the fragment's own field is
   * cleared.
   */
  private View viewTvConfirm;

  @UiThread
  public GuideItemFragment_ViewBinding(final GuideItemFragment target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // A required lookup throws if the id is not in the layout, so a missing view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottomMenuView, "field 'bottomMenuView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideItemFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvConfirm = null;
    target.bottomMenuView = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
