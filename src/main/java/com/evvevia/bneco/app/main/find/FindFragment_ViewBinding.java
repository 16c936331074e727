/*
 * Connects a FindFragment to the views of its layout. The constructor looks up each field's view
 * by id under the given root and assigns it. It also hooks the server and public-benefit text
 * views to onViewClicked. unbind undoes this by clearing every field and detaching both click
 * listeners. The two clickable views are also kept here, so unbind can still detach them after the
 * fragment's own fields are cleared.
 */
package com.evvevia.bneco.app.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind fails instead of clearing twice.
   */
  private FindFragment target;

  private View tvServerView;
  private View tvPublicBenefitView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, with the
    // quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvServer, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tvServer, "field 'tvServer'", TextView.class);
    tvServerView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendShopTitle = Utils.findRequiredViewAsType(source, R.id.recommendShopTitle, "field 'recommendShopTitle'", TitleView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPublicBenefit, "field 'tvPublicBenefit' and method 'onViewClicked'");
    target.tvPublicBenefit = Utils.castView(view, R.id.tvPublicBenefit, "field 'tvPublicBenefit'", TextView.class);
    tvPublicBenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newTitle = Utils.findRequiredViewAsType(source, R.id.newTitle, "field 'newTitle'", TitleView.class);
    target.newView = Utils.findRequiredViewAsType(source, R.id.newView, "field 'newView'", RecyclerView.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hotTitle, "field 'hotTitle'", TitleView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hotView, "field 'hotView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", MRefreshViewUltraPtr.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the fragment afterwards.
    this.target = null;

    target.tvTitle = null;
    target.tvServer = null;
    target.recommendShopTitle = null;
    target.recommendView = null;
    target.tvPublicBenefit = null;
    target.newTitle = null;
    target.newView = null;
    target.hotTitle = null;
    target.hotView = null;
    target.mRefreshView = null;
    target.headerView = null;

    // Uses the kept view rather than target.tvServer, which was set to null just above.
    tvServerView.setOnClickListener(null);
    tvServerView = null;
    tvPublicBenefitView.setOnClickListener(null);
    tvPublicBenefitView = null;
  }
}
