/*
 * Settings screen that shows the image cache size and app version and offers a push switch stored
 * through SettingData. Taps clear the image cache, open feedback, open the about URL in a web page
 * or open the service page. onCreateM binds views, fills the texts and creates the Navigator used
 * by onClick. It sets the switch state before attaching the listener, so the restored value is not
 * immediately written back.
 */
package com.evvevia.bneco.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.SettingData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MSystemUtil;
import com.evvevia.mutils.MToast;
import com.kyleduo.switchbutton.SwitchButton;
import com.mrmo.mimageloadlib.MImageLoad;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingImpl> implements SettingView {

    @BindView(R.id.btnCleanCache)
    Button btnCleanCache;
    @BindView(R.id.btnSwitchPush)
    SwitchButton btnSwitchPush;
    @BindView(R.id.btnAdvice)
    TextView btnAdvice;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.btnAbout)
    TextView btnAbout;
    @BindView(R.id.btnService)
    TextView btnService;

    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("设置");

        ButterKnife.bind(this);

        // The cache size text is read once, when the screen is created.
        tvCache.setText(MImageLoad.getInstance().getCacheSizeFormat());
        // The version name is appended directly after "Ver", with no space.
        tvVersion.setText("Ver" + MSystemUtil.getAppVersionName(getMContext()));

        navigator = new Navigator(getMContext());

        // Set before the listener below is attached, so restoring the stored state does not call
        // savePushStatus.
        btnSwitchPush.setChecked(SettingData.isOpenPush(getMContext()));
        // Every toggle is stored at once through SettingData.savePushStatus.
        btnSwitchPush.setOnCheckedChangeListener((buttonView, isChecked) ->
                SettingData.savePushStatus(getMContext(), isChecked));
    }


    @OnClick({2131755463, 2131755458, 2131755459, 2131755461, 2131755462})
    public void onClick(View v) {
        // Ids without a case here do nothing in this handler.
        switch (v.getId()) {
            case R.id.btnCleanCache:
                MImageLoad.getInstance().cleanCache();
                MToast.show(getMContext(), "清除成功");
                break;
            case R.id.btnAdvice:
                navigator.toAdvice();
                break;
            case R.id.btnAbout:
                // A new HomeAPI is created on each tap, only to supply the about page URL passed
                // to the web page.
                navigator.toWeb("关于我们", new HomeAPI(getMContext()).getAboutUrl());
                break;
            case R.id.btnService:
                // Opens the service page with a null argument.
                navigator.toService(null);
                break;
        }
    }
}
