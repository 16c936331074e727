/*
 * Base fragment that binds an optional presenter to the fragment lifecycle and keeps one inflated
 * root view across view recreations. The presenter is created and attached in onCreate. It
 * receives onActivityCreated before the subclass hook onMActivityCreated runs, and onResume,
 * onPause and onDestroy are forwarded from the matching callbacks. findViewById searches the
 * cached root view, so it only works after onCreateView has run.
 */
package com.evvevia.bneco.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.mandroidlib.app.MPresenter;

/**
 * fragment 基类。
 * presenter 按类的泛型参数创建（没有则为 null），以本 fragment 为 view、所在 activity 为 context。
 * 根布局只加载一次，fragment 再次显示时沿用原来的 view。
 */
public abstract class BaseFragment<T extends BaseFrgmtPresenter> extends Fragment {

    private static final long MULTI_CLICK_INTERVAL = 1000;

    private T presenter;
    private View rootView;
    private long lastClickTime;

    protected abstract int getLayoutId();

    protected abstract void onMActivityCreated(@Nullable Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = MPresenter.create(this);
        if (presenter != null) {
            presenter.attachView(this, getActivity());
            presenter.onCreate(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated on the first call only. On later calls it is first removed from its
        // old parent, because a view with a parent cannot be added to another container without an
        // exception.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null)
            presenter.onActivityCreated(savedInstanceState);
        // The presenter's onActivityCreated runs first, so the subclass hook sees whatever the
        // presenter prepared.
        onMActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy, the reverse of the order used in
        // onCreate.
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroy();
    }

    public Context getMContext() {
        return getActivity();
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * 距上次调用不足 1 秒时返回 true（重复点击）
     */
    protected boolean isMultiClick() {
        // With first call at time t: t returns false and records t; t+600 returns true without
        // updating; t+1000 returns false, since 1000 is not below the interval.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MULTI_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
