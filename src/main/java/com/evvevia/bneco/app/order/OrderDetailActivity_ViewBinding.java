/*
 * Binds the order detail screen's views into fields of an OrderDetailActivity and sends clicks on
 * four of them to its onViewClicked method, then undoes both on unbind. The constructor finds each
 * view by resource id under a root view, checks it against the field's type and stores it in the
 * activity. The four clickable views are also kept in this object's own fields, so unbind can
 * still reach them after the activity's fields are cleared. unbind works once: the first call
 * clears target, so a second call throws.
 */
package com.evvevia.bneco.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.mcxtzhang.nestlistview.NestFullListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Raw views of the four clickable fields, held apart from the activity's fields because unbind
   * nulls those before it removes the listeners.
   */
  private View btnMenuView;
  private View btnContactView;
  private View tvHelpView;
  private View tvServerView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The window's decor view is used as the root so lookups can reach any view in the activity's
    // content; the activity's content view must already be set, or each required lookup finds
    // nothing and fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the cast field and the raw view to attach
    // its listener.
    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The description names both the field and the handler method, so the error raised when the id
    // is missing reports both uses of the view.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onViewClicked'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", Button.class);
    btnMenuView = view;
    // Butter Knife's debouncing listener lets only the first of a rapid burst of taps through
    // until the main thread resets it, so onViewClicked is not called several times for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler; the activity tells them apart by the
        // view it is passed, such as by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContact, "field 'btnContact' and method 'onViewClicked'");
    // Unlike btnMenu, btnContact is checked and cast as a TextView, so the activity's field must
    // accept a TextView.
    target.btnContact = Utils.castView(view, R.id.btnContact, "field 'btnContact'", TextView.class);
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    // The two divider lines are bound as plain View with no type check, so any view type in the
    // layout is accepted.
    target.lineAtShopName = Utils.findRequiredView(source, R.id.lineAtShopName, "field 'lineAtShopName'");
    target.tvLabelShopInfo = Utils.findRequiredViewAsType(source, R.id.tvLabelShopInfo, "field 'tvLabelShopInfo'", TextView.class);
    target.tvLabelServerAddress = Utils.findRequiredViewAsType(source, R.id.tvLabelServerAddress, "field 'tvLabelServerAddress'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'tvContactPhone'", TextView.class);
    target.tvServerSupport = Utils.findRequiredViewAsType(source, R.id.tvServerSupport, "field 'tvServerSupport'", TextView.class);
    target.lineAtServerSupport = Utils.findRequiredView(source, R.id.lineAtServerSupport, "field 'lineAtServerSupport'");
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shopView, "field 'shopView'", RelativeLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tvReceiveName, "field 'tvReceiveName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", RelativeLayout.class);
    target.tvRefundCode = Utils.findRequiredViewAsType(source, R.id.tvRefundCode, "field 'tvRefundCode'", TextView.class);
    target.tvApplyForTime = Utils.findRequiredViewAsType(source, R.id.tvApplyForTime, "field 'tvApplyForTime'", TextView.class);
    target.orderInfoView = Utils.findRequiredViewAsType(source, R.id.orderInfoView, "field 'orderInfoView'", LinearLayout.class);
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
    target.tvLabelExchangeCode = Utils.findRequiredViewAsType(source, R.id.tvLabelExchangeCode, "field 'tvLabelExchangeCode'", TextView.class);
    target.exchangeCodeListView = Utils.findRequiredViewAsType(source, R.id.exchangeCodeListView, "field 'exchangeCodeListView'", NestFullListView.class);
    target.exchangeCodeView = Utils.findRequiredViewAsType(source, R.id.exchangeCodeView, "field 'exchangeCodeView'", RelativeLayout.class);
    target.tvTotalFree = Utils.findRequiredViewAsType(source, R.id.tvTotalFree, "field 'tvTotalFree'", TextView.class);
    target.GoodsFreeView = Utils.findRequiredViewAsType(source, R.id.GoodsFreeView, "field 'GoodsFreeView'", FrameLayout.class);
    target.tvPostFree = Utils.findRequiredViewAsType(source, R.id.tvPostFree, "field 'tvPostFree'", TextView.class);
    target.postView = Utils.findRequiredViewAsType(source, R.id.postView, "field 'postView'", FrameLayout.class);
    target.tvDiscountFree = Utils.findRequiredViewAsType(source, R.id.tvDiscountFree, "field 'tvDiscountFree'", TextView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", FrameLayout.class);
    target.tvSafeFree = Utils.findRequiredViewAsType(source, R.id.tvSafeFree, "field 'tvSafeFree'", TextView.class);
    target.safeView = Utils.findRequiredViewAsType(source, R.id.safeView, "field 'safeView'", FrameLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.freeView = Utils.findRequiredViewAsType(source, R.id.freeView, "field 'freeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleGoodsShopName = Utils.findRequiredViewAsType(source, R.id.tvSaleGoodsShopName, "field 'tvSaleGoodsShopName'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goodsView, "field 'goodsView'", LinearLayout.class);
    target.tvDepositFree = Utils.findRequiredViewAsType(source, R.id.tvDepositFree, "field 'tvDepositFree'", TextView.class);
    target.depositView = Utils.findRequiredViewAsType(source, R.id.depositView, "field 'depositView'", FrameLayout.class);
    target.tvAgainPayFree = Utils.findRequiredViewAsType(source, R.id.tvAgainPayFree, "field 'tvAgainPayFree'", TextView.class);
    target.againPayView = Utils.findRequiredViewAsType(source, R.id.againPayView, "field 'againPayView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvServer, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tvServer, "field 'tvServer'", TextView.class);
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is touched, so a
    // second call reaches the null check and throws instead of clearing again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field in the activity is set to null, so the activity no longer refers to the
    // views of its layout.
    target.tvTime = null;
    target.btnMenu = null;
    target.tvStatus = null;
    target.btnContact = null;
    target.tvShopName = null;
    target.lineAtShopName = null;
    target.tvLabelShopInfo = null;
    target.tvLabelServerAddress = null;
    target.tvContactPhone = null;
    target.tvServerSupport = null;
    target.lineAtServerSupport = null;
    target.tvContactName = null;
    target.shopView = null;
    target.ivAddress = null;
    target.tvReceiveName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.addressView = null;
    target.tvRefundCode = null;
    target.tvApplyForTime = null;
    target.orderInfoView = null;
    target.nestFullListView = null;
    target.tvLabelExchangeCode = null;
    target.exchangeCodeListView = null;
    target.exchangeCodeView = null;
    target.tvTotalFree = null;
    target.GoodsFreeView = null;
    target.tvPostFree = null;
    target.postView = null;
    target.tvDiscountFree = null;
    target.discountView = null;
    target.tvSafeFree = null;
    target.safeView = null;
    target.tvPay = null;
    target.freeView = null;
    target.tvHelp = null;
    target.tvSaleGoodsShopName = null;
    target.refreshView = null;
    target.goodsView = null;
    target.tvDepositFree = null;
    target.depositView = null;
    target.tvAgainPayFree = null;
    target.againPayView = null;
    target.tvServer = null;

    // Listeners are removed through the saved raw views because the activity fields are already
    // null; this also drops the listeners' reference to the activity.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
  }
}
