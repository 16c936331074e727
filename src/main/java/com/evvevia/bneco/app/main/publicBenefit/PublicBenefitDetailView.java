package com.evvevia.bneco.app.main.publicBenefit;

import com.evvevia.bneco.net.model.HelpDetailModel;

/**
 * 公益详情页面
 */
public interface PublicBenefitDetailView {

    /**
     * 显示取到的公益详情
     */
    void setData(HelpDetailModel model);
}
