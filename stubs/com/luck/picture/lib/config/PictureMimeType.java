// Stand-in for the PictureSelector picture picker and camera (com.luck.picture.lib): there is no
// gallery or camera device here. Written from how EditPersonalDataImpl and MPictureSelectorView call it.
package com.luck.picture.lib.config;

/**
 * 可选的媒体类型
 */
public final class PictureMimeType {

    /**
     * 只选图片
     */
    public static int ofImage() {
        return 1;
    }
}
