/*
 * Holds two parallel lists for a booking picker: dates as ModelBean titles and time slots as
 * TimeModelBean id-title pairs. Nothing here links a slot to a date, so pairing them is up to the
 * caller.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 可预约服务时间：日期和某日的时间段
 */
public class ServerTimeModel {

    /**
     * Dates carry only a display title and no id, so a selected date is identified by its title or
     * its list position.
     */
    private List<ModelBean> model;
    private List<TimeModelBean> timeModel;

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    public List<TimeModelBean> getTimeModel() {
        return timeModel;
    }

    public void setTimeModel(List<TimeModelBean> timeModel) {
        this.timeModel = timeModel;
    }

    /**
     * 一个日期
     */
    public static class ModelBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 一个时间段
     */
    public static class TimeModelBean {

        private String id;
        /**
         * 时间段，如 10:00-12:00
         */
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
