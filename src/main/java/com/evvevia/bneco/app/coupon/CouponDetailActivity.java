/*
 * Shows one coupon's details, fetched by the id passed in the intent, above a fixed list of three
 * usage rules. Registering a refresh listener and then calling autoRefresh sends the first load
 * down the same path as a manual refresh. The response fills the amount and expiry date, and
 * onFinish closes the refresh state.
 */
package com.evvevia.bneco.app.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.refreshview.OnMRefreshViewListener;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailActivity extends BaseActivity {

    public static final String PARAMS_COUPON_ID = "params_coupon_id";
    @BindView(R.id.tvMoney)
    PriceView tvMoney;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvUseDate)
    TextView tvUseDate;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private OrderAPI orderAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("详情");
        // Binding must precede init, which uses nestFullListView and refreshView.
        ButterKnife.bind(this);
        orderAPI = new OrderAPI(getMContext());
        init();
    }

    private void init() {
        // The rules are constant text, not taken from the response; each string is bound into the
        // tvTitle of its own item row.
        List<String> descs = new ArrayList<>();
        descs.add("1.单笔订单满8元才能使用福利券；");
        descs.add("2.单笔订单仅限使用1张，若交易失败，则自动退回；");
        descs.add("3.限其有效期内使用，过期失效；");

        nestFullListView.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_coupon_use_info, descs) {
            @Override
            public void onBind(int pos, String bean, NestFullViewHolder holder) {
                TextView tvTitle = holder.getView(R.id.tvTitle);
                tvTitle.setText(bean);
            }
        });
        refreshView.setOnMRefreshListener(new OnMRefreshViewListener() {
            @Override
            public void onRefresh(View refreshView) {
                getData();
            }
        });
        // The listener is registered above first, so this automatic refresh reaches getData.
        refreshView.autoRefresh();
    }

    private void getData() {
        // Re-read from the intent on every refresh; a missing extra yields null, which is passed
        // on unchanged.
        String couponId = getIntent().getStringExtra(PARAMS_COUPON_ID);
        orderAPI.getCouponDetail(couponId, new MHttpResponseImpl<CouponModel>() {

            @Override
            public void onSuccessResult(int statusCode, CouponModel couponModel) {
                // The amount comes from getRule2, while the type label is fixed text.
                tvMoney.setText(couponModel.getRule2());
                tvType.setText("福利券");
                tvUseDate.setText("使用期限：" + couponModel.getOver_date());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccessResult, so closing the refresh state
                // does not hinge on a successful result.
                refreshView.refreshComplete();
            }
        });
    }
}
