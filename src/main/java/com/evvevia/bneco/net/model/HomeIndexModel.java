/*
 * Mall home page data with a discount-zone list (model1) of Model1Bean entries; Model3Bean, with a
 * settable image, is also declared here.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 商城首页
 */
public class HomeIndexModel {

    /** 折扣区的入口 */
    private List<Model1Bean> model1;

    /**
     * Null until set; guard it before iterating the discount entries.
     */
    public List<Model1Bean> getModel1() {
        return model1;
    }

    public void setModel1(List<Model1Bean> model1) {
        this.model1 = model1;
    }

    /**
     * 折扣区的一个入口；sales_type 与商品的活动类型对应
     */
    public static class Model1Bean {

        private String img;
        private String name;
        /**
         * A string, so match it against a goods item's sales type with equals, not ==.
         */
        private String sales_type;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getSales_type() {
            return sales_type;
        }
    }

    /**
     * 会员区的一项
     */
    public static class Model3Bean {

        /**
         * Holds only an image, and unlike Model1Bean it has a setter.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
