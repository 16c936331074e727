/*
 * Binds each member entry from the home index data to an item_vip row, showing only the entry's
 * image through the app's avatar image loader.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 会员区（横向）：会员头像
 */
public class VipAdapter extends BaseRecyclerViewAdapter<HomeIndexModel.Model3Bean> {

    public VipAdapter(Context context) {
        super(context, R.layout.item_vip);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeIndexModel.Model3Bean model) {
        // The view found under ivIcon goes straight to the avatar loader, so item_vip must give
        // that id to an image view.
        GImageLoaderUtil.displayImageForAvatar(viewHolder.getView(R.id.ivIcon), model.getImg());
    }
}
