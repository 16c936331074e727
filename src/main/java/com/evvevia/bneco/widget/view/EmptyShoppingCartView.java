/*
 * An empty-state view for the shopping cart that sets its image, title and hint once, in the
 * constructor, through setEmptyMsg.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;

/**
 * 购物车为空时的视图
 */
public class EmptyShoppingCartView extends MEmptyView {

    public EmptyShoppingCartView(Context context) {
        this(context, null);
    }

    public EmptyShoppingCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEmptyMsg(R.mipmap.shopping_cart_empty, "购物车还是空的", "去挑几件喜欢的商品吧");
    }
}
