package com.evvevia.mandroidlib.widget.tabHost;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;

/**
 * 底部菜单 + fragment 的主页容器（布局 m_tab_host_fragment_view），基于 FragmentTabHost。
 * 每个 tab 的 tag 是它的标题，getFragment 按标题找回 fragment。
 */
public class MTabHostFragmentView extends FrameLayout {

    private FragmentTabHost fragmentTabHost;

    public MTabHostFragmentView(Context context) {
        this(context, null);
    }

    public MTabHostFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.m_tab_host_fragment_view, this, true);
        // The layout must give the FragmentTabHost the id android.R.id.tabhost.
        fragmentTabHost = findViewById(android.R.id.tabhost);
    }

    /**
     * @param fragmentManager 管理 fragment 的 FragmentManager
     * @param fragments       各 tab 的 fragment 类
     * @param titles          各 tab 的标题（也是 fragment 的 tag）
     * @param icons           各 tab 的图标（可用 selector）
     * @param textColorRes    标题颜色资源（可用 color selector）
     */
    public void setData(FragmentManager fragmentManager, Class[] fragments, String[] titles, int[] icons, int textColorRes) {
        // setup must run before addTab; the tab fragments go into mTabRealContent.
        fragmentTabHost.setup(getContext(), fragmentManager, R.id.mTabRealContent);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        // fragments drives the loop, so titles and icons must be at least as long; all three are
        // indexed in parallel.
        for (int i = 0; i < fragments.length; i++) {
            // With a null root, the item's XML layout params are dropped and the tab widget
            // assigns its own.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.m_tab_host_item, null, false);
            ((ImageView) itemView.findViewById(R.id.mTabIcon)).setImageResource(icons[i]);
            TextView tvTitle = itemView.findViewById(R.id.mTabTitle);
            tvTitle.setText(titles[i]);
            tvTitle.setTextColor(ContextCompat.getColorStateList(getContext(), textColorRes));
            // The title is both the tab tag and the fragment tag, so titles should be distinct for
            // getFragment to find the right one.
            fragmentTabHost.addTab(fragmentTabHost.newTabSpec(titles[i]).setIndicator(itemView), fragments[i], null);
        }
    }

    /**
     * 底部菜单背景色
     */
    public void setToolBarMenuBGColor(@ColorInt int color) {
        fragmentTabHost.getTabWidget().setBackgroundColor(color);
    }

    public FragmentTabHost getFragmentTabHost() {
        return fragmentTabHost;
    }

    /**
     * 按 tag（tab 标题）取 fragment，没有则为 null
     */
    public Fragment getFragment(FragmentManager fragmentManager, String tag) {
        // Pass the same FragmentManager that was given to setData.
        return fragmentManager.findFragmentByTag(tag);
    }
}
