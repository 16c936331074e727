/*
 * Activity base whose onCreate runs in a fixed order: header, then the content stack that needs
 * the header, then the dev manager, then presenter creation, attach and onCreate, and last the
 * subclass's onCreateM, so subclass code sees finished views and a ready presenter. Resume, pause
 * and destroy are forwarded to the presenter when one exists, and on destroy the presenter and dev
 * manager are told before the activity's own teardown.
 */
package com.evvevia.mandroidlib.app.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.app.MPresenter;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewAble;
import com.evvevia.mandroidlib.widget.headerView.MHeaderView;

/**
 * 带 presenter 的 activity 基类。
 * 页面内容 = 顶部 headerView + getLayoutId() 的布局；presenter 按类的泛型参数创建（没有则为 null），
 * 以本页面为 view，在 onCreateM 之前执行其 onCreate。
 */
public abstract class MPresenterActivity<T extends MPresenter> extends AppCompatActivity {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long MULTI_CLICK_INTERVAL = 1000;

    protected HeaderViewAble headerViewAble;
    protected View headerView;

    private T presenter;
    private MManagerAble devManager;
    /**
     * Time of the last accepted click, 0 at start, so the first isMultiClick call is not treated
     * as a repeat.
     */
    private long lastClickTime;
    private String mAnalyticsPageName;

    protected abstract int getLayoutId();

    protected abstract void onCreateM(Bundle savedInstanceState);

    protected abstract MManagerAble getDevManager();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderView();
        initContentView();

        devManager = getDevManager();
        if (devManager != null)
            devManager.onCreate(this);

        presenter = MPresenter.create(this);
        if (presenter != null) {
            // The activity serves as both the view and the context of the presenter.
            presenter.attachView(this, this);
            presenter.onCreate(savedInstanceState);
        }
        onCreateM(savedInstanceState);
    }

    /**
     * 创建头部；子类可覆盖 getHeaderView() 换成别的头部。左侧菜单默认关闭页面。
     */
    protected void initHeaderView() {
        headerView = getHeaderView();
        // Any View returned by getHeaderView must also implement HeaderViewAble or this cast
        // throws.
        headerViewAble = (HeaderViewAble) headerView;
        headerViewAble.setOnClickLeftMenuListener(v -> finish());
    }

    /**
     * 默认头部
     */
    protected View getHeaderView() {
        return new MHeaderView(this);
    }

    private void initContentView() {
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(headerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), rootView, false);
        rootView.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // Presenter and dev manager are notified before super.onDestroy runs, in the reverse of
        // their creation order.
        if (presenter != null)
            presenter.onDestroy();
        if (devManager != null)
            devManager.onDestroy(this);
        super.onDestroy();
    }

    public Context getMContext() {
        return this;
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * 距上次调用不足 1 秒时返回 true（重复点击）
     */
    protected boolean isMultiClick() {
        long now = System.currentTimeMillis();
        // Only accepted calls move lastClickTime: with calls at 5000, 5600 and 6100 ms the second
        // returns true (600 < 1000) and the third returns false (1100 since 5000).
        if (now - lastClickTime < MULTI_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 统计用的页面名称
     */
    protected void setMAnalyticsPageName(String pageName) {
        mAnalyticsPageName = pageName;
    }

    protected String getMAnalyticsPageName() {
        return mAnalyticsPageName;
    }

    /**
     * 状态栏颜色（5.0 及以上）
     */
    protected void setStatusBarColor(@ColorInt int color) {
        // Window.setStatusBarColor exists only from Lollipop, so older versions keep their default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
