/*
 * Shows a flat shopping-cart list in which type-0 rows are shop headers and type-1 rows are goods,
 * all in one list and grouped by seller id. Header and goods clicks go through editShopGoods,
 * which changes the edit or selection flags on matching rows and redraws the list.
 * selectShopStatus and the two isSelectAll checks keep each header checkbox and the page's
 * select-all state in step, and report that state through OnSelectListener. Quantity changes and
 * deletions are sent through HomeAPI and also applied to the in-memory rows, while
 * OnDataNotifyListener tells the host to recompute getTotalFree and getTotalCount. getSelectId
 * turns the selected goods into a goodsid-total-optionid string.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mcountview.MCountView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 购物车
 *
 */
public class ShoppingCartAdapter extends BaseMultiItemAdapter<ShoppingCartModel.ListBeanX.ListBean> {

    /**
     * One dialog is shared by every goods row. Its save callback, set in the constructor, feeds
     * updateOptions so that the row shows the chosen option and count.
     */
    private GoodsStandardDialog goodsStandardDialog;
    /**
     * A single API instance serves both the quantity saves and the deletions started from rows.
     */
    private HomeAPI homeAPI;

    /**
     * Both listeners are optional; every call site checks them for null.
     */
    private OnSelectListener onSelectListener;
    private OnDataNotifyListener onDataNotifyListener;

    //region==========================================布局==========================================

    public ShoppingCartAdapter(Context mContext) {
        super(mContext);
        homeAPI = new HomeAPI(getMContext());
        goodsStandardDialog = new GoodsStandardDialog(mContext);
        // The isAdd flag is ignored here; only the matching cart row's count and option are
        // updated locally.
        goodsStandardDialog.setOnSaveCartStatusListener((cartId, optionId, optionName, count, isAdd) -> {
            updateOptions(cartId, optionId, optionName, count);
        });
        // Type codes are bare numbers, and the rest of the class compares getItemType against 0
        // for headers and 1 for goods.
        addItemType(0, R.layout.item_shopping_cart_shop);
        addItemType(1, R.layout.item_shopping_cart_goods);
    }

    //endregion

    @Override
    protected void convert(BaseViewHolder holder, ShoppingCartModel.ListBeanX.ListBean model) {
        switch (holder.getItemViewType()) {
            case 0: {
                holder.setText(R.id.tvTitle, model.getSeller_name());
                // While the shop is in edit mode, the header button offers to finish editing.
                if (model.isEdit()) {
                    holder.setText(R.id.tvEdit, "完成");
                } else {
                    holder.setText(R.id.tvEdit, "编辑");
                }
                //region==========================点击事件==========================

                holder.setSelected(R.id.ivSelect, model.isSelect());
                holder.setOnClickListener(R.id.ivSelect, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Toggles the whole shop. If every goods row of this shop is already
                        // selected, false is passed, so every row with this seller id, the header
                        // included, is deselected. Otherwise every row with that seller id is
                        // selected.
                        editShopGoods(model.getSeller_id(), null, 1, !isSelectAll(model.getSeller_id()));
                        if (onSelectListener != null) {
                            // After the shop changes, the host learns whether every goods row in
                            // the whole cart is now selected.
                            onSelectListener.isSelectStatus(isSelectAll());
                        }
                    }
                });
                holder.setOnClickListener(R.id.tvTitle, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                    }
                });
                holder.setOnClickListener(R.id.tvEdit, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Type 0 sets the edit flag on every row of this seller, so the header and
                        // its goods enter or leave edit mode together.
                        editShopGoods(model.getSeller_id(), null, 0, !model.isEdit());
                    }
                });

                //endregion
                break;
            }
            case 1: {
                //region==========================显示隐藏==========================
                holder.setVisible(R.id.tvDel, model.isEdit());
                holder.setVisible(R.id.ivStandard, model.isEdit());
                holder.setVisible(R.id.countView, model.isEdit());
                holder.setVisible(R.id.tvPrice, !model.isEdit());
                holder.setVisible(R.id.tvPriceOrigin, !model.isEdit());
                TextView tvTitle = holder.getView(R.id.tvTitle);
                if (model.isEdit()) {
                    // INVISIBLE rather than GONE keeps the title's space, so the layout does not
                    // shift when editing.
                    tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }
                //endregion
                //region==========================基本展示==========================
                holder.setText(R.id.tvTitle, model.getName());
                holder.setText(R.id.tvStandard, model.getOption_name());
                holder.setText(R.id.tvCount, "x" + model.getTotal());
                holder.setSelected(R.id.ivSelect, model.isSelect());
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvPriceOrigin = holder.getView(R.id.tvPriceOrigin);
                PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getSeller_price(), model.getSeller_price(), model.getSales_type());
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());
                //endregion
                //region==========================价格数量==========================
                MCountView countView = holder.getView(R.id.countView);
                // Listeners are cleared before setCount, so a callback left from the row this
                // recycled view showed before cannot act on this row's value.
                countView.removeListener();
                countView.setMinCount(1);
                countView.setCount(model.getTotal());
                countView.setOnTextChangedListener(text -> {
                    // The count is written back into the model before the notify, because the
                    // totals are computed from the models.
                    model.setTotal(countView.getCountInt());
                    //刷新更新页面
                    if (onDataNotifyListener != null) {
                        onDataNotifyListener.onNotify();
                    }
                    // Only positive counts are sent to the server, and they are sent without
                    // waiting for a reply; the result is not used.
                    if (countView.getCountInt() > 0) {
                        homeAPI.saveCart(model.getGoodsid(), countView.getCountInt(), model.getOptionid(), model.getId(), false, new MHttpResponseImpl<StatusModel>() {
                            @Override
                            public void onSuccessResult(int statusCode, StatusModel result) {
                            }
                        });
                    }
                });
                //endregion
                //region==========================点击事件==========================

                holder.setOnClickListener(R.id.ivIcon, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Navigator navigator = new Navigator(getMContext());
                        navigator.toGoodsDetail(model.getGoodsid());
                    }
                });
                holder.setOnClickListener(R.id.ivSelect, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // With a goods id, only this goods row's flag is flipped and the loop
                        // stops at it.
                        editShopGoods(model.getSeller_id(), model.getId(), 1, !model.isSelect());
                        // Re-evaluates the header: it becomes selected only if every goods row of
                        // the shop is now selected.
                        selectShopStatus(model.getSeller_id());
                        if (onSelectListener != null) {
                            onSelectListener.isSelectStatus(isSelectAll());
                        }
                    }
                });
                holder.setOnClickListener(R.id.tvDel, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //region==========================删除当前数据==========================
                        homeAPI.delShoppingCart(model.getId(), new MHttpResponseImpl<StatusModel>() {
                            @Override
                            public void onSuccessResult(int statusCode, StatusModel result) {
                                // The row is removed only after the server reports success.
                                // hasShopGoods then removes the shop header if this was the shop's
                                // last goods row.
                                removeItem(model);
                                //判断本店下的商品是否已经所有删除了
                                hasShopGoods(model.getSeller_id());
                                if (onSelectListener != null) {
                                    onSelectListener.isSelectStatus(isSelectAll());
                                }
                                //刷新更新页面
                                if (onDataNotifyListener != null) {
                                    onDataNotifyListener.onNotify();
                                }
                            }
                        });
                        //endregion
                    }
                });
                holder.setOnClickListener(R.id.ivStandard, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //region==========================规格==========================
                        goodsStandardDialog.show();
                        // Passes the cart id, current option id and count so that the dialog opens
                        // on the row's present choice.
                        goodsStandardDialog.getGoodsOption(MNumberUtil.convertToint(model.getGoodsid()), true, model.getId(), model.getOptionid(), model.getTotal());
                        //endregion
                    }
                });

                //endregion
                break;
            }
        }
    }

    //region==========================编辑：商品和店铺==========================

    /**
     * 编辑：商品和店铺
     * <p>
     * 如：type=0：切换店铺下的编辑状态
     * 如：type=1：设置商品选择状态
     * 如：type=2：设置店铺选择状态
     */
    private void editShopGoods(String shopId, String goodsId, int type, boolean isBoolean) {
        // An empty shop id changes nothing and does not redraw.
        if (MStringUtil.isEmpty(shopId)) {
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            // Rows without a seller id are never touched by any of the three modes.
            if (MStringUtil.isEmpty(model.getSeller_id())) {
                continue;
            }
            if (shopId.equals(model.getSeller_id())) {//当前点击项
                if (type == 0) {
                    model.setEdit(isBoolean);
                } else if (type == 1) {
                    if (goodsId != null) {//当商品有编号id时
                        // Rows without an id are skipped in the single-goods case because they
                        // cannot match.
                        if (MStringUtil.isEmpty(model.getId())) {
                            continue;
                        }
                        // Headers share the seller id but are excluded, so only a goods row with
                        // the same id is selected.
                        if (model.getItemType() != 0 && model.getId().equals(goodsId)) {
                            model.setSelect(isBoolean);
                            break;
                        }
                    } else {
                        model.setSelect(isBoolean);
                    }
                } else if (type == 2 && model.getItemType() == 0) {
                    if (!shopId.equals(model.getSeller_id())) {
                        continue;
                    }
                    // Type 2 changes only the first header row of the shop and then stops.
                    model.setSelect(isBoolean);
                    break;
                }
            }
        }
        // The whole list is redrawn because one call can change many rows.
        notifyDataSetChanged();
    }

    //endregion

    //region==========================全选和全部取消==========================

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 是否否有商品数据被选中
     */
    public boolean hasSelect() {
        // Only goods rows count; a selected header alone does not make this true.
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.isSelect() && model.getItemType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否都全部选择，还是部分选择
     */
    private boolean isSelectAll() {
        // An empty cart reports not all selected, so select-all is not shown as checked with
        // nothing in it. A list holding only headers returns true.
        if (list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (!model.isSelect() && model.getItemType() == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据店铺id：是否都全部选择，还是部分选择
     */
    private boolean isSelectAll(String shopId) {
        // Returns true when the shop has no unselected goods row, which includes a shop with no
        // goods rows at all.
        if (MStringUtil.isEmpty(shopId)) {
            return false;
        }
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (!model.isSelect()) {
                if (shopId.equals(model.getSeller_id()) && model.getItemType() == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 根据店铺id：店铺下商品全部选中时店铺改成选择，反之改成未选中
     */
    private void selectShopStatus(String shopId) {
        editShopGoods(shopId, null, 2, isSelectAll(shopId));
    }

    /**
     * 获取总金额
     */
    public String getTotalFree() {
        // Each selected goods row adds its price from PriceUtil.getPrice, chosen by sales type,
        // times its count. For example, 12.5 × 2 + 3 × 1 gives 28.0, returned as "28.0".
        double total = 0;
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.isSelect() && model.getItemType() == 1) {
                double price = PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(), model.getSales_type());
                double free = MNumberUtil.mul(price, model.getTotal());
                total = MNumberUtil.sum(total, free);
            }
        }
        return String.valueOf(total);
    }

    /**
     * 获取总数量
     */
    public int getTotalCount() {
        // Sums quantities rather than rows: one row of 2 plus one row of 1 gives 3.
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.isSelect() && model.getItemType() == 1) {
                count += model.getTotal();
            }
        }
        return count;
    }

    /**
     * 全部选择和全部取消
     */
    public void selectOrCancelAll() {
        // The state is taken once before the loop, and every row, headers included, is set to its
        // inverse. The new state is then reported directly.
        boolean isSelectAll = isSelectAll();
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            model.setSelect(!isSelectAll);
        }
        notifyDataSetChanged();
        if (onSelectListener != null) {
            onSelectListener.isSelectStatus(!isSelectAll);
        }
    }

    /**
     * 判断商铺下的商品是否还有
     */
    private void hasShopGoods(String shopId) {
        //region==========================店铺下是否还有数据，没有就删除==========================
        boolean hasShopData = false;
        // Looks for any remaining goods row of the shop. If none is left, every row with that
        // seller id, meaning the header, is removed.
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean shopModel = getItem(i);
            if (shopModel.getItemType() == 1 && shopId.equals(shopModel.getSeller_id())) {
                hasShopData = true;
            }
        }
        if (!hasShopData) {
            removeItem(shopId);
        }
        //endregion
    }

    /**
     * 根据店铺id删除数据
     */
    private void removeItem(String shopId) {
        // Walks the base list with an Iterator so that rows can be removed during the walk. It
        // drops every row whose seller id matches.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ShoppingCartModel.ListBeanX.ListBean shopingCardModel = (ShoppingCartModel.ListBeanX.ListBean) iterator.next();
            if (!shopId.equals(shopingCardModel.getSeller_id())) {
                continue;
            }
            iterator.remove();
        }
        notifyDataSetChanged();
    }

    public void setOnDataNotifyListener(OnDataNotifyListener onDataNotifyListener) {
        this.onDataNotifyListener = onDataNotifyListener;
    }

    //endregion

    //region==========================规格==========================

    private void updateOptions(String cartId, String optionId, String optionName, int total) {
        // Finds the first goods row whose id equals the cart id, updates its count, option id and
        // option name, and redraws only that position.
        for (int i = 0; i < getCount(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() != 1 || !cartId.equals(model.getId())) {
                continue;
            }
            model.setTotal(total);
            model.setOptionid(optionId);
            model.setOption_name(optionName);
            notifyItemChanged(i);
            break;
        }
    }

    //endregion

    //region==========================购买商品业务==========================

    /**
     * 获取购物车所有需要购买的数据
     */
    public String getSelectId() {
        // Uses the adapter's own rows and honours their current selection flags.
        return getSelectId(getList(), true);
    }

    /**
     * 获取购物车所有需要购买的数据
     *
     * @param isCheckSelectStatus 是否判断选择状态
     */
    public static String getSelectId(List<ShoppingCartModel.ListBeanX.ListBean> list, boolean isCheckSelectStatus) {
        // Builds "goodsid-total-optionid" entries joined by commas. Goods 15 with count 2 and
        // option 7, plus goods 20 with count 1 and option 3, gives "15-2-7,20-1-3".
        StringBuilder goodsId = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ShoppingCartModel.ListBeanX.ListBean model = list.get(i);
            // When isCheckSelectStatus is false, each model in the given list is marked selected,
            // so every goods row is included and the models keep that flag.
            if (!isCheckSelectStatus) {
                model.setSelect(true);
            }
            if (model.getItemType() == 1 && model.isSelect()) {
                goodsId.append(model.getGoodsid());
                goodsId.append("-");
                goodsId.append(model.getTotal());
                goodsId.append("-");
                goodsId.append(model.getOptionid());
                goodsId.append(",");
            }
        }
        // Drops the trailing comma. With nothing selected the result is an empty string.
        if (goodsId.length() > 0) {
            goodsId.deleteCharAt(goodsId.length() - 1);
        }
        return goodsId.toString();
    }

    //endregion

    //region==========================接口==========================

    /**
     * 刷新数据
     */
    public interface OnDataNotifyListener {
        /**
         * Fired after a quantity change or a successful deletion, so the host can refresh totals
         * built from this adapter.
         */
        void onNotify();
    }

    /**
     * 是否全部选择
     */
    public interface OnSelectListener {
        /**
         * @param isSelectAll 是否全部选择
         */
        void isSelectStatus(boolean isSelectAll);
    }

    //endregion

}
