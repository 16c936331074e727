// Stand-in for the Umeng social SDK (com.umeng.socialize, share and third-party sign-in): the
// platforms (WeChat, QQ) cannot be reached here. Written from how GPickerShareDialog calls it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
