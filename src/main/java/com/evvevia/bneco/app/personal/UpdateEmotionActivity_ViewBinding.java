/*
 * Connects the four buttons of UpdateEmotionActivity's layout to its fields and routes their
 * clicks to its onClick method. The constructor looks up each id under the source view, stores the
 * cast Button in the matching field and installs a DebouncingOnClickListener, which drops rapid
 * repeat taps. It keeps each view so that unbind can clear both the fields and the listeners.
 */
package com.evvevia.bneco.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;

public class UpdateEmotionActivity_ViewBinding implements Unbinder {
  private UpdateEmotionActivity target;

  /**
   * Kept so unbind can remove the listeners after the target's fields are cleared.
   */
  private View btnSingleView;
  private View btnLoveView;
  private View btnMarriedView;
  private View btnHasChildrenView;

  @UiThread
  public UpdateEmotionActivity_ViewBinding(UpdateEmotionActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEmotionActivity_ViewBinding(final UpdateEmotionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSingle, "field 'btnSingle' and method 'onClick'");
    target.btnSingle = Utils.castView(view, R.id.btnSingle, "field 'btnSingle'", Button.class);
    btnSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is cast to Button because onClick takes a Button parameter.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLove, "field 'btnLove' and method 'onClick'");
    target.btnLove = Utils.castView(view, R.id.btnLove, "field 'btnLove'", Button.class);
    btnLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMarried, "field 'btnMarried' and method 'onClick'");
    target.btnMarried = Utils.castView(view, R.id.btnMarried, "field 'btnMarried'", Button.class);
    btnMarriedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHasChildren, "field 'btnHasChildren' and method 'onClick'");
    target.btnHasChildren = Utils.castView(view, R.id.btnHasChildren, "field 'btnHasChildren'", Button.class);
    btnHasChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEmotionActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that a repeated call hits the guard above.
    this.target = null;

    target.btnSingle = null;
    target.btnLove = null;
    target.btnMarried = null;
    target.btnHasChildren = null;

    // Removing each listener stops a later tap from reaching an activity whose fields are already
    // null.
    btnSingleView.setOnClickListener(null);
    btnSingleView = null;
    btnLoveView.setOnClickListener(null);
    btnLoveView = null;
    btnMarriedView.setOnClickListener(null);
    btnMarriedView = null;
    btnHasChildrenView.setOnClickListener(null);
    btnHasChildrenView = null;
  }
}
