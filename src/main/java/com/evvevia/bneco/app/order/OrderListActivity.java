/*
 * Hosts one OrderItemFragment for the order type and status passed as intent extras. onCreateM
 * builds the fragment and puts it into the container. Any result that comes back with RESULT_OK
 * makes the fragment reload its list.
 */
package com.evvevia.bneco.app.order;

import android.content.Intent;
import android.os.Bundle;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 分类订单的列表：一类订单（PARAMS_TYPE）、一种状态（PARAMS_STATUS，"-1" 为全部）
 */
public class OrderListActivity extends BaseActivity {

    public static final String PARAMS_TYPE = "params_type";
    public static final String PARAMS_STATUS = "params_status";

    /**
     * Kept so that onActivityResult can reach the fragment and ask it to reload.
     */
    private OrderItemFragment fragment;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("订单列表");
        String type = getIntent().getStringExtra(PARAMS_TYPE);
        String status = getIntent().getStringExtra(PARAMS_STATUS);
        fragment = OrderItemFragment.getInstance(type, status);
        // replace leaves this fragment as the only one in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 订单有变化（退款申请、评价等）后重新加载
        if (resultCode == RESULT_OK)
            fragment.onRefresh();
    }
}
