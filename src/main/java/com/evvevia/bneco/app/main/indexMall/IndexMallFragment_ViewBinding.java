/*
 * Binds the views of an IndexMallFragment's layout to the fragment's fields and routes clicks on
 * the settings icon, message icon and title to the fragment's onClick. The constructor resolves
 * each id under the source view, casting it to the field's declared type. It keeps the three
 * clickable views so their listeners can be detached later. unbind nulls every bound field,
 * removes those listeners and drops the target, after which a further unbind throws.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.view.DiscountView;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.mrmo.mnavbarviewlib.MNavBarView;

public class IndexMallFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; its null state is the guard against
   * unbinding twice.
   */
  private IndexMallFragment target;

  /**
   * Keeps the ivSetting view; the next two fields keep ivMsg and tvTitle, the only views given
   * listeners, so that unbind can reach them again.
   */
  private View view2131755554;

  private View view2131755555;

  private View view2131755238;

  @UiThread
  public IndexMallFragment_ViewBinding(final IndexMallFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the onClick method, so a missing id yields
    // an error that says which binding failed.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    view2131755554 = view;
    // The debouncing listener ignores rapid repeat clicks; every clickable view calls the same
    // onClick, which must check the clicked view to decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tvTitle id is looked up under this fragment's own source view.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views are only assigned to fields; with no listener attached, none of them is kept for
    // unbind.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", RecyclerView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", DiscountView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.vipView, "field 'vipView'", RecyclerView.class);
    // lineAtVip is bound as a plain View, so no cast is done and any view type with that id is
    // accepted.
    target.lineAtVip = Utils.findRequiredView(source, R.id.lineAtVip, "field 'lineAtVip'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MAutoLoadMoreRecyclerView.class);
    target.mNavBarView = Utils.findRequiredViewAsType(source, R.id.mNavBarView, "field 'mNavBarView'", MNavBarView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMallFragment target = this.target;
    // Reading target into a local first lets the field be nulled at once while the local is still
    // used to clear the fragment's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
    target.ivMsg = null;
    target.tvTitle = null;
    target.mBannerView = null;
    target.menuView = null;
    target.discountView = null;
    target.tvVip = null;
    target.vipView = null;
    target.lineAtVip = null;
    target.headerView = null;
    target.recyclerView = null;
    target.mNavBarView = null;
    target.scrollableLayout = null;
    target.refreshView = null;

    // Removing the listeners breaks the link from these views back to the fragment, whose
    // reference each anonymous listener captured.
    view2131755554.setOnClickListener(null);
    view2131755554 = null;
    view2131755555.setOnClickListener(null);
    view2131755555 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
  }
}
