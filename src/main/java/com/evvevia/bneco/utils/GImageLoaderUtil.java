/*
 * Passes an ImageView and an image address to the shared MImageLoad instance. The one-argument
 * variant takes its Context from the view. The avatar variant uses one default avatar resource for
 * the loading, empty-address and failure states.
 */
package com.evvevia.bneco.utils;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.mrmo.mimageloadlib.MImageLoad;
import com.mrmo.mimageloadlib.MImageOptions;

public class GImageLoaderUtil {

    private GImageLoaderUtil() {
    }

    public static void displayImage(ImageView imageView, String url) {
        displayImage(imageView.getContext(),imageView,url);
    }

    public static void displayImage(Context context,ImageView imageView,String url) {
        // Null becomes an empty string here; the avatar method passes its address on unchanged.
        if (url == null) {
            url = "";
        }
        MImageLoad.getInstance().displayImage(imageView, url);
    }

    /**
     * 显示头像，加载中、空地址和失败时都用默认头像
     */
    public static void displayImageForAvatar(ImageView imageView, String imageUrl) {
        MImageOptions mImageOptions = new MImageOptions();
        mImageOptions.setDefaultImageLoading(R.mipmap.default_image_avatar);
        mImageOptions.setDefaultImageEmptyUri(R.mipmap.default_image_avatar);
        mImageOptions.setDefaultImageFailure(R.mipmap.default_image_avatar);
        MImageLoad.getInstance().displayImage(imageView, imageUrl, mImageOptions);
    }

}
