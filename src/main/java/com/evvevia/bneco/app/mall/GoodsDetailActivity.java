/*
 * Shows a product detail page. The presenter, reached through getPresenter, delivers a
 * GoodsDetailModel to setGoodsData. That method fills the banner, price, promotion, seller,
 * comment, recommendation grid and video sections, then sets up the bottom bar for normal or
 * reservation goods. onCreateM must run first because it binds the views and creates the dialogs,
 * navigator, badge and adapter that setGoodsData and onViewClicked use. The data setters write
 * lat, lng, address, the share fields and several view tags (shop id, phone, video url, collect
 * flag), and the click handlers read them back, so a tap before data arrives sees empty strings or
 * null tags.
 */
package com.evvevia.bneco.app.mall;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.EveryoneLookAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.GTimeUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.ObservableScrollView;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.bneco.widget.dialog.GoodsParamsDialog;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.bneco.widget.dialog.MapDialog;
import com.evvevia.bneco.widget.pw.GoodsDetailMenuPW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailImpl>
        implements GoodsDetailView {

    /**
     * Returns a new ManagerMrMo instance on every call rather than a cached one.
     */
    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    /**
     * These views are bound by ButterKnife.bind in onCreateM and stay null until then, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;
    @BindView(R.id.tvPriceOrigin)
    PriceView tvPriceOrigin;
    /**
     * The field name differs from the layout id: tvTitle is bound to R.id.tvName and shows the
     * goods name.
     */
    @BindView(R.id.tvName)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvPromotionTitle)
    TextView tvPromotionTitle;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.tvTitleShop)
    TextView tvTitleShop;
    @BindView(R.id.tvGoodCount)
    TextView tvGoodCount;
    @BindView(R.id.tvFeedbackRate)
    TextView tvFeedbackRate;
    @BindView(R.id.tvCity)
    TextView tvCity;
    /**
     * This tvNote shows the seller's category; each comment row in setCommentData looks up its own
     * tvNote inside the item holder instead of using this field.
     */
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.headerLine)
    View headerLine;
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvLabelComment)
    TextView tvLabelComment;
    /**
     * Shows at most two comments, and each comment row holds its own NestFullListView for the
     * comment's images.
     */
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    /**
     * Wraps the video cover ivVideo; setGoodsData hides it when the model has no video url.
     */
    @BindView(R.id.playerView)
    FrameLayout playerView;
    @BindView(R.id.webView)
    MWebView webView;
    @BindView(R.id.tvShoppingCart)
    TextView tvShoppingCart;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvAddShoppingCart)
    TextView tvAddShoppingCart;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;
    @BindView(R.id.lineAtComment)
    View lineAtComment;
    @BindView(R.id.tvCommentStatus)
    TextView tvCommentStatus;
    @BindView(R.id.tvSeeAll)
    TextView tvSeeAll;
    @BindView(R.id.commentView)
    RelativeLayout commentView;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.tvSubscription)
    PriceView tvSubscription;
    @BindView(R.id.priceView)
    LinearLayout priceView;
    @BindView(R.id.msgView)
    LinearLayout msgView;
    @BindView(R.id.payView)
    RelativeLayout payView;
    @BindView(R.id.tvPay)
    PriceView tvPay;
    @BindView(R.id.supportView)
    LinearLayout supportView;
    @BindView(R.id.promotionView)
    RelativeLayout promotionView;
    @BindView(R.id.tvStandard)
    TextView tvStandard;
    @BindView(R.id.tvParams)
    TextView tvParams;
    @BindView(R.id.shopView)
    RelativeLayout shopView;

    /**
     * Backs the two-column grid that initRecyclerView sets up and setGoodsData fills from the
     * model's history list.
     */
    private EveryoneLookAdapter adapter;
    private Navigator navigator;
    /**
     * Created in onCreateM and returned by getBadgeView. setGoodsType attaches it to the cart
     * button only for normal goods, and onDestroy releases it.
     */
    private BadgeView badgeView;
    private RxPermissions rxPermissions;
    /**
     * Both dialogs are created once and reused. setGoodsData passes the goods type, the final
     * payment and the params list into them before the user opens them.
     */
    private GoodsParamsDialog goodsParamsDialog;
    private GoodsStandardDialog goodsStandardDialog;

    /**
     * These start as empty strings, which is what MapDialog receives if the address is tapped
     * before setGoodsSellerData has run.
     */
    private String lat = "";
    private String lng = "";
    private String address = "";
    /**
     * These stay null until setGoodsData fills them; the share popup gets whatever values are
     * present at tap time.
     */
    private String shareTitle, shareTitleUrl, shareImageUrl;//分享信息

    // 商品类别：1（包邮到家）2（原价到家）3（到店兑换）4（原价到店）5（优惠券专区）
    public static final String GOODS_CATEGORY_POST = "1";
    /**
     * In setGoodsData only category "1" (or any value outside "2" to "5") stays normal; categories
     * "2" to "5" all become GOODS_TYPE_SUBSCRIBE.
     */
    public static final String GOODS_CATEGORY_DISTRIBUTION_TO_HOME = "2";
    public static final String GOODS_CATEGORY_TO_THE_SHOP_CHANGE = "3";
    public static final String GOODS_CATEGORY_DISTRIBUTION_TO_SHOP = "4";
    public static final String GOODS_CATEGORY_COUPON = "5";

    public static final int GOODS_TYPE_NORMAL = 0;// 普通
    public static final int GOODS_TYPE_SUBSCRIBE = 1;// 预定
    /**
     * Holds the type last applied by setGoodsType and defaults to normal.
     */
    private int goodsType = GOODS_TYPE_NORMAL;

    /**
     * This intent extra is read as an int with default 0, so a launch without it works with goods
     * id 0.
     */
    public static final String PARAMS_INT_GOODS_ID = "params_int_goods_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("商品详情");
        // Binding must happen before any use of the @BindView fields below. After it, the base
        // class header is hidden and this layout's own headerView, which fades in on scroll, takes
        // its place.
        ButterKnife.bind(this);

        ((View) headerViewAble).setVisibility(View.GONE);

        badgeView = new BadgeView(getMContext());

        // The grid's click lambda reads navigator only when an item is tapped, so creating
        // navigator on the next step is early enough.
        initRecyclerView();

        navigator = new Navigator(getMContext());

        rxPermissions = new RxPermissions(this);

        goodsParamsDialog = new GoodsParamsDialog(getMContext());
        goodsStandardDialog = new GoodsStandardDialog(getMContext());
        // After the standard dialog saves a cart change, the presenter reloads the cart count; the
        // callback's arguments are ignored here.
        goodsStandardDialog.setOnSaveCartStatusListener(new GoodsStandardDialog.OnSaveCartStatusListener() {
            @Override
            public void onSuccess(String cartId, String optionsId, String optionsName,
                                  int total,
                                  boolean isAdd) {
                getPresenter().getCartAmount();// 更新购物车数量
            }
        });

        // Every keyboard open or close on this activity is forwarded to the standard dialog.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> goodsStandardDialog.isOpenKeyboard(isOpen) // 监听键盘变化
        );

        // Posted so it runs after layout, when getWidth returns the measured width. The height is
        // set equal to the width, so the banner is square: a 1080px wide banner becomes 1080px
        // tall.
        mBannerView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();
            layoutParams.height = mBannerView.getWidth();
            mBannerView.setLayoutParams(layoutParams);
        });

        // A tap opens the image viewer at the tapped position with the banner's whole image list,
        // which must be an ArrayList for this cast.
        mBannerView.setOnClickItemListener(position -> {
            ArrayList arrayList = (ArrayList) mBannerView.getData();
            Navigator mNavigator = new Navigator(getMContext());
            mNavigator.toImageViewer(position, arrayList);
        });

        // The 150dp fade distance is converted to pixels once; at density 3 it is 450px.
        float height = MUnitConversionUtil.dpToPx(getMContext(), 150);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            // Tracks which icon set is shown (-1 none yet, 0 the circle icons, 1 the plain icons),
            // so image resources are swapped only when the threshold is crossed, not on every
            // scroll event.
            int imageType = -1;

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Over the first 150dp of scroll the header title and divider fade in linearly: at
                // y = 75dp the alpha is 0.5, and past 150dp they are fully shown.
                if (y <= height) {
                    float scale = y / height;
                    tvHeaderTitle.setAlpha(scale);
                    headerLine.setAlpha(scale);
                    if (imageType != 0) {
                        imageType = 0;
                        ivBack.setImageResource(R.mipmap.back_circle);
                        ivMore.setImageResource(R.mipmap.more_box);
                    }
                } else {
                    // Alpha is forced to 1 only on this transition, which is enough because the
                    // other branch is the only place that changes it. A fling that jumps past
                    // 150dp in one event still ends fully opaque.
                    if (imageType != 1) {
                        imageType = 1;
                        tvHeaderTitle.setAlpha(1);
                        headerLine.setAlpha(1);
                        ivBack.setImageResource(R.mipmap.ic_back);
                        ivMore.setImageResource(R.mipmap.more_gray);
                    }
                }
            }
        });

        // setGoodsData stores the video url in this view's tag. An empty tag (no video) or a tap
        // before data has loaded shows the failure toast instead of opening the player.
        ivVideo.setOnClickListener((v) -> {
            if (v.getTag() == null || MStringUtil.isEmpty(v.getTag().toString())) {
                MToast.show(getMContext(), "播放失败");
                return;
            }

            String url = v.getTag().toString();
            navigator.toPlayer(url);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The badge is released after the base class has finished its own teardown.
        badgeView.onDestroy();
    }

    @OnClick({R.id.ivBack, R.id.tvStandard, R.id.tvParams, R.id.shopView,
            R.id.tvAddress, R.id.ivCall, R.id.tvSeeAll, R.id.tvServer, R.id.tvShoppingCart,
            R.id.tvCollect, R.id.tvAddShoppingCart, R.id.tvBuy, R.id.promotionView, R.id.ivMore})
    public void onViewClicked(View view) {
        // The goods id is read from the intent on every click. A missing extra gives 0, which is
        // then passed to the standard dialog and the comment screen.
        int goodsId = getIntent().getIntExtra(PARAMS_INT_GOODS_ID, 0);

        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            // The promotion strip and the spec selector open the same dialog: it is shown first,
            // then asked to load the options for this goods id.
            case R.id.promotionView://促销
            case R.id.tvStandard://选择规格
                goodsStandardDialog.show();
                goodsStandardDialog.getGoodsOption(goodsId);
                break;
            case R.id.tvParams://查看详细参数
                goodsParamsDialog.show();
                break;
            case R.id.shopView://去店铺
                // The shop tag holds the seller id set in setGoodsSellerData; before that it is
                // null and the tap does nothing. In this case view is shopView, so its tag is the
                // one cast to String.
                if (shopView.getTag() == null) {
                    return;
                }

                navigator.toShop((String) view.getTag());
                break;
            case R.id.tvAddress://地址
                MapDialog mapDialog = new MapDialog(getMContext());
                mapDialog.setLatLng(lat, lng, address);
                mapDialog.show();
                break;
            case R.id.ivCall://拨打卖家电话
                // CALL_PHONE is requested on each tap. When granted, the number comes from
                // ivCall's tag, or an empty string if seller data has not arrived yet.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        String phone = "";
                        if (ivCall.getTag() != null) {
                            phone = (String) ivCall.getTag();
                        }
                        MCommonUtil.call(getMContext(), phone);
                    } else {
                        MToast.show(getMContext(), "请启用拨打电话权限！");
                    }
                });
                break;
            case R.id.tvSeeAll://查看全部评论
                // Opens the full comment list for this goods id, passed as a string.
                navigator.toCommentAll(0, String.valueOf(goodsId));
                break;
            case R.id.tvServer://客服
                navigator.toService(null);
                break;
            case R.id.tvShoppingCart://购物车
                navigator.toShoppingCart();
                break;
            case R.id.tvCollect: // 收藏
                // The collect button's tag holds the raw is_collect string from the model; the
                // presenter gets both the button and that current flag.
                getPresenter().collect(tvCollect, view.getTag());
                break;
            case R.id.tvAddShoppingCart:// 加入购物车
            // Add to cart and buy both open the standard dialog; what it offers depends on the
            // goods type that setGoodsType gave it earlier.
            case R.id.tvBuy: // 购买
                goodsId = getIntent().getIntExtra(PARAMS_INT_GOODS_ID, 0);
                goodsStandardDialog.show();
                goodsStandardDialog.getGoodsOption(goodsId);
                break;
            case R.id.ivMore://分享
                // A new popup is built on every tap from the share fields set in setGoodsData; the
                // second argument is always an empty string.
                GoodsDetailMenuPW goodsDetailMenuPW = new GoodsDetailMenuPW(getMContext());
                goodsDetailMenuPW.setData(shareTitle, "", shareTitleUrl, shareImageUrl);
                goodsDetailMenuPW.show(ivMore);
                break;
        }
    }

    private void initRecyclerView() {
        // Two columns, vertical. Nested scrolling is turned off so the grid moves with the outer
        // ObservableScrollView instead of scrolling by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 2,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new EveryoneLookAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        // Items are HistoryListBean objects, and a tap opens another detail screen for that item's
        // id.
        adapter.setOnItemClickListener((view, data, position) -> {
            GoodsDetailModel.HistoryListBean model = (GoodsDetailModel.HistoryListBean) data;
            navigator.toGoodsDetail(model.getId());
        });

    }

    @Override
    public void setGoodsData(GoodsDetailModel model) {
        // Goods info, seller and comments are filled first; the goods type is then worked out from
        // model.getType() and applied together with the pay type.
        setGoodsInfoData(model);
        setGoodsSellerData(model);
        setCommentData(model);

        int type = GOODS_TYPE_NORMAL;
        // A type of "4", for example, matches here and gives GOODS_TYPE_SUBSCRIBE, while "1", null
        // or any unlisted value keeps GOODS_TYPE_NORMAL.
        if (GOODS_CATEGORY_DISTRIBUTION_TO_HOME.equals(model.getType())
                || GOODS_CATEGORY_TO_THE_SHOP_CHANGE.equals(model.getType())
                || GOODS_CATEGORY_DISTRIBUTION_TO_SHOP.equals(model.getType())
                || GOODS_CATEGORY_COUPON.equals(model.getType())) {
            type = GOODS_TYPE_SUBSCRIBE;
        }

        setGoodsType(type, model);

        bottomMenuView.setVisibility(View.VISIBLE);
        // Only the exact string "1" counts as collected; the tag keeps the raw value for the
        // collect click.
        boolean isCollect = "1".equals(model.getIs_collect());
        tvCollect.setSelected(isCollect);
        tvCollect.setTag(model.getIs_collect());

        webView.loadUrlOrData(model.getContent());
        adapter.addItem(model.getHistoryList(), true);
        goodsParamsDialog.setData(model.getParamsList());

        shareTitle = model.getName();
        shareTitleUrl = model.getShare_url();
        shareImageUrl = model.getImg();

        // The seller price and final payment fill the reservation pay section, which setGoodsType
        // makes visible only for pay type "2".
        tvSubscription.setText(model.getSeller_price());// 商城价
        goodsStandardDialog.setAgainPay(model.getLive_pay());// 尾款
        tvPay.setText(model.getLive_pay());// 尾款

        // With no video url the player is hidden and the tag is emptied, so a tap on the video
        // shows the failure toast instead of playing an earlier url.
        if (com.evvevia.mutils.MStringUtil.isEmpty(model.getRadio_url())) {
            playerView.setVisibility(View.GONE);
            ivVideo.setTag("");
        } else {
            playerView.setVisibility(View.VISIBLE);
            ivVideo.setTag(model.getRadio_url());//视频播放地址
            GImageLoaderUtil.displayImage(ivVideo, model.getRadio_img());//视频封面

        }

    }

    private void setCommentData(GoodsDetailModel model) {
        // Any count whose int conversion is 0 or less is shown as "0".
        String count = model.getGood_ev_count();
        if (MNumberUtil.convertToint(model.getGood_ev_count()) <= 0) {
            count = "0";
        }
        tvCommentStatus.setText("(好评  " + count + "   好评率  " + ProjectUtil.formatPercent(model.getEv_rate()) + ")");

        // Only the first two comments are shown: five comments give subList(0, 2), one gives
        // subList(0, 1), and an empty list gives an empty adapter.
        int index = model.getCommentList().size();// 最多显示前2条评论
        if (model.getCommentList().size() > 2) {
            index = 2;
        }
        // This 8dp top margin is applied to the spec line and the image list of a comment row
        // whenever they are shown.
        int padding = MUnitConversionUtil.dpToPx(getMContext(), 8);// 上边距

        List<GoodsDetailModel.CommentListBean> CommentList = model.getCommentList().subList(0, index);
        nestFullListView.setAdapter(
                new NestFullListViewAdapter<GoodsDetailModel.CommentListBean>(
                        R.layout.item_comment,
                        CommentList
                ) {
                    @Override
                    public void onBind(int pos,
                                       GoodsDetailModel.CommentListBean model,
                                       final NestFullViewHolder holder) {
                        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
                        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getUser_pic());
                        holder.setText(R.id.tvTime, model.getCreate_date());
                        holder.setText(R.id.tvName, model.getUsername());
                        holder.setText(R.id.tvTitle, model.getComment());
                        holder.setText(R.id.tvNote, "规格：" + model.getTitle());

                        TextView tvNote = holder.getView(R.id.tvNote);
                        // The spec line is hidden when the comment has no title.
                        isHideView(tvNote, MStringUtil.isEmpty(model.getTitle()));

                        NestFullListView nestFullListView = holder.getView(R.id.nestFullListView);
                        // ProjectUtil.getImageList splits the comment's image field into urls, and
                        // an empty result hides the inner image list.
                        final List<String> image = ProjectUtil.getImageList(model.getImg());
                        isHideView(nestFullListView, image.isEmpty());
                        nestFullListView.setAdapter(new NestFullListViewAdapter<String>(
                                // 评论晒图
                                R.layout.item_comment_image, image
                        ) {
                            @Override
                            public void onBind(
                                    final int position,
                                    String str, // 晒图地址
                                    NestFullViewHolder holder
                            ) {
                                ImageView ivIcon = holder.getView(R.id.ivIcon);
                                GImageLoaderUtil.displayImage(ivIcon, str);

                                // Taps are filtered by NoDoubleClickListener. The image list is
                                // copied into a new ArrayList and the viewer opens at the tapped
                                // image's index.
                                ivIcon.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        List<String> imageList = new ArrayList<>();
                                        imageList.addAll(image);
                                        navigator.toImageViewer(position, imageList);
                                    }
                                });
                            }
                        });
                    }

                    // The layout params are cast to RelativeLayout.LayoutParams, so the view's
                    // parent must be a RelativeLayout. A hidden view becomes INVISIBLE with a zero
                    // top margin and a shown view gets the 8dp margin; setting the params again
                    // applies the change.
                    private void isHideView(View view, boolean isGone) {
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) view.getLayoutParams();

                        if (isGone) {
                            view.setVisibility(View.INVISIBLE);
                            layoutParams.topMargin = 0;
                        } else {
                            view.setVisibility(View.VISIBLE);
                            layoutParams.topMargin = padding;
                        }
                        view.setLayoutParams(layoutParams);
                    }
                }
        );
    }

    private void setGoodsSellerData(GoodsDetailModel model) {
        GoodsDetailModel.SellerInfoBean sellerInfoBean = model.getSellerInfo();

        // The seller's X goes into lat and Y into lng, and MapDialog receives them in that order.
        lat = sellerInfoBean.getX();
        lng = sellerInfoBean.getY();
        address = sellerInfoBean.getAddress();

        // The shop view's tag holds the seller id for shop navigation, just as ivCall's tag below
        // holds the phone number.
        shopView.setTag(model.getSeller_id());
        tvTitleShop.setText(sellerInfoBean.getNick());
        GImageLoaderUtil.displayImage(ivIcon, sellerInfoBean.getImg());

        // Same clamp as for the goods comment count: zero or less is shown as "0".
        String count = sellerInfoBean.getEv_good_count();
        if (MNumberUtil.convertToint(sellerInfoBean.getEv_good_count()) <= 0) {
            count = "0";
        }
        int cl_42b900 = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        // Each line shows a label followed by a value drawn in a color resource: the good-review
        // count here, the formatted review rate below.
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", count, cl_42b900);
        int cl_ffa600 = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(
                tvFeedbackRate,
                "好评率 ",
                "",
                ProjectUtil.formatPercent(sellerInfoBean.getEv_rate()),
                cl_ffa600
        );

        tvCity.setText(sellerInfoBean.getCity_name());
        tvNote.setText(sellerInfoBean.getCategory_name());
        // getAddress2 is what is displayed, while getAddress was kept above for the map dialog.
        tvAddress.setText(sellerInfoBean.getAddress2());

        ivCall.setTag(sellerInfoBean.getTel());
    }

    private void setGoodsInfoData(GoodsDetailModel model) {
        setBannerData(model.getAll_img());

        tvTitle.setText(model.getName());
        tvInfo.setText(model.getRemark());

        // PriceUtil chooses what the current and original price views show from the paid, virtual
        // and seller prices and the sales type.
        PriceUtil.setPrice(
                tvPrice,
                tvPriceOrigin,
                model.getPaid_price(),
                model.getVirtual_price(),
                model.getSeller_price(),
                model.getSales_type()
        );

        GoodsDetailModel.SalesContentBean salesContentBean = model.getSales_content();

        // The strip is shown first and given a background for sales types "1", "2" or "3"; any
        // other value hides it.
        promotionView.setVisibility(View.VISIBLE);
        if ("1".equals(model.getSales_type())) {// 到店活动
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_promotion);
        } else if ("2".equals(model.getSales_type())) {// 秒杀
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_seckill);
        } else if ("3".equals(model.getSales_type())) {// 买赠
            promotionView.setBackgroundResource(R.mipmap.goods_detail_bg_buy_get);
        } else {
            promotionView.setVisibility(View.GONE);
        }

        // A null sales content hides the strip even when the sales type matched. Otherwise the
        // title joins the sales name and description, and the end line joins the remark with the
        // sales time formatted by GTimeUtil.
        if (salesContentBean == null) {
            promotionView.setVisibility(View.GONE);
        } else {
            tvPromotionTitle.setText(
                    model.getSales_name() + "   " + salesContentBean.getSales_desc()
            );

            tvEndTime.setText(
                    salesContentBean.getSales_remark() + " "
                            + GTimeUtil.stampToTime(salesContentBean.getSales_time())
            );
        }
        tvRefund.setText(model.getRefund_name());
        // The model's pay amount is shown as the sold count.
        tvSaleCount.setText("已售" + model.getPay_amount());
    }

    private void setBannerData(String allImage) {
        // An empty image string leaves the banner as it was.
        if (!MStringUtil.isEmpty(allImage)) {
            final List<String> imageList = ProjectUtil.getImageList(allImage);

            //轮播
            mBannerView.setData(imageList, new AdAdapter());
            // Autoplay is paused and resumed only when there is more than one image, so a single
            // image stays still.
            mBannerView.onPause();
            if (imageList.size() > 1) {
                mBannerView.onResume();
            }
        }
    }

    @Override
    public BadgeView getBadgeView() {
        return badgeView;
    }

    /**
     * 根据普通/预定设置底部购买按钮和购物车
     *
     * @param type 普通/预定
     */
    private void setGoodsType(int type, GoodsDetailModel model) {
        // The buy button is re-enabled with its default color on every call, because the pay type
        // "3" branch disables and greys it and a later call must undo that.
        tvBuy.setEnabled(true);
        tvBuy.setBackgroundColor(Color.parseColor("#ff6666"));

        if (type == GOODS_TYPE_SUBSCRIBE) {// 预定
            tvBuy.setText("立即抢购");
            tvShoppingCart.setVisibility(View.GONE);
            tvAddShoppingCart.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);

            goodsType = GOODS_TYPE_SUBSCRIBE;
            goodsStandardDialog.setGoodsType(goodsType);

            // In this branch setGoodsData has already mapped the type to "2" to "5", so this check
            // holds. Pay type "1" keeps the snap-up text, "2" shows the pay section with reserve
            // text, "3" disables the button, and any other pay type keeps the text set above.
            boolean type2To5 = MNumberUtil.convertToint(model.getType()) >= 2;// 类别为2~5
            if (type2To5 && "1".equals(model.getPay_type())) {
                tvBuy.setText("立即抢购");
            } else if (type2To5 && "2".equals(model.getPay_type())) {
                payView.setVisibility(View.VISIBLE);
                tvBuy.setText("立即预订");
            } else if (type2To5 && "3".equals(model.getPay_type())) {
                tvBuy.setText("暂未开放购买");
                tvBuy.setEnabled(false);
                tvBuy.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        } else {
            goodsStandardDialog.setGoodsType(GOODS_TYPE_NORMAL);
            tvBuy.setText("立即购买");
            tvShoppingCart.setVisibility(View.VISIBLE);
            tvAddShoppingCart.setVisibility(View.VISIBLE);
            payView.setVisibility(View.GONE);
            // The badge is attached to the cart button only here, since the reservation branch
            // hides the cart button.
            badgeView.bindTarget(tvShoppingCart);

            goodsType = GOODS_TYPE_NORMAL;

        }
    }
}
