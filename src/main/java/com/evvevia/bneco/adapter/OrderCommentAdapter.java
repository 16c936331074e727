/*
 * Binds one review per row and rebuilds its photo strip each time: the comma-separated img string
 * is split, and for each part a 72 dp square ImageView with a 6 dp right margin is added to
 * imagesView and loaded through GImageLoaderUtil.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.OrderCommentListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 全部评论：头像、昵称、时间、好/中/差评、内容、规格和评论图片
 */
public class OrderCommentAdapter extends BaseRecyclerViewAdapter<OrderCommentListModel.ListBean> {

    public OrderCommentAdapter(Context context) {
        super(context, R.layout.item_order_comment);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderCommentListModel.ListBean model) {
        GImageLoaderUtil.displayImageForAvatar(viewHolder.getView(R.id.ivAvatar), model.getUser_pic());
        viewHolder.setText(R.id.tvName, model.getUsername());
        viewHolder.setText(R.id.tvTime, model.getCreate_date());
        viewHolder.setText(R.id.tvScore, getScoreText(model.getScore()));
        viewHolder.setText(R.id.tvContent, model.getComment());
        viewHolder.setText(R.id.tvOptions, model.getTitle());

        LinearLayout imagesView = viewHolder.getView(R.id.imagesView);
        // Rows are reused, so photos from an earlier review must be removed before this one's are
        // added; otherwise images would pile up.
        imagesView.removeAllViews();
        // When img is empty the strip is hidden and no views are added; for example "a.jpg,b.jpg"
        // adds two images.
        boolean hasImage = !MStringUtil.isEmpty(model.getImg());
        viewHolder.setVisible(R.id.imagesView, hasImage);
        if (hasImage) {
            // The dp sizes are converted once per row, not once per image.
            int size = MUnitConversionUtil.dpToPx(getMContext(), 72);
            int margin = MUnitConversionUtil.dpToPx(getMContext(), 6);
            for (String url : model.getImg().split(",")) {
                ImageView imageView = new ImageView(getMContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = margin;
                imagesView.addView(imageView, params);
                GImageLoaderUtil.displayImage(imageView, url);
            }
        }
    }

    /**
     * Maps the score code: "2" gives 中评, "3" gives 差评, and anything else, including null or "1",
     * gives 好评.
     */
    private String getScoreText(String score) {
        if ("2".equals(score)) {
            return "中评";
        } else if ("3".equals(score)) {
            return "差评";
        }
        return "好评";
    }
}
