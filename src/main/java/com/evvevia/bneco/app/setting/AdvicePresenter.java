package com.evvevia.bneco.app.setting;

/**
 * 带图片上传的提交（意见反馈、订单评价）的 presenter；AdviceImpl 和 OrderCommentImpl 没有共同的
 * 方法，这里不声明方法
 */
public interface AdvicePresenter {
}
