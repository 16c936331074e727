/*
 * Presents a share dialog whose three views each send a web link card through the Umeng social
 * SDK. Callers fill the card with setShareData, which replaces blank fields with the app name or
 * with the default link and image. A tap closes the dialog, picks the platform from the tapped
 * view's id, and builds a UMWeb from the stored fields. Results and errors come back as toasts
 * through one listener, and onActivityResult hands the hosting activity's result data to the SDK.
 */
package com.evvevia.bneco.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class GPickerShareDialog extends MBaseDialog {
    private static final String TAG = GPickerShareDialog.class.getSimpleName();

    @BindView(R.id.tvWeChat)
    TextView tvWeChat;
    @BindView(R.id.tvWeChatFriendCircle)
    TextView tvWeChatFriendCircle;
    @BindView(R.id.tvQQ)
    TextView tvQQ;

    /**
     * Card fields start empty, so a tap before any setShareData call builds the card from empty
     * strings.
     */
    private String title = "";
    private String msg = "";
    private String titleUrl = "";
    private String imageUrl = "";

    private UMShareListener umShareListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_g_picker_share_pw;
    }

    public GPickerShareDialog(Context context) {
        super(context);
        // Binds the annotated views and the click handler against the holder view that the base
        // dialog provides.
        ButterKnife.bind(this, dialog.getHolderView());

        // Only result and error are reported to the user, as success or failure toasts; start and
        // cancel do nothing.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                MToast.show(context, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                MToast.show(context, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }

    /**
     * Each empty argument, as judged by MStringUtil.isEmpty, falls back: title and message to the
     * app name, link to getShareDefaultUrl, image to getShareDefaultImageUrl.
     */
    public void setShareData(String shareTitle, String shareMsg, String shareTitleUrl, String shareImageUrl, String shareImageFilePath) {
        if (MStringUtil.isEmpty(shareTitle))
            shareTitle = getMContext().getResources().getString(R.string.app_name);
        if (MStringUtil.isEmpty(shareMsg)) shareMsg = getMContext().getResources().getString(R.string.app_name);
        if (MStringUtil.isEmpty(shareTitleUrl)) shareTitleUrl = getShareDefaultUrl();
        if (MStringUtil.isEmpty(shareImageUrl)) shareImageUrl = getShareDefaultImageUrl();

        title = shareTitle;
        msg = shareMsg;
        titleUrl = shareTitleUrl;
        imageUrl = shareImageUrl;
    }

    @OnClick({R.id.tvWeChat, R.id.tvWeChatFriendCircle, R.id.tvQQ})
    public void onViewClicked(View view) {
        // Dismisses before sharing, so the dialog is already closed while the SDK runs the share.
        dismiss();

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        ShareAction shareAction = new ShareAction((Activity) getMContext());
        switch (view.getId()) {
            case R.id.tvWeChat:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvWeChatFriendCircle:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tvQQ:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
        }

        // The card's thumbnail is the image at imageUrl, which in turn carries the launcher icon
        // as its own thumbnail.
        UMImage umImage = new UMImage(getMContext(), imageUrl);
        UMImage thumb = new UMImage(getMContext(), R.mipmap.ic_launcher);
        umImage.setThumb(thumb);

        UMWeb web = new UMWeb(titleUrl);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(msg);

        // The title is sent both as the plain text and as the card title, and all outcomes go to
        // umShareListener.
        shareAction.withText(title)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public String getShareDefaultUrl() {
        return "http://www.company.example";
    }

    public String getQrUrl(String inviteCode) {
        return "http://pay.company.example/index/index/go?qr_code=" + inviteCode;
    }

    public String getDownloadUrl() {
        return "http://pay.company.example/index/index/download";
    }

    public String getShareDefaultImageUrl() {
        return "http://app.company.example/mmc/static/img/LOGO.png";
    }

    /**
     * Hands the hosting activity's result data to UMShareAPI so the SDK can complete the share
     * flow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(getMContext()).onActivityResult(requestCode, resultCode, data);
    }
}
