/*
 * Shows a public-benefit screen made of an ad banner, a status-type filter, a same-city toggle and
 * an auto-loading list. onCreateM builds the list adapter and pull listener first, then wires the
 * banner, creates the paging helper and navigator, and starts an automatic refresh. Every load
 * goes through the presenter's getData, which receives the current type, the banner, the same-city
 * view (whose tag this class sets) and the paging helper. Choosing a filter reloads with the
 * current filters, while a pull resets the type first.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.PublicBenefitInfoAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.widget.dialog.PublicBenefitStatusDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class PublicBenefitActivity extends BaseActivity<PublicBenefitActImpl>
        implements PublicBenefitActView {

    private PublicBenefitInfoAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.tvAllType)
    TextView tvAllType;
    @BindView(R.id.tvSameCity)
    TextView tvSameCity;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;


    /**
     * Paging helper built from the refresh view, the adapter and the list, and passed to every
     * presenter load.
     */
    private GTurnPage gTurnPage;
    private Navigator navigator;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_benefit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("公益");
        ButterKnife.bind(this);

        // Must run before the GTurnPage is created below, because that constructor receives the
        // adapter field assigned here.
        initRecyclerView();

        // Routes a banner tap by the ad's url_type: 1 opens goods detail by item id, 2 opens a
        // shop with the item id as a string, 7 opens benefit detail by the ad's own id, and any
        // other value does nothing. Any exception, such as a failed cast of the item to AdBean, is
        // printed and swallowed.
        mBannerView.setOnClickItemListener(position -> {
            try {
                AdBean adBean = (AdBean) mBannerView.getItem(position);
                if (1 == adBean.getUrl_type()) {
                    navigator.toGoodsDetail(adBean.getItem_id());
                } else if (2 == adBean.getUrl_type()) {
                    navigator.toShop(String.valueOf(adBean.getItem_id()));
                } else if (3 == adBean.getUrl_type()) {
                } else if (7 == adBean.getUrl_type()) {
                    navigator.toPublicBenefitDetail(String.valueOf(adBean.getId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        navigator = new Navigator(getMContext());
        refreshView.autoRefresh();

        // Pull-to-refresh is only allowed while the app bar is fully expanded
        onOffsetChangedListener = (appBarLayout1, verticalOffset) -> {
            refreshView.setEnableRefresh(verticalOffset == 0);
        };
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
    }

    /**
     * Reloads with the current type and city tag, unlike the pull listener, which resets the type
     * to -1 first.
     */
    private void refreshData(){
        refreshView.setIsRefreshStatus(true);
        getPresenter().getData(type, mBannerView, tvSameCity, gTurnPage);
    }

    /**
     * Status filter sent to the presenter: -1 goes with the all-types label, and otherwise it
     * holds the id of the model picked in the dialog.
     */
    private int type = -1;

    @OnClick({R.id.tvAllType, R.id.tvSameCity, R.id.tvJoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAllType:
                PublicBenefitStatusDialog dialog = new PublicBenefitStatusDialog(getMContext());
                dialog.setOnSelectListener(model -> {
                    dialog.dismiss();
                    type = model.getId();
                    tvAllType.setText(model.getTitle());
                    refreshData();
                });
                dialog.show();
                break;
            case R.id.tvSameCity:
                // Here view is tvSameCity, so the check below reads the toggled state: when
                // selected, the tag becomes the stored city id, and when cleared, it becomes an
                // empty string.
                tvSameCity.setSelected(!tvSameCity.isSelected());
                if(view.isSelected()){
                    view.setTag(LocationData.getCityId(getMContext()));
                }else{
                    view.setTag("");
                }
                refreshData();

                break;
            case R.id.tvJoin:
                navigator.toMyPublicBenefit();
                break;
        }
    }


    private void initRecyclerView() {
        adapter = new PublicBenefitInfoAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            HelpDetailModel modle = data;
            navigator.toPublicBenefitDetail(modle.getId());
        });

        // A pull resets the type and its label but leaves the same-city selection and tag as they
        // are.
        refreshView.setOnMRefreshListener(view -> {
            type = -1;
            tvAllType.setText("全部类型");
            getPresenter().getData(type,mBannerView, tvSameCity, gTurnPage);
        });
    }


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }


    /**
     * Kept in a field so onDestroy can remove the same listener instance that onCreateM added to
     * the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener);
    }
}
