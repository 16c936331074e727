/*
 * Binds goods rows inside a SwipeMenuLayout, and the row's two buttons change meaning with type.
 * When type is 0 they open the shop and follow it, and the more icon opens the right menu and
 * fetches seller info to turn the row into a shop card. Any other type means add to cart and
 * favorite, with the swipe gesture enabled. One touch listener per row shares prevX, prevY and
 * lastClickTime across all rows. It decides whether a gesture is a horizontal swipe, a vertical
 * scroll or pull-refresh, or a tap that opens goods detail.
 */
package com.evvevia.bneco.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.dialog.GoodsStandardDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.Calendar;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class MallIndexAdapter extends BaseRecyclerViewAdapter<ShopIndexModel.ListBean> {
    /**
     * Milliseconds that must pass between goods-detail opens; isMultiClick enforces it.
     */
    public final static int MIN_CLICK_DELAY_TIME = 1500;
    private Navigator navigator;

    /**
     * Pixel distance a move must exceed before it counts as horizontal or vertical in ACTION_MOVE.
     */
    private int touchSlop = 50;
    /**
     * Down coordinates of the most recent touch, shared by every row.
     */
    private float prevX, prevY;

    private HomeAPI homeAPI;
    /**
     * One dialog is shared by all rows; the constructor also feeds it keyboard visibility.
     */
    private GoodsStandardDialog goodsStandardDialog;

    private RecyclerView recyclerView;
    private MRefreshViewAble mRefreshViewAble;

    /**
     * 0 selects shop/follow mode; any other value selects cart/favorite mode. Bound rows keep
     * their labels until rebound, while click handlers read the current value.
     */
    private int type = 0;


    public MallIndexAdapter(Context context, MRefreshViewAble mRefreshViewAble, RecyclerView recyclerView) {
        super(context, R.layout.item_mall_index);
        this.mRefreshViewAble = mRefreshViewAble;
        this.recyclerView = recyclerView;

        navigator = new Navigator(getMContext());
        homeAPI = new HomeAPI(getMContext());
        goodsStandardDialog = new GoodsStandardDialog(getMContext());

        // The context is cast to Activity, so building this adapter with a non-Activity context
        // throws ClassCastException.
        KeyboardVisibilityEvent.setEventListener(
                (Activity) getMContext(), isOpen -> goodsStandardDialog.isOpenKeyboard(isOpen));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ShopIndexModel.ListBean model) {
        showGoodsView(viewHolder, model);
    }

    /**
     * Accepts a click only when more than 1500 ms have passed since the last accepted one, and
     * records its time. With the last accepted click at 10000, a click at 11200 (gap 1200) is
     * rejected and one at 11600 (gap 1600) is accepted.
     */
    private boolean isMultiClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    private long lastClickTime = 0;

    /**
     * With isHomePage true, prices collapse and tvPayCount shows the address and category. Passing
     * false with a null model only restores the goods layout and leaves the texts unchanged.
     */
    private void showShopView(boolean isHomePage, BaseViewHolder viewHolder, final SellerInfoModel model) {

        viewHolder.setVisible(R.id.tvPayCount, isHomePage);
        isShowPrice(!isHomePage, viewHolder);

        if (model != null) {
            setGradeData(viewHolder, model.getEv_good_count(), model.getEv_rate());
            isShowGoodCount(true, viewHolder);
            viewHolder.setText(R.id.tvTitle, model.getNick());
            viewHolder.setText(R.id.tvPayCount, model.getAddress() + "   " + model.getCategory_name());
        }
    }

    private void showGoodsView(final BaseViewHolder viewHolder, final ShopIndexModel.ListBean model) {

        // The pay-count text is set but hidden in goods view; showShopView reuses the same view
        // for shop details.
        viewHolder.setVisible(R.id.tvPayCount, false);

        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvLabel, model.getSales_name());
        viewHolder.setText(R.id.tvAddress, model.getCity_name());
        viewHolder.setText(R.id.tvPayCount, model.getPay_number() + "人付款");

        // A recycled holder may still show the shop layout, so prices and the good-count view are
        // reset here.
        isShowPrice(true, viewHolder);
        setGradeData(viewHolder, model.getGood_ev_count(), model.getEv_rate());
        isShowGoodCount(false, viewHolder);

        final TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        final TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
        PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getVirtual_price(),
                model.getSeller_price(), model.getSales_type());

        final TextView tvLabel = viewHolder.getView(R.id.tvLabel);
        ProjectUtil.setSaleType(tvLabel, model.getSales_type());

        final ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        final TextView tvShop = viewHolder.getView(R.id.tvShop);
        final TextView tvAttention = viewHolder.getView(R.id.tvAttention);
        if (type == 0) {
            tvShop.setText("店铺");
            tvAttention.setText("关注");
            tvShop.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_FFC000));
            tvAttention.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff7800));
        } else {
            tvShop.setText("加入\n购物车");
            // is_collect "1" means already favorited, so the button offers to undo it.
            if ("1".equals(model.getIs_collect())) {
                tvAttention.setText("取消\n收藏");
            } else {
                tvAttention.setText("收藏");
            }
            tvShop.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.theme));
            tvAttention.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_FFC000));
        }


        View.OnClickListener onClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (type == 0) {
                    // Reads type at click time, so it follows the latest setType even on rows not
                    // yet rebound.
                    navigator.toShop(model.getSeller_id());
                } else {
                    goodsStandardDialog.show();
                    goodsStandardDialog.getGoodsOption(model.getId());
                }
            }
        };
        viewHolder.setOnClickListener(R.id.tvShop, onClickListener);

        viewHolder.setOnClickListener(R.id.tvAttention, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (type == 0) {
                    attentionShop(model, tvAttention);
                } else {
                    collect(model, tvAttention);
                }
            }
        });


        SwipeMenuLayout swipeLayout = viewHolder.getView(R.id.swipeLayout);
        // Closes any menu left open on a recycled view. Swipe is allowed only outside shop mode,
        // where the menu opens only through the more icon.
        swipeLayout.smoothCloseMenu(0);
        swipeLayout.setSwipeEnable(type != 0);

        View.OnClickListener onClickListenerMore = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon hides itself and turns swiping off. A second entry (open menu)
                // closes the menu and restores the goods layout; otherwise it opens the menu and
                // loads seller info.
                v.setVisibility(View.GONE);
                swipeLayout.setSwipeEnable(false);
                if (swipeLayout.isRightMenuOpen()) {
                    swipeLayout.smoothCloseRightMenu();
                    showShopView(false, viewHolder, null);
                } else {
                    swipeLayout.smoothOpenRightMenu();
                    getShopDetail(viewHolder, model, tvAttention);
                }
            }
        };
        viewHolder.setVisible(R.id.ivMore, type == 0);
        viewHolder.setOnClickListener(R.id.ivMore, onClickListenerMore);

        // Returns false except when a release closes an open menu, so the swipe layout still sees
        // normal events.
        swipeLayout.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();

                    // Each release gives scrolling and pull-refresh back to the list, undoing what
                    // ACTION_DOWN took.
                    mRefreshViewAble.setEnableRefresh(true);
                    recyclerView.requestDisallowInterceptTouchEvent(false);

                    // In shop mode a release closes the menu; if it reports open, the goods title,
                    // grades and more icon are put back and the event is consumed.
                    if (type == 0) {
                        swipeLayout.setSwipeEnable(false);
                        swipeLayout.smoothCloseRightMenu();
                        if (swipeLayout.isRightMenuOpen()) {
                            showShopView(false, viewHolder, null);
                            viewHolder.setText(R.id.tvTitle, model.getName());
                            setGradeData(viewHolder, model.getGood_ev_count(), model.getEv_rate());
                            isShowGoodCount(false, viewHolder);
                            viewHolder.setVisible(R.id.ivMore, true);
                            return true;
                        }
                    }

                    if (swipeLayout.isRightMenuOpen()) {
                        swipeLayout.smoothCloseRightMenu();
                        return true;
                    }

                    // A release counts as a tap only within 50 px horizontally and 5 px vertically
                    // of the down point. Down at (100,200) and up at (130,203) is a tap; up at
                    // (100,210) is not.
                    if (Math.abs(prevX - upX) < 50 && Math.abs(prevY - upY) < 5) {
                        if (!isMultiClick()) {
                            navigator.toGoodsDetail(model.getId());
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    prevX = MotionEvent.obtain(event).getX();
                    prevY = MotionEvent.obtain(event).getY();
                    // The row claims the gesture on down by blocking refresh and list
                    // interception; ACTION_MOVE may hand it back.
                    mRefreshViewAble.setEnableRefresh(false);
                    recyclerView.requestDisallowInterceptTouchEvent(true);

                    break;
                case MotionEvent.ACTION_MOVE:

                    float curX = event.getX();

                    float xDiff = Math.abs(curX - prevX);
                    float yDiff = Math.abs(event.getY() - prevY);

                    // Horizontal is checked first, so a diagonal move past the slop on both axes
                    // stays with the row.
                    if (xDiff > touchSlop) {
                        mRefreshViewAble.setEnableRefresh(false);
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                    } else if (yDiff > touchSlop) {
                        mRefreshViewAble.setEnableRefresh(true);
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                    }

                    break;
            }
            return false;
        });
    }

    /**
     * Collapses by setting height to 0 instead of changing visibility; WRAP_CONTENT restores the
     * natural height.
     */
    private void isShowPrice(boolean isShow, BaseViewHolder viewHolder) {
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);

        ViewGroup.LayoutParams layoutParams = tvPrice.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = tvPriceOrigin.getLayoutParams();
        if (isShow) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = 0;
            layoutParams1.height = 0;
        }
        tvPrice.setLayoutParams(layoutParams);
        tvPriceOrigin.setLayoutParams(layoutParams1);
    }

    private void isShowGoodCount(boolean isShow, BaseViewHolder viewHolder) {
        TextView tvGoodCount = viewHolder.getView(R.id.tvGoodCount);
        ViewGroup.LayoutParams layoutParams = tvGoodCount.getLayoutParams();
        if (isShow) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvGoodCount.setVisibility(View.VISIBLE);
        } else {
            // Width 0 removes the count's space, and INVISIBLE also hides any text drawn in it.
            layoutParams.width = 0;
            tvGoodCount.setVisibility(View.INVISIBLE);
        }
        tvGoodCount.setLayoutParams(layoutParams);
    }

    private void setGradeData(BaseViewHolder viewHolder, String evGoodCount, String evRate) {

        TextView tvGoodCount = viewHolder.getView(R.id.tvGoodCount);
        TextView tvFeedbackRate = viewHolder.getView(R.id.tvFeedbackRate);

        int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        // Counts and rates are formatted by ProjectUtil and drawn in a colour separate from the
        // prefix.
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", ProjectUtil.formatCount(evGoodCount), goodCountColor);

        int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", ProjectUtil.formatPercent(evRate), goodRageColor);
    }

    private void collect(ShopIndexModel.ListBean model, TextView tvCollect) {
        // Captured before the request, which asks for the opposite state. The label and model
        // change only on success, so a failed request leaves the button as it was.
        boolean isCollect = "1".equals(model.getIs_collect());
        OtherAPI otherAPI = new OtherAPI(getContext());
        otherAPI.collect(String.valueOf(model.getId()), 1, !isCollect, new MHttpResponseImpl<CollectModel>() {

            @Override
            public void onSuccessResult(int statusCode, CollectModel collectModel) {
                if (isCollect) {
                    tvCollect.setText("收藏");
                    model.setIs_collect("0");
                } else {
                    tvCollect.setText("取消\n收藏");
                    model.setIs_collect("1");
                }
            }
        });
    }

    private void attentionShop(ShopIndexModel.ListBean model, TextView tvAttention) {
        // Sends 1 to follow or -1 to unfollow, chosen from the model's current follow flag.
        int status = "1".equals(model.getIs_attention()) ? -1 : 1;
        homeAPI.attentionShop(model.getSeller_id(), status, new MHttpResponseImpl<StatusModel>() {

            @Override
            public void onSuccessResult(int statusCode, StatusModel statusInfo) {
                if (1 == status) {
                    model.setIs_attention("1");
                } else {
                    model.setIs_attention("0");
                }
                setAttentionText(tvAttention, model);
            }
        });
    }

    private void getShopDetail(BaseViewHolder viewHolder, ShopIndexModel.ListBean model, TextView tvAttention) {
        homeAPI.getShopInfo(model.getSeller_id(), new MHttpResponseImpl<SellerInfoModel>() {

            @Override
            public void onSuccessResult(int statusCode, SellerInfoModel info) {
                // The server's follow flag replaces the model's value before the button text is
                // refreshed.
                model.setIs_attention(info.getIs_attention());
                setAttentionText(tvAttention, model);

                showShopView(true, viewHolder, info);
            }
        });
    }

    private void setAttentionText(TextView tvAttention, ShopIndexModel.ListBean model) {
        if ("1".equals(model.getIs_attention())) {
            tvAttention.setText("取消\n关注");
        } else {
            tvAttention.setText("关注");
        }
    }

    /**
     * Does not refresh bound rows; callers must rebind them to relabel.
     */
    public void setType(int type) {
        this.type = type;
    }
}
