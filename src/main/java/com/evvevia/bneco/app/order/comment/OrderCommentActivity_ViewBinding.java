/*
 * Connects the review screen's views to fields of OrderCommentActivity and sends taps on the
 * confirm button to its onViewClicked. The one-argument constructor looks everything up under the
 * window's decor view, and binding fails if any id is missing or has another type. unbind nulls
 * every field and detaches the confirm listener. It may run only once.
 */
package com.evvevia.bneco.app.order.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.widget.editText.MEditText;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Held only so unbind can remove the confirm button's listener.
   */
  private View view2131755202;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // The decor view is the lookup root, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitleGoods = Utils.findRequiredViewAsType(source, R.id.tvTitleGoods, "field 'tvTitleGoods'", TextView.class);
    target.tvLabelPrice = Utils.findRequiredViewAsType(source, R.id.tvLabelPrice, "field 'tvLabelPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", PriceView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rdoBtnGoods = Utils.findRequiredViewAsType(source, R.id.rdoBtnGoods, "field 'rdoBtnGoods'", RadioButton.class);
    target.rdoBtnMedium = Utils.findRequiredViewAsType(source, R.id.rdoBtnMedium, "field 'rdoBtnMedium'", RadioButton.class);
    target.rdoBtnBad = Utils.findRequiredViewAsType(source, R.id.rdoBtnBad, "field 'rdoBtnBad'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", MEditText.class);
    target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tvCountHint, "field 'tvCountHint'", TextView.class);
    target.pictureSelectorView = Utils.findRequiredViewAsType(source, R.id.pictureSelectorView, "field 'pictureSelectorView'", MPictureSelectorView.class);
    // Looked up uncast first, because the same View is both stored for unbind and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131755202 = view;
    // Repeat clicks are damped here and again by isMultiClick inside onViewClicked.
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
    OrderCommentActivity target = this.target;
    // A second call throws here before it can reach the nulled button reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above holds even if a later line throws.
    this.target = null;

    target.ivIcon = null;
    target.tvTitleGoods = null;
    target.tvLabelPrice = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.rdoBtnGoods = null;
    target.rdoBtnMedium = null;
    target.rdoBtnBad = null;
    target.radioGroup = null;
    target.edtContent = null;
    target.tvCountHint = null;
    target.pictureSelectorView = null;
    target.btnConfirm = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    view2131755202.setOnClickListener(null);
    view2131755202 = null;
  }
}
