/*
 * Holds a user profile as returned by the server and, through IUserData, serves as the saved login
 * user. getMUserId, getMUserName, getMAvatar and getMLevel read id, nick, head_pic and level
 * directly, so the setters change them at once. isLogin works out login state from id alone.
 * SexBean and OrderAmountBean carry the sex setting and the counts and amounts for the My page.
 * Each field is a plain value with a getter and setter and no validation.
 */
package com.evvevia.bneco.net.model;

import com.evvevia.bneco.common.data.user.IUserData;

/**
 * 用户信息，也是保存的登录用户（MUserData）
 */
public class UserModel implements IUserData {

    /**
     * Login state depends only on this field: setting it to null or an empty string makes isLogin
     * return false.
     */
    private String id;
    private String nick;
    private String head_pic;
    private String phone;
    private String qr;
    private String sign_name;
    private String resident;
    /**
     * An int, while level_name and nex_level_name are display strings; getMLevel returns this same
     * value.
     */
    private int level;
    private String level_name;
    private String nex_level_name;
    /**
     * Money and credit values are strings, so a caller must parse them before doing arithmetic.
     */
    private String pv_money;
    private String credit;
    private String month;
    /**
     * An object holding both the display name and the numeric code, not a bare int.
     */
    private SexBean sex;
    private OrderAmountBean orderAmount;
    /**
     * province is an int while area is text, so the two are read and written with different types.
     */
    private int province;
    private String area;
    private String birthday;
    /**
     * industry_id and emotion_id are strings but job_id is an int; use the matching accessor type
     * for each.
     */
    private String industry_id;
    private String industry;
    private int job_id;
    private String job;
    private String emotion_id;
    private String emotion;
    /**
     * Labels arrive as single strings, not lists; any splitting into items happens outside this
     * class.
     */
    private String label_list;
    private String label_name;
    private String interested_label_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getSign_name() {
        return sign_name;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public String getResident() {
        return resident;
    }

    public void setResident(String resident) {
        this.resident = resident;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getNex_level_name() {
        return nex_level_name;
    }

    public void setNex_level_name(String nex_level_name) {
        this.nex_level_name = nex_level_name;
    }

    public String getPv_money() {
        return pv_money;
    }

    public void setPv_money(String pv_money) {
        this.pv_money = pv_money;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public SexBean getSex() {
        return sex;
    }

    public void setSex(SexBean sex) {
        this.sex = sex;
    }

    public OrderAmountBean getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(OrderAmountBean orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getEmotion_id() {
        return emotion_id;
    }

    public void setEmotion_id(String emotion_id) {
        this.emotion_id = emotion_id;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getLabel_list() {
        return label_list;
    }

    public void setLabel_list(String label_list) {
        this.label_list = label_list;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getInterested_label_name() {
        return interested_label_name;
    }

    public void setInterested_label_name(String interested_label_name) {
        this.interested_label_name = interested_label_name;
    }

    /**
     * The IUserData methods below only alias existing fields, with no copying or caching.
     */
    @Override
    public String getMUserId() {
        return id;
    }

    @Override
    public String getMUserName() {
        return nick;
    }

    @Override
    public String getMAvatar() {
        return head_pic;
    }

    @Override
    public int getMLevel() {
        return level;
    }

    /**
     * 有用户 id 即已登录
     */
    @Override
    public boolean isLogin() {
        // Both checks are needed: null means no id was set, and an empty string also counts as not
        // logged in. For example "123" gives true, while "" and null give false.
        return id != null && !id.isEmpty();
    }

    /**
     * sex：1 男，2 女
     */
    public static class SexBean {

        /**
         * Display text paired with the numeric code below.
         */
        private String name;
        /**
         * An int whose default 0 matches neither code; SexManagerUtil.setSexImage clears the icon
         * for such a value.
         */
        private int sex;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

    /**
     * 我的页面的数量和金额
     */
    public static class OrderAmountBean {

        /**
         * Every value here is a string, so a count such as count_coupon can go through
         * ProjectUtil.formatCount before display.
         */
        private String count_coupon;
        private String pvAmount;
        private String topay;
        private String touse;
        private String tosend;
        /**
         * week_count_pay and count_pay are separate values; nothing here works one out from the
         * other.
         */
        private String week_count_pay;
        private String count_pay;

        public String getCount_coupon() {
            return count_coupon;
        }

        public void setCount_coupon(String count_coupon) {
            this.count_coupon = count_coupon;
        }

        public String getPvAmount() {
            return pvAmount;
        }

        public void setPvAmount(String pvAmount) {
            this.pvAmount = pvAmount;
        }

        public String getTopay() {
            return topay;
        }

        public void setTopay(String topay) {
            this.topay = topay;
        }

        public String getTouse() {
            return touse;
        }

        public void setTouse(String touse) {
            this.touse = touse;
        }

        public String getTosend() {
            return tosend;
        }

        public void setTosend(String tosend) {
            this.tosend = tosend;
        }

        public String getWeek_count_pay() {
            return week_count_pay;
        }

        public void setWeek_count_pay(String week_count_pay) {
            this.week_count_pay = week_count_pay;
        }

        public String getCount_pay() {
            return count_pay;
        }

        public void setCount_pay(String count_pay) {
            this.count_pay = count_pay;
        }
    }
}
