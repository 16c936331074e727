/*
 * Holds promotion overview data in two layers: three shared nested objects (user, header and
 * statistics map) and five per-row strings. A page builds each row by cloning this object and
 * filling label, labelLevel, thisWeek, lastWeek and total on the copy. Because clone copies fields
 * only one level deep, each row owns its strings but points at the same userInfo, header and map
 * objects. A setter called on, say, row.getMap() is therefore seen by every row and by the source.
 */
package com.evvevia.bneco.net.model;

/**
 * 推广总览：头部、统计数据和用户信息。
 * label、labelLevel、thisWeek、lastWeek、total 由页面按行填写（每行一份 clone）
 */
public class MyRecommendModel implements Cloneable {

    private UserModel userInfo;
    private HeaderBean header;
    private MapBean map;
    /**
     * Per-row display strings. Reassigning one on a clone leaves the source and the other clones
     * unchanged, because each copy holds its own field slot.
     */
    private String label;
    private String labelLevel;
    private String thisWeek;
    private String lastWeek;
    private String total;

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelLevel() {
        return labelLevel;
    }

    public void setLabelLevel(String labelLevel) {
        this.labelLevel = labelLevel;
    }

    public String getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(String thisWeek) {
        this.thisWeek = thisWeek;
    }

    public String getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(String lastWeek) {
        this.lastWeek = lastWeek;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() does not throw here. The catch
            // exists only because the exception is checked; it rethrows the exception unchecked so
            // clone need not declare it.
            throw new AssertionError(e);
        }
    }

    /**
     * is_recommend 为 "1" 时有介绍人
     */
    public static class HeaderBean {

        /**
         * Kept as text, so callers compare it as a string, and a null value equals no flag value.
         */
        private String is_recommend;
        private String recommend_user;
        private String now_cost_money;
        private String next_level_name;

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getRecommend_user() {
            return recommend_user;
        }

        public void setRecommend_user(String recommend_user) {
            this.recommend_user = recommend_user;
        }

        public String getNow_cost_money() {
            return now_cost_money;
        }

        public void setNow_cost_money(String now_cost_money) {
            this.now_cost_money = now_cost_money;
        }

        public String getNext_level_name() {
            return next_level_name;
        }

        public void setNext_level_name(String next_level_name) {
            this.next_level_name = next_level_name;
        }
    }

    /**
     * 本周(first)、上周(second)、累计(all)的人数、消费和才惟分值
     */
    public static class MapBean {

        /**
         * All eight counts and amounts are strings. Nothing here adds, formats or converts them,
         * so any sum, such as this week plus last week, has to be computed by the caller after
         * parsing.
         */
        private String first_count;
        private String second_count;
        private String all_count;
        private String first_all_cost;
        private String second_all_cost;
        private String all_cost;
        private String all_pv;
        private String user_week_cost;

        public String getFirst_count() {
            return first_count;
        }

        public void setFirst_count(String first_count) {
            this.first_count = first_count;
        }

        public String getSecond_count() {
            return second_count;
        }

        public void setSecond_count(String second_count) {
            this.second_count = second_count;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }

        public String getFirst_all_cost() {
            return first_all_cost;
        }

        public void setFirst_all_cost(String first_all_cost) {
            this.first_all_cost = first_all_cost;
        }

        public String getSecond_all_cost() {
            return second_all_cost;
        }

        public void setSecond_all_cost(String second_all_cost) {
            this.second_all_cost = second_all_cost;
        }

        public String getAll_cost() {
            return all_cost;
        }

        public void setAll_cost(String all_cost) {
            this.all_cost = all_cost;
        }

        public String getAll_pv() {
            return all_pv;
        }

        public void setAll_pv(String all_pv) {
            this.all_pv = all_pv;
        }

        public String getUser_week_cost() {
            return user_week_cost;
        }

        public void setUser_week_cost(String user_week_cost) {
            this.user_week_cost = user_week_cost;
        }
    }
}
