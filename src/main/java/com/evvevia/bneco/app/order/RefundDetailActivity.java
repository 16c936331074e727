/*
 * Shows the details of one refund. The refresh view's auto-refresh calls getData, which requests
 * the refund detail for the order id in the intent. The response fills the status header, amounts,
 * seller, after-sale type, reason, refund number, dates, merchant reply and the refunded goods
 * list. The seller id is kept as the tag of btnShopName so a click can open that shop, and tapping
 * a goods row opens that item's goods detail. Each request's onFinish ends the refresh animation.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.RefundDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.List;

public class RefundDetailActivity extends BaseActivity {


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvRefundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tvRefundFree)
    TextView tvRefundFree;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;
    @BindView(R.id.btnChatDetail)
    Button btnChatDetail;
    @BindView(R.id.btnShopName)
    TextView btnShopName;
    @BindView(R.id.tvAfterSaleType)
    TextView tvAfterSaleType;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.tvRefundReason)
    TextView tvRefundReason;
    @BindView(R.id.tvRefundCode)
    TextView tvRefundCode;
    @BindView(R.id.tvApplyForTime)
    TextView tvApplyForTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.goodsView)
    LinearLayout goodsView;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    /**
     * Created in onCreateM and used by both the shop click and the goods row click.
     */
    private Navigator navigator;
    private OrderAPI orderAPI;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {

        setHeaderTitle("退款详情");
        setHeaderViewStyle(MResourseUtil.getColor(getMContext(), R.color.cl_ff9f26));

        // Binding has to come before the refresh setup below, which uses refreshView.
        ButterKnife.bind(this);

        navigator = new Navigator(getMContext());
        orderAPI = new OrderAPI(getMContext());


        // A pull, or the automatic first refresh, re-runs getData and redraws every field.
        refreshView.setOnMRefreshListener(view -> getData());
        refreshView.autoRefresh();

    }


    @OnClick({R.id.btnShopName, R.id.btnChatDetail})
    public void onViewClicked(View view) {

        // A view without a tag is ignored, so the shop button does nothing until a load has set
        // the seller id.
        Object tag = view.getTag();

        if (tag == null) {
            return;
        }

        // Only the shop button has an action here; btnChatDetail gets a tag once data loads, but
        // it matches no case.
        switch (view.getId()) {
            case R.id.btnShopName:
                String shopId = view.getTag().toString();
                navigator.toShop(shopId);
                break;
        }
    }

    private void getData() {

        // Uses this class's own key constant, whose value is the same as PostDetailActivity's.
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);

        orderAPI.getRefundDetail(orderId, new MHttpResponseImpl<RefundDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, RefundDetailModel refundDetailModel) {

                RefundDetailModel.RefundDataBean refundData = refundDetailModel.getRefundData();

                ivIcon.setImageResource(R.mipmap.refund_detail_success);
                // The comment field encodes the status. "0" gives "退款中" and "1" gives "退款成功". Any
                // other value, including null, keeps "退款失败", because the literal's equals is
                // called on the constant and never throws.
                String statusStr = "失败";
                if ("0".equals(refundDetailModel.getRefundData().getComment())) {
                    statusStr = "中";
                } else if ("1".equals(refundDetailModel.getRefundData().getComment())) {
                    statusStr = "成功";
                }

                tvRefundStatus.setText("退款" + statusStr);

                // Both amount rows, this one and tvRefundMoney below, show the same refund_price
                // formatted by PriceUtil.getUnit.
                tvRefundFree.setText("退款金额：" + PriceUtil.getUnit(refundData.getRefund_price()));
                tvRefundTime.setText("退款时间：" + refundData.getRefundtime());

                RefundDetailModel.SellerInfoBean sellerInfo = refundDetailModel.getSellerInfo();

                btnChatDetail.setTag("协商详情id");
                btnShopName.setText("商家名称：" + sellerInfo.getNick());
                // onViewClicked reads this seller id tag and passes it to navigator.toShop.
                btnShopName.setTag(sellerInfo.getSeller_id());

                // Refund type "1" means return and refund, "2" means refund only, and any other
                // value means exchange. For example, type "3" shows "售后类型：我要换货".
                String refundTypeStr = "换货";

                if ("1".equals(refundData.getRefundtype())) {
                    refundTypeStr = "退货退款";
                } else if ("2".equals(refundData.getRefundtype())) {
                    refundTypeStr = "退款";
                }

                tvAfterSaleType.setText("售后类型：我要" + refundTypeStr);
                tvRefundMoney.setText("退款金额：" + PriceUtil.getUnit(refundData.getRefund_price()));
                tvRefundReason.setText("退款原因：" + refundData.getReason());
                tvRefundCode.setText("售后编号：" + refundData.getRefundno());
                tvApplyForTime.setText("申请时间：" + refundData.getCreate_date());

                // An empty reply shows a fixed "no remark" text instead of a bare label.
                if (MStringUtil.isEmpty(refundData.getReply())) {
                    tvRemark.setText("商家备注：暂无备注");
                } else {
                    tvRemark.setText("商家备注：" + refundData.getReply());
                }

                setRefundGoodsData(refundDetailModel.getGoodslist());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }


    public void setRefundGoodsData(List<RefundDetailModel.GoodslistBean> beans) {

        // The goods section is hidden for a null or empty list, but the adapter is still set with
        // that list below.
        if (beans == null || beans.isEmpty()) {
            goodsView.setVisibility(View.GONE);
        } else {
            goodsView.setVisibility(View.VISIBLE);
        }

        nestFullListView.setAdapter(
                new NestFullListViewAdapter<RefundDetailModel.GoodslistBean>(R.layout.item_goods_refund, beans) {
                    @Override
                    public void onBind(int pos, final RefundDetailModel.GoodslistBean model, NestFullViewHolder holder) {

                        ImageView ivIcon = holder.getView(R.id.ivIcon);
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        TextView tvPrice = holder.getView(R.id.tvPrice);

                        tvTitle.setText(model.getGoods_name());
                        holder.setText(R.id.tvOptions, model.getOptionname());

                        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

                        // The price view is filled from the paid price, the seller price and the
                        // sales type.
                        PriceUtil.setPrice(tvPrice, null, model.getPaid_price(), model.getSeller_price(), model.getSales_type());

                    }

                }
        );
        // Clicks map by position into the same beans list given to the adapter, so a click opens
        // the goods detail for that row's goodsid.
        nestFullListView.setOnItemClickListener((full, view, position) -> {
            RefundDetailModel.GoodslistBean model = beans.get(position);
            navigator.toGoodsDetail(model.getGoodsid());
        });
    }

    /**
     * Intent extra key for the order id read in getData.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
