/*
 * Builds one banner page per call: a new ImageView, centre-cropped to fill the page, whose picture
 * is loaded through GImageLoaderUtil.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;

/**
 * 轮播的一页：一张铺满的图片；数据是广告（AdBean）或图片地址（String）
 */
public class AdAdapter implements MBannerView.BannerAdapter {

    @Override
    public View getView(Context context, Object data, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An AdBean supplies its img field; any other object is turned into text with
        // String.valueOf, so a null entry becomes the text "null".
        String img = data instanceof AdBean ? ((AdBean) data).getImg() : String.valueOf(data);
        GImageLoaderUtil.displayImage(imageView, img);
        return imageView;
    }
}
