/*
 * Binds the personal-page fragment's views to its fields and wires click handling for the tappable
 * ones, then undoes both on demand. The constructor looks up every view in the given root by id
 * and assigns it straight into the fragment's package-visible fields. For each clickable view it
 * also keeps its own reference and installs a debounced listener that forwards to the fragment's
 * single onClick. unbind must run at most once, after construction, and clears both the fragment
 * fields and every listener installed here. The constructor is marked for the UI thread because it
 * touches views.
 */
package com.evvevia.bneco.app.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.flyco.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set in the constructor and nulled by unbind, which treats
   * null as already unbound.
   */
  private MeFragment target;

  /**
   * Each of these sixteen fields keeps one clickable view, one per view that gets the forwarding
   * listener, so unbind can remove that listener later.
   */
  private View view2131755554;

  private View view2131755337;

  private View view2131755340;

  private View view2131755294;

  private View view2131755563;

  private View view2131755564;

  private View view2131755313;

  private View view2131755567;

  private View view2131755570;

  private View view2131755267;

  private View view2131755572;

  private View view2131755576;

  private View view2131755580;

  private View view2131755578;

  private View view2131755582;

  private View view2131755555;

  /**
   * The source must contain every id looked up below. A missing id or a view of another type stops
   * binding with an exception whose message names the field; views bound before that point stay
   * assigned and the remaining fields are left untouched.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Display-only views are found and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    // Clickable views are first looked up as plain View, because the same object is needed both
    // for the typed field and for the listener; the description names the method as well, so a
    // failure message shows both uses.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    // Kept here rather than read back from the fragment, so unbind can still reach the view after
    // it has nulled the fragment's fields.
    view2131755554 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // runnable it posts to the view re-enables clicking, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same fragment method with the clicked view, so
        // MeFragment.onClick must tell them apart from the view it receives.
        target.onClick(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    view2131755340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    view2131755294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSee, "field 'tvSee' and method 'onClick'");
    target.tvSee = Utils.castView(view, R.id.tvSee, "field 'tvSee'", TextView.class);
    view2131755563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriends, "field 'tvFriends' and method 'onClick'");
    target.tvFriends = Utils.castView(view, R.id.tvFriends, "field 'tvFriends'", TextView.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerInfoView = Utils.findRequiredViewAsType(source, R.id.headerInfoView, "field 'headerInfoView'", ConstraintLayout.class);
    // Bound as a plain View, so no type check is made for this field.
    target.lineAtHeaderInfo = Utils.findRequiredView(source, R.id.lineAtHeaderInfo, "field 'lineAtHeaderInfo'");
    view = Utils.findRequiredView(source, R.id.tvWaitPay, "field 'tvWaitPay' and method 'onClick'");
    target.tvWaitPay = Utils.castView(view, R.id.tvWaitPay, "field 'tvWaitPay'", TextView.class);
    view2131755567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitPayNews = Utils.findRequiredViewAsType(source, R.id.tvWaitPayNews, "field 'tvWaitPayNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCanUse, "field 'tvCanUse' and method 'onClick'");
    target.tvCanUse = Utils.castView(view, R.id.tvCanUse, "field 'tvCanUse'", TextView.class);
    view2131755570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCanUseNews = Utils.findRequiredViewAsType(source, R.id.tvCanUseNews, "field 'tvCanUseNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRefund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = Utils.castView(view, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRefundNews = Utils.findRequiredViewAsType(source, R.id.tvRefundNews, "field 'tvRefundNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "field 'tvMyOrder' and method 'onClick'");
    target.tvMyOrder = Utils.castView(view, R.id.tvMyOrder, "field 'tvMyOrder'", TextView.class);
    view2131755572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyOrderNews = Utils.findRequiredViewAsType(source, R.id.tvMyOrderNews, "field 'tvMyOrderNews'", TextView.class);
    // Container views are bound only so the fragment can reach them; they get no listener.
    target.orderView = Utils.findRequiredViewAsType(source, R.id.orderView, "field 'orderView'", LinearLayout.class);
    target.lineAtOrder = Utils.findRequiredView(source, R.id.lineAtOrder, "field 'lineAtOrder'");
    view = Utils.findRequiredView(source, R.id.tvCard, "field 'tvCard' and method 'onClick'");
    target.tvCard = Utils.castView(view, R.id.tvCard, "field 'tvCard'", TextView.class);
    view2131755576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIntegral, "field 'tvIntegral' and method 'onClick'");
    target.tvIntegral = Utils.castView(view, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntegralCount = Utils.findRequiredViewAsType(source, R.id.tvIntegralCount, "field 'tvIntegralCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGeneralize, "field 'tvGeneralize' and method 'onClick'");
    target.tvGeneralize = Utils.castView(view, R.id.tvGeneralize, "field 'tvGeneralize'", TextView.class);
    view2131755578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGeneralizeFree = Utils.findRequiredViewAsType(source, R.id.tvGeneralizeFree, "field 'tvGeneralizeFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWallet, "field 'tvWallet' and method 'onClick'");
    target.tvWallet = Utils.castView(view, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    view2131755582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWalletCount = Utils.findRequiredViewAsType(source, R.id.tvWalletCount, "field 'tvWalletCount'", TextView.class);
    target.functionView = Utils.findRequiredViewAsType(source, R.id.functionView, "field 'functionView'", LinearLayout.class);
    target.lineAtFunction = Utils.findRequiredView(source, R.id.lineAtFunction, "field 'lineAtFunction'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvMessageNewCount = Utils.findRequiredViewAsType(source, R.id.tvMessageNewCount, "field 'tvMessageNewCount'", TextView.class);
    target.tvCommentNewCount = Utils.findRequiredViewAsType(source, R.id.tvCommentNewCount, "field 'tvCommentNewCount'", TextView.class);
    target.tvChatNewCount = Utils.findRequiredViewAsType(source, R.id.tvChatNewCount, "field 'tvChatNewCount'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The message icon is the last clickable view and follows the same find, cast, keep and listen
    // steps as the others.
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings; a subclass overriding this must call super so these references still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call fails fast here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is rejected by the check above.
    this.target = null;

    // Nulling all 42 bound fields drops the fragment's references to the views; the fragment must
    // not use these fields after unbind.
    target.tvTitle = null;
    target.ivSetting = null;
    target.headerView = null;
    target.toolbar = null;
    target.ivAvatar = null;
    target.ivLevel = null;
    target.tvSign = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvCollect = null;
    target.tvSee = null;
    target.tvFriends = null;
    target.tvInvite = null;
    target.headerInfoView = null;
    target.lineAtHeaderInfo = null;
    target.tvWaitPay = null;
    target.tvWaitPayNews = null;
    target.tvCanUse = null;
    target.tvCanUseNews = null;
    target.tvRefund = null;
    target.tvRefundNews = null;
    target.tvMyOrder = null;
    target.tvMyOrderNews = null;
    target.orderView = null;
    target.lineAtOrder = null;
    target.tvCard = null;
    target.tvCardCount = null;
    target.tvIntegral = null;
    target.tvIntegralCount = null;
    target.tvGeneralize = null;
    target.tvGeneralizeFree = null;
    target.tvWallet = null;
    target.tvWalletCount = null;
    target.functionView = null;
    target.lineAtFunction = null;
    target.tabLayout = null;
    target.tvMessageNewCount = null;
    target.tvCommentNewCount = null;
    target.tvChatNewCount = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.ivMsg = null;

    // Each clickable view loses its listener, whose anonymous class holds the fragment, and then
    // this binder drops its own reference. This step uses the fields kept at construction because
    // the fragment's fields are already null by now.
    view2131755554.setOnClickListener(null);
    view2131755554 = null;

    view2131755337.setOnClickListener(null);
    view2131755337 = null;

    view2131755340.setOnClickListener(null);
    view2131755340 = null;

    view2131755294.setOnClickListener(null);
    view2131755294 = null;

    view2131755563.setOnClickListener(null);
    view2131755563 = null;

    view2131755564.setOnClickListener(null);
    view2131755564 = null;

    view2131755313.setOnClickListener(null);
    view2131755313 = null;

    view2131755567.setOnClickListener(null);
    view2131755567 = null;

    view2131755570.setOnClickListener(null);
    view2131755570 = null;

    view2131755267.setOnClickListener(null);
    view2131755267 = null;

    view2131755572.setOnClickListener(null);
    view2131755572 = null;

    view2131755576.setOnClickListener(null);
    view2131755576 = null;

    view2131755580.setOnClickListener(null);
    view2131755580 = null;

    view2131755578.setOnClickListener(null);
    view2131755578 = null;

    view2131755582.setOnClickListener(null);
    view2131755582 = null;

    view2131755555.setOnClickListener(null);
    view2131755555 = null;
  }
}
