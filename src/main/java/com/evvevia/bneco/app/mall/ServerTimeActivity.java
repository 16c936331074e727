/*
 * Lets the user pick a date and a time slot for a seller and returns both to the screen that
 * started it. The seller id comes from the starting intent, and getData first asks PlayAPI for the
 * dates with an empty date. getTime then fills the three-column time grid for the first date
 * returned, and tapping another date fetches that date's times. Confirm checks that both a date
 * and a time are picked, then passes the date, the time id and the time text back through
 * setResult before finishing.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ServerTimeAdapter;
import com.evvevia.bneco.adapter.ServerTimeWeekAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

public class ServerTimeActivity extends BaseActivity {
    /**
     * 请求参数
     */
    public static final String PARAMS_SELLER_ID = "params_seller_id";

    /**
     * Keys of the result extras: the picked date, the time text and the time id, all set only on
     * confirm.
     */
    public static final String CALLBACK_DATE = "callback_date";
    public static final String CALLBACK_TIME = "callback_time";
    public static final String CALLBACK_TIME_ID = "callback_time_id";


    @BindView(R.id.tvTitleHint)
    TextView tvTitleHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.timeView)
    RecyclerView timeView;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private PlayAPI playAPI;
    private ServerTimeWeekAdapter adapter;
    private ServerTimeAdapter adapterTime;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_time;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        headerViewAble.setTitle("服务时间");
        ButterKnife.bind(this);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .append("温馨提示：")
                .append("以上为预约时间。如有调整，客服会在下单后及时联系你确认到店时间。过时不候。")
                .setForegroundColor(MResourseUtil.getColor(getMContext(),R.color.cl_666666))
                .create();
        tvTip.setText(spannableStringBuilder);
        initRecyclerView();
        initTime();

        // Must be created before getData, which uses playAPI right away.
        playAPI = new PlayAPI(getMContext());

        getData();
    }

    private void getData() {
        String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
        // This first call passes an empty date; its dates fill the strip, and its answer decides
        // which date the times are then loaded for.
        playAPI.getMarkTimes(sellerId, "", new MHttpResponseImpl<ServerTimeModel>() {
            @Override
            public void onSuccessResult(int statusCode, ServerTimeModel serverTimeModel) {
                adapter.addItem(serverTimeModel.getModel(), true);
                // With no dates returned, times are asked for with an empty date again;
                // otherwise the first date title returned is used.
                if (adapter.isEmpty()) {
                    getTime("");
                } else {
                    // For example, if the answer lists two dates, the times for the title at index
                    // 0 are loaded.
                    String date = serverTimeModel.getModel().get(0).getTitle();
                    getTime(date);
                }
            }
        });
    }

    private void getTime(String date) {
        String sellerId = getIntent().getStringExtra(PARAMS_SELLER_ID);
        playAPI.getMarkTimes(sellerId, date, new MHttpResponseImpl<ServerTimeModel>() {
            @Override
            public void onSuccessResult(int statusCode, ServerTimeModel serverTimeModel) {
                // Each answer's time list goes into the grid; a later date tap calls this again
                // for that date.
                adapterTime.addItem(serverTimeModel.getTimeModel(), true);
            }
        });
    }

    @OnClick({R.id.tvConfirm, R.id.tvTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTip:
                // Tapping the tip does nothing.
                break;
            case R.id.tvConfirm:
                // time holds the picked slot, with the id at index 0 and the shown text at index
                // 1.
                String date = adapter.getSelect();
                String[] time = adapterTime.getSelectId();

                // The date is checked before the time, so with neither picked only the date toast
                // shows; each check returns before any result is set.
                if (MStringUtil.isEmpty(date)) {
                    MToast.show(getMContext(), "请选择日期");
                    return;
                }
                if (MStringUtil.isEmpty(time[0])) {
                    MToast.show(getMContext(), "请选择时间");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(CALLBACK_DATE, date);
                intent.putExtra(CALLBACK_TIME_ID, time[0]);
                intent.putExtra(CALLBACK_TIME, time[1]);
                // The caller reads CALLBACK_DATE, CALLBACK_TIME_ID and CALLBACK_TIME from this
                // intent along with RESULT_OK.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        adapter = new ServerTimeWeekAdapter(getMContext());
        // Dates run in a single horizontal strip.
        recyclerView.setLayoutManager(new LinearLayoutManager((getMContext()), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            ServerTimeModel.ModelBean model = data;
            adapter.select(model);
            // Marks the tapped date, then asks for that date's times by its title.
            getTime(model.getTitle());
        });
    }

    private void initTime() {
        adapterTime = new ServerTimeAdapter(getMContext());
        timeView.setAdapter(adapterTime);
        // Nested scrolling is turned off so the grid does not run its own nested scroll inside the
        // page.
        timeView.setNestedScrollingEnabled(false);
        // Three time slots per row, filled top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        timeView.setLayoutManager(layoutManager);
        adapterTime.setOnItemClickListener((view, data, position) -> {
            ServerTimeModel.TimeModelBean model = data;
            // Tapping a slot only marks it; the choice is read when confirm is tapped.
            adapterTime.select(model);
        });
    }

}
