/*
 * Shop review rows: avatar, user name, date, a label mapped from the score code, comment text, an
 * optional spec line and a nested image strip. The img field is a comma-separated list that is
 * split into URLs. A NestFullListViewAdapter binds each URL, and tapping one opens the image
 * viewer at that index with the full list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.ShopCommentModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 店铺的用户点评：头像、昵称、时间、好/中/差评、内容、晒图（点开看大图）和规格
 */
public class UserCommentAdapter extends BaseRecyclerViewAdapter<ShopCommentModel.ListBean> {

    public UserCommentAdapter(Context context) {
        super(context, R.layout.item_user_comment);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ShopCommentModel.ListBean model) {
        GImageLoaderUtil.displayImageForAvatar(viewHolder.getView(R.id.ivAvatar), model.getUser_pic());
        viewHolder.setText(R.id.tvName, model.getUsername());
        viewHolder.setText(R.id.tvTime, model.getCreate_date());
        viewHolder.setText(R.id.tvScore, getScoreText(model.getScore()));
        viewHolder.setText(R.id.tvContent, model.getComment());
        viewHolder.setText(R.id.tvNote, "规格：" + model.getTitle());
        // The text is set even for an empty title, but the row is hidden then, so a bare "规格："
        // never shows.
        viewHolder.setVisible(R.id.tvNote, !MStringUtil.isEmpty(model.getTitle()));

        final List<String> images = new ArrayList<>();
        // An empty img gives no images and hides the strip, while "a.jpg,b.jpg" gives two cells.
        if (!MStringUtil.isEmpty(model.getImg())) {
            images.addAll(Arrays.asList(model.getImg().split(",")));
        }
        viewHolder.setVisible(R.id.nestFullListView, !images.isEmpty());
        NestFullListView nestFullListView = viewHolder.getView(R.id.nestFullListView);
        // A new nested adapter is set on each bind, so a recycled row shows only this comment's
        // images.
        nestFullListView.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_comment_image, images) {
            @Override
            public void onBind(final int position, String url, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, url);
                // Passes a copy of the list with the tapped position: tapping the second image
                // opens the viewer at index 1.
                ivIcon.setOnClickListener((View v) -> new Navigator(getMContext()).toImageViewer(position, new ArrayList<>(images)));
            }
        });
    }

    /**
     * "2" maps to 中评 and "3" to 差评; anything else, including null, "1" or an unknown code, maps to
     * 好评.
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
