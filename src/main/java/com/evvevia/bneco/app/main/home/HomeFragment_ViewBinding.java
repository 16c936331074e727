/*
 * Binds the views of a HomeFragment's layout into the fragment's fields and sends clicks on three
 * of them to the fragment's onClick method. The constructor looks up each view by id under the
 * source view and casts it to the field's type. It keeps the three clickable views in private
 * fields. unbind clears the fragment's fields, detaches those listeners and drops the target, so
 * it can succeed only once per binding.
 */
package com.evvevia.bneco.app.main.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Holds the tvMenuLeft view so unbind can remove its listener; the next two fields do the same
   * for tvTitle and tvMenuRightOne.
   */
  private View view2131755793;

  private View view2131755238;

  private View view2131755795;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this description, when the id is
    // not under source, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvMenuLeft, "field 'tvMenuLeft' and method 'onClick'");
    target.tvMenuLeft = Utils.castView(view, R.id.tvMenuLeft, "field 'tvMenuLeft'", TextView.class);
    view2131755793 = view;
    // The debouncing listener suppresses repeated clicks in quick succession; all three views
    // share one onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvMenuRightTwo gets no listener, so no view field is kept for it.
    target.tvMenuRightTwo = Utils.findRequiredViewAsType(source, R.id.tvMenuRightTwo, "field 'tvMenuRightTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMenuRightOne, "field 'tvMenuRightOne' and method 'onClick'");
    target.tvMenuRightOne = Utils.castView(view, R.id.tvMenuRightOne, "field 'tvMenuRightOne'", TextView.class);
    view2131755795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.hotMenuView = Utils.findRequiredViewAsType(source, R.id.hotMenuView, "field 'hotMenuView'", RecyclerView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuLeft = null;
    target.tvTitle = null;
    target.tvMenuRightTwo = null;
    target.tvMenuRightOne = null;
    target.mBannerView = null;
    target.hotMenuView = null;
    target.recommendView = null;
    target.recyclerView = null;
    target.mRefreshView = null;

    // Each anonymous listener holds the fragment as target, so clearing it stops the kept views
    // from calling into an unbound fragment.
    view2131755793.setOnClickListener(null);
    view2131755793 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755795.setOnClickListener(null);
    view2131755795 = null;
  }
}
