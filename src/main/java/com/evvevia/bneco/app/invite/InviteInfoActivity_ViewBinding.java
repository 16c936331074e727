/*
 * Binds InviteInfoActivity's annotated fields to views found under a root view and sends clicks on
 * four of them to its onViewClicked through debouncing listeners. The constructor fills every
 * field and keeps the clickable views. unbind then nulls the fields, removes those listeners and
 * clears the target, and it may run only once, since a second call throws.
 */
package com.evvevia.bneco.app.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class InviteInfoActivity_ViewBinding implements Unbinder {
    private InviteInfoActivity target;
    /**
     * The four view fields keep the clickable views so unbind can remove their click listeners
     * later.
     */
    private View view2131755305;
    private View view2131755313;
    private View view2131755307;
    private View view2131755308;

    @UiThread public InviteInfoActivity_ViewBinding(InviteInfoActivity target) {
        // Using the window's decor view as the root lets the lookups search the activity's whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public InviteInfoActivity_ViewBinding(final InviteInfoActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error that includes this description if the id is not
        // found or the view has another type.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'",
                TextView.class);
        View view;
        // The view is found and cast in two steps because the same instance is needed for the
        // field, the kept reference and the listener.
        view = Utils.findRequiredView(source, R.id.tvSeeDetail, "field 'tvSeeDetail' and method "
                + "'onViewClicked'");
        target.tvSeeDetail = Utils.castView(view, R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
        view2131755305 = view;
        // A debouncing listener drops a click that comes too soon after the previous one, and all
        // four views pass the clicked view to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'",
                TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method " +
                "'onViewClicked'");
        target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
        view2131755313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
        target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        view2131755307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field " +
                "'refreshView'", MRefreshViewUltraPtr.class);
        view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
        target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
        view2131755308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.qrCodeBGView = Utils.findRequiredView(source, R.id.qrCodeBGView, "field " +
                "'qrCodeBGView'");
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'",
                ImageView.class);
        target.tvHintWechat = Utils.findRequiredViewAsType(source, R.id.tvHintWechat, "field " +
                "'tvHintWechat'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        InviteInfoActivity target = this.target;
        // Clearing target before anything else makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding on to its views after
        // unbinding.
        target.tvCount = null;
        target.tvSeeDetail = null;
        target.tvScore = null;
        target.tvCode = null;
        target.tvInvite = null;
        target.tvHelp = null;
        target.refreshView = null;
        target.ivHelp = null;
        target.qrCodeBGView = null;
        target.ivQrCode = null;
        target.tvHintWechat = null;

        // Each listener is an anonymous class that keeps a reference to target, so it is detached
        // before the view reference is dropped.
        view2131755305.setOnClickListener(null);
        view2131755305 = null;
        view2131755313.setOnClickListener(null);
        view2131755313 = null;
        view2131755307.setOnClickListener(null);
        view2131755307 = null;
        view2131755308.setOnClickListener(null);
        view2131755308 = null;
    }
}
