/*
 * Shows shipping progress for one order. The refresh view's auto-refresh calls getData, which
 * requests the shipping detail for the order id passed in the intent, and the success callback
 * hands the model to setData. setData fills the status, message, carrier, tracking number and a
 * list of trace entries. The tracking number is also stored as the tag of tvPostNumber, which the
 * copy button reads, so copying only works after a load has succeeded. Each request's onFinish
 * ends the refresh animation.
 */
package com.evvevia.bneco.app.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.ShippingDetailModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

public class PostDetailActivity extends BaseActivity {


    /**
     * Intent extra key for the order id that getData reads; if the caller puts no string under
     * this key, the request is made with a null id.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvPostCompany)
    TextView tvPostCompany;
    @BindView(R.id.tvPostNumber)
    TextView tvPostNumber;
    @BindView(R.id.btnCopy)
    Button btnCopy;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    private OrderAPI orderAPI;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {

        setHeaderTitle("查看物流");
        // Binding has to come before the refresh setup below, because refreshView stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);

        orderAPI = new OrderAPI(getMContext());

        // Every pull, and the automatic refresh started on the next line, reloads the whole screen
        // through getData.
        refreshView.setOnMRefreshListener(view -> getData());
        refreshView.autoRefresh();

    }


    @OnClick(R.id.btnCopy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCopy:
                // The tag holds the bare tracking number set in setData. It is null before the
                // first successful load, and an empty number is treated as a failure too.
                if (tvPostNumber.getTag() == null || MStringUtil.isEmpty(tvPostNumber.getTag().toString())) {
                    MToast.show(getMContext(), "复制失败");
                    return;
                }
                // The tag is read instead of the text so the clipboard gets the number without the
                // "运单编号：" label.
                String postNumber = tvPostNumber.getTag().toString();
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(postNumber);
                MToast.show(getMContext(), "复制成功");
                break;
        }
    }

    private void setData(ShippingDetailModel model) {
        int themeColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        String up = "";
        // If any link in the order-to-result chain is null, the exception is caught and the status
        // value stays empty instead of ending the activity.
        try {
            up = model.getOrder().getResult().getUp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MTextViewUtil.setTextColorPart(tvStatus, "订单状态：", "", up, themeColor);
        tvInfo.setText(model.getMsg());
        tvPostCompany.setText("物流公司：" + model.getLogistics().getName());
        tvPostNumber.setText("运单编号：" + model.getLogistics().getNumber());
        // The view's text carries the label prefix, while the tag keeps only the raw number for
        // the copy button.
        tvPostNumber.setTag(model.getLogistics().getNumber());

        // A new adapter replaces the previous trace list on each refresh; each row shows one
        // trace's station text and its time.
        nestFullListView.setAdapter(
                new NestFullListViewAdapter<ShippingDetailModel.TracesBean>(R.layout.item_post_item, model.getTraces()) {
                    @Override
                    public void onBind(int pos, ShippingDetailModel.TracesBean model, NestFullViewHolder holder) {
                        holder.setText(R.id.tvTitle, model.getAcceptStation());
                        holder.setText(R.id.tvTime, model.getAcceptTime());
                    }
                }
        );
    }

    private void getData() {

        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);

        // The id is passed on exactly as read from the intent, including null.
        orderAPI.getShippingDetail(orderId, new MHttpResponseImpl<ShippingDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShippingDetailModel shippingDetailModel) {

                PostDetailActivity.this.setData(shippingDetailModel);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation started by autoRefresh or by a user pull.
                refreshView.refreshComplete();
            }

        });
    }
}
