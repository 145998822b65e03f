/*
 * Carries one rental listing as eleven public strings that the constructor fills in one call. No
 * value is converted: counts, cost, coordinates and the saved flag stay as text, so callers must
 * parse them themselves and handle null.
 */
package com.android.assetplus.data_model;

public class RentalBean {

    /**
     * The fields are public and spelled as they stand, for example proprty_id and kithen_count.
     * Each getter returns its field as is, with no null-to-empty substitution.
     */
    public String proprty_id,latitude,longitude,property_cost,proprty_name,imge_url,bedroom_count,bathroom_count,kithen_count,is_saved,property_location;


    /**
     * Arguments are assigned strictly by position: id, latitude, longitude, cost, name, image,
     * bedroom, bathroom and kitchen counts, saved flag, then location. Because every argument is a
     * String, passing two of them in the wrong order still compiles but stores each value in the
     * wrong field.
     */
    public RentalBean(String proprty_id, String latitude, String longitude, String property_cost, String proprty_name, String imge_url, String bedroom_count, String bathroom_count, String kithen_count, String is_saved, String property_location) {

        this.proprty_id = proprty_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.property_cost = property_cost;
        this.proprty_name = proprty_name;
        this.imge_url = imge_url;
        this.bedroom_count = bedroom_count;
        this.bathroom_count = bathroom_count;
        this.kithen_count = kithen_count;
        this.is_saved = is_saved;
        this.property_location = property_location;


    }

    public String getBathroom_count() {
        return bathroom_count;
    }

    public String getBedroom_count() {
        return bedroom_count;
    }

    public String getImge_url() {
        return imge_url;
    }

    /**
     * is_saved is returned as raw text and nothing here turns it into a boolean, so any check
     * against it is up to the caller.
     */
    public String getIs_saved() {
        return is_saved;
    }

    public String getKithen_count() {
        return kithen_count;
    }

    /**
     * Latitude and longitude are kept as strings and are never parsed here.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProperty_cost() {
        return property_cost;
    }

    public String getProperty_location() {
        return property_location;
    }

    public String getProprty_id() {
        return proprty_id;
    }

    public String getProprty_name() {
        return proprty_name;
    }

    public void setBathroom_count(String bathroom_count) {
        this.bathroom_count = bathroom_count;
    }

    public void setBedroom_count(String bedroom_count) {
        this.bedroom_count = bedroom_count;
    }

    public void setImge_url(String imge_url) {
        this.imge_url = imge_url;
    }

    public void setIs_saved(String is_saved) {
        this.is_saved = is_saved;
    }

    public void setKithen_count(String kithen_count) {
        this.kithen_count = kithen_count;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProperty_cost(String property_cost) {
        this.property_cost = property_cost;
    }

    public void setProperty_location(String property_location) {
        this.property_location = property_location;
    }

    public void setProprty_id(String proprty_id) {
        this.proprty_id = proprty_id;
    }

    public void setProprty_name(String proprty_name) {
        this.proprty_name = proprty_name;
    }


}
