package com.evvevia.bneco.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.mandroidlib.app.MPresenter;

/**
 * fragment 的 presenter 基类：比 activity 的多一个 onActivityCreated（在 fragment 的
 * onMActivityCreated 之前调用）。
 */
public abstract class BaseFrgmtPresenter<V> extends MPresenter<V> {

    /**
     * Empty by default. Override it only when the presenter needs the activity to exist first.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

    }
}
