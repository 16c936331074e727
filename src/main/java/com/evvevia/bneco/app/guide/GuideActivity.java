/*
 * Decides at launch whether to show the guide pages. It compares the stored version code with the
 * installed one; on a match it opens the main screen when logged in, or the login screen
 * otherwise, and finishes. On a mismatch it shows GUIDE_COUNT GuideItemFragment pages.
 * saveLastVersionCode is public and static so code outside this activity can record the version;
 * until something calls it, the guide appears on every launch.
 */
package com.evvevia.bneco.app.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 启动页：这个版本第一次启动时显示引导页（最后一页的按钮进入），否则直接进入首页（已登录）或登录页
 */
public class GuideActivity extends BaseActivity {

    private static final String PREFERENCES_NAME = "guide";
    private static final String KEY_LAST_VERSION_CODE = "key_last_version_code";
    private static final int GUIDE_COUNT = 3;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The header is hidden because both the guide and the redirect path use the full screen.
        headerView.setVisibility(View.GONE);

        // The stored default of -1 never equals a real version code, so a first install shows the
        // guide, and any install with a different code shows it again.
        if (getLastVersionCode(getMContext()) == getVersionCode(getMContext())) {
            Navigator navigator = new Navigator(getMContext());
            if (MUserData.get(getMContext()).isLogin()) {
                navigator.toMain();
            } else {
                navigator.toLogin(MainActivity.class);
            }
            // Finishing here removes this screen from the back stack, so back from the next screen
            // does not land on it.
            finish();
            return;
        }

        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
    }

    /**
     * 记下当前版本，这个版本不再显示引导页
     */
    public static void saveLastVersionCode(Context context) {
        // Writes the installed code, so the comparison in onCreateM matches on the next launch and
        // the guide is skipped.
        preferences(context).edit().putInt(KEY_LAST_VERSION_CODE, getVersionCode(context)).apply();
    }

    /**
     * 上次看过引导页的版本，没有看过时为 -1
     */
    private static int getLastVersionCode(Context context) {
        return preferences(context).getInt(KEY_LAST_VERSION_CODE, -1);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 应用的版本号，取不到时为 0
     */
    private static int getVersionCode(Context context) {
        // If the package lookup fails both saving and reading use 0, so the guide would still be
        // skipped after one save.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static class GuidePagerAdapter extends FragmentPagerAdapter {

        GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists for that position
            // yet, and each page learns its index and the total count.
            return GuideItemFragment.getInstance(position, GUIDE_COUNT);
        }

        @Override
        public int getCount() {
            return GUIDE_COUNT;
        }
    }
}
