// Stand-in for the Umeng social SDK (com.umeng.socialize, share and third-party sign-in): the
// platforms (WeChat, QQ) cannot be reached here. Written from how LoginActivity calls it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 授权 / 获取用户资料的回调
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
