/*
 * Adapts universal-image-loader. The constructor turns an MImageOptions into default display
 * options and initializes the library's shared ImageLoader with them, so an instance must be built
 * before any display or cache call. displayImage uses the defaults or per-call options.
 * getCacheSize walks the disk cache directory, and cleanCache empties both caches. All state lives
 * in ImageLoader.getInstance().
 */
package com.mrmo.mimageloadlib;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 用 universal-image-loader 加载图片，内存和磁盘都缓存
 */
public class MImageLoader {

    private DisplayImageOptions defaultOptions;

    /**
     * @param mImageOptions 默认的显示选项
     */
    public MImageLoader(Context context, MImageOptions mImageOptions) {
        defaultOptions = toDisplayImageOptions(mImageOptions);
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * @param mImageOptions null 时用默认选项
     */
    public void displayImage(ImageView imageView, String url, MImageOptions mImageOptions) {
        DisplayImageOptions options = mImageOptions == null ? defaultOptions : toDisplayImageOptions(mImageOptions);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 磁盘缓存的字节数
     */
    public long getCacheSize() {
        return getSize(ImageLoader.getInstance().getDiskCache().getDirectory());
    }

    /**
     * 清除内存和磁盘缓存
     */
    public void cleanCache() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Sums file lengths recursively. A null or missing path gives 0, and a directory whose
     * listFiles returns null adds nothing.
     */
    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    /**
     * Every option set, default or per-call, turns on both memory and disk caching. Only the three
     * placeholder images differ between sets.
     */
    private static DisplayImageOptions toDisplayImageOptions(MImageOptions mImageOptions) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(mImageOptions.getDefaultImageLoading())
                .showImageForEmptyUri(mImageOptions.getDefaultImageEmptyUri())
                .showImageOnFail(mImageOptions.getDefaultImageFailure())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
