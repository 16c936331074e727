/*
 * Screen that lists jobs or industries and saves the one the user taps, with loading and saving
 * handled by the JobOrIndustryImpl presenter. The type and current id come from the launching
 * intent. They are passed to the presenter on each refresh, together with the adapter and refresh
 * view, so the presenter can fill the list and end the refresh itself.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.JobOrIndustryListAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

/**
 * 填写行业
 */
public class JobOrIndustryActivity extends BaseActivity<JobOrIndustryImpl> implements JobOrIndustryView {

    public static final int TYPE_JOB = 0;
    public static final int TYPE_INDUSTRY = 1;

    public static final String PARAMS_INT_TYPE = "params_int_type";
    public static final String PARAMS_OPTION_JOB_OR_INDUSTRY_ID = "params_option_job_or_industry_id";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private JobOrIndustryListAdapter adapter;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("填写行业");
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new JobOrIndustryListAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // May be null when the caller sends no current id. It is handed to the presenter
        // unchanged.
        String id = getIntent().getStringExtra(PARAMS_OPTION_JOB_OR_INDUSTRY_ID);
        // Falls back to TYPE_JOB when the extra is missing, so both lambdas below see the same
        // type.
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_JOB);
        adapter.setOnItemClickListener((view, data, position) -> {
            JobOrIndustryListModel.ListBean model = data;
            getPresenter().save(type, model.getId(), model.getName());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // No load is started in onCreateM. The list fills only once autoRefresh runs this
        // listener, for example from onRefresh.
        refreshView.setOnMRefreshListener(view -> {
            getPresenter().getData(type, id, adapter, refreshView);
        });
    }

    @Override
    public void onRefresh() {
        // Shows the pull-to-refresh animation and fires the listener set in initRecyclerView,
        // which reloads through the presenter.
        refreshView.autoRefresh();
    }
}
