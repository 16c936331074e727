/*
 * Connects ApplyForRefundActivity's view fields to layout views by id and routes clicks on three
 * views to its onViewClicked methods, then undoes all of it in unbind. Each lookup fails with a
 * message naming the field if the view is missing or of the wrong type. The three clickable views
 * are kept in fields so unbind can detach their listeners.
 */
package com.evvevia.bneco.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.mcxtzhang.nestlistview.NestFullListView;

public class ApplyForRefundActivity_ViewBinding implements Unbinder {
  private ApplyForRefundActivity target;

  private View view2131755203;

  private View view2131755211;

  private View view2131755212;

  @UiThread
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForRefundActivity_ViewBinding(final ApplyForRefundActivity target, View source) {
    this.target = target;

    View view;
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
    target.edtRefundFee = Utils.findRequiredViewAsType(source, R.id.edtRefundFee, "field 'edtRefundFee'", EditText.class);
    target.edtRefundReason = Utils.findRequiredViewAsType(source, R.id.edtRefundReason, "field 'edtRefundReason'", MEditText.class);
    target.pictureSelectorView = Utils.findRequiredViewAsType(source, R.id.pictureSelectorView, "field 'pictureSelectorView'", MPictureSelectorView.class);
    // The view is looked up once and serves both as the field and as the click source;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Confirm goes to the no-argument onViewClicked, which starts the upload chain.
        target.onViewClicked();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // tvSelectAll and tvLabelChooseGoods both go to onViewClicked(View), which branches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    view2131755211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelChooseGoods, "field 'tvLabelChooseGoods' and method 'onViewClicked'");
    target.tvLabelChooseGoods = Utils.castView(view, R.id.tvLabelChooseGoods, "field 'tvLabelChooseGoods'", TextView.class);
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.goodsListView, "field 'goodsListView'", NestFullListView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goodsView, "field 'goodsView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForRefundActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestFullListView = null;
    target.edtRefundFee = null;
    target.edtRefundReason = null;
    target.pictureSelectorView = null;
    target.tvConfirm = null;
    target.line = null;
    target.tvSelectAll = null;
    target.tvLabelChooseGoods = null;
    target.goodsListView = null;
    target.goodsView = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // click classes.
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
  }
}
