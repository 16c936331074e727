/*
 * Picks a sex with two buttons and saves it through UserAPI.updateSex only when it differs from
 * the current value in the boolean extra, where true stands for the boy button. An unchanged
 * choice just closes the screen without setting a result. A successful change returns RESULT_OK
 * with the chosen label under the "callback" extra.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class UpdateSexActivity extends BaseActivity {


    /**
     * Defaults to true when absent, so tapping the boy button without this extra closes without a
     * request.
     */
    public static final String PARAMS_OPTION_BOOLEAN_SEX = "params_option_boolean_sex";
    @BindView(R.id.btnBoy)
    Button btnBoy;
    @BindView(R.id.btnGirl)
    Button btnGirl;

    private UserAPI userAPI;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sex;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("选择性别");
        ButterKnife.bind(this);
        setHeaderViewThemeStyle();
        userAPI = new UserAPI(getMContext());
    }


    /**********************
     * net request
     ***************************/

    private void updateSex(boolean isBoy) {
        boolean isBoyParams = getIntent().getBooleanExtra(PARAMS_OPTION_BOOLEAN_SEX, true);
        // Example: extra false, boy tapped gives isBoy true, which differs, so the update request
        // is sent.
        if (isBoyParams == isBoy) {//未更改
            ((Activity) getMContext()).finish();
        } else {
            userAPI.updateSex(isBoy, new MHttpResponseImpl<StatusModel>() {
                @Override
                public void onSuccessResult(int statusCode, StatusModel model) {
                    // isBoy is captured by the callback, so the label reflects the button that
                    // started this request.
                    String sex = isBoy ? "男" : "女";
                    Intent intent = new Intent();
                    intent.putExtra("callback", sex);
                    ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
                    ((Activity) getMContext()).finish();
                }
            });
        }
    }


    @OnClick({R.id.btnBoy, R.id.btnGirl})
    public void onClick(View view) {
        // The button id maps to the boolean: boy gives true, girl gives false; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.btnBoy:
                updateSex(true);
                break;
            case R.id.btnGirl:
                updateSex(false);
                break;
        }
    }
}
