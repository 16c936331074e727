/*
 * ButterKnife binding for ServerFragment. The constructor looks up each annotated view in the
 * inflated layout and stores it in the fragment's field. For the three views named in @OnClick, it
 * also installs a listener that forwards to ServerFragment.onClick. It keeps its own references to
 * those three views so that unbind can detach their listeners. unbind clears every field it set
 * and may only be called once per binding.
 */
package com.evvevia.bneco.app.main.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class ServerFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ServerFragment target;

  /**
   * Held only so unbind can remove the click listener installed on this view.
   */
  private View tvMenuLeftView;
  private View tvTitleView;
  private View tvMenuRightOneView;

  @UiThread
  public ServerFragment_ViewBinding(final ServerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view surfaces at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.tvMenuLeft, "field 'tvMenuLeft' and method 'onClick'");
    target.tvMenuLeft = Utils.castView(view, R.id.tvMenuLeft, "field 'tvMenuLeft'", TextView.class);
    tvMenuLeftView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap
    // triggers only one navigation or permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvMenuRightTwo is bound as a field only and gets no click handler.
    target.tvMenuRightTwo = Utils.findRequiredViewAsType(source, R.id.tvMenuRightTwo, "field 'tvMenuRightTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMenuRightOne, "field 'tvMenuRightOne' and method 'onClick'");
    target.tvMenuRightOne = Utils.castView(view, R.id.tvMenuRightOne, "field 'tvMenuRightOne'", TextView.class);
    tvMenuRightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.lifeServerView = Utils.findRequiredViewAsType(source, R.id.lifeServerView, "field 'lifeServerView'", RecyclerView.class);
    target.adMiddle = Utils.findRequiredViewAsType(source, R.id.adMiddle, "field 'adMiddle'", MBannerView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
    target.serverView = Utils.findRequiredViewAsType(source, R.id.serverView, "field 'serverView'", RecyclerView.class);
    target.adBottom = Utils.findRequiredViewAsType(source, R.id.adBottom, "field 'adBottom'", MBannerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerFragment target = this.target;
    // Guards against clearing twice: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuLeft = null;
    target.tvTitle = null;
    target.tvMenuRightTwo = null;
    target.tvMenuRightOne = null;
    target.mBannerView = null;
    target.lifeServerView = null;
    target.adMiddle = null;
    target.tvServer = null;
    target.serverView = null;
    target.adBottom = null;
    target.mRefreshView = null;

    // Removing the listeners drops their captured reference to target, so the views no longer hold
    // the fragment after unbinding.
    tvMenuLeftView.setOnClickListener(null);
    tvMenuLeftView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvMenuRightOneView.setOnClickListener(null);
    tvMenuRightOneView = null;
  }
}
