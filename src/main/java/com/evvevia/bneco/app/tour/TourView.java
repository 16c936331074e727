package com.evvevia.bneco.app.tour;

import com.evvevia.bneco.net.model.TourListModel;

/**
 * 玩乐 / 生活服务分类页
 */
public interface TourView {

    /**
     * 按分类建每一页
     */
    void setViewPagerData(TourListModel model);
}
