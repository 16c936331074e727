/*
 * Supplementary-profile screen: the presenter pushes question groups into setNestListViewData, and
 * each group becomes a row in the nested list with its options shown as a three-column grid. Every
 * option selection asks the presenter to re-evaluate the confirm button, and a confirm tap hands
 * saving to the presenter's saveInfoData. The system back key is swallowed, and the header's
 * left-menu listener sends the user to the main screen and closes this one.
 */
package com.evvevia.bneco.app.login;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AddInfoAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MNumberUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.List;

/**
 * 补充资料页
 */

public class AddInfoActivity extends BaseActivity<AddInfoImpl> implements  AddInfoView{

    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.ivWarn)
    ImageView ivWarn;
    @BindView(R.id.tvLabelWarn)
    TextView tvLabelWarn;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_info;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // Binding must run first, because setNestListViewData and onClick use the bound
        // nestFullListView and btnConfirm.
        ButterKnife.bind(this);
        setHeaderViewLoginStyle();
        setHeaderTitle("补充资料");
        headerViewAble.isShowMenuLeftView(false);
        headerViewAble.setOnClickLeftMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after navigating removes this screen from the back stack, so it is not
                // shown again on return.
                Navigator navigator=new Navigator(getMContext());
                navigator.toMain();
                finish();
            }
        });

    }


    @Override
    public void setNestListViewData(List<AddInfoQuestionModel.ListBeanX> datas){
        nestFullListView.setAdapter(new NestFullListViewAdapter<AddInfoQuestionModel.ListBeanX>(R.layout.item_add_info_question,datas) {
            @Override
            public void onBind(int pos, AddInfoQuestionModel.ListBeanX model, NestFullViewHolder holder) {
                final TextView tvTitle=holder.getView(R.id.tvTitle);
                TextView tvLabelTitle=holder.getView(R.id.tvLabelTitle);
                final RecyclerView recyclerView=holder.getView(R.id.recyclerView);
                tvTitle.setText(model.getName());
                // Only the exact string "1" gets the multi-select label; any other status,
                // including null, is labelled single-select.
                if ("1".equals(model.getStatus())){
                    tvLabelTitle.setText("(复选)");
                }else {
                    tvLabelTitle.setText("(单选)");
                }
                // The same status, converted to an int, is given to the adapter as its selection
                // mode. For example, "1" shows (复选) and passes 1.
                final AddInfoAdapter adapter=new AddInfoAdapter(getMContext(),model.getList(),MNumberUtil.convertToint(model.getStatus()));
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getMContext(),3));
                // Nested scrolling is turned off so the grid does not scroll on its own inside the
                // outer list, and the outer list scrolls as one.
                recyclerView.setNestedScrollingEnabled(false);
                adapter.setOnSelectListener(new AddInfoAdapter.OnSelectListener() {
                    @Override
                    public void select(AddInfoQuestionModel.ListBeanX.ListBean selectItem) {
                        // The selected item is ignored here, and the presenter decides from its
                        // own state whether btnConfirm becomes clickable.
                        getPresenter().canClickConfirm(btnConfirm);
                    }
                });

            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void onClick() {
        // Rapid repeat taps return early, so one confirm triggers a single saveInfoData call.
        if (isMultiClick())return;
        getPresenter().saveInfoData();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does nothing on this screen.
        return;
    }
}
