/*
 * Wraps the "user/" endpoints for login and registration, profile edits, browsing history,
 * feedback, promotion and invitations. Each method builds a field map with params and posts it
 * with a Gson TypeToken for GResultModel of the expected model. Only getUserInfo, through its
 * parameter, and getMyRecommend, with false, use the post overload with the isShowProgress flag.
 * The two upload methods build their map with fileParams, which reads a local file into a Base64
 * string field next to its name.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;
import android.util.Base64;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.ADImageModel;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.bneco.net.model.CheckPvValuesModel;
import com.evvevia.bneco.net.model.HistoryModel;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.bneco.net.model.InviteCodeModel;
import com.evvevia.bneco.net.model.InviteModel;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.bneco.net.model.LevelCouponModel;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.bneco.net.model.MyTribeModel;
import com.evvevia.bneco.net.model.PVRecordListModel;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UpdateRegionModel;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.bneco.net.model.UserLabelListModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 用户接口：登录注册、个人资料、浏览记录、推广、邀请等
 */
public class UserAPI extends BaseAPI {

    public UserAPI(Context context) {
        super(context);
    }

    /*********************** 登录注册 ***********************/

    /**
     * 账号密码登录
     */
    public void login(String phone, String pwd, MHttpResponseImpl<UserModel> response) {
        // Phone and password go as plain form fields named phone and password; a successful login
        // yields a UserModel.
        post("user/login", params("phone", phone, "password", pwd), new TypeToken<GResultModel<UserModel>>() {}, response);
    }

    /**
     * 短信验证码登录
     */
    public void loginSmsCode(String phone, String code, MHttpResponseImpl<UserModel> response) {
        // Sends code, the SMS code that getVerifyCode requests, in place of the password.
        post("user/loginSmsCode", params("phone", phone, "code", code), new TypeToken<GResultModel<UserModel>>() {}, response);
    }

    /**
     * 微信登录
     */
    public void loginWeChat(String name, String uid, String iconUrl, MHttpResponseImpl<UserModel> response) {
        // The icon address goes under the lowercase key "iconurl".
        post("user/loginWeChat", params("name", name, "uid", uid, "iconurl", iconUrl),
                new TypeToken<GResultModel<UserModel>>() {}, response);
    }

    /**
     * 注册
     */
    public void register(String phone, String code, String pwd, MHttpResponseImpl<UserModel> response) {
        // Sends the same three keys as findPwd; the two differ only in path and result type.
        post("user/register", params("phone", phone, "code", code, "password", pwd),
                new TypeToken<GResultModel<UserModel>>() {}, response);
    }

    /**
     * 找回密码：手机号、短信验证码、新密码
     */
    public void findPwd(String phone, String code, String pwd, MHttpResponseImpl<StatusModel> response) {
        post("user/findPwd", params("phone", phone, "code", code, "password", pwd),
                new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 发送短信验证码
     *
     * @param type 验证码用途
     */
    public void getVerifyCode(String phone, int type, MHttpResponseImpl<VerifyCodeModel> response) {
        // type tells the server what the code is for; it is sent as an int.
        post("user/getVerifyCode", params("phone", phone, "type", type), new TypeToken<GResultModel<VerifyCodeModel>>() {}, response);
    }

    /**
     * 补充资料的问题和选项
     */
    public void getAddInfoQuestion(MHttpResponseImpl<AddInfoQuestionModel> response) {
        post("user/getAddInfoQuestion", params(), new TypeToken<GResultModel<AddInfoQuestionModel>>() {}, response);
    }

    /**
     * 保存补充资料
     *
     * @param answerIds 选中选项的 id，逗号分隔
     */
    public void saveAddInfo(String answerIds, MHttpResponseImpl<StatusModel> response) {
        // The field is named "answer", and example ids 3 and 7 give "3,7".
        post("user/saveAddInfo", params("answer", answerIds), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /*********************** 个人资料 ***********************/

    public void getUserInfo(String userid, int type, MHttpResponseImpl<UserModel> response) {
        // Delegates with true; callers that refresh quietly use the overload below with false.
        getUserInfo(userid, type, true, response);
    }

    public void getUserInfo(String userid, int type, boolean isShowProgress, MHttpResponseImpl<UserModel> response) {
        // isShowProgress is forwarded unchanged to post.
        post("user/getUserInfo", params("userid", userid, "type", type), new TypeToken<GResultModel<UserModel>>() {},
                isShowProgress, response);
    }

    /**
     * @param isBoy 男：sex 1，女：sex 2
     */
    public void updateSex(boolean isBoy, MHttpResponseImpl<StatusModel> response) {
        // Maps the boolean to 1 or 2, so 0 is never sent.
        post("user/updateSex", params("sex", isBoy ? 1 : 2), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    public void updateSign(String content, MHttpResponseImpl<StatusModel> response) {
        // The text goes under "sign_name", not "sign".
        post("user/updateSign", params("sign_name", content), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    public void updateEmotion(String emotionId, MHttpResponseImpl<StatusModel> response) {
        post("user/updateEmotion", params("emotion_id", emotionId), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    public void updatePwd(String originPwd, String pwd, String confirmPwd, MHttpResponseImpl<StatusModel> response) {
        // All three passwords are sent; checking that the new one matches its confirmation is not
        // done here.
        post("user/updatePwd", params("origin_password", originPwd, "password", pwd, "confirm_password", confirmPwd),
                new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    public void updateNick(String nick, MHttpResponseImpl<StatusModel> response) {
        post("user/updateNick", params("nick", nick), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * @param birthday 年-月-日
     */
    public void updateBirthday(String birthday, MHttpResponseImpl<StatusModel> response) {
        // birthday is sent as one year-month-day string, not as separate parts.
        post("user/updateBirthday", params("birthday", birthday), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 保存一项兴趣爱好，回复保存后的用户信息
     *
     * @param id 兴趣 id
     */
    public void saveHobby(int id, String name, MHttpResponseImpl<UserModel> response) {
        // Unlike the other profile updates, this one returns the refreshed UserModel instead of a
        // StatusModel.
        post("user/saveHobby", params("id", id, "name", name), new TypeToken<GResultModel<UserModel>>() {}, response);
    }

    /**
     * 职业或行业列表
     *
     * @param type 0：职业 1：行业
     */
    public void getJobOrIndustryList(int type, MHttpResponseImpl<JobOrIndustryListModel> response) {
        post("user/getJobOrIndustryList", params("type", type),
                new TypeToken<GResultModel<JobOrIndustryListModel>>() {}, response);
    }

    /**
     * 保存职业或行业
     *
     * @param type 0：职业 1：行业
     */
    public void saveJobOrIndustry(int type, String id, MHttpResponseImpl<StatusModel> response) {
        // id is a string here, while type stays an int: 0 for job, 1 for industry.
        post("user/saveJobOrIndustry", params("type", type, "id", id), new TypeToken<GResultModel<StatusModel>>() {},
                response);
    }

    /**
     * 修改绑定手机第一步：验证原手机号的验证码
     */
    public void checkVerifyCode(String phone, String code, MHttpResponseImpl<StatusModel> response) {
        post("user/checkVerifyCode", params("phone", phone, "code", code), new TypeToken<GResultModel<StatusModel>>() {},
                response);
    }

    /**
     * 修改绑定手机第二步：绑定新手机号
     */
    public void updatePhone(String phone, String code, MHttpResponseImpl<StatusModel> response) {
        // Sends the same keys as checkVerifyCode, but to the second-step path.
        post("user/updatePhone", params("phone", phone, "code", code), new TypeToken<GResultModel<StatusModel>>() {},
                response);
    }

    /**
     * 上传头像
     */
    public void uploadImageAvatar(String filePath, MHttpResponseImpl<UploadImageModel> response) {
        // The map from fileParams is sent without any type field.
        post("user/uploadImageAvatar", fileParams(filePath), new TypeToken<GResultModel<UploadImageModel>>() {}, response);
    }

    /**
     * 上传图片
     */
    public void uploadImage(int type, String filePath, MHttpResponseImpl<UploadImageModel> response) {
        // fileParams returns a map that is changed afterwards, so the extra field must be added
        // before posting.
        Map<String, String> params = fileParams(filePath);
        // The map is String to String, so the int is converted first.
        params.put("type", String.valueOf(type));
        post("user/uploadImage", params, new TypeToken<GResultModel<UploadImageModel>>() {}, response);
    }

    /**
     * 兴趣爱好列表
     */
    public void getInterestedList(MHttpResponseImpl<InterestedModel> response) {
        post("user/getInterestedList", params(), new TypeToken<GResultModel<InterestedModel>>() {}, response);
    }

    /**
     * 交友标签列表
     */
    public void getUserLabelList(MHttpResponseImpl<UserLabelListModel> response) {
        post("user/getUserLabelList", params(), new TypeToken<GResultModel<UserLabelListModel>>() {}, response);
    }

    public void addUserLabel(String labelName, MHttpResponseImpl<StatusModel> response) {
        post("user/addUserLabel", params("name", labelName), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 选择交友标签
     */
    public void updateUserLabel(String labelId, MHttpResponseImpl<StatusModel> response) {
        post("user/updateUserLabel", params("label_id", labelId), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 地区列表
     *
     * @param type 1：省 2：城市 3：区县
     * @param id   上一级的 id
     */
    public void getRegion(int type, int id, String keyword, MHttpResponseImpl<RegionModel> response) {
        // Walk down one level at a time: type 1 lists provinces, then type 2 with a province id
        // lists its cities, then type 3 with a city id lists its districts.
        post("user/getRegion", params("type", type, "id", id, "keyword", keyword),
                new TypeToken<GResultModel<RegionModel>>() {}, response);
    }

    /**
     * 更新地区
     */
    public void updateRegion(int areaId, MHttpResponseImpl<UpdateRegionModel> response) {
        post("user/updateRegion", params("area_id", areaId), new TypeToken<GResultModel<UpdateRegionModel>>() {}, response);
    }

    /**
     * 保存常驻地区
     *
     * @param id 上一级（城市）的 id
     */
    public void saveResident(int id, int areaId, MHttpResponseImpl<UpdateRegionModel> response) {
        // Sends both the parent city id and the chosen area id.
        post("user/saveResident", params("id", id, "area_id", areaId), new TypeToken<GResultModel<UpdateRegionModel>>() {},
                response);
    }

    /*********************** 浏览记录、反馈 ***********************/

    /**
     * @param type 1：商品 2：商家
     */
    public void viewHistory(int type, MHttpResponseImpl<HistoryModel> response) {
        post("user/viewHistory", params("type", type), new TypeToken<GResultModel<HistoryModel>>() {}, response);
    }

    /**
     * 清空浏览记录
     *
     * @param type 1：商品 2：商家
     */
    public void delHistory(int type, MHttpResponseImpl<StatusModel> response) {
        // Clears only the list for the given type; the other type is untouched.
        post("user/delHistory", params("type", type), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 意见反馈
     *
     * @param imgPaths 图片地址，逗号分隔
     */
    public void advice(String type, String content, String imgPaths, MHttpResponseImpl<StatusModel> response) {
        // Here type is a String, unlike most type arguments in this class.
        post("user/advice", params("type", type, "content", content, "img", imgPaths),
                new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /*********************** 推广、邀请 ***********************/

    /**
     * PV 记录
     */
    public void pvRecord(int page, MHttpResponseImpl<PVRecordListModel> response) {
        post("user/pvRecord", params("page", page), new TypeToken<GResultModel<PVRecordListModel>>() {}, response);
    }

    /**
     * 我的部落
     *
     * @param type 0：我的团队 1：本周消费
     * @param sort 1 或 2
     */
    public void getMyTribe(int type, int sort, String keyword, int page, MHttpResponseImpl<MyTribeModel> response) {
        // sort is sent as the int 1 or 2; keyword and page narrow and page the list.
        post("user/getMyTribe", params("type", type, "sort", sort, "keyword", keyword, "page", page),
                new TypeToken<GResultModel<MyTribeModel>>() {}, response);
    }

    /**
     * 查看商品 PS 值
     */
    public void getViewGoodsScore(String categoryId, String sort, String keyword, int page,
                                  MHttpResponseImpl<CheckPvValuesModel> response) {
        // Both category_id and sort are strings here.
        post("user/getViewGoodsScore", params("category_id", categoryId, "sort", sort, "keyword", keyword, "page", page),
                new TypeToken<GResultModel<CheckPvValuesModel>>() {}, response);
    }

    /**
     * 会员等级的优惠券
     */
    public void getLevelCouponList(MHttpResponseImpl<LevelCouponModel> response) {
        post("user/getLevelCouponList", params(), new TypeToken<GResultModel<LevelCouponModel>>() {}, response);
    }

    /**
     * 领取会员等级福利券
     */
    public void getLevelCoupon(String id, MHttpResponseImpl<StatusModel> response) {
        post("user/getLevelCoupon", params("id", id), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 我的推广：头部、统计数据和用户信息
     */
    public void getMyRecommend(MHttpResponseImpl<MyRecommendModel> response) {
        // The path is "user/myRecommend", which differs from the method name; false fills the
        // isShowProgress slot.
        post("user/myRecommend", params(), new TypeToken<GResultModel<MyRecommendModel>>() {}, false, response);
    }

    /**
     * 邀请信息：邀请码、二维码、邀请人数
     */
    public void getInviteInfo(MHttpResponseImpl<InviteModel> response) {
        post("user/getInviteInfo", params(), new TypeToken<GResultModel<InviteModel>>() {}, response);
    }

    /**
     * 填写邀请人的邀请码
     */
    public void saveCenterCode(String code, MHttpResponseImpl<InviteCodeModel> response) {
        // The code goes under the key "code", and the reply is an InviteCodeModel.
        post("user/saveCenterCode", params("code", code), new TypeToken<GResultModel<InviteCodeModel>>() {}, response);
    }

    /**
     * 首次启动弹窗的广告图
     */
    public void adImg(MHttpResponseImpl<ADImageModel> response) {
        post("user/adImg", params(), new TypeToken<GResultModel<ADImageModel>>() {}, response);
    }

    /**
     * 文件参数：file 为文件内容的 base64，name 为文件名；文件不存在时只有文件名
     */
    private static Map<String, String> fileParams(String filePath) {
        // A null path becomes an empty path, which is never a file, so only the name entry is
        // sent.
        File file = new File(filePath == null ? "" : filePath);
        // The name entry is always present, even when the file is missing or unreadable.
        Map<String, String> params = params("name", file.getName());
        // isFile is false for both directories and missing paths, so neither is read.
        if (file.isFile()) {
            // try-with-resources closes the stream even when a read throws.
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // On a FileInputStream with a non-empty buffer, read returns at least one byte or
                // -1 at the end, so "> 0" stops exactly at end of file.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // NO_WRAP keeps the Base64 text on one line. Example: a 9000-byte file is read as
                // 8192 + 808 bytes and becomes 4 × 3000 = 12000 characters, held in memory both as
                // bytes and as text.
                params.put("file", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                // 读不到内容时只传文件名
            }
        }
        // On an IOException the map still holds the name only.
        return params;
    }
}
