/*
 * Lists a paged, status-filtered set of coupons, either for browsing, where a tap opens the detail
 * screen, or for picking one to hand back to the host activity. getInstance stores the status
 * filter and the mode in the arguments, which are read again on every click and fetch. GTurnPage
 * ties the refresh view, adapter and recycler view together, supplies the next page number and
 * receives each response. The initial automatic refresh and the load-more listener both call
 * getData.
 */
package com.evvevia.bneco.app.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CouponAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.CouponListModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.autoloadview.OnMLoadingMoreListener;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.refreshview.OnMRefreshViewListener;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MResourseUtil;

public class CouponItemFragment extends BaseFragment {

    public static final String PARAMS_INT_STATUS = "params_int_status";
    /**
     * Passed to getCouponList unchanged; STATUS_All is the fallback when the argument is missing.
     */
    public static final int STATUS_All = -1;//所有
    public static final int STATUS_UNUSED = 0;//未使用
    public static final int STATUS_HAVE_ALREADY_USED = 1;    //已使用
    public static final int STATUS_INVALID = 2;    //已失效
    /**
     * Key of the mode argument; a missing value means TYPE_CHECK.
     */
    public static final String PARAMS_OPTION_INT_TYPE = "params_option_int_type";
    public static final int TYPE_CHECK = 0;//查看详情
    public static final int TYPE_SELECT = 1;//选择优惠券
    /**
     * Result-intent key for the chosen CouponModel, which putExtra requires to be Serializable or
     * Parcelable.
     */
    public static final String CALLBACK_MODEL = "callback_model";


    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private CouponAdapter adapter;
    private GTurnPage gTurnPage;
    private OrderAPI orderAPI;
    private Navigator navigator;

    /**
     * T is inferred at the call site and the cast is unchecked, so assigning the result to an
     * unrelated Fragment type fails there with ClassCastException.
     */
    public static final <T extends Fragment> T getInstance(int status, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_STATUS, status);
        bundle.putInt(PARAMS_OPTION_INT_TYPE, type);
        Fragment fragment = new CouponItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // Relies on initRecyclerView having created adapter, since GTurnPage is given it here.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound against the inflated root; initRecyclerView reads them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    private void initRecyclerView() {
        adapter = new CouponAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

        adapter.setOnItemClickListener(new MRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                CouponModel model = (CouponModel) data;
                // Any value other than TYPE_CHECK is handled as selection mode.
                int type = getArguments().getInt(PARAMS_OPTION_INT_TYPE, TYPE_CHECK);
                if (TYPE_CHECK == type) {
                    navigator.toCouponDetail(model.getCoupon_id());
                } else {
                    // Only status "0", the same value as STATUS_UNUSED, may be returned; "1" or
                    // "2" shows a toast and the host stays open.
                    if (!"0".equals(model.getStatus())) {
                        MToast.show(getMContext(), "无效优惠券");
                        return;
                    }
                    // The host context is cast to Activity, so this fragment must sit in an
                    // Activity; the model reaches whoever started that activity for a result.
                    Intent intent = new Intent();
                    intent.putExtra(CALLBACK_MODEL, model);
                    ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
                    ((Activity) getMContext()).finish();
                }
            }
        });

        // The pull gesture is off, so loads come only from autoRefresh below and from load-more.
        refreshView.setEnableRefresh(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(new OnMRefreshViewListener() {
            @Override
            public void onRefresh(View refreshView) {
                getData();
            }
        });

        recyclerView.setOnMLoadingMoreListener(new OnMLoadingMoreListener() {
            @Override
            public void onLoadingMore(View view) {
                getData();
            }
        });
        refreshView.autoRefresh();
    }


    public void getData() {
        // The first load and later pages share this method; which page comes next is decided by
        // GTurnPage.
        int nextPage = gTurnPage.getNextPage();
        int status = getArguments().getInt(PARAMS_INT_STATUS, STATUS_All);
        orderAPI.getCouponList(status, nextPage, new MHttpResponseImpl<CouponListModel>() {


            @Override
            public void onSuccessResult(int statusCode, CouponListModel couponListModel) {
                // The whole response is handed to GTurnPage, which owns the page handling.
                gTurnPage.setObject(couponListModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called in onFinish so the list's loading state is closed whether or not
                // onSuccessResult ran.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
