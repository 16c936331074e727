/*
 * Launches the app's pages. Each public method builds an explicit Intent for one activity, fills
 * it with the extra keys that activity declares, and then calls either start or startForResult.
 * Methods that take a request code use startForResult, so the result arrives in the calling
 * activity's onActivityResult. Several overloads open the same activity and differ only in which
 * extras they set, so the shorter overloads leave some keys absent. Each instance keeps one
 * context for its whole life.
 */
package com.evvevia.bneco.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvevia.bneco.app.address.AddressActivity;
import com.evvevia.bneco.app.address.EditAddressActivity;
import com.evvevia.bneco.app.collect.CollectionActivity;
import com.evvevia.bneco.app.common.ImageViewerActivity;
import com.evvevia.bneco.app.common.PlayerActivity;
import com.evvevia.bneco.app.common.SmsCodeActivity;
import com.evvevia.bneco.app.common.WebActivity;
import com.evvevia.bneco.app.coupon.CouponActivity;
import com.evvevia.bneco.app.coupon.CouponDetailActivity;
import com.evvevia.bneco.app.coupon.CouponItemFragment;
import com.evvevia.bneco.app.history.HistoryActivity;
import com.evvevia.bneco.app.invite.InviteInfoActivity;
import com.evvevia.bneco.app.life.LifeServiceActivity;
import com.evvevia.bneco.app.login.AddInfoActivity;
import com.evvevia.bneco.app.login.LoginActivity;
import com.evvevia.bneco.app.login.RegisterActivity;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.main.SearchActivity;
import com.evvevia.bneco.app.main.indexMall.ProjectGoodsListActivity;
import com.evvevia.bneco.app.main.indexMall.ProjectListActivity;
import com.evvevia.bneco.app.main.me.JoinInfoActivity;
import com.evvevia.bneco.app.main.me.SystemMessageActivity;
import com.evvevia.bneco.app.main.me.WelfareActivity;
import com.evvevia.bneco.app.main.publicBenefit.MyPublicBenefitActivity;
import com.evvevia.bneco.app.main.publicBenefit.PublicBenefitActivity;
import com.evvevia.bneco.app.main.publicBenefit.PublicBenefitDetailActivity;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.MallActivity;
import com.evvevia.bneco.app.mall.ReservationDeskActivity;
import com.evvevia.bneco.app.mall.ServerTimeActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.mall.ShopShoppingActivity;
import com.evvevia.bneco.app.mall.ShoppingCartActivity;
import com.evvevia.bneco.app.mall.welfare.GrowthRecordActivity;
import com.evvevia.bneco.app.mall.welfare.MyWelfareActivity;
import com.evvevia.bneco.app.mall.welfare.WelfareChangeRecordActivity;
import com.evvevia.bneco.app.mall.welfare.WelfareDetailActivity;
import com.evvevia.bneco.app.mall.welfare.WelfareMallActivity;
import com.evvevia.bneco.app.order.ApplyForRefundActivity;
import com.evvevia.bneco.app.order.OrderDetailActivity;
import com.evvevia.bneco.app.order.OrderHelperActivity;
import com.evvevia.bneco.app.order.OrderListActivity;
import com.evvevia.bneco.app.order.OrderManagementActivity;
import com.evvevia.bneco.app.order.OrderTypeActivity;
import com.evvevia.bneco.app.order.PayResultActivity;
import com.evvevia.bneco.app.order.PostDetailActivity;
import com.evvevia.bneco.app.order.RefundDetailActivity;
import com.evvevia.bneco.app.order.comment.GoodsCommentActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentAllActivity;
import com.evvevia.bneco.app.personal.EditMorePersonalDataActivity;
import com.evvevia.bneco.app.personal.EditPersonalDataActivity;
import com.evvevia.bneco.app.personal.HobbyActivity;
import com.evvevia.bneco.app.personal.JobOrIndustryActivity;
import com.evvevia.bneco.app.personal.MakeFriendsLabelActivity;
import com.evvevia.bneco.app.personal.MyQrCodeActivity;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.app.personal.UpdateEmotionActivity;
import com.evvevia.bneco.app.personal.UpdatePersonalInfoActivity;
import com.evvevia.bneco.app.personal.UpdatePhoneActivity;
import com.evvevia.bneco.app.personal.UpdatePwdActivity;
import com.evvevia.bneco.app.personal.UpdateSexActivity;
import com.evvevia.bneco.app.personal.UpdateSignActivity;
import com.evvevia.bneco.app.promote.CheckPSValuesActivity;
import com.evvevia.bneco.app.promote.LevelInfoActivity;
import com.evvevia.bneco.app.promote.PromoteActivity;
import com.evvevia.bneco.app.promote.PromoteRecordActivity;
import com.evvevia.bneco.app.promote.VipTribeActivity;
import com.evvevia.bneco.app.setting.AdviceActivity;
import com.evvevia.bneco.app.setting.SettingActivity;
import com.evvevia.bneco.app.tour.TourActivity;
import com.evvevia.bneco.app.wallet.BindAccountActivity;
import com.evvevia.bneco.app.wallet.PaySetActivity;
import com.evvevia.bneco.app.wallet.SetPayPwdActivity;
import com.evvevia.bneco.app.wallet.TakeMoneyActivity;
import com.evvevia.bneco.app.wallet.TakeMoneyRecordActivity;
import com.evvevia.bneco.app.wallet.WalletActivity;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.stub.QrScanActivity;
import com.evvevia.mutils.MNumberUtil;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转：每个方法打开一个页面，并带上该页面读取的参数。
 * 带 requestCode 的方法用 startActivityForResult 打开，结果回到 context 所在的 activity。
 */
public class Navigator {

    /**
     * 注册页的请求码：注册成功返回 RESULT_OK，登录页随之关闭
     */
    private static final int REQUEST_CODE_REGISTER = 100;

    /**
     * Used both to build every Intent and to start it; its type decides whether request codes take
     * effect.
     */
    private Context mContext;

    /**
     * Any Context works for the plain starts, but the context must be an Activity for any
     * for-result method to return a result.
     */
    public Navigator(Context context) {
        this.mContext = context;
    }

    public Context getMContext() {
        return mContext;
    }

    /**
     * Used by the to-methods that pass no extras.
     */
    private void start(Class<?> cls) {
        mContext.startActivity(new Intent(mContext, cls));
    }

    /**
     * Starts an Intent that already carries its extras.
     */
    private void start(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * context 是 activity 时等待结果，否则只打开页面
     */
    private void startForResult(Intent intent, int requestCode) {
        // Only an Activity can receive onActivityResult. With any other context the request code
        // is dropped and the page still opens.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Builds an explicit Intent bound to mContext so callers can add extras before starting it.
     */
    private Intent intent(Class<?> cls) {
        return new Intent(mContext, cls);
    }

    /*********************** 登录注册、首页 ***********************/

    public void toMain() {
        // No flags are set, so MainActivity opens on top of the current task's back stack.
        start(MainActivity.class);
    }

    /**
     * @param goClass 登录成功后要去的页面
     */
    public void toLogin(Class<?> goClass) {
        // The Class goes in as a Serializable extra, since Class implements Serializable, so
        // LoginActivity can read it back after login.
        Intent intent = intent(LoginActivity.class);
        intent.putExtra(LoginActivity.PARAMS_LOGIN_SUCCESS_GO_CLASS, goClass);
        start(intent);
    }

    public void toRegister() {
        // Uses the private code 100. A caller that checks for it in onActivityResult must compare
        // against the same value, because the constant is not public.
        startForResult(intent(RegisterActivity.class), REQUEST_CODE_REGISTER);
    }

    /**
     * 找回登录密码
     */
    public void toForgetPwd() {
        // Reuses RegisterActivity with TYPE_FIND_PWD and, unlike toRegister, does not wait for a
        // result.
        Intent intent = intent(RegisterActivity.class);
        intent.putExtra(RegisterActivity.PARAMS_INT_TYPE, RegisterActivity.TYPE_FIND_PWD);
        start(intent);
    }

    /**
     * 补充资料（注册之后）
     */
    public void toAddInfo() {
        start(AddInfoActivity.class);
    }

    /**
     * @param searchType 搜索类型，返回给商城页
     */
    public void toSearch(String searchType) {
        Intent intent = intent(SearchActivity.class);
        intent.putExtra(SearchActivity.PARAM_SEARCH_TYPE, searchType);
        start(intent);
    }

    /**
     * 扫一扫，结果在 "callback_result"
     */
    public void toQrScan(int requestCode) {
        // The caller chooses the request code and reads the scan result in its own
        // onActivityResult.
        startForResult(intent(QrScanActivity.class), requestCode);
    }

    /**
     * 客服（环信客服会话）
     *
     * @param message 进入会话时带上的消息，null 为不带
     */
    public void toService(String message) {
        Intent intent = intent(ChatActivity.class);
        // A null message is stored as-is, so the key exists in the extras with a null value.
        intent.putExtra(ChatActivity.PARAMS_MESSAGE, message);
        start(intent);
    }

    public void toWeb(String title, String url) {
        Intent intent = intent(WebActivity.class);
        intent.putExtra(WebActivity.PARAMS_TITLE, title);
        intent.putExtra(WebActivity.PARAMS_URL, url);
        start(intent);
    }

    public void toImageViewer(int position, List<String> imageList) {
        Intent intent = intent(ImageViewerActivity.class);
        // The list is copied because putStringArrayListExtra needs an ArrayList. A null imageList
        // makes this copy throw NullPointerException.
        intent.putStringArrayListExtra(ImageViewerActivity.PARAMS_IMAGE_LIST, new ArrayList<>(imageList));
        intent.putExtra(ImageViewerActivity.PARAMS_INT_POSITION, position);
        start(intent);
    }

    public void toPlayer(String url) {
        Intent intent = intent(PlayerActivity.class);
        intent.putExtra(PlayerActivity.PARAMS_URL, url);
        start(intent);
    }

    /*********************** 商城、商品、店铺 ***********************/

    /**
     * @param type          MallActivity.TYPE_MALL_GOODS 或 TYPE_SHOP_GOODS
     * @param searchType    搜索类型
     * @param keyword       关键字
     * @param sellerId      店铺 id
     * @param categoryPid   分类 id
     * @param goodsTypeId   商品类型 id
     * @param isHideHeader  是否隐藏顶部（广告、分类）
     * @param goodsCategory "1" 时显示购物车
     */
    public void toMall(int type, String searchType, String keyword, String sellerId, String categoryPid,
                       String goodsTypeId, boolean isHideHeader, String goodsCategory) {
        // All eight values are put even when null, so every key is present. The two-argument
        // overload below sets only the keyword and the search type.
        Intent intent = intent(MallActivity.class);
        intent.putExtra(MallActivity.PARAMS_OPTION_INT_TYPE, type);
        intent.putExtra(MallActivity.PARAMS_OPTION_SEARCH_TYPE, searchType);
        intent.putExtra(MallActivity.PARAMS_OPTION_KEYWORD, keyword);
        intent.putExtra(MallActivity.PARAMS_OPTION_SELLER_ID, sellerId);
        intent.putExtra(MallActivity.PARAMS_OPTION_CATEGORY_PID, categoryPid);
        intent.putExtra(MallActivity.PARAMS_OPTION_GOODS_TYPE_ID, goodsTypeId);
        intent.putExtra(MallActivity.PARAMS_OPTION_BOOLEAN_IS_HIDE_HEADER, isHideHeader);
        intent.putExtra(MallActivity.PARAMS_OPTION_GOODS_CATEGORY, goodsCategory);
        start(intent);
    }

    /**
     * 按关键字搜索商城商品
     */
    public void toMall(String keyword, String searchType) {
        // Type, seller, category, goods-type, header flag and goods category are left out, so
        // MallActivity gets no value for those keys.
        Intent intent = intent(MallActivity.class);
        intent.putExtra(MallActivity.PARAMS_OPTION_KEYWORD, keyword);
        intent.putExtra(MallActivity.PARAMS_OPTION_SEARCH_TYPE, searchType);
        start(intent);
    }

    public void toGoodsDetail(int goodsId) {
        Intent intent = intent(GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, goodsId);
        start(intent);
    }

    public void toGoodsDetail(String goodsId) {
        // The String id is converted with MNumberUtil.convertToint before delegating, so both
        // overloads store the same int extra.
        toGoodsDetail(MNumberUtil.convertToint(goodsId));
    }

    /**
     * Both shop pages take the seller id as a String, while goods ids go to GoodsDetailActivity as
     * ints.
     */
    public void toShop(String sellerId) {
        Intent intent = intent(ShopDetailActivity.class);
        intent.putExtra(ShopDetailActivity.PARAMS_SELLER_ID, sellerId);
        start(intent);
    }

    public void toShopShopping(String sellerId) {
        Intent intent = intent(ShopShoppingActivity.class);
        intent.putExtra(ShopShoppingActivity.PARAMS_SELLER_ID, sellerId);
        start(intent);
    }

    public void toShoppingCart() {
        start(ShoppingCartActivity.class);
    }

    /**
     * @param type OrderCommentAllActivity.TYPE_GOODS 或 TYPE_SELLER
     */
    public void toCommentAll(int type, String id) {
        Intent intent = intent(OrderCommentAllActivity.class);
        intent.putExtra(OrderCommentAllActivity.PARAMS_INT_TYPE, type);
        intent.putExtra(OrderCommentAllActivity.PARAMS_ID, id);
        start(intent);
    }

    /**
     * @param type ProjectListActivity.TYPE_SHOP / TYPE_GOODS / TYPE_IMAGE_TEXT / TYPE_OTHER
     */
    public void toProjectList(int type, String id) {
        Intent intent = intent(ProjectListActivity.class);
        intent.putExtra(ProjectListActivity.PARAMS_INT_TYPE, type);
        intent.putExtra(ProjectListActivity.PARAMS_ID, id);
        start(intent);
    }

    public void toProjectGoodsList(String id) {
        Intent intent = intent(ProjectGoodsListActivity.class);
        intent.putExtra(ProjectGoodsListActivity.PARAMS_ID, id);
        start(intent);
    }

    /**
     * @param type        列表类型
     * @param categoryPid 分类 id
     * @param title       页面标题
     */
    public void toTour(int type, String categoryPid, String title) {
        // All three values go through unchanged; type is an int extra, while categoryPid and title
        // are Strings.
        Intent intent = intent(TourActivity.class);
        intent.putExtra(TourActivity.PARAMS_INT_TYPE, type);
        intent.putExtra(TourActivity.PARAMS_CATEGORY_PID, categoryPid);
        intent.putExtra(TourActivity.PARAMS_HEADER_TITLE, title);
        start(intent);
    }

    /**
     * 生活服务
     */
    public void toServer() {
        start(LifeServiceActivity.class);
    }

    public void toReservationDesk() {
        start(ReservationDeskActivity.class);
    }

    /**
     * 选择预约时间，结果在 ServerTimeActivity.CALLBACK_*
     */
    public void toServerTime(String sellerId, int requestCode) {
        // Opened for result under the caller's request code; the chosen time is read back in
        // onActivityResult.
        Intent intent = intent(ServerTimeActivity.class);
        intent.putExtra(ServerTimeActivity.PARAMS_SELLER_ID, sellerId);
        startForResult(intent, requestCode);
    }

    /*********************** 下单、支付、订单 ***********************/

    public void toConfirmOrder(String id, int requestCode) {
        // This overload leaves out PARAMS_STRING_AGAIN_PAY, so the extra is absent. Both
        // confirm-order overloads are started for result.
        Intent intent = intent(ConfirmOrderActivity.class);
        intent.putExtra(ConfirmOrderActivity.PARAMS_ID, id);
        startForResult(intent, requestCode);
    }

    /**
     * @param againPay 使用时仍需支付的金额
     */
    public void toConfirmOrder(String id, String againPay, int requestCode) {
        Intent intent = intent(ConfirmOrderActivity.class);
        intent.putExtra(ConfirmOrderActivity.PARAMS_ID, id);
        intent.putExtra(ConfirmOrderActivity.PARAMS_STRING_AGAIN_PAY, againPay);
        startForResult(intent, requestCode);
    }

    /**
     * @param status "1" 支付成功，"0" 失败
     */
    public void toPayResult(String orderId, String status, int requestCode) {
        // status is stored as a String extra (for example "1"), so it has to be read back as a
        // String.
        Intent intent = intent(PayResultActivity.class);
        intent.putExtra(PayResultActivity.PARAMS_ORDER_ID, orderId);
        intent.putExtra(PayResultActivity.PARAMS_INT_PAY_STATUS, status);
        startForResult(intent, requestCode);
    }

    /**
     * 收货地址
     *
     * @param isSelect true 时点击地址返回选中的地址（"callback"）
     */
    public void toAddress(boolean isSelect, int requestCode) {
        Intent intent = intent(AddressActivity.class);
        intent.putExtra(AddressActivity.PARAMS_BOOLEAN_IS_SELECT, isSelect);
        // Opened for result in both modes; with isSelect true the chosen address comes back under
        // requestCode.
        startForResult(intent, requestCode);
    }

    /**
     * @param model 要修改的地址，null 为新增
     */
    public void toEditAddress(AddressModel.ListBean model, int requestCode) {
        Intent intent = intent(EditAddressActivity.class);
        // ListBean is passed through putExtra, so it must be a type putExtra accepts, such as
        // Parcelable or Serializable.
        intent.putExtra(EditAddressActivity.PARAMS_OPTION_ADDRESS_MODEL, model);
        startForResult(intent, requestCode);
    }

    /**
     * 我的优惠券
     */
    public void toCoupon() {
        Intent intent = intent(CouponActivity.class);
        // Fixes the type to TYPE_CHECK and uses a plain start, unlike the two-argument overload,
        // which lets the caller pick the type and waits for a result.
        intent.putExtra(CouponActivity.PARAMS_INT_TYPE, CouponItemFragment.TYPE_CHECK);
        start(intent);
    }

    /**
     * @param type CouponItemFragment.TYPE_SELECT 时选中的优惠券在 CouponItemFragment.CALLBACK_MODEL
     */
    public void toCoupon(int type, int requestCode) {
        Intent intent = intent(CouponActivity.class);
        intent.putExtra(CouponActivity.PARAMS_INT_TYPE, type);
        startForResult(intent, requestCode);
    }

    public void toCouponDetail(String couponId) {
        Intent intent = intent(CouponDetailActivity.class);
        intent.putExtra(CouponDetailActivity.PARAMS_COUPON_ID, couponId);
        start(intent);
    }

    /**
     * @param position 打开的标签页
     */
    public void toOrderManagement(int position) {
        Intent intent = intent(OrderManagementActivity.class);
        intent.putExtra(OrderManagementActivity.PARAMS_OPTION_INT_POSITION, position);
        start(intent);
    }

    public void toOrderType() {
        start(OrderTypeActivity.class);
    }

    /**
     * 某一类、某一状态的订单
     */
    public void toOrderList(String type, String status) {
        Intent intent = intent(OrderListActivity.class);
        // Both type and status are Strings and are passed through unchanged.
        intent.putExtra(OrderListActivity.PARAMS_TYPE, type);
        intent.putExtra(OrderListActivity.PARAMS_STATUS, status);
        start(intent);
    }

    public void toOrderDetail(String orderId) {
        Intent intent = intent(OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.PARAMS_ORDER_ID, orderId);
        start(intent);
    }

    public void toOrderHelper() {
        start(OrderHelperActivity.class);
    }

    public void toPostDetail(String orderId) {
        Intent intent = intent(PostDetailActivity.class);
        intent.putExtra(PostDetailActivity.PARAMS_ORDER_ID, orderId);
        start(intent);
    }

    public void toRefundDetail(String orderId) {
        Intent intent = intent(RefundDetailActivity.class);
        intent.putExtra(RefundDetailActivity.PARAMS_ORDER_ID, orderId);
        start(intent);
    }

    public void toApplyForRefund(String orderId, int requestCode) {
        // The refund application is started for result, while toRefundDetail and toPostDetail open
        // with the same order id through a plain start.
        Intent intent = intent(ApplyForRefundActivity.class);
        intent.putExtra(ApplyForRefundActivity.PARAMS_ORDER_ID, orderId);
        startForResult(intent, requestCode);
    }

    /**
     * 订单的商品评价列表
     */
    public void toGoodsComment(String orderId) {
        Intent intent = intent(GoodsCommentActivity.class);
        intent.putExtra(GoodsCommentActivity.PARAMS_ORDER_ID, orderId);
        start(intent);
    }

    /**
     * Comment submission is started for result under the caller's code, while toGoodsComment above
     * uses a plain start.
     */
    public void toOrderComment(String orderId, String goodsId, OrderDetailModel.ListBean goodsModel, int requestCode) {
        Intent intent = intent(OrderCommentActivity.class);
        intent.putExtra(OrderCommentActivity.PARAMS_ORDER_ID, orderId);
        intent.putExtra(OrderCommentActivity.PARAMS_GOODS_ID, goodsId);
        intent.putExtra(OrderCommentActivity.PARAMS_ORDER_GOODS, goodsModel);
        startForResult(intent, requestCode);
    }

    /*********************** 我的 ***********************/

    public void toEditPersonalData(int requestCode) {
        // The caller receives a result under requestCode; toEditMorePersionalInfo below opens
        // without one.
        startForResult(intent(EditPersonalDataActivity.class), requestCode);
    }

    public void toEditMorePersionalInfo() {
        start(EditMorePersonalDataActivity.class);
    }

    /**
     * 修改昵称
     *
     * @param type UpdatePersonalInfoActivity.TYPE_NICK_NAME
     */
    public void toUpdatePersonalData(int type, String content, int requestCode) {
        // Sets only type and content. The hobby overload below also sets id and title, so a
        // nickname edit carries no id or title keys.
        Intent intent = intent(UpdatePersonalInfoActivity.class);
        intent.putExtra(UpdatePersonalInfoActivity.TYPE, type);
        intent.putExtra(UpdatePersonalInfoActivity.PARAMS_OPTION_STRING_CONTENT, content);
        startForResult(intent, requestCode);
    }

    /**
     * 修改一项兴趣爱好
     *
     * @param type    UpdatePersonalInfoActivity.TYPE_HOBBY
     * @param id      兴趣 id
     * @param title   兴趣名称
     * @param content 已填的内容
     */
    public void toUpdatePersonalData(int type, String id, String title, String content, int requestCode) {
        Intent intent = intent(UpdatePersonalInfoActivity.class);
        intent.putExtra(UpdatePersonalInfoActivity.TYPE, type);
        // The id arrives as a String and is stored as an int through MNumberUtil.convertToint, so
        // it must be read back with getIntExtra.
        intent.putExtra(UpdatePersonalInfoActivity.PARAMS_OPTION_INT_ID, MNumberUtil.convertToint(id));
        intent.putExtra(UpdatePersonalInfoActivity.PARAMS_OPTION_STRING_TITLE, title);
        intent.putExtra(UpdatePersonalInfoActivity.PARAMS_OPTION_STRING_CONTENT, content);
        startForResult(intent, requestCode);
    }

    public void toUpdatePhone(String phone, int requestCode) {
        Intent intent = intent(UpdatePhoneActivity.class);
        intent.putExtra(UpdatePhoneActivity.PARAMS_OPTION_STRING_PHONE, phone);
        startForResult(intent, requestCode);
    }

    public void toUpdatePwd(int requestCode) {
        startForResult(intent(UpdatePwdActivity.class), requestCode);
    }

    public void toUpdateSex(boolean isBoy, int requestCode) {
        Intent intent = intent(UpdateSexActivity.class);
        // isBoy is stored as a boolean extra.
        intent.putExtra(UpdateSexActivity.PARAMS_OPTION_BOOLEAN_SEX, isBoy);
        startForResult(intent, requestCode);
    }

    public void toUpdateSign(String content, int requestCode) {
        Intent intent = intent(UpdateSignActivity.class);
        intent.putExtra(UpdateSignActivity.PARAMS_OPTION_STRING_CONTENT, content);
        // The single-field editors from here to toIndustryList pass the current value as an extra
        // and are all started for result.
        startForResult(intent, requestCode);
    }

    public void toEmotion(String emotionId, int requestCode) {
        Intent intent = intent(UpdateEmotionActivity.class);
        intent.putExtra(UpdateEmotionActivity.PARAMS_OPTION_EMOTION_ID, emotionId);
        startForResult(intent, requestCode);
    }

    public void toJobList(String jobId, int requestCode) {
        Intent intent = intent(JobOrIndustryActivity.class);
        // Same activity as toIndustryList; only the TYPE_JOB value and the id passed differ.
        intent.putExtra(JobOrIndustryActivity.PARAMS_INT_TYPE, JobOrIndustryActivity.TYPE_JOB);
        intent.putExtra(JobOrIndustryActivity.PARAMS_OPTION_JOB_OR_INDUSTRY_ID, jobId);
        startForResult(intent, requestCode);
    }

    public void toIndustryList(String industryId, int requestCode) {
        Intent intent = intent(JobOrIndustryActivity.class);
        intent.putExtra(JobOrIndustryActivity.PARAMS_INT_TYPE, JobOrIndustryActivity.TYPE_INDUSTRY);
        intent.putExtra(JobOrIndustryActivity.PARAMS_OPTION_JOB_OR_INDUSTRY_ID, industryId);
        startForResult(intent, requestCode);
    }

    public void toHobby(int requestCode) {
        // The hobby, friends-label and QR-code pages carry no extras and are only opened for
        // result.
        startForResult(intent(HobbyActivity.class), requestCode);
    }

    public void toMakeFriendsLabel(int requestCode) {
        startForResult(intent(MakeFriendsLabelActivity.class), requestCode);
    }

    public void toMyQrCode(int requestCode) {
        startForResult(intent(MyQrCodeActivity.class), requestCode);
    }

    /**
     * 地区选择（省市区）
     *
     * @param type RegionActivity.TYPE_PROVINCE / TYPE_CITY / TYPE_DISTRICT
     * @param id   上一级的 id
     */
    public void toRegion(int type, int id, String keyword, int requestCode) {
        // This overload omits PARAMS_INT_ADDRESS_TYPE, so the key is absent. Example: type
        // TYPE_CITY with a province's id asks for that province's cities.
        Intent intent = intent(RegionActivity.class);
        intent.putExtra(RegionActivity.PARAMS_OPTION_INT_TYPE, type);
        intent.putExtra(RegionActivity.PARAMS_OPTION_INT_ID, id);
        intent.putExtra(RegionActivity.PARAMS_OPTION_KEYWORD, keyword);
        startForResult(intent, requestCode);
    }

    /**
     * @param addressType RegionActivity.ADDRESS_TYPE_ACTIVE_AREA / ADDRESS_TYPE_SELECT_CITY ...
     */
    public void toRegion(int addressType, int type, int id, String keyword, int requestCode) {
        // Identical to the overload above, plus the address-type extra.
        Intent intent = intent(RegionActivity.class);
        intent.putExtra(RegionActivity.PARAMS_INT_ADDRESS_TYPE, addressType);
        intent.putExtra(RegionActivity.PARAMS_OPTION_INT_TYPE, type);
        intent.putExtra(RegionActivity.PARAMS_OPTION_INT_ID, id);
        intent.putExtra(RegionActivity.PARAMS_OPTION_KEYWORD, keyword);
        startForResult(intent, requestCode);
    }

    /**
     * The settings, feedback, history, collection, message, join-info and welfare pages from here
     * open through start with no extras and no result.
     */
    public void toSetting() {
        start(SettingActivity.class);
    }

    public void toAdvice() {
        start(AdviceActivity.class);
    }

    public void toHistory() {
        start(HistoryActivity.class);
    }

    public void toCollection() {
        start(CollectionActivity.class);
    }

    public void toSystemMessage() {
        start(SystemMessageActivity.class);
    }

    public void toJoinInfo() {
        start(JoinInfoActivity.class);
    }

    public void toWelfare() {
        start(WelfareActivity.class);
    }

    /*********************** 钱包 ***********************/

    public void toWallet() {
        // The wallet, withdraw and withdraw-record pages open with no extras.
        start(WalletActivity.class);
    }

    public void toTakeMoney() {
        start(TakeMoneyActivity.class);
    }

    public void toTakeMoneyRecord() {
        start(TakeMoneyRecordActivity.class);
    }

    /**
     * @param isBind 是否已绑定（修改绑定）
     */
    public void toBindAccount(boolean isBind, int requestCode) {
        Intent intent = intent(BindAccountActivity.class);
        // The boolean is sent as a String: true becomes "1" and false becomes "0", so
        // BindAccountActivity must read it as a String.
        intent.putExtra(BindAccountActivity.PARAMS_IS_UPDATE_BIND, isBind ? "1" : "0");
        startForResult(intent, requestCode);
    }

    public void toPaySet() {
        start(PaySetActivity.class);
    }

    /**
     * 身份验证（短信验证码），通过后返回 RESULT_OK
     */
    public void toCheckIdentity(int requestCode) {
        Intent intent = intent(SmsCodeActivity.class);
        // Same SmsCodeActivity as toFindPayPwd. TYPE_CHECK_IDENTITY and the request code set this
        // flow apart.
        intent.putExtra(SmsCodeActivity.PARAMS_INT_TYPE, SmsCodeActivity.TYPE_CHECK_IDENTITY);
        startForResult(intent, requestCode);
    }

    public void toFindPayPwd() {
        // Uses a plain start, so no result comes back to the caller.
        Intent intent = intent(SmsCodeActivity.class);
        intent.putExtra(SmsCodeActivity.PARAMS_INT_TYPE, SmsCodeActivity.TYPE_FIND_PAY_PWD);
        start(intent);
    }

    /**
     * @param type SetPayPwdActivity.TYPE_SET / TYPE_UPDATE / TYPE_FIND
     */
    public void toSetPayPwd(int type) {
        // No old-password extra is set, so SetPayPwdActivity reads null. With TYPE_UPDATE it
        // starts at the old-password step, and its RESULT_OK is not delivered because start is
        // used.
        Intent intent = intent(SetPayPwdActivity.class);
        intent.putExtra(SetPayPwdActivity.PARAMS_INT_TYPE, type);
        start(intent);
    }

    /**
     * @param oldPwd 已验证过的原支付密码（修改时），null 时先输入原密码
     */
    public void toSetPayPwd(int type, String oldPwd, int requestCode) {
        // A non-null oldPwd sends every type straight to the new-password step. On a successful
        // save, RESULT_OK reaches the caller under requestCode when mContext is an Activity.
        Intent intent = intent(SetPayPwdActivity.class);
        intent.putExtra(SetPayPwdActivity.PARAMS_INT_TYPE, type);
        intent.putExtra(SetPayPwdActivity.PARAMS_STRING_OLD_PWD, oldPwd);
        startForResult(intent, requestCode);
    }

    /*********************** 推广、福利、公益 ***********************/

    /**
     * @param position 打开的标签页
     */
    public void toPromote(int position) {
        Intent intent = intent(PromoteActivity.class);
        intent.putExtra(PromoteActivity.PARAMS_OPTION_INT_POSITION, position);
        start(intent);
    }

    /**
     * Every method from here to the end that has no parameters calls start with the class and
     * passes no extras.
     */
    public void toPromoteRecord() {
        start(PromoteRecordActivity.class);
    }

    public void toCheckPsValues() {
        start(CheckPSValuesActivity.class);
    }

    public void toVipTribe() {
        start(VipTribeActivity.class);
    }

    public void toLevelInfo() {
        start(LevelInfoActivity.class);
    }

    public void toInviteInfo() {
        start(InviteInfoActivity.class);
    }

    public void toWelfareMall() {
        start(WelfareMallActivity.class);
    }

    public void toWelfareDetail(String goodsId) {
        Intent intent = intent(WelfareDetailActivity.class);
        // The goods id stays a String here, unlike toGoodsDetail, which converts it to an int.
        intent.putExtra(WelfareDetailActivity.PARAM_GOODS_ID, goodsId);
        start(intent);
    }

    public void toMyWelfare() {
        start(MyWelfareActivity.class);
    }

    public void toWelfareChangeRecord() {
        start(WelfareChangeRecordActivity.class);
    }

    public void toGrowthRecord() {
        start(GrowthRecordActivity.class);
    }

    public void toPublicBenefit() {
        start(PublicBenefitActivity.class);
    }

    public void toPublicBenefitDetail(String id) {
        Intent intent = intent(PublicBenefitDetailActivity.class);
        intent.putExtra(PublicBenefitDetailActivity.PARAMS_ID, id);
        start(intent);
    }

    public void toMyPublicBenefit() {
        start(MyPublicBenefitActivity.class);
    }
}
