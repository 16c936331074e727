/*
 * Centered dialog that shows an advertising image supplied by UserAPI. Tapping its confirm control
 * closes it and opens the invite info screen. The image request starts in the constructor, so the
 * image may still be loading when the dialog appears. showForFirstStatus shows the dialog only
 * while a stored preference flag is unset or true, then stores false so later calls do nothing.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.ADImageModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MPreferencesUtil;

public class HelpADDialog extends MBaseDialog {

    /**
     * Preference key for that flag. A missing value reads as true, meaning the dialog has not been
     * shown yet.
     */
    public static final String KEY_IS_FIRST_SHOW = "key_is_first_show";

    @BindView(R.id.ivAD)
    ImageView ivAD;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private UserAPI userAPI;

    public HelpADDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        userAPI = new UserAPI(getMContext());
        // Called after binding, because the success callback writes into ivAD.
        getADData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_help_ad;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @OnClick(2131755537)
    public void onViewClicked() {
        dismiss();
        new Navigator(getMContext()).toInviteInfo();
    }

    private void getADData() {
        userAPI.adImg(new MHttpResponseImpl<ADImageModel>() {
            @Override
            public void onSuccessResult(int statusCode, ADImageModel adImageModel) {
                GImageLoaderUtil.displayImage(ivAD, adImageModel.getImg());
            }
        });
    }

    public void showForFirstStatus() {
        boolean isFirstShow = MPreferencesUtil.getInstance(getMContext()).getValue(KEY_IS_FIRST_SHOW, true);
        if (isFirstShow) {
            show();
            // The flag is written only on the branch that shows the dialog, so it flips on the
            // first call that actually displays it.
            MPreferencesUtil.getInstance(getMContext()).setValue(KEY_IS_FIRST_SHOW, false);
        }
    }
}
