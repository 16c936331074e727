/*
 * Lists the goods of one shop-menu category with a quantity stepper. A tap changes the model's qty
 * string in place, redraws that row, then, if a ShopMenuFragment was given through setFragment,
 * hands the model and the direction of the change to its saveCart. The shown price is worked out
 * by PriceUtil.getPrice from the paid price, seller price and sales type.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShopMenuFragment;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;

/**
 * 店铺点餐右侧某分类的商品：图片、名称、简介、价格，"-"、购物车里的数量、"+"；
 * 加减先改商品的数量（qty），再由 ShopMenuFragment.saveCart 存到购物车
 */
public class CategoryGoodsAdapter<T extends GoodsDetailModel> extends BaseRecyclerViewAdapter<T> {

    /**
     * Optional; while it is null, quantity changes are shown but not passed to saveCart.
     */
    private ShopMenuFragment fragment;

    public CategoryGoodsAdapter(Context context) {
        super(context, R.layout.item_category_goods);
    }

    public void setFragment(ShopMenuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 商品在列表里的位置，没有时 -1
     */
    public int getItemPosition(T model) {
        return getList().indexOf(model);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final T model) {
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvInfo, model.getRemark());
        double price = PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(), model.getSales_type());
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(String.valueOf(price)));

        // At zero the count and minus button are hidden, so an item not yet in the cart shows only
        // the plus button.
        int qty = MNumberUtil.convertToint(model.getQty());
        viewHolder.setText(R.id.tvCount, String.valueOf(qty));
        viewHolder.setVisible(R.id.tvCount, qty > 0);
        viewHolder.setVisible(R.id.tvMinus, qty > 0);

        viewHolder.setOnClickListener(R.id.tvPlus, v -> changeQty(model, 1));
        viewHolder.setOnClickListener(R.id.tvMinus, v -> changeQty(model, -1));
    }

    /**
     * @param change +1 加一份，-1 减一份（数量为 0 时不减）
     */
    private void changeQty(T model, int change) {
        // Example: qty "0" with change -1 gives -1, so nothing is stored or saved; qty "2" with +1
        // stores "3".
        int qty = MNumberUtil.convertToint(model.getQty()) + change;
        if (qty < 0) {
            return;
        }
        model.setQty(String.valueOf(qty));
        // Redraws only this row; the position comes from indexOf, so the model must be in the
        // current list.
        notifyItemChanged(getItemPosition(model));
        if (fragment != null) {
            fragment.saveCart(model, change > 0);
        }
    }
}
