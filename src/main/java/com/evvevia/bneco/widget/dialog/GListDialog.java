/*
 * Abstract base for a titled list dialog. Subclasses supply the adapter, and this class binds the
 * views, attaches a vertical LinearLayoutManager with that adapter, and offers setters for the
 * title, the close text and listener, and the visibility of the close button and title divider.
 * getAdapter is called from this constructor, before any subclass field initializer or constructor
 * body runs. It must therefore build or return its adapter without relying on them.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

public abstract class GListDialog extends MBaseDialog {

    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lineAtTitle)
    View lineAtTitle;

    public GListDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        initRecyclerView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_post;
    }

    @OnClick({R.id.tvClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void show() {
        super.show();
        setTag(null);
    }

    /**
     * Called once during construction. The adapter it returns is the one the RecyclerView keeps
     * for the dialog's lifetime.
     */
    protected abstract BaseRecyclerViewAdapter getAdapter();

    public void isShowCloseView(boolean isShow) {
        if (isShow)
            tvClose.setVisibility(View.VISIBLE);
        else
            tvClose.setVisibility(View.GONE);
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the divider keeps its space and the title area
     * does not shift.
     */
    public void isShowTitleLine(boolean isShow) {
        if (isShow)
            lineAtTitle.setVisibility(View.VISIBLE);
        else
            lineAtTitle.setVisibility(View.INVISIBLE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCloseTitle(String title) {
        tvClose.setText(title);
    }

    /**
     * A view holds a single click listener, so this replaces the one bound to onViewClicked.
     * Tapping close then no longer dismisses unless the new listener does so itself.
     */
    public void setOnClickCloseListener(View.OnClickListener onClickCloseListener) {
        tvClose.setOnClickListener(onClickCloseListener);
    }
}
