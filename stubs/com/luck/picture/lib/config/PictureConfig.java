// Stand-in for the PictureSelector picture picker and camera (com.luck.picture.lib): there is no
// gallery or camera device here. Written from how MPictureSelectorView calls it.
package com.luck.picture.lib.config;

/**
 * 选择器配置常量
 */
public final class PictureConfig {

    /**
     * 多选模式
     */
    public static final int MULTIPLE = 2;
}
