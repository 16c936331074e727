/*
 * Shows the shopping cart as a cancelable bottom sheet whose height wraps its content, holding a
 * list and a clear button. The constructor builds the DialogPlus, binds the views from its holder
 * view, then attaches the adapter, so the views exist before they are used. show() opens the sheet
 * and asks the adapter to load the cart. The clear button, the notify listener and getOrderId all
 * act on that same adapter.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ShopShoppingCartAdapter;
import com.evvevia.bneco.adapter.ShoppingCartAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class ShopShoppingCartDialog {

    private Context context;
    private DialogPlus dialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvClean)
    TextView tvClean;

    private ShopShoppingCartAdapter adapter;

    public ShopShoppingCartDialog(Context context) {
        this.context = context;
        dialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(android.R.color.transparent)
                .setContentHolder(new ViewHolder(R.layout.dialog_shop_shopping_cart)).create();
        // Must run before initRecyclerView, since recyclerView and tvClean stay null until they
        // are bound to the inflated layout.
        ButterKnife.bind(this, dialog.getHolderView());
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new ShopShoppingCartAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
    }

    public void show() {
        dialog.show();
        // Runs on every show, so the load is requested each time the sheet opens, not just once at
        // construction.
        adapter.getShoppingCartList();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @OnClick(R.id.tvClean)
    public void onViewClicked() {
        adapter.clean();
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        // Hands the listener straight to the adapter; this dialog keeps no copy of it.
        adapter.setOnNotifyListener(onNotifyListener);
    }

    public interface OnNotifyListener {
        void onNotify();
    }

    public String getOrderId() {
        // Builds the id from the adapter's current list through the static helper of
        // ShoppingCartAdapter, passing false.
        return ShoppingCartAdapter.getSelectId(adapter.getList(), false);
    }
}
