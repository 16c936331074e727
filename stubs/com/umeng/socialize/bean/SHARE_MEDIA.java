// Stand-in for the Umeng social SDK (com.umeng.socialize, share and third-party sign-in): the
// platforms (WeChat, QQ) cannot be reached here. Written from how LoginActivity and GPickerShareDialog call it.
package com.umeng.socialize.bean;

/**
 * 分享 / 登录平台
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
