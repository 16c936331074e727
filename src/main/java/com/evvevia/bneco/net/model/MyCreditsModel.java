/*
 * Groups a user's credit page data under one root object: three raw strings at the top, a nested
 * object pairing two title-and-text entries, and a nested user summary. Every accessor only stores
 * or returns a reference, so nothing is parsed, defaulted or checked. A caller reading a nested
 * bean must handle a null parent first; for example, getModel().getBirthday() fails when model was
 * never set.
 */
package com.evvevia.bneco.net.model;

/**
 * 我的福利分：成长值、任务状态、说明和用户信息
 */
public class MyCreditsModel {

    private String credits;
    /**
     * Kept as text rather than boolean, so any test on it is a string comparison made by the
     * caller, and a null value matches no literal.
     */
    private String is_data_full;
    private String is_check_in;
    /**
     * Null unless set, and while it is null both description entries below are unreachable.
     */
    private ModelBean model;
    /**
     * Replaced as a whole by the setter; the nested user fields are not merged with any earlier
     * value.
     */
    private UserInfoBean userInfo;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getIs_data_full() {
        return is_data_full;
    }

    public void setIs_data_full(String is_data_full) {
        this.is_data_full = is_data_full;
    }

    public String getIs_check_in() {
        return is_check_in;
    }

    public void setIs_check_in(String is_check_in) {
        this.is_check_in = is_check_in;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 生日福利和等级福利的说明
     */
    public static class ModelBean {

        private LevelIntroBean levelIntro;
        private BirthdayBean birthday;

        public LevelIntroBean getLevelIntro() {
            return levelIntro;
        }

        public void setLevelIntro(LevelIntroBean levelIntro) {
            this.levelIntro = levelIntro;
        }

        public BirthdayBean getBirthday() {
            return birthday;
        }

        public void setBirthday(BirthdayBean birthday) {
            this.birthday = birthday;
        }

        /**
         * LevelIntroBean and BirthdayBean have identical fields but are separate types, so one
         * cannot be assigned where the other is expected.
         */
        public static class LevelIntroBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class BirthdayBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Its credit field is separate from the outer credits field, and no code here copies one into
     * the other or keeps them equal.
     */
    public static class UserInfoBean {

        private String head_pic;
        private String nick;
        private String level;
        private String credit;

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }
    }
}
