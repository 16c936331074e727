/*
 * Connects VipTribeView's annotated fields to views found in a source view, wires its two click
 * handlers, and undoes both on unbind. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type, and keeps the two clickable views in view2131755578 and
 * view2131755563 so that unbind can remove their listeners. unbind clears target, nulls every
 * field and detaches both listeners; a second call throws.
 */
package com.evvevia.bneco.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipTribeView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private VipTribeView target;

  /**
   * Holds the tvGeneralize view so unbind can remove its listener.
   */
  private View view2131755578;

  /**
   * Holds the tvSee view, for the same reason.
   */
  private View view2131755563;

  @UiThread
  public VipTribeView_ViewBinding(VipTribeView target) {
    // The view itself is the source, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public VipTribeView_ViewBinding(final VipTribeView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    // line, lineAtUser and lineAtCost are plain Views, so they need no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvThisWeek = Utils.findRequiredViewAsType(source, R.id.tvThisWeek, "field 'tvThisWeek'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.costView = Utils.findRequiredViewAsType(source, R.id.costView, "field 'costView'", LinearLayout.class);
    target.lineAtUser = Utils.findRequiredView(source, R.id.lineAtUser, "field 'lineAtUser'");
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.ivCost, "field 'ivCost'", ImageView.class);
    // The error text names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.tvGeneralize, "field 'tvGeneralize' and method 'onViewClicked'");
    target.tvGeneralize = Utils.castView(view, R.id.tvGeneralize, "field 'tvGeneralize'", TextView.class);
    view2131755578 = view;
    // The debouncing listener forwards each accepted tap through doClick to onViewClicked; tvSee
    // below uses the same method, which tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.tvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tvTotalInfo, "field 'tvTotalInfo'", TextView.class);
    target.costTotalView = Utils.findRequiredViewAsType(source, R.id.costTotalView, "field 'costTotalView'", RelativeLayout.class);
    target.lineAtCost = Utils.findRequiredView(source, R.id.lineAtCost, "field 'lineAtCost'");
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSee, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tvSee, "field 'tvSee'", TextView.class);
    view2131755563 = view;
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
    VipTribeView target = this.target;
    // A second unbind finds target already null and throws, so the bindings can't be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvScore = null;
    target.userView = null;
    target.ivAvatar = null;
    target.line = null;
    target.tvThisWeek = null;
    target.tvPercent = null;
    target.tvTotal = null;
    target.costView = null;
    target.lineAtUser = null;
    target.ivCost = null;
    target.tvGeneralize = null;
    target.tvTotalCost = null;
    target.tvTotalInfo = null;
    target.costTotalView = null;
    target.lineAtCost = null;
    target.tvMonth = null;
    target.tvSee = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the old target.
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131755563.setOnClickListener(null);
    view2131755563 = null;
  }
}
