/*
 * Keeps one process-wide wrapper around the MImageLoader given to init, and passes display and
 * cache calls through to it. getCacheSizeFormat turns the loader's byte count into a short
 * readable string. init must run first, and a later init replaces the instance.
 */
package com.mrmo.mimageloadlib;

import android.widget.ImageView;

import java.util.Locale;

/**
 * 图片加载入口：先 init 一个 MImageLoader，再用 getInstance() 显示图片、查看和清除缓存
 */
public class MImageLoad {

    private static MImageLoad instance;

    private MImageLoader mImageLoader;

    private MImageLoad(MImageLoader mImageLoader) {
        this.mImageLoader = mImageLoader;
    }

    public static void init(MImageLoader mImageLoader) {
        instance = new MImageLoad(mImageLoader);
    }

    /**
     * init 之前为 null
     */
    public static MImageLoad getInstance() {
        return instance;
    }

    /**
     * 用默认选项显示
     */
    public void displayImage(ImageView imageView, String url) {
        mImageLoader.displayImage(imageView, url, null);
    }

    public void displayImage(ImageView imageView, String url, MImageOptions mImageOptions) {
        mImageLoader.displayImage(imageView, url, mImageOptions);
    }

    /**
     * 缓存大小，如 "0B"、"12.50KB"、"3.20MB"
     */
    public String getCacheSizeFormat() {
        double size = mImageLoader.getCacheSize();
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        int i = -1;
        // Divides by 1024 until the size is below 1024 or the unit is GB. For example, 5,242,880
        // bytes becomes 5120 and then 5, with i = 1, giving "5.00MB". Anything past GB stays in
        // GB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[i]);
    }

    public void cleanCache() {
        mImageLoader.cleanCache();
    }
}
