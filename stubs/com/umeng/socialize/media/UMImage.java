// Stand-in for the Umeng social SDK (com.umeng.socialize, share and third-party sign-in): the
// platforms (WeChat, QQ) cannot be reached here. Written from how GPickerShareDialog calls it.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享的图片：网络地址或资源 id
 */
public class UMImage {

    private String imageUrl;
    private int imageRes;
    private UMImage thumb;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public UMImage(Context context, int imageRes) {
        this.imageRes = imageRes;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
