/*
 * Static screen for joining, showing its layout with a fixed toolbar title and no data loading or
 * click handling.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 加入才惟资料页面
 */

public class JoinInfoActivity extends BaseActivity {

	@Override
	protected MManagerAble getDevManager() {
		return new ManagerMrMo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_join_info;
	}

	@Override
	protected void onCreateM(Bundle savedInstanceState) {
		headerViewAble.setTitle("加入才惟");
	}
}
