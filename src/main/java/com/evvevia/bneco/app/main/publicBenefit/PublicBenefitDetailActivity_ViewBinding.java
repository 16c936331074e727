/*
 * Connects each annotated field of PublicBenefitDetailActivity to its view in the layout, and
 * sends clicks on the two sort buttons and the confirm button to onViewClicked. The one-argument
 * constructor searches the window's decor view. Each required lookup throws, naming the field,
 * when the id is missing or the view has the wrong type. The three clickable views are kept in
 * fields so that unbind can remove their listeners after it has nulled every bound field.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.webview.MWebView;

public class PublicBenefitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private PublicBenefitDetailActivity target;

  /**
   * The tvSortPositive view, kept only so unbind can detach its click listener.
   */
  private View view2131755437;

  /**
   * The tvSortReverse view, kept for the same listener removal.
   */
  private View view2131755438;

  /**
   * The tvConfirm view, kept for the same listener removal.
   */
  private View view2131755203;

  @UiThread
  public PublicBenefitDetailActivity_ViewBinding(PublicBenefitDetailActivity target) {
    // Uses the activity's decor view as the search root, so every bound id must lie inside the
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicBenefitDetailActivity_ViewBinding(final PublicBenefitDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fields with no click handler are found and cast in one call; a wrong id or type fails here,
    // before the activity uses the view.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", MBannerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleInfo, "field 'tvTitle'", TextView.class);
    target.ivDonation = Utils.findRequiredViewAsType(source, R.id.ivDonation, "field 'ivDonation'", ImageView.class);
    target.tvLabelDonation = Utils.findRequiredViewAsType(source, R.id.tvLabelDonation, "field 'tvLabelDonation'", TextView.class);
    target.tvDonation = Utils.findRequiredViewAsType(source, R.id.tvDonation, "field 'tvDonation'", TextView.class);
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.ivReceive, "field 'ivReceive'", ImageView.class);
    target.tvLabelReceive = Utils.findRequiredViewAsType(source, R.id.tvLabelReceive, "field 'tvLabelReceive'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    target.tvDonationCount = Utils.findRequiredViewAsType(source, R.id.tvDonationCount, "field 'tvDonationCount'", TextView.class);
    target.tvLabelDonationCount = Utils.findRequiredViewAsType(source, R.id.tvLabelDonationCount, "field 'tvLabelDonationCount'", TextView.class);
    target.tvDonationContent = Utils.findRequiredViewAsType(source, R.id.tvDonationContent, "field 'tvDonationContent'", TextView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.infoTitle, "field 'infoTitle'", TitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MWebView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tvJoinCount, "field 'tvJoinCount'", TextView.class);
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.tvDonate, "field 'tvDonate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvTimeRecord = Utils.findRequiredViewAsType(source, R.id.tvTimeRecord, "field 'tvTimeRecord'", TextView.class);
    // Found as a plain View first because the same object is needed both as a TextView field and
    // as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.tvSortPositive, "field 'tvSortPositive' and method 'onViewClicked'");
    target.tvSortPositive = Utils.castView(view, R.id.tvSortPositive, "field 'tvSortPositive'", TextView.class);
    view2131755437 = view;
    // ButterKnife's debouncing listener ignores a click that follows another before it re-enables;
    // the activity adds its own isMultiClick check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSortReverse, "field 'tvSortReverse' and method 'onViewClicked'");
    target.tvSortReverse = Utils.castView(view, R.id.tvSortReverse, "field 'tvSortReverse'", TextView.class);
    view2131755438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottomMenuView, "field 'bottomMenuView'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublicBenefitDetailActivity target = this.target;
    // A second call throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later call fails at the check
    // above.
    this.target = null;

    target.mBannerView = null;
    target.tvTitle = null;
    target.ivDonation = null;
    target.tvLabelDonation = null;
    target.tvDonation = null;
    target.ivReceive = null;
    target.tvLabelReceive = null;
    target.tvReceive = null;
    target.tvDonationCount = null;
    target.tvLabelDonationCount = null;
    target.tvDonationContent = null;
    target.infoTitle = null;
    target.webView = null;
    target.tvStatus = null;
    target.progressBar = null;
    target.tvJoinCount = null;
    target.tvDonate = null;
    target.tvDay = null;
    target.tvTimeRecord = null;
    target.tvSortPositive = null;
    target.tvSortReverse = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.tvScore = null;
    target.tvConfirm = null;
    target.bottomMenuView = null;

    // Removing the listeners drops the anonymous handlers, which still refer to the activity
    // through the captured target.
    view2131755437.setOnClickListener(null);
    view2131755437 = null;
    view2131755438.setOnClickListener(null);
    view2131755438 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
  }
}
