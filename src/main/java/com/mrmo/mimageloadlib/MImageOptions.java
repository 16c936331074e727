/*
 * Plain holder for three drawable resource ids: shown while an image loads, when its address is
 * empty, and when loading fails. MImageLoader copies them into display options.
 */
package com.mrmo.mimageloadlib;

/**
 * 图片显示选项：加载中、空地址、加载失败时显示的图片资源（0 为不显示）
 */
public class MImageOptions {

    /**
     * Each field stays 0 until set, which the class comment treats as showing no image.
     */
    private int defaultImageLoading;
    private int defaultImageEmptyUri;
    private int defaultImageFailure;

    public int getDefaultImageLoading() {
        return defaultImageLoading;
    }

    public void setDefaultImageLoading(int defaultImageLoading) {
        this.defaultImageLoading = defaultImageLoading;
    }

    public int getDefaultImageEmptyUri() {
        return defaultImageEmptyUri;
    }

    public void setDefaultImageEmptyUri(int defaultImageEmptyUri) {
        this.defaultImageEmptyUri = defaultImageEmptyUri;
    }

    public int getDefaultImageFailure() {
        return defaultImageFailure;
    }

    public void setDefaultImageFailure(int defaultImageFailure) {
        this.defaultImageFailure = defaultImageFailure;
    }
}
