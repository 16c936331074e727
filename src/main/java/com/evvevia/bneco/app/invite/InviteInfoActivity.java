/*
 * Shows the user's invite code, QR image, invited-friend count and earned points, and lets the
 * user share the code. onCreateM wires the header card button, the refresh listener, the API,
 * navigator and share dialog, then calls autoRefresh so the screen loads on open. getData fills
 * the labels, and onViewClicked later reads the code back out of tvCode, so the placeholder text
 * written for an empty code is what the share branch checks against. Activity results are handed
 * on to the share dialog.
 */
package com.evvevia.bneco.app.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InviteModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.GPickerShareDialog;
import com.evvevia.bneco.widget.pw.HelpPW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;

public class InviteInfoActivity extends BaseActivity {
    @BindView(R.id.tvCount) TextView tvCount;
    @BindView(R.id.tvSeeDetail) TextView tvSeeDetail;
    @BindView(R.id.tvScore) TextView tvScore;
    @BindView(R.id.tvCode)TextView tvCode;
    @BindView(R.id.tvInvite) TextView tvInvite;
    @BindView(R.id.tvHelp) TextView tvHelp;
    @BindView(R.id.refreshView) MRefreshViewUltraPtr refreshView;
    @BindView(R.id.ivHelp) ImageView ivHelp;
    @BindView(R.id.qrCodeBGView) View qrCodeBGView;
    @BindView(R.id.ivQrCode) ImageView ivQrCode;
    @BindView(R.id.tvHintWechat) TextView tvHintWechat;
    private UserAPI userAPI;
    private Navigator navigator;
    private GPickerShareDialog gPickerSharePW;

    @Override protected MManagerAble getDevManager() {return new ManagerMrMo();}

    @Override protected int getLayoutId() {return R.layout.activity_invite_info;}

    @Override protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("邀请有礼");
        headerViewAble.setMenuRightViewOne(R.mipmap.invite_info_card, "");
        headerViewAble.isShowMenuRightOneView(true);
        // The listener reads navigator only when clicked, so assigning navigator further down this
        // method is early enough.
        headerViewAble.setOnClickRightMenuOneListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                navigator.toMyQrCode(1);
            }
        });
        ButterKnife.bind(this);
        refreshView.setOnMRefreshListener((frame) -> getData());
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        gPickerSharePW = new GPickerShareDialog(getMContext());
        // This must follow the userAPI assignment, because the refresh listener calls getData,
        // which uses userAPI.
        refreshView.autoRefresh();
    }

    private void getData() {
        userAPI.getInviteInfo(new MHttpResponseImpl<InviteModel>() {
            @Override public void onSuccessResult(int statusCode, InviteModel inviteModel) {
                // An empty code is shown as the placeholder text, which the tvInvite branch of
                // onViewClicked treats the same as an empty label.
                if (MStringUtil.isEmpty(inviteModel.getCode()))
                    tvCode.setText("未生成邀请码");
                else
                    tvCode.setText(inviteModel.getCode());
                GImageLoaderUtil.displayImage(ivQrCode, inviteModel.getQr());
                // Each value is joined to a unit suffix, so a friend count of 3 shows as "3人" and
                // a credit of 20 as "20福利分".
                tvCount.setText(inviteModel.getCount_friend() + "人");
                tvScore.setText(inviteModel.getCredit() + "福利分");
            }

            @Override public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    @OnClick({R.id.tvSeeDetail, R.id.tvInvite, R.id.tvHelp, R.id.ivHelp})
    public void onViewClicked(View view) {
        // One handler serves all four bound views; each case is chosen by the id of the clicked
        // view.
        switch (view.getId()) {
            case R.id.tvSeeDetail:
                navigator.toPromote(1);
                break;
            case R.id.tvHelp:
                break;
            case R.id.ivHelp:
                // A new help popup is built on every tap and anchored to ivHelp.
                HelpPW helpPW = new HelpPW(getMContext());
                helpPW.showTipPopupWindow(ivHelp, null);
                break;
            case R.id.tvInvite:
                // Reads the code back from the label; a missing code shows as placeholder text.
                if (MStringUtil.isEmpty(tvCode.getText().toString()) || "未生成邀请码".equals(tvCode.getText().toString())) {
                    // The share dialog is never opened without a real code.
                    MToast.show(getMContext(),"获取邀请码失败");
                } else {
                    // The share title, the link made by getQrUrl and the shared text all come from
                    // the code currently shown in tvCode.
                    String title = "我的邀请码是" + tvCode.getText().toString();
                    String msg = "分享并把邀请码告知好友，每成功邀请一位好友注册即可获得20福利分";
                    String titleUrl = gPickerSharePW.getQrUrl(tvCode.getText().toString());
                    String imageUrl = gPickerSharePW.getShareDefaultImageUrl();
                    String imagePath = "";
                    // Share data is set before show so the dialog opens with this code's content.
                    gPickerSharePW.setShareData(title, msg, titleUrl, imageUrl, imagePath);
                    gPickerSharePW.show();
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again once the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to the share dialog after the base handling.
        gPickerSharePW.onActivityResult(requestCode, resultCode, data);
    }
}
