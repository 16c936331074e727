/*
 * Connects the refund detail screen's views to fields of RefundDetailActivity and routes two of
 * them to its click handler, then undoes all of it in unbind. Each id is looked up under one root
 * view and cast to the field's type, and binding fails at once if any view is missing or of
 * another type. The chat and shop-name views both call the same onViewClicked, so the activity
 * must tell them apart by view id. unbind may run only once, since it clears target before
 * anything else.
 */
package com.evvevia.bneco.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.mcxtzhang.nestlistview.NestFullListView;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null means the bindings are already cleared.
   */
  private RefundDetailActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View view2131755442;

  private View view2131755443;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvRefundFree = Utils.findRequiredViewAsType(source, R.id.tvRefundFree, "field 'tvRefundFree'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
    // Finds the raw View first and casts it in a second step, because the uncast View is needed
    // both to attach the listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.btnChatDetail, "field 'btnChatDetail' and method 'onViewClicked'");
    target.btnChatDetail = Utils.castView(view, R.id.btnChatDetail, "field 'btnChatDetail'", Button.class);
    view2131755442 = view;
    // The debouncing listener swallows rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShopName, "field 'btnShopName' and method 'onViewClicked'");
    // Cast only to TextView, so any TextView subclass in the layout, a Button included, satisfies
    // this binding.
    target.btnShopName = Utils.castView(view, R.id.btnShopName, "field 'btnShopName'", TextView.class);
    view2131755443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAfterSaleType = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleType, "field 'tvAfterSaleType'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundCode = Utils.findRequiredViewAsType(source, R.id.tvRefundCode, "field 'tvRefundCode'", TextView.class);
    target.tvApplyForTime = Utils.findRequiredViewAsType(source, R.id.tvApplyForTime, "field 'tvApplyForTime'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goodsView, "field 'goodsView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind call throws here instead of failing on the already nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above holds even if a later line throws.
    this.target = null;

    target.ivIcon = null;
    target.tvRefundStatus = null;
    target.tvRemark = null;
    target.tvRefundFree = null;
    target.tvRefundTime = null;
    target.btnChatDetail = null;
    target.btnShopName = null;
    target.tvAfterSaleType = null;
    target.tvRefundMoney = null;
    target.tvRefundReason = null;
    target.tvRefundCode = null;
    target.tvApplyForTime = null;
    target.refreshView = null;
    target.nestFullListView = null;
    target.goodsView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
    view2131755443.setOnClickListener(null);
    view2131755443 = null;
  }
}
