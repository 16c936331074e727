/*
 * Shows one page of a multi-page guide. getInstance puts the page's position and the total page
 * count in the arguments, and onMActivityCreated reads them to pick the page image and to show the
 * bottom menu only on the last page. Tapping the confirm text ends the guide: it opens the main
 * screen for a logged-in user or the login screen otherwise, then finishes the host activity.
 */
package com.evvevia.bneco.app.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;

public class GuideItemFragment extends BaseFragment {

    private static final String PARAMS_INT_POSITION = "params_int_position";
    private static final String PARAMS_INT_COUNT = "params_int_count";

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.bottomMenuView)
    FrameLayout bottomMenuView;

    private Navigator navigator;

    /**
     * Position and count go into the arguments so the fragment can be rebuilt by the system. The
     * return is an unchecked cast, so the caller's target type must be a supertype of
     * GuideItemFragment.
     */
    public static final <T extends Fragment> T getInstance(int position, int count) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_POSITION, position);
        bundle.putInt(PARAMS_INT_COUNT, count);
        Fragment fragment = new GuideItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_item;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        int position = getArguments().getInt(PARAMS_INT_POSITION, 0);
        // If the count is missing it defaults to -1, so count - 1 is -2 and no position matches,
        // which keeps the bottom menu hidden. With count 3, position 2 gives 2 == 3 - 1 and shows
        // it.
        int count = getArguments().getInt(PARAMS_INT_COUNT, -1);
        boolean isLastPage = position == count - 1;
        if (isLastPage) bottomMenuView.setVisibility(View.VISIBLE);
        else bottomMenuView.setVisibility(View.GONE);

        // Only positions 0 to 2 have an image; any other position leaves the layout's own image in
        // place.
        if (position == 0) ivIcon.setImageResource(R.mipmap.guide_one);
        else if (position == 1) ivIcon.setImageResource(R.mipmap.guide_two);
        else if (position == 2) ivIcon.setImageResource(R.mipmap.guide_three);

        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This fills the bound fields after the base class inflates the layout; onMActivityCreated
        // dereferences them.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tvConfirm})
    public void onViewClicked(View view) {
        if (!isMultiClick()) {
            switch (view.getId()) {
                case R.id.tvConfirm:
                    // The cast below needs the context to be an Activity, and finishing it takes
                    // the guide off the screen after navigating.
                    GuideActivity.saveLastVersionCode(getMContext());
                    if (MUserData.get(getMContext()).isLogin()) {
                        navigator.toMain();
                    } else {
                        navigator.toLogin(MainActivity.class);
                    }
                    ((Activity) getMContext()).finish();
                    break;
            }
        }
    }
}
