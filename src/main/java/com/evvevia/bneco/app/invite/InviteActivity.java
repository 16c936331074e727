/*
 * Shows the invite landing screen, where pulling the refresh view requests invite info through
 * UserAPI and tapping the get-code label opens the invite detail screen through Navigator.
 * onCreateM binds the views first, then attaches the refresh listener and creates userAPI and
 * navigator, so both exist before any pull or tap can reach getData or onViewClicked.
 */
package com.evvevia.bneco.app.invite;

import android.os.Bundle;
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
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.refreshView) MRefreshViewUltraPtr refreshView;
    @BindView(R.id.tvGetCode) TextView tvGetCode;

    private UserAPI userAPI;
    private Navigator navigator;

    @Override protected MManagerAble getDevManager() {return new ManagerMrMo();}

    @Override protected int getLayoutId() {return R.layout.activity_invite;}

    @Override protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("邀请有礼");
        ButterKnife.bind(this);
        // No refresh is started anywhere in this class, so getData runs only when the user pulls
        // the view down.
        refreshView.setOnMRefreshListener((frame) -> getData());
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    private void getData() {
        userAPI.getInviteInfo(new MHttpResponseImpl<InviteModel>() {
            @Override public void onSuccessResult(int statusCode, InviteModel inviteModel) {
            }

            // Ending the pull indicator in onFinish rather than in the success callback lets it
            // stop however the request ends.
            @Override public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    @OnClick(R.id.tvGetCode) public void onViewClicked() {
        // The detail screen opens only when isMultiClick returns false.
        if (!isMultiClick())
            navigator.toInviteInfo();
    }
}
