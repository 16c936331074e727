/*
 * Lists five fixed order categories in a refreshable recycler view and opens the order list for
 * whichever category is tapped. setData builds the items locally rather than fetching them, so
 * pull-to-refresh only ends the refresh animation. A tap passes the item's numeric id as the data
 * type, together with status "-1".
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrderTypeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeActivity extends BaseActivity
{

    @Override
    protected MManagerAble getDevManager()
    {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState)
    {
        setHeaderTitle("分类订单");
        ButterKnife.bind(this);
        initRecyclerView();

        // Assigned after initRecyclerView, but it is only read inside the click listener, which
        // runs later on a user tap.
        navigator = new Navigator(getMContext());
    }

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private OrderTypeAdapter adapter;
    private Navigator navigator;

    private void initRecyclerView()
    {
        adapter = new OrderTypeAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data, position) -> {
            ItemModel itemModel = data;

            String data_type = String.valueOf(itemModel.getId());
            // "-1" is the same status code that the order-management pager gives its first tab.
            String data_status = "-1";

            navigator.toOrderList(data_type, data_status);
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // There is nothing to reload, so the refresh completes at once.
        refreshView.setOnMRefreshListener(view -> refreshView.refreshComplete());
        setData();
    }

    private void setData()
    {
        String[] titles = {"配送", "预约到店", "预约上门", "到店兑换", "预约到店订座"};
        int[] icons = {R.mipmap.order_type_post,
                R.mipmap.order_type_booking_shop,
                R.mipmap.order_type_booking_door,
                R.mipmap.order_type_change,
                R.mipmap.order_type_booking_seats};
        // titles, icons and ids are parallel arrays read by the same index, and the ids are not in
        // ascending order: the second title maps to id 4 and the third to id 2.
        String[] ids = {"1", "4", "2", "3", "5"};

        List<ItemModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++)
        {
            ItemModel model = new ItemModel();
            model.setTitle(titles[i]);
            // The icon resource id is stored through setColorId.
            model.setColorId(icons[i]);
            model.setId(MNumberUtil.convertToint(ids[i]));
            list.add(model);
        }
        adapter.addItem(list, true);
    }
}
