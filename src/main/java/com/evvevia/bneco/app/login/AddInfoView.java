package com.evvevia.bneco.app.login;

import com.evvevia.bneco.net.model.AddInfoQuestionModel;

import java.util.List;

/**
 * 补充资料页
 */
public interface AddInfoView {

    /**
     * 显示问题和选项
     */
    void setNestListViewData(List<AddInfoQuestionModel.ListBeanX> datas);
}
