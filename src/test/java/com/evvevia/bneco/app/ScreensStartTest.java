/*
 * Runs one parameterized test per screen: each parameter row names a screen, a way to open it, the
 * backend path its opening should call and a check on the text it shows. The test starts the
 * backend and signs in as user "1" before calling the opener, then checks the activity is still
 * running, the path appears among the recorded BackendServer calls, and the check holds on the
 * window. Openers go through Navigator, through raw intents, through a chosen main-screen tab, or
 * by hosting a fragment in a bare activity. Two helpers build the Gson models some Navigator
 * methods need from the backend's tables.
 */
package com.evvevia.bneco.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TabHost;

import com.evvevia.bneco.R;
import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.app.guide.GuideActivity;
import com.evvevia.bneco.app.invite.InviteActivity;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.main.find.FindFragment;
import com.evvevia.bneco.app.main.home.HomeFragment;
import com.evvevia.bneco.app.main.indexMall.ProjectListActivity;
import com.evvevia.bneco.app.main.server.ServerFragment;
import com.evvevia.bneco.app.mall.DiscountGoodsItemFragment;
import com.evvevia.bneco.app.mall.MallActivity;
import com.evvevia.bneco.app.map.MapActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentAllActivity;
import com.evvevia.bneco.app.personal.ActiveArea1Activity;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.app.personal.UpdatePersonalInfoActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.mandroidlib.widget.tabHost.MTabHostFragmentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static com.evvevia.bneco.TestApp.app;
import static com.evvevia.bneco.TestApp.open;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.pendingOrder;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.signIn;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each screen of the first commit starts as the app opens it (its Navigator method, or an intent of
 * its class where no Navigator method opens it), signed in as user "1", and shows its first data
 * from the stand-in. Fragments are shown by the screens that host them.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensStartTest {

    /**
     * The first element of each row, the screen name, becomes the test's display name through {0};
     * the constructor receives it but keeps only the other three.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row is name, opener, expected backend path and check. An empty path skips the call
        // check, for screens opened with no load or with data passed in the intent. A check built
        // from several texts requires each of them, which is how screens with several fragments
        // check each part; the guide screen is checked by its icon having a drawable instead of by
        // text. Openers are Suppliers so nothing opens until the test has started the backend and
        // signed in.
        return Arrays.asList(
                screen("MainActivity IndexMallFragment", () -> tab(0), "home/getHomeIndex", shows("新鲜水果")),
                screen("MainActivity ShoppingCartFragment", () -> tab(1), "home/getShoppingCartList", shows("云南蓝莓 125g*4盒")),
                screen("MainActivity MeFragment MessageFragment", () -> tab(2), "user/getUserInfo", shows("小明")),
                screen("GuideActivity GuideItemFragment", () -> open(intent(GuideActivity.class)), "",
                        guide -> ((ImageView) guide.findViewById(R.id.ivIcon)).getDrawable() != null),
                screen("LoginActivity", () -> openThrough(n -> n.toLogin(MainActivity.class)), "", shows("验证码登录")),
                screen("AddInfoActivity", () -> openThrough(Navigator::toAddInfo), "user/getAddInfoQuestion", shows("您关注哪些服务")),
                screen("SearchActivity", () -> openThrough(n -> n.toSearch("1")), "home/getHotWord", shows("牛肉饭")),
                screen("ProjectListActivity", () -> openThrough(n -> n.toProjectList(ProjectListActivity.TYPE_GOODS, "1")), "home/getProjectList", shows("夏日鲜果季")),
                screen("ProjectGoodsListActivity", () -> openThrough(n -> n.toProjectGoodsList("16")), "home/getProjectList", shows("会员专享")),
                screen("HomeFragment", () -> host(new HomeFragment()), "home/getIndex", shows("城中美食")),
                screen("FindFragment", () -> host(new FindFragment()), "help/getFindIndex", shows("乡村图书角")),
                screen("ServerFragment", () -> host(new ServerFragment()), "play/getLeftIndex", shows("家政保洁")),
                screen("DiscountGoodsItemFragment", () -> host(DiscountGoodsItemFragment.getInstance("1")), "home/getSalesGoods", shows("泰国金枕榴莲 2.5kg")),
                screen("LifeServiceActivity", () -> openThrough(Navigator::toServer), "play/lifeIndex", shows("鲜果时光水果店")),
                screen("TourActivity TourItemFragment", () -> openThrough(n -> n.toTour(1, "21", "美食")), "play/playIndex", shows("老街牛肉饭", "鲜果时光水果店")),
                screen("MapActivity", () -> open(intent(MapActivity.class)
                        .putExtra(MapActivity.PARAMS_OPTION_TITLE, "老街牛肉饭")
                        .putExtra(MapActivity.PARAMS_OPTION_LAT, "23.1291")
                        .putExtra(MapActivity.PARAMS_OPTION_LNG, "113.2644")), "", shows("老街牛肉饭")),
                screen("MallActivity", () -> openThrough(n -> n.toMall(MallActivity.TYPE_MALL_GOODS, "1", "", null, "1", "", true, "1")), "home/getShopIndex", shows("云南蓝莓 125g*4盒")),
                screen("GoodsDetailActivity", () -> openThrough(n -> n.toGoodsDetail("101")), "home/getGoodsDetail", shows("很新鲜，包装也好")),
                screen("OrderCommentAllActivity", () -> openThrough(n -> n.toCommentAll(OrderCommentAllActivity.TYPE_GOODS, "103")), "order/getCommentList", shows("味道不错，分量一般")),
                screen("ShopDetailActivity ShopGoodsFragment UserCommentFragment ShopNoticeFragment", () -> openThrough(n -> n.toShop("11")), "home/getShopInfo",
                        shows("泰国金枕榴莲 2.5kg", "榴莲很甜，包装也很用心", "08:00-22:00")),
                screen("ShopShoppingActivity ShopMenuFragment UserCommentFragment", () -> openThrough(n -> n.toShopShopping("12")), "play/getShopComment",
                        shows("招牌牛肉饭", "味道不错，分量一般")),
                screen("ReservationDeskActivity", () -> openThrough(Navigator::toReservationDesk), "play/getResSellerList", shows("老街牛肉饭")),
                screen("ServerTimeActivity", () -> openThrough(n -> n.toServerTime("12", 3)), "play/getMarkTimes", shows("12:00-14:00")),
                screen("ShoppingCartActivity", () -> openThrough(Navigator::toShoppingCart), "home/getShoppingCartList", shows("云南蓝莓 125g*4盒")),
                screen("ConfirmOrderActivity", () -> openThrough(n -> n.toConfirmOrder(pendingOrder("102-2-1021"), 0)), "order/makeOrder", shows("云南蓝莓 125g*4盒")),
                screen("PayResultActivity", () -> openThrough(n -> n.toPayResult("2001", "0", 2)), "order/getPayResult", shows("支付金额：￥168.00")),
                screen("EditAddressActivity", () -> openThrough(n -> n.toEditAddress(address("301"), 1)), "", shows("体育西路101号维多利广场A座1201")),
                screen("OrderManagementActivity OrderItemFragment", () -> openThrough(n -> n.toOrderManagement(0)), "order/getOrderList", shows("泰国金枕榴莲 2.5kg")),
                screen("OrderTypeActivity", () -> openThrough(Navigator::toOrderType), "", shows("预约上门")),
                screen("OrderHelperActivity", () -> openThrough(Navigator::toOrderHelper), "order/getOrderList", shows("云南蓝莓 125g*4盒")),
                screen("OrderDetailActivity", () -> openThrough(n -> n.toOrderDetail("2001")), "order/getOrderDetail", shows("BN201806010001")),
                screen("PostDetailActivity", () -> openThrough(n -> n.toPostDetail("2002")), "order/getShippingDetail", shows("SF1023456789")),
                screen("ApplyForRefundActivity", () -> openThrough(n -> n.toApplyForRefund("2002", 1)), "order/getApplyForRefundInfo", shows("云南蓝莓 125g*4盒")),
                screen("RefundDetailActivity", () -> openThrough(n -> n.toRefundDetail("2004")), "order/getRefundDetail", shows("拍错了，不想要了")),
                screen("GoodsCommentActivity", () -> openThrough(n -> n.toGoodsComment("2003")), "order/getOrderDetail", shows("招牌牛肉饭")),
                screen("OrderCommentActivity", () -> openThrough(n -> n.toOrderComment("2003", "103", orderGoods("2003"), 1)), "order/getOrderComment", shows("招牌牛肉饭")),
                screen("EditPersonalDataActivity", () -> openThrough(n -> n.toEditPersonalData(1)), "user/getUserInfo", shows("每天进步一点点")),
                screen("EditMorePersonalDataActivity", () -> openThrough(Navigator::toEditMorePersionalInfo), "user/getUserInfo", shows("篮球,旅行")),
                screen("UpdateSexActivity", () -> openThrough(n -> n.toUpdateSex(true, 1)), "", shows("选择性别")),
                screen("UpdateSignActivity", () -> openThrough(n -> n.toUpdateSign("每天进步一点点", 1)), "", shows("每天进步一点点")),
                screen("UpdateEmotionActivity", () -> openThrough(n -> n.toEmotion("1", 1)), "", shows("恋爱中")),
                screen("UpdatePwdActivity", () -> openThrough(n -> n.toUpdatePwd(1)), "", shows("修改密码")),
                screen("UpdatePhoneActivity", () -> openThrough(n -> n.toUpdatePhone("13800000001", 1)), "", shows("13800000001")),
                screen("UpdatePersonalInfoActivity", () -> openThrough(n -> n.toUpdatePersonalData(UpdatePersonalInfoActivity.TYPE_NICK_NAME, "小明", 1)), "", shows("小明")),
                screen("HobbyActivity", () -> openThrough(n -> n.toHobby(1)), "user/getInterestedList", shows("旅行")),
                screen("JobOrIndustryActivity", () -> openThrough(n -> n.toJobList("3", 1)), "user/getJobOrIndustryList", shows("工程师")),
                screen("MakeFriendsLabelActivity", () -> openThrough(n -> n.toMakeFriendsLabel(1)), "user/getUserLabelList", shows("文艺青年")),
                screen("RegionActivity", () -> openThrough(n -> n.toRegion(RegionActivity.TYPE_PROVINCE, 0, null, 1)), "user/getRegion", shows("广东省")),
                screen("ActiveArea1Activity", () -> open(intent(ActiveArea1Activity.class)), "user/getInterestedList", shows("旅行")),
                screen("MyQrCodeActivity", () -> openThrough(n -> n.toMyQrCode(1)), "user/getUserInfo", shows("广东省 深圳市")),
                screen("WalletActivity", () -> openThrough(Navigator::toWallet), "money/getMoneyIndex", shows("才惟分值：320")),
                screen("TakeMoneyActivity", () -> openThrough(Navigator::toTakeMoney), "money/checkMoney", shows("xiaoming@example.com")),
                screen("TakeMoneyRecordActivity", () -> openThrough(Navigator::toTakeMoneyRecord), "money/checkTakeMoneyList", shows("120.00")),
                screen("BindAccountActivity", () -> openThrough(n -> n.toBindAccount(false, 1)), "money/getBindInfo", shows("王小明")),
                screen("PaySetActivity", () -> openThrough(Navigator::toPaySet), "", shows("找回支付密码")),
                screen("SmsCodeActivity", () -> openThrough(n -> n.toCheckIdentity(1)), "", shows("发送验证码")),
                screen("WelfareActivity", () -> openThrough(Navigator::toWelfare), "user/getInterestedList", shows("篮球")),
                screen("WelfareMallActivity", () -> openThrough(Navigator::toWelfareMall), "play/creditIndex", shows("才惟定制保温杯")),
                screen("WelfareDetailActivity", () -> openThrough(n -> n.toWelfareDetail("104")), "home/getGoodsDetail", shows("才惟定制保温杯")),
                screen("MyWelfareActivity", () -> openThrough(Navigator::toMyWelfare), "play/myCredit", shows("成长值：260")),
                screen("WelfareChangeRecordActivity", () -> openThrough(Navigator::toWelfareChangeRecord), "play/exchangeWelfareList", shows("满100减20优惠券")),
                screen("GrowthRecordActivity", () -> openThrough(Navigator::toGrowthRecord), "play/creditRecord", shows("每日签到")),
                screen("PublicBenefitActivity", () -> openThrough(Navigator::toPublicBenefit), "help/getHelpIndex", shows("山区儿童营养午餐")),
                screen("PublicBenefitDetailActivity", () -> openThrough(n -> n.toPublicBenefitDetail("1")), "help/getHelpDetail", shows("广东省扶贫基金会")),
                screen("MyPublicBenefitActivity MyPublicBenefitItemFragment", () -> openThrough(Navigator::toMyPublicBenefit), "help/getMyHelp", shows("捐赠才惟分值100")),
                screen("PromoteActivity PromotePandectFragment MyTribeFragment", () -> openThrough(n -> n.toPromote(0)), "user/myRecommend", shows("855.90", "阿强")),
                screen("PromoteRecordActivity", () -> openThrough(Navigator::toPromoteRecord), "user/pvRecord", shows("BN201805200001")),
                screen("CheckPSValuesActivity", () -> openThrough(Navigator::toCheckPsValues), "user/getViewGoodsScore", shows("PS值：3.99")),
                screen("VipTribeActivity", () -> openThrough(Navigator::toVipTribe), "user/getLevelCouponList", shows("才惟分值：128.50")),
                screen("InviteActivity", () -> open(intent(InviteActivity.class)), "", shows("获取我的邀请码")),
                screen("InviteInfoActivity", () -> openThrough(Navigator::toInviteInfo), "user/getInviteInfo", shows("BN0001")),
                screen("CollectionActivity CollectionItemFragment", () -> openThrough(Navigator::toCollection), "other/collectList", shows("泰国金枕榴莲 2.5kg", "老街牛肉饭")),
                screen("CouponActivity CouponItemFragment", () -> openThrough(Navigator::toCoupon), "order/getCouponList", shows("满100减10", "新人5元券", "周末10元券")),
                screen("CouponDetailActivity", () -> openThrough(n -> n.toCouponDetail("3001")), "order/getCouponDetail", shows("2018-12-31")),
                screen("HistoryActivity HistoryItemFragment", () -> openThrough(Navigator::toHistory), "user/viewHistory", shows("广州市天河区体育西路101号", "泰国金枕榴莲 2.5kg")),
                screen("SystemMessageActivity", () -> openThrough(Navigator::toSystemMessage), "user/getInterestedList", shows("篮球")),
                screen("JoinInfoActivity", () -> openThrough(Navigator::toJoinInfo), "", shows("会员制的生活消费平台")),
                screen("SettingActivity", () -> openThrough(Navigator::toSetting), "", shows("清除缓存")),
                screen("AdviceActivity", () -> openThrough(Navigator::toAdvice), "", shows("反馈类型"))
        );
    }

    /**
     * Opens the screen and returns its activity; called once per test run.
     */
    private final Supplier<Activity> opener;
    /**
     * Backend path the opening must call, or empty when no call is checked.
     */
    private final String path;
    private final Predicate<Activity> shows;

    /**
     * The name argument only feeds the display name, so it is not stored.
     */
    public ScreensStartTest(String name, Supplier<Activity> opener, String path, Predicate<Activity> shows) {
        this.opener = opener;
        this.path = path;
        this.shows = shows;
    }

    @Test
    public void startsAndShowsItsFirstData() {
        // Backend and sign-in come first because screens request their data as they start.
        startBackend();
        signIn("1");
        Activity activity = opener.get();

        // The screen must still be open to show its data, so a finishing activity fails here.
        assertFalse(activity.isFinishing());
        List<String> paths = new ArrayList<>();
        // Every recorded call's path is gathered so the failure message can list what was actually
        // called.
        for (BackendServer.Call call : BackendServer.calls())
            paths.add(call.path);
        // Passes when no path is expected or the expected one was called at least once; any other
        // calls are ignored.
        assertTrue(paths.toString(), path.isEmpty() || paths.contains(path));
        // On failure the message is the window's whole text as read by TestApp.text, showing what
        // did appear.
        assertTrue(text(activity.getWindow().getDecorView()), shows.test(activity));
    }

    /**
     * Packs one parameter row in the constructor's order: name, opener, path, check.
     */
    private static Object[] screen(String name, Supplier<Activity> opener, String path, Predicate<Activity> shows) {
        return new Object[]{name, opener, path, shows};
    }

    /** The screen shows all these texts. */
    private static Predicate<Activity> shows(String... texts) {
        // Each wanted text must be a substring of at least one shown text, so "12:00-14:00" also
        // passes inside a longer line; the first text found nowhere returns false, and with no
        // texts the check returns true.
        return activity -> {
            List<String> shown = TestApp.texts(activity.getWindow().getDecorView());
            for (String text : texts) {
                if (shown.stream().noneMatch(t -> t.contains(text)))
                    return false;
            }
            return true;
        };
    }

    private static Intent intent(Class<?> type) {
        // Activities with no Navigator method are started from the application context by class.
        return new Intent(app(), type);
    }

    /** The main screen with one of its bottom tabs chosen. */
    private static Activity tab(int index) {
        // Indexes 0, 1 and 2 are the tabs used in the list; settle lets the chosen tab's fragment
        // load before its text is checked.
        MainActivity main = openThrough(Navigator::toMain);
        MTabHostFragmentView tabs = main.findViewById(R.id.mTabHostFragmentView);
        TabHost tabHost = tabs.getFragmentTabHost();
        tabHost.setCurrentTab(index);
        settle();
        return main;
    }

    /** A fragment that no screen hosts, shown alone in a plain screen. */
    private static Activity host(Fragment fragment) {
        // setup() takes the bare FragmentActivity through its start-up so it can host fragments;
        // commitNow adds the fragment to the content view synchronously, and settle then lets its
        // loads finish.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    private static AddressModel.ListBean address(String id) {
        // Converts the home_address row with the given id into the model the edit address screen
        // is opened with.
        return new Gson().fromJson(BackendServer.state().find("home_address", "id", id), AddressModel.ListBean.class);
    }

    private static OrderDetailModel.ListBean orderGoods(String orderId) {
        // Takes the first goods entry of the order's list array as the goods the comment screen is
        // opened for; an order whose list is empty would fail here.
        JsonObject order = BackendServer.state().find("order_orders", "id", orderId);
        return new Gson().fromJson(order.getAsJsonArray("list").get(0), OrderDetailModel.ListBean.class);
    }
}
