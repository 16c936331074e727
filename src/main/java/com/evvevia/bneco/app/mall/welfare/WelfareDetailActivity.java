/*
 * Shows one welfare item's detail and lets the user exchange it for welfare points. onCreateM
 * wires the views and APIs, then getGoodsDetail fetches the item by the id passed in the intent.
 * setData stores the model and its item type, which decides between the coupon and physical-goods
 * layouts and which recommendation adapter is used. It then fills the text, banner, promotion
 * strip, web content and recommended list. The exchange button reads the shared goodsType,
 * addressId and goodsDetailModel fields, and an address picked through onActivityResult is stored
 * in addressId before the exchange request can pass its address check.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.WelfareGoodsAdapter;
import com.evvevia.bneco.adapter.WelfareMallAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GTimeUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class WelfareDetailActivity extends BaseActivity {

    /**
     * Intent extra key whose value is the goods id as a string; getGoodsDetail converts it to an
     * int before requesting the detail.
     */
    public static final String PARAM_GOODS_ID = "param_goods_id";

    /**
     * Item type codes compared against the model's item_type; this class only tests TYPE_COUPON,
     * and any other value takes the physical-goods path.
     */
    public static final String TYPE_POST = "1";
    public static final String TYPE_GOODS = "2";
    public static final String TYPE_COUPON = "3";

    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.headerLine)
    View headerLine;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.promotionView)
    RelativeLayout promotionView;
    @BindView(R.id.tvPromotionTitle)
    TextView tvPromotionTitle;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvUseDate)
    TextView tvUseDate;
    @BindView(R.id.tvWelfareValues)
    TextView tvWelfareValues;
    @BindView(R.id.tvMoney)
    PriceView tvMoney;
    @BindView(R.id.webView)
    MWebView webView;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivMoreHint)
    ImageView ivMoreHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.priceView)
    LinearLayout priceView;
    @BindView(R.id.goodsView)
    LinearLayout goodsView;
    @BindView(R.id.ticketView)
    LinearLayout ticketView;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    private Navigator navigator;

    private PlayAPI playAPI;
    private HomeAPI homeAPI;
    private BaseRecyclerViewAdapter adapter;
    private GTurnPage gTurnPage;
    private GoodsDetailModel goodsDetailModel;

    /**
     * "-1" marks that no delivery address has been chosen yet; exchangeGoods refuses physical
     * goods while it holds this value and replaces it with null for coupons.
     */
    private String addressId = "-1";

    /**
     * Holds the physical-goods type until the detail response arrives, because setData overwrites
     * it before any type-dependent view is built.
     */
    private String goodsType = TYPE_GOODS;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("详情");

        ButterKnife.bind(this);

        playAPI = new PlayAPI(getMContext());
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());

        /** 点击查看大图 **/
        mBannerView.setOnClickItemListener((position) -> {
            // The viewer gets the banner's whole image list plus the tapped index, so it opens on
            // the image that was clicked.
            ArrayList<String> list = (ArrayList<String>) mBannerView.getData();
            Navigator navigator = new Navigator(getMContext());
            navigator.toImageViewer(position, list);
        });

        float bannerHeight = MUnitConversionUtil.dpToPx(getMContext(), 150);

        // The detail request runs last, and everything that depends on the item type waits for its
        // response in setData.
        getGoodsDetail();
    }

    /**
     * Coupons show only ticketView, and every other type shows only goodsView, so exactly one of
     * the two sections is visible.
     */
    private void setTypeView() {
        if (TYPE_COUPON.equals(goodsType)) {
            // 折扣券
            goodsView.setVisibility(View.GONE);
            ticketView.setVisibility(View.VISIBLE);
        } else {
            // 实物
            goodsView.setVisibility(View.VISIBLE);
            ticketView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from setData once goodsType is known: coupons get a one-column WelfareMallAdapter
     * list, and other items get a two-column WelfareGoodsAdapter grid. The adapter must exist
     * before addRecommendGoods adds items to it.
     */
    private void initRecyclerView() {

        RecyclerView.LayoutManager layoutManager;
        if (TYPE_COUPON.equals(goodsType)) {
            adapter = new WelfareMallAdapter(getMContext());
            layoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false);
        } else {
            adapter = new WelfareGoodsAdapter(getMContext());
            layoutManager = new GridLayoutManager(getMContext(), 2, GridLayoutManager.VERTICAL, false);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The list sits inside the page's ScrollView, so its own nested scrolling is turned off
        // and the outer view scrolls the whole page.
        recyclerView.setNestedScrollingEnabled(false);
        // Tapping a recommendation opens another detail screen for that item's id, using the same
        // GoodsDetailModel shape that addRecommendGoods builds.
        adapter.setOnItemClickListener((View view, Object data, int position) -> {
            GoodsDetailModel model = (GoodsDetailModel) data;
            navigator.toWelfareDetail(model.getId());
        });
    }

    @OnClick({R.id.tvAddress, R.id.tvChange})
    public void onViewClicked(View view) {
        // Repeated taps that isMultiClick reports are dropped, so one press cannot start two
        // address pickers or two exchange requests.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvAddress:
                // The picker is started with REQUEST_CODE_SELECT_ADDRESS, and its result comes
                // back through onActivityResult.
                navigator.toAddress(true, REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.tvChange:
                exchangeGoods(goodsDetailModel);
                break;
        }
    }

    private static final int REQUEST_CODE_SELECT_ADDRESS = 1; // 选择地址

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed address selection is handled; the chosen entry arrives as a
        // serializable AddressModel.ListBean under the "callback" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_ADDRESS:
                    if (data != null) {
                        AddressModel.ListBean bean = (AddressModel.ListBean) data.getSerializableExtra("callback");
                        // Storing the id here replaces the "-1" marker, which lets a later
                        // exchange of physical goods go through.
                        setAddressData(bean.getId(), bean.getAddress());
                    }
                    break;
            }
        }
    }

    /**
     * @method 获取详情
     */
    private void getGoodsDetail() {
        // The id travels as a string extra and is turned into an int for the API call; only the
        // success callback is handled here.
        int goodsId = MNumberUtil.convertToint(getIntent().getStringExtra(PARAM_GOODS_ID));
        homeAPI.getGoodsDetail(goodsId, new MHttpResponseImpl<GoodsDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, GoodsDetailModel model) {
                setData(model);
            }
        });
    }

    /**
     * The fields are set before the views are built: goodsType must be set before setTypeView and
     * initRecyclerView read it, and the adapter created in initRecyclerView must exist before
     * addRecommendGoods fills it.
     */
    private void setData(GoodsDetailModel model) {
        goodsDetailModel = model;

        goodsType = model.getItem_type();

        setTypeView();

        initRecyclerView();

        tvPost.setText("运费：包邮");
        tvType.setText(model.getName());
        tvUseDate.setText(model.getRemark());
        tvWelfareValues.setText(model.getScore() + "福利分");
        // The coupon field is read only when it was parsed into a Gson LinkedTreeMap, and then
        // only its "coupon_rule1" entry is shown as the coupon amount.
        if (model.getCoupon() != null && model.getCoupon() instanceof LinkedTreeMap) {
            LinkedTreeMap mapCoupon = (LinkedTreeMap) model.getCoupon();
            tvMoney.setText(String.valueOf(mapCoupon.get("coupon_rule1")));
        }

        // The item's rich description goes to the web view through loadUrlOrData.
        webView.loadUrlOrData(model.getContent());

        addRecommendGoods(model);

        setGoodsInfoData(model);
    }

    /**
     * Turns each history entry into a GoodsDetailModel carrying only its image, name, id and
     * score, so the adapter and the item click handler can treat it like a full detail model.
     */
    private void addRecommendGoods(GoodsDetailModel model) {
        List<GoodsDetailModel> list = new ArrayList<>();
        for (GoodsDetailModel.HistoryListBean historyListBean : model.getHistoryList()) {
            GoodsDetailModel goodsDetailModel = new GoodsDetailModel();
            goodsDetailModel.setImg(historyListBean.getImg());
            goodsDetailModel.setName(historyListBean.getName());
            goodsDetailModel.setId(historyListBean.getId());
            goodsDetailModel.setScore(historyListBean.getScore());
            list.add(goodsDetailModel);
        }
        adapter.addItem(list, true);
        // Both the list and the "more" hint are hidden when the adapter holds no items after the
        // add, so an empty history leaves no empty section.
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            ivMoreHint.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ivMoreHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 兑换
     */
    private void exchangeGoods(GoodsDetailModel model) {

        // The check uses the field, not the parameter, so a tap before the detail response arrives
        // only shows a failure toast.
        if (goodsDetailModel == null) {
            MToast.show(getMContext(), "兑换失败");
        } else {
            // Coupons need no delivery address, so null is sent. Physical goods are stopped with a
            // prompt while addressId is still "-1".
            if (TYPE_COUPON.equals(goodsType)) {
                addressId = null;
            } else {
                if ("-1".equals(addressId)) {
                    MToast.show(getMContext(), "请选择配送地址");
                    return;
                }
            }

            // On success the screen reports RESULT_OK to its caller and closes. No failure
            // callback is overridden here.
            playAPI.exchange(model.getId(), addressId, new MHttpResponseImpl<StatusModel>() {
                @Override
                public void onSuccessResult(int statusCode, StatusModel statusModel) {
                    com.evvevia.mhttplib.utils.MToast.show(getMContext(), "兑换成功");
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * Loads the user's addresses and keeps the id of the first entry whose is_default is "1"; if
     * none matches, addressId keeps its previous value. It then runs exchangeGoods when a model
     * was passed.
     */
    private void getDefaultAddress(GoodsDetailModel goodsDetailModel) {
        homeAPI.getAddressList(new MHttpResponseImpl<AddressModel>() {
            @Override
            public void onSuccessResult(int statusCode, AddressModel model) {
                for (AddressModel.ListBean listBean : model.getList()) {
                    if ("1".equals(listBean.getIs_default())) {
                        addressId = listBean.getId();
                        break;
                    }
                }

                if (goodsDetailModel != null) {
                    exchangeGoods(goodsDetailModel);
                }
            }
        });
    }

    /**
     * Fills the banner, name and score, then the promotion strip, which is made visible first and
     * hidden again by either of the two checks below.
     */
    private void setGoodsInfoData(GoodsDetailModel model) {
        setBannerData(model.getAll_img());

        tvName.setText(model.getName());
        tvPrice.setText(model.getScore());

        GoodsDetailModel.SalesContentBean salesContentBean = model.getSales_content();
        promotionView.setVisibility(View.VISIBLE);

        // sales_type picks the strip background: "1" promotion, "2" seckill, "3" buy-get, and
        // anything else hides the strip.
        if ("1".equals(model.getSales_type())) {
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_promotion);
        } else if ("2".equals(model.getSales_type())) {
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_seckill);
        } else if ("3".equals(model.getSales_type())) {
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_buy_get);
        } else {
            promotionView.setVisibility(View.GONE);
        }

        // A missing sales_content also hides the strip. When it is present the texts are filled
        // even if an unknown sales_type has already hidden the strip.
        if (salesContentBean == null) {
            promotionView.setVisibility(View.GONE);
        } else {
            tvPromotionTitle.setText(model.getSales_name() + "   " + salesContentBean.getSales_desc());
            // The end-time line joins the remark text with the sales timestamp formatted by
            // GTimeUtil.stampToTime.
            tvEndTime.setText(salesContentBean.getSales_remark() + " " + GTimeUtil.stampToTime(salesContentBean.getSales_time()));
        }
    }

    /**
     * An empty image string leaves the banner unchanged. Otherwise ProjectUtil.getImageList turns
     * the string into a list that is shown with AdAdapter.
     */
    private void setBannerData(String allImage) {
        if (!MStringUtil.isEmpty(allImage)) {
            List<String> allImageList = ProjectUtil.getImageList(allImage);
            mBannerView.setData(allImageList, new AdAdapter());
            // The banner is paused first and resumed only when there are at least two images, so a
            // single image stays paused; for example, a string holding one image stays paused and
            // one holding three is resumed.
            mBannerView.onPause();
            if (allImageList.size() > 1) {
                mBannerView.onResume();
            }
        }
    }

    /**
     * Keeps the selected address id for exchangeGoods and shows its text on the address row.
     */
    private void setAddressData(String id, String address) {
        addressId = id;
        tvAddress.setText(address);
    }
}
