/*
 * Shows the user's shopping cart as a pull-to-refresh list, lets them select items and start
 * checkout, and keeps the bottom total and checkout count in step with the selection. Setup wires
 * the adapter callbacks and the refresh listener, then starts the first load. The presenter
 * fetches the cart and passes rows back through setData. The adapter's select and data-change
 * callbacks drive the select-all toggle, the totals and the empty state. A successful return from
 * the order request reloads the cart.
 */
package com.evvevia.bneco.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ShoppingCartAdapter;
import com.evvevia.bneco.base.BaseActivity;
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

public class ShoppingCartActivity extends BaseActivity<ShoppingCartActImpl> implements ShoppingCartView {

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
    @BindView(R.id.headerView)
    View headerView;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    /**
     * Sent to the presenter with the checkout request and matched again in onActivityResult, where
     * it triggers a reload of the cart.
     */
    private static final int REQUEST_CODE_SAVE_ORDER = 1;

    /**
     * Created in initRecyclerView; every click handler and callback below reads it, so it must
     * exist before any of them fire.
     */
    private ShoppingCartAdapter adapter;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("购物车");
        setHeaderViewThemeStyle();
        // Binding must come before any use of the annotated fields, starting with hiding
        // headerView just below.
        ButterKnife.bind(this);

        headerView.setVisibility(View.GONE);

        initRecyclerView();

        // When the soft keyboard closes, every row is rebound and the totals are recomputed, so
        // the list and bottom bar show the adapter's current state.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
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
                // Checkout needs at least one selected item; otherwise a toast asks the user to
                // choose items and nothing is sent to the presenter.
                if (!adapter.hasSelect()) {
                    MToast.show(getMContext(), "请选择结算商品");
                    return;
                }
                getPresenter().saveOrder(adapter.getSelectId(), REQUEST_CODE_SAVE_ORDER);
                break;
            case R.id.tvSelectAll://全选or全不选
                // With an empty cart the toggle is forced off and the adapter is left untouched.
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
        // The adapter reports whether every item is selected after each selection change; the
        // toggle mirrors that flag and the totals are recomputed.
        adapter.setOnSelectListener(isSelectAll -> {
            tvSelectAll.setSelected(isSelectAll);
            setTotal();
        });
        // The empty view is updated first; an empty cart only clears the toggle, because it has
        // nothing to total.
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
        // A refresh reloads through the presenter, and the toggle and totals are cleared at once,
        // showing 0 until new data arrives.
        refreshView.setOnMRefreshListener(view -> {
            getPresenter().getShoppingCartList();
            tvSelectAll.setSelected(false);
            setTotal(true);
        });
        // Starts the first load; without it the list stays empty until the user pulls down.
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
     * When isRest is true, the adapter's figures are read but replaced by a count of 0 and an
     * amount of "0". Otherwise, with 3 items counted, the button reads "去结算(3)" and the amount
     * from getTotalFree is formatted by PriceUtil and colored after the "合计：" label.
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
        // A count of zero or less shows the empty-cart view and hides the divider and bottom menu;
        // any items reverse all three.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result counts; a canceled result or another request code leaves the
        // list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SAVE_ORDER:
                    refreshView.autoRefresh();
                    break;
            }
        }
    }
}
