/*
 * Overview tab of the promotion screen: a nested list of three rows, each showing a label, two
 * weekly figures and a total. The hosting activity creates it through getInstance and later pushes
 * the full model into setData, which uses the list view bound in onCreateView. setData turns one
 * model into three cloned row models and attaches an adapter. The adapter's onBind writes each
 * row's texts and, on the third row only, replaces the total with two buttons that open the wallet
 * and the score record screen.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 推广总览Fragment
 */
public class PromotePandectFragment extends BaseFragment {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvLabelLevel)
    TextView tvLabelLevel;
    @BindView(R.id.tvLastWeek)
    TextView tvLastWeek;
    @BindView(R.id.tvThisWeek)
    TextView tvThisWeek;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;

    /**
     * The unchecked cast lets callers receive the fragment as whatever Fragment subtype they
     * assign it to. The arguments bundle is set but left empty.
     */
    public static final <T extends Fragment> T getInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new PromotePandectFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promote_pandect;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view, and binding against that root is what makes the
        // @BindView fields usable for setData.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 设置数据
     *
     * @param model
     */
    public void setData(MyRecommendModel model) {
        // Index order matters: row 0 takes the count fields, row 1 the cost fields and row 2 the
        // pv field, and onBind treats position 2 specially.
        String[] labels = new String[]{"乐友(人):", "消费(￥):", "才惟分值"};
        List list = new ArrayList();
        for (int i = 0; i < labels.length; i++) {
            // One clone per row, so the three rows can carry different labels and figures.
            MyRecommendModel tem = (MyRecommendModel) model.clone();
            MyRecommendModel.MapBean mapBean = tem.getMap();
            tem.setLabel(labels[i]);
            list.add(tem);
            // With no map bean, a row keeps its label and only whatever figures the clone already
            // held.
            if (null != mapBean) {
                if (i == 0) {
                    tem.setThisWeek(mapBean.getFirst_count());
                    tem.setLastWeek(mapBean.getSecond_count());
                    tem.setTotal(mapBean.getAll_count());
                } else if (i == 1) {
                    tem.setThisWeek(mapBean.getFirst_all_cost());
                    tem.setLastWeek(mapBean.getSecond_all_cost());
                    tem.setTotal(mapBean.getAll_cost());
                } else if (i == 2) {
                    // The third row fills only its this-week slot, from all_pv. Its last-week and
                    // total are blanked, and onBind hides the total view there anyway.
                    tem.setThisWeek(mapBean.getAll_pv());
                    tem.setLastWeek("");
                    tem.setTotal("");
                }
            }
        }
        nestFullListView.setAdapter(new NestFullListViewAdapter<MyRecommendModel>(R.layout.item_promote_pandect, list) {
            @Override
            public void onBind(int pos, final MyRecommendModel model, NestFullViewHolder holder) {
                holder.setText(R.id.tvLabel, model.getLabel());
                holder.setText(R.id.tvLabelLevel, model.getLabelLevel());
                // Values that MStringUtil treats as empty are shown as blank text rather than
                // passed through.
                if (MStringUtil.isEmpty(model.getThisWeek())) {
                    holder.setText(R.id.tvThisWeek, "");
                } else {
                    holder.setText(R.id.tvThisWeek, model.getThisWeek());
                }
                if (MStringUtil.isEmpty(model.getLastWeek())) {
                    holder.setText(R.id.tvLastWeek, "");
                } else {
                    holder.setText(R.id.tvLastWeek, model.getLastWeek());
                }
                if (MStringUtil.isEmpty(model.getTotal())) {
                    holder.setText(R.id.tvTotal, "");
                } else {
                    holder.setText(R.id.tvTotal, model.getTotal());
                }
                // The same colour is reapplied to all five texts on every bind, so each row looks
                // the same.
                int textColor = MResourseUtil.getColor(getMContext(), R.color.cl_4c4c4c);
                // Position 2 is the third label's row. It alone shows the take-money and record
                // buttons in place of the total.
                if (pos == 2) {
                    holder.setVisible(R.id.tvTakeMoney, true);
                    holder.setVisible(R.id.tvRecord, true);
                    holder.setVisible(R.id.tvTotal, false);
                } else {
                    holder.setVisible(R.id.tvTakeMoney, false);
                    holder.setVisible(R.id.tvRecord, false);
                    holder.setVisible(R.id.tvTotal, true);
                }
                holder.setTextColor(R.id.tvLabel, textColor);
                holder.setTextColor(R.id.tvLabelLevel, textColor);
                holder.setTextColor(R.id.tvThisWeek, textColor);
                holder.setTextColor(R.id.tvLastWeek, textColor);
                holder.setTextColor(R.id.tvTotal, textColor);
                // Both listeners are attached on every row, but they can only be tapped on row 2,
                // the one row where the buttons are visible.
                holder.setOnClickListener(R.id.tvTakeMoney, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        new Navigator(getMContext()).toWallet();
                    }
                });

                holder.setOnClickListener(R.id.tvRecord, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        new Navigator(getMContext()).toPromoteRecord();
                    }
                });
            }
        });
    }
}
