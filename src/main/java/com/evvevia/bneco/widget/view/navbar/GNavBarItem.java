/*
 * A nav-bar item that holds only a title, fixed at construction and returned by getTitle.
 */
package com.evvevia.bneco.widget.view.navbar;

import com.mrmo.mnavbarviewlib.impl.INavBarItemView;

/**
 * 筛选栏的一项：只有标题
 */
public class GNavBarItem implements INavBarItemView {

    private String title;

    public GNavBarItem(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
