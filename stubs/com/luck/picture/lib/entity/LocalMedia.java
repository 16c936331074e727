// Stand-in for the PictureSelector picture picker and camera (com.luck.picture.lib): there is no
// gallery or camera device here. Written from how EditPersonalDataImpl and MPictureSelectorView call it.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * 一个选中的文件；替身只给出原图路径（没有裁剪、没有压缩）
 */
public class LocalMedia implements Serializable {

    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
