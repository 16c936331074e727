package com.mrmo.mnavbarviewlib.impl;

import android.view.View;

/**
 * 点导航栏的一项时在栏下面弹出的内容
 */
public interface INavBarPopupView {

    /**
     * 弹出时显示的 view
     */
    View getPopupView();
}
