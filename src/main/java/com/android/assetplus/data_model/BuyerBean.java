/*
 * Holds one property entry in the buyer's view: id, name, image, location, cost, coordinates, room
 * counts and a saved flag. Every value, including coordinates, counts and the flag, is a String
 * that the getters and setters pass through unchanged, so parsing and null handling are left to
 * the caller.
 */
package com.android.assetplus.data_model;

public class BuyerBean {
    /**
     * Latitude, longitude and the counts are text, so map placement or arithmetic needs parsing,
     * and an empty or null value must be handled by the caller.
     */
    public String buybedroom_count, buybathroom_count, buyproperty_cost, buyproperty_location, buykithen_count, buylatitude, buylongitude;
    /**
     * buyis_saved is a string, not a boolean, so callers compare its text to decide whether the
     * entry is saved.
     */
    public String buyimge_url, buyproprty_id, buyproprty_name, buyis_saved;

    /**
     * The argument order (id, latitude, longitude, cost, name, image, bedrooms, bathrooms,
     * kitchens, saved flag, location) is not the field declaration order; since all parameters are
     * Strings, a misordered call still compiles and silently swaps the values.
     */
    public BuyerBean(String buyproprty_id, String buylatitude, String buylongitude,
                     String buyproperty_cost, String buyproprty_name, String buyimge_url, String buybedroom_count,
                     String buybathroom_count, String buykithen_count, String buyis_saved,String buyproperty_location) {
        this.buyproprty_id = buyproprty_id;
        this.buylatitude = buylatitude;
        this.buylongitude = buylongitude;
        this.buyproperty_cost = buyproperty_cost;
        this.buyproprty_name = buyproprty_name;
        this.buyimge_url = buyimge_url;


        this.buybedroom_count = buybedroom_count;
        this.buybathroom_count = buybathroom_count;
        this.buykithen_count = buykithen_count;
        this.buyis_saved = buyis_saved;
        // The location is the last argument even though it is declared with the cost fields.
        this.buyproperty_location=buyproperty_location;
    }

    public String getBuybathroom_count() {
        return buybathroom_count;
    }

    public String getBuybedroom_count() {
        return buybedroom_count;
    }

    public String getBuyimge_url() {
        return buyimge_url;
    }

    public String getBuyis_saved() {
        return buyis_saved;
    }

    public String getBuykithen_count() {
        return buykithen_count;
    }

    public String getBuylatitude() {
        return buylatitude;
    }

    public String getBuylongitude() {
        return buylongitude;
    }

    public String getBuyproperty_cost() {
        return buyproperty_cost;
    }

    public String getBuyproperty_location() {
        return buyproperty_location;
    }

    public String getBuyproprty_id() {
        return buyproprty_id;
    }

    public String getBuyproprty_name() {
        return buyproprty_name;
    }

    public void setBuybathroom_count(String buybathroom_count) {
        this.buybathroom_count = buybathroom_count;
    }

    public void setBuybedroom_count(String buybedroom_count) {
        this.buybedroom_count = buybedroom_count;
    }

    public void setBuyimge_url(String buyimge_url) {
        this.buyimge_url = buyimge_url;
    }

    public void setBuyis_saved(String buyis_saved) {
        this.buyis_saved = buyis_saved;
    }

    public void setBuykithen_count(String buykithen_count) {
        this.buykithen_count = buykithen_count;
    }

    public void setBuylatitude(String buylatitude) {
        this.buylatitude = buylatitude;
    }

    public void setBuylongitude(String buylongitude) {
        this.buylongitude = buylongitude;
    }

    public void setBuyproperty_cost(String buyproperty_cost) {
        this.buyproperty_cost = buyproperty_cost;
    }

    public void setBuyproperty_location(String buyproperty_location) {
        this.buyproperty_location = buyproperty_location;
    }

    public void setBuyproprty_id(String buyproprty_id) {
        this.buyproprty_id = buyproprty_id;
    }

    public void setBuyproprty_name(String buyproprty_name) {
        this.buyproprty_name = buyproprty_name;
    }
}
