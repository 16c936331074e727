/*
 * Fragment form of the shopping cart screen: it lists cart items with pull-to-refresh, tracks
 * selection and totals, and sends the selected ids to the presenter for checkout. Views are bound
 * in onCreateView. onMActivityCreated then builds the adapter, the refresh and keyboard listeners,
 * and starts the first load. The presenter returns rows through setData, and the adapter's
 * callbacks keep the select-all toggle, the totals and the empty state current. A successful
 * return for the checkout request code reloads the list.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ShoppingCartAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.view.EmptyShoppingCartView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class ShoppingCartFragment extends BaseFragment<ShoppingCartImpl> implements ShoppingCartView {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvPostFree)
    TextView tvPostFree;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.bottomMenuView)
    RelativeLayout bottomMenuView;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    /**
     * Used for the checkout request and compared in onActivityResult to decide when to reload.
     */
    private static final int REQUEST_CODE_SAVE_ORDER = 1;

    /**
     * Assigned in initRecyclerView; the click handlers, setTotal and isEmpty all read it, so it
     * must exist before they run.
     */
    private ShoppingCartAdapter adapter;


    /**
     * Returns a new manager on every call.
     */
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class; binding to it makes the annotated fields usable
        // by onMActivityCreated and the click handlers.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // The cast requires the fragment's context to be an Activity. When the keyboard closes,
        // rows are rebound and the totals recomputed.
        KeyboardVisibilityEvent.setEventListener((Activity) getMContext(), isOpen -> {
            if (!isOpen) {
                adapter.notifyDataSetChanged();
                setTotal();
            }
        });
    }

    @OnClick({R.id.tvConfirm, R.id.tvSelectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm://去结算
                // Without a selected item, a toast asks the user to pick goods and no order
                // request is made.
                if (!adapter.hasSelect()) {
                    MToast.show(getMContext(), "请选择结算商品");
                    return;
                }
                getPresenter().saveOrder(adapter.getSelectId(), REQUEST_CODE_SAVE_ORDER);
                break;
            case R.id.tvSelectAll://全选or全不选
                // An empty list keeps the toggle off and does not call into the adapter.
                if (adapter.getCount() <= 0) {
                    tvSelectAll.setSelected(false);
                    return;
                }
                adapter.selectOrCancelAll();
                break;
        }
    }


    private void initRecyclerView() {
        adapter = new ShoppingCartAdapter(getMContext());
        // After each selection change, the adapter says whether every item is selected; the toggle
        // follows that and the totals are refreshed.
        adapter.setOnSelectListener(isSelectAll -> {
            tvSelectAll.setSelected(isSelectAll);
            setTotal();
        });
        // Empty state is applied first; the totals are recomputed only when the adapter holds at
        // least one item.
        adapter.setOnDataNotifyListener(() -> {
            isEmpty();
            if (adapter.getCount() <= 0) {
                tvSelectAll.setSelected(false);
            } else {
                setTotal();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });

        refreshView.setEmptyView(new EmptyShoppingCartView(getMContext()));
        // Pulling down asks the presenter for the cart again and shows zero totals with the toggle
        // cleared until data returns.
        refreshView.setOnMRefreshListener(view -> {
            getPresenter().getShoppingCartList();
            tvSelectAll.setSelected(false);
            setTotal(true);
        });
        // Triggers the initial load as soon as the list is set up.
        refreshView.autoRefresh();
    }


    @Override
    public void setData(List<ShoppingCartModel.ListBeanX.ListBean> list) {
        adapter.addItem(list, true);
    }

    @Override
    public MRefreshViewAble getRefreshViewAble() {
        return refreshView;
    }


    private void setTotal() {
        setTotal(false);
    }

    /**
     * Passing true shows "去结算(0)" and a "0" amount regardless of the adapter. Passing false uses
     * the adapter's values, so 2 counted items give "去结算(2)" and the formatted total after "合计：".
     */
    private void setTotal(boolean isRest) {
        int count = adapter.getTotalCount();
        String free = adapter.getTotalFree();
        if (isRest) {
            count = 0;
            free = "0";
        }
        int colorId = MResourseUtil.getColor(getMContext(), R.color.cl_ff3333);
        MTextViewUtil.setTextColorPart(tvTotal, "合计：", "", PriceUtil.getUnit(free), colorId);
        tvConfirm.setText("去结算(" + count + ")");
    }

    @Override
    public void isEmpty() {
        // When nothing is in the cart, the empty-cart view replaces the list and the divider and
        // bottom menu disappear; otherwise they return.
        boolean isEmpty = adapter.getCount() <= 0;
        if (isEmpty) {
            refreshView.showEmptyView();

            line.setVisibility(View.GONE);
            bottomMenuView.setVisibility(View.GONE);
        } else {
            refreshView.hideEmptyView();

            line.setVisibility(View.VISIBLE);
            bottomMenuView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragments have no RESULT_OK of their own, so the Activity constant is used; only a
        // successful checkout result reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SAVE_ORDER:
                    refreshView.autoRefresh();
                    break;
            }
        }
    }
}
