/*
 * Fragment for a shop's opening time and description, where the data can arrive before or after
 * the views exist. setData stores the model and onMActivityCreated binds the views. Both then call
 * showData, which does nothing until the views are bound, so whichever of the two runs last draws
 * the text.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mutils.MStringUtil;

/**
 * 店铺详情的"商铺介绍"页：营业时间和店铺介绍
 */
public class ShopNoticeFragment extends BaseFragment {

    private TextView tvOpenTime;
    private TextView tvContent;

    /**
     * Kept so that data set before the views exist can still be shown once they are created.
     */
    private SellerInfoModel.OtherInfoBean model;

    /**
     * The generic return type lets a caller assign the result to any Fragment type, but the
     * unchecked cast fails at runtime if that type is not a ShopNoticeFragment.
     */
    public static final <T extends Fragment> T getInstance() {
        Fragment fragment = new ShopNoticeFragment();
        fragment.setArguments(new Bundle());
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_notice;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        tvOpenTime = (TextView) findViewById(R.id.tvOpenTime);
        tvContent = (TextView) findViewById(R.id.tvContent);
        showData();
    }

    /**
     * 页面还没创建时先留着，创建后显示
     */
    public void setData(SellerInfoModel.OtherInfoBean model) {
        this.model = model;
        showData();
    }

    private void showData() {
        // Both views are bound together in onMActivityCreated, so checking one is enough to know
        // the layout is ready.
        if (tvContent == null) {
            return;
        }
        // A null model is allowed, and each field then falls back to its placeholder text.
        String openTime = model == null ? null : model.getOpen_time();
        String content = model == null ? null : model.getContent();
        // A null or empty value shows the placeholder, so the row is never left blank.
        tvOpenTime.setText(MStringUtil.isEmpty(openTime) ? "暂无" : openTime);
        tvContent.setText(MStringUtil.isEmpty(content) ? "暂无介绍" : content);
    }
}
