package com.evvevia.bneco.app.promote;

import com.evvevia.bneco.net.model.MyRecommendModel;

/**
 * 我的推广页面
 */
public interface PromoteView {

    /**
     * 显示推广的头部和总览
     */
    void setData(MyRecommendModel model);
}
