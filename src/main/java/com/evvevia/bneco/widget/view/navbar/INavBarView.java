/*
 * A nav-bar popup that takes a list of ListBeanX conditions and reports the picked row to the
 * listener it is given.
 */
package com.evvevia.bneco.widget.view.navbar;

import com.evvevia.bneco.net.model.ConditionListModel;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;

import java.util.List;

/**
 * 商城筛选栏的弹出内容：显示一种筛选条件的列表，选中一项时回调
 */
public interface INavBarView extends INavBarPopupView {

    void setOnNavBarPopupSelectListener(NavBarPopupSelectListener listener);

    /**
     * 设置条件列表（清掉已选的项）
     */
    void setData(List<ConditionListModel.ListBeanX> list);
}
