/*
 * Holds one saved-property record that Gson parses, with each field named after its JSON key.
 * Every value except is_owner_contacted is kept as a String, including the id, cost and areas, so
 * any arithmetic or numeric comparison needs an explicit parse that can fail on non-numeric text.
 * The getters and setters only pass the public fields through.
 */
package com.android.assetplus.data_model.SavedHomesListBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedHomeBean {

    /**
     * property_id is a String here, while SearchLeadBean holds property_id as an Integer, so
     * comparing ids across the two types needs a conversion first.
     */
    @SerializedName("property_id")
    @Expose
    public String property_id;
    @SerializedName("property_image")
    @Expose
    public String property_image;
    @SerializedName("property_description")
    @Expose
    public String property_description;
    @SerializedName("property_name")
    @Expose
    public String property_name;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("property_cost")
    @Expose
    public String property_cost;
    @SerializedName("covered_area")
    @Expose
    public String covered_area;
    @SerializedName("build_up_area")
    @Expose
    public String build_up_area;
    @SerializedName("property_url")
    @Expose
    public String property_url;
    /**
     * is_saved holds its flag as text, so checks must compare Strings with equals rather than ==.
     * A null value means the key was absent.
     */
    @SerializedName("is_saved")
    @Expose
    public String is_saved;
    /**
     * is_owner_contacted is a boxed Integer that stays null when the key is absent, so unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("is_owner_contacted")
    @Expose
    public Integer is_owner_contacted;

    public String getBuild_up_area() {
        return build_up_area;
    }

    public String getCovered_area() {
        return covered_area;
    }

    public Integer getIs_owner_contacted() {
        return is_owner_contacted;
    }

    public String getIs_saved() {
        return is_saved;
    }

    public String getLocation() {
        return location;
    }

    public String getProperty_cost() {
        return property_cost;
    }

    public String getProperty_description() {
        return property_description;
    }

    public String getProperty_id() {
        return property_id;
    }

    public String getProperty_image() {
        return property_image;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getProperty_url() {
        return property_url;
    }

    public void setBuild_up_area(String build_up_area) {
        this.build_up_area = build_up_area;
    }

    public void setCovered_area(String covered_area) {
        this.covered_area = covered_area;
    }

    public void setIs_owner_contacted(Integer is_owner_contacted) {
        this.is_owner_contacted = is_owner_contacted;
    }

    public void setIs_saved(String is_saved) {
        this.is_saved = is_saved;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProperty_cost(String property_cost) {
        this.property_cost = property_cost;
    }

    public void setProperty_description(String property_description) {
        this.property_description = property_description;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public void setProperty_image(String property_image) {
        this.property_image = property_image;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public void setProperty_url(String property_url) {
        this.property_url = property_url;
    }
}
