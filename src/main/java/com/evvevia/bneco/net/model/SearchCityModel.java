/*
 * A city match holding id and name as strings; unlike RegionModel's entries, the id here is text,
 * not an int.
 */
package com.evvevia.bneco.net.model;

/**
 * 按名称搜到的城市
 */
public class SearchCityModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
