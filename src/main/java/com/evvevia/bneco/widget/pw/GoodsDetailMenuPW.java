/*
 * A wrap-content popup menu with two entries: one dismisses the popup and goes to the main screen,
 * the other dismisses it and opens a share dialog filled from the fields set by setData.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.widget.GPickerShareDialog;

/**
 * 商品、店铺详情右上角的更多菜单：回首页、分享
 */
public class GoodsDetailMenuPW extends PopupWindow {

    private String shareTitle;
    private String shareMsg;
    private String shareTitleUrl;
    private String shareImageUrl;

    public GoodsDetailMenuPW(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 有背景时点外面才会关闭
        setOutsideTouchable(true);
        // Being focusable lets the popup receive key events such as back.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        View view = LayoutInflater.from(context).inflate(R.layout.pw_goods_detail_menu, null, false);
        setContentView(view);
        view.findViewById(R.id.tvHome).setOnClickListener(v -> {
            dismiss();
            new Navigator(context).toMain();
        });
        view.findViewById(R.id.tvShare).setOnClickListener(v -> {
            dismiss();
            // The share data is read when the entry is tapped, not when the popup is built, so
            // setData may come after construction; any unset field is passed as null. The last
            // argument to setShareData is always null here.
            GPickerShareDialog shareDialog = new GPickerShareDialog(context);
            shareDialog.setShareData(shareTitle, shareMsg, shareTitleUrl, shareImageUrl, null);
            shareDialog.show();
        });
    }

    /**
     * 分享的内容
     */
    public void setData(String shareTitle, String shareMsg, String shareTitleUrl, String shareImageUrl) {
        this.shareTitle = shareTitle;
        this.shareMsg = shareMsg;
        this.shareTitleUrl = shareTitleUrl;
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * 显示在 anchor 下方
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
