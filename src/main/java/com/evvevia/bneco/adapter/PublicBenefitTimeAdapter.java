/*
 * Binds each StatusListBean of a public-benefit progress timeline: a time line, an optional title,
 * and a nested horizontal image strip. On every bind convert gives the strip a new
 * LinearLayoutManager and ImageViewAdapter, fills it from the row's image string through
 * ProjectUtil.getImageList, and opens the image viewer at the tapped image.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公益时间轴
 */

public class PublicBenefitTimeAdapter extends BaseRecyclerViewAdapter<HelpDetailModel.StatusListBean> {
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public PublicBenefitTimeAdapter(Context context) {
        super(context, R.layout.item_public_benefit_time);
    }

    @Override
    protected void convert(BaseViewHolder vh, HelpDetailModel.StatusListBean item) {
        TextView tvTitle = vh.getView(R.id.tvTitle);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // Without an active time, the title text moves into the time view and the title view
        // shrinks to zero height and margin; with a time, both show and the title gets a 5dp gap
        // above it.
        if (MStringUtil.isEmpty(item.getActive_time())) {
            vh.setText(R.id.tvTime, item.getTitle());
            // Height and margin are set in both branches because a recycled view keeps the params
            // left by its previous row.
            params.height = 0;
            params.topMargin = 0;
        } else {
            vh.setText(R.id.tvTime, item.getActive_time());
            vh.setText(R.id.tvTitle, item.getTitle());

            params.topMargin = MUnitConversionUtil.dpToPx(getMContext(), 5);
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }

        // The nested list is rebuilt on each bind so a recycled row never shows another row's
        // images.
        RecyclerView recyclerView = vh.getView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        final ImageViewAdapter imageViewAdapter = new ImageViewAdapter(getMContext());
        recyclerView.setAdapter(imageViewAdapter);

        List<String> list = ProjectUtil.getImageList(item.getAll_img());
        imageViewAdapter.addItem(list, true);

        // A separate list object is built here so the viewer does not receive the same list
        // instance handed to the image adapter.
        final List<String> imageList = new ArrayList<>();
        imageList.addAll(list);

        // position is the tapped index within this row's strip, so the viewer opens at that image
        // of imageList.
        imageViewAdapter.setOnItemClickListener((view, item1, position) ->
                new Navigator(getMContext()).toImageViewer(position, imageList));
    }
}
