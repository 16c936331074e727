/*
 * Binds each HomeModel.ProjectModel of the horizontal recommendation strip to its image, loaded
 * through GImageLoaderUtil, and to its title text.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 首页推荐专题（横向）：图片和标题
 */
public class HomeRecommendAdapter extends BaseRecyclerViewAdapter<HomeModel.ProjectModel> {

    public HomeRecommendAdapter(Context context) {
        super(context, R.layout.item_home_recommend);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeModel.ProjectModel model) {
        // The image field goes to the loader unchanged; no placeholder is chosen here.
        GImageLoaderUtil.displayImage(viewHolder.getView(R.id.ivIcon), model.getImg());
        viewHolder.setText(R.id.tvTitle, model.getTitle());
    }
}
