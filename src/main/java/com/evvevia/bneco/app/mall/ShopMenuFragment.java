/*
 * Shows a seller's menu as two linked lists: categories on one side and the goods of the chosen
 * category on the other, both filled from one PlayAPI call keyed by the seller id kept in the
 * fragment arguments. Setup builds the adapters and API clients, then requests the menu with no
 * category. Tapping a category marks it selected and requests that category's goods. saveCart
 * sends a quantity change for one goods model and, on success, asks the host ShopShoppingActivity
 * to refresh its cart count; on failure it rolls the local quantity back by one step.
 */
package com.evvevia.bneco.app.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CategoryAdapter;
import com.evvevia.bneco.adapter.CategoryGoodsAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShopMenuModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

public class ShopMenuFragment extends BaseFragment {

    /**
     * Bundle key for the seller id; getData and saveCart both read it back, so the fragment must
     * be created through getInstance.
     */
    private static final String PARAM_SELLER_ID = "param_seller_id";

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.recyclerViewDetail)
    MAutoLoadMoreRecyclerView recyclerViewDetail;
    private GTurnPage gTurnPage;
    private CategoryAdapter adapter;
    private CategoryGoodsAdapter adapterDetail;
    private Navigator navigator;
    private PlayAPI playAPI;
    private HomeAPI homeAPI;

    /**
     * The return type is inferred from the assignment and the cast is unchecked, so the caller's
     * target type must be ShopMenuFragment or a supertype of it, or a ClassCastException is thrown
     * where the result is assigned.
     */
    public static final <T extends Fragment> T getInstance(String id) {
        Bundle args = new Bundle();
        args.putString(PARAM_SELLER_ID, id);
        Fragment fragment = new ShopMenuFragment();
        fragment.setArguments(args);

        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_menu;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // The adapters are built first because the GTurnPage below and the click listeners use
        // them, and getData(null) comes last since it needs playAPI and its callback touches both
        // adapters.
        initRecyclerView();
        initRecyclerViewDetail();
        navigator = new Navigator(getMContext());
        playAPI = new PlayAPI(getMContext());
        homeAPI = new HomeAPI(getMContext());
        gTurnPage = new GTurnPage(null, adapter, recyclerView);
        getData(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills recyclerView and recyclerViewDetail, which onMActivityCreated uses right
        // away, so the views must be bound before that setup runs.
        ButterKnife.bind(this, view);

        return view;
    }

    private void initRecyclerView() {
        adapter = new CategoryAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((View view, Object data, int position) -> {
            CategoryModel categoryModel = (CategoryModel) data;
            // Selection is updated before the reload so the highlighted category already matches
            // the goods being requested.
            adapter.select(categoryModel);
            getData(categoryModel.getId());
        });
    }

    private void initRecyclerViewDetail() {
        adapterDetail = new CategoryGoodsAdapter(getMContext());
        adapterDetail.setFragment(this);
        recyclerViewDetail.setAdapter(adapterDetail);
        adapterDetail.setOnItemClickListener((View view, Object data, int position) -> {
        });
    }

    public void setData(SellerInfoModel model) {

    }

    private void getData(String type) {
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        // Always page 0, so each call fetches the first page for the given category, or for a null
        // type on the initial load.
        int page = 0;
        playAPI.getShopGoodsMenu(sellerId, type, page, new MHttpResponseImpl<ShopMenuModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShopMenuModel shopMenuModel) {
                // Categories are filled only from the first response, so later category taps
                // refresh just the goods list and leave the category list and its selection as
                // they are.
                if (adapter.isEmpty()) {
                    adapter.addItem(shopMenuModel.getCategory(), true);
                    adapter.setLastSelectItem();
                }
                // The goods list sits one level inside the response's list object and is passed
                // with the same true flag used for the categories.
                adapterDetail.addItem(shopMenuModel.getList().getList(), true);
            }
        });
    }

    /**
     * isAdd tells which way the model's quantity was changed; the failure path expects that
     * quantity to already hold the new value when this is called.
     */
    public void saveCart(final GoodsDetailModel model, boolean isAdd) {
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        int goodsId = MNumberUtil.convertToint(model.getId());
        int total = MNumberUtil.convertToint(model.getQty());
        String optionId = model.getOptionid();
        String cartId = "";
        homeAPI.saveCart(1, sellerId, goodsId, total, optionId, cartId, isAdd, new MHttpResponseImpl<StatusModel>() {
            // The cast requires the fragment's context to be a ShopShoppingActivity; on success
            // the host reloads the cart amount instead of this fragment updating any count itself.
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                ((ShopShoppingActivity) getMContext()).requestRefreshShoppingCartData();
            }

            @Override
            public void onFailure(Context context, int statusCode, Object object) {
                super.onFailure(context, statusCode, object);
                int rest;

                // Undo the one-step change: a failed add at quantity "3" goes back to "2", a
                // failed add at "0" stays "0" because of the clamp, and a failed removal at "1"
                // goes back to "2".
                if (isAdd) {
                    rest = MNumberUtil.convertToint(model.getQty()) - 1;
                    if (rest < 0) {
                        rest = 0;
                    }
                } else {
                    rest = MNumberUtil.convertToint(model.getQty()) + 1;
                }
                model.setQty(String.valueOf(rest));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Redraws this model's row by its position in the goods adapter, so a quantity
                // rolled back in onFailure is shown.
                adapterDetail.notifyItemChanged(adapterDetail.getItemPosition(model));
            }
        });
    }
}
