/*
 * Connects PostDetailActivity's annotated fields and its copy-button click to the views of its
 * layout, and undoes this on unbind. The constructor looks up each bound view by id under the
 * source view, assigns it to the activity's field, and wires the copy button to onViewClicked.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.evvevia.bneco.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.mcxtzhang.nestlistview.NestFullListView;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View btnCopyView;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // The activity's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing under the source view or
    // the view has a different type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvPostCompany = Utils.findRequiredViewAsType(source, R.id.tvPostCompany, "field 'tvPostCompany'", TextView.class);
    target.tvPostNumber = Utils.findRequiredViewAsType(source, R.id.tvPostNumber, "field 'tvPostNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", Button.class);
    // The button is kept so that unbind can remove its listener later.
    btnCopyView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click is
    // handled, then forwards the click to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MRefreshViewUltraPtr.class);
    target.nestFullListView = Utils.findRequiredViewAsType(source, R.id.nestFullListView, "field 'nestFullListView'", NestFullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvInfo = null;
    target.tvPostCompany = null;
    target.tvPostNumber = null;
    target.btnCopy = null;
    target.refreshView = null;
    target.nestFullListView = null;

    // Removing the listener drops the button's reference back to the activity through the
    // anonymous listener.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
