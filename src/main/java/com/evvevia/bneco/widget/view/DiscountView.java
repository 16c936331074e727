/*
 * Shows one equal-width entry per activity in HomeIndexModel's model1 list. Each entry is labelled
 * "抢购中" when a fetched goods item has the same sales type, and "敬请期待" otherwise. setData supplies
 * the entries and setDiscountStatus adds goods types; both rebuild every entry, so they can be
 * called in either order. The view stays hidden until model1 has at least one entry.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 商城首页的折扣区：各活动入口（setData），入口的状态按已经取到的商品里有没有这种活动的商品显示
 * “抢购中”或“敬请期待”（setDiscountStatus）。没有入口时不显示。
 */
public class DiscountView extends LinearLayout {

    private LinearLayout itemsView;
    private HomeIndexModel homeIndexModel;
    /** 已经取到的商品里出现过的活动类型 */
    private Set<String> onSaleTypes = new HashSet<>();

    public DiscountView(Context context) {
        this(context, null);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_discount, this, true);
        itemsView = findViewById(R.id.discountItemsView);
        // Hidden from the start so nothing shows before setData brings entries.
        setVisibility(GONE);
    }

    public void setData(HomeIndexModel homeIndexModel) {
        this.homeIndexModel = homeIndexModel;
        showItems();
    }

    public void setDiscountStatus(ShopIndexModel shopIndexModel) {
        // shopIndexModel itself must be non-null. Types from every call are added and nothing here
        // clears them, so once a type has been seen it counts as on sale.
        if (shopIndexModel.getList() != null) {
            for (ShopIndexModel.ListBean bean : shopIndexModel.getList()) {
                onSaleTypes.add(bean.getSales_type());
            }
        }
        showItems();
    }

    private void showItems() {
        // Old entries are removed first, because each call re-inflates every entry.
        itemsView.removeAllViews();
        if (homeIndexModel == null || homeIndexModel.getModel1() == null || homeIndexModel.getModel1().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (HomeIndexModel.Model1Bean bean : homeIndexModel.getModel1()) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_discount_entry, itemsView, false);
            ((TextView) itemView.findViewById(R.id.tvName)).setText(bean.getName());
            ((TextView) itemView.findViewById(R.id.tvStatus)).setText(onSaleTypes.contains(bean.getSales_type()) ? "抢购中" : "敬请期待");
            GImageLoaderUtil.displayImage(itemView.findViewById(R.id.ivIcon), bean.getImg());
            // Width 0 with weight 1 splits the row evenly; for example, four entries each take a
            // quarter.
            itemsView.addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
