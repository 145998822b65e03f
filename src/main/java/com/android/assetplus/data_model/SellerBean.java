/*
 * Carries one seller-side property listing as eleven public strings with a seller prefix, all
 * filled by the constructor in one call. It is field-for-field parallel to RentalBean, but it is a
 * separate type, so one cannot be passed where the other is expected. Values are stored and
 * returned as given, with no parsing, defaults or null handling.
 */
package com.android.assetplus.data_model;

public class SellerBean {

    /**
     * The fields are public and spelled as they stand, for example sellerproprty_id and
     * sellerkithen_count. Code that writes them directly bypasses the setters, which add no checks
     * anyway.
     */
    public String sellerproprty_id,sellerlatitude,sellerlongitude,sellerproperty_cost,sellerproprty_name,sellerimge_url,sellerbedroom_count,sellerbathroom_count,sellerkithen_count,selleris_saved,sellerproperty_location;


    /**
     * Arguments are assigned by position in the same order as RentalBean: id, latitude, longitude,
     * cost, name, image, bedroom, bathroom and kitchen counts, saved flag, then location. Since
     * all are Strings, a reordered call compiles but fills the wrong fields.
     */
    public SellerBean(String sellerproprty_id, String sellerlatitude, String sellerlongitude, String sellerproperty_cost, String sellerproprty_name, String sellerimge_url, String sellerbedroom_count, String sellerbathroom_count, String sellerkithen_count, String selleris_saved, String sellerproperty_location) {
        this.sellerproprty_id = sellerproprty_id;
        this.sellerlatitude = sellerlatitude;
        this.sellerlongitude = sellerlongitude;
        this.sellerproperty_cost = sellerproperty_cost;
        this.sellerproprty_name = sellerproprty_name;
        this.sellerimge_url = sellerimge_url;
        this.sellerbedroom_count = sellerbedroom_count;
        this.sellerbathroom_count = sellerbathroom_count;
        this.sellerkithen_count = sellerkithen_count;
        this.selleris_saved = selleris_saved;
        this.sellerproperty_location = sellerproperty_location;
    }

    public String getSellerbathroom_count() {
        return sellerbathroom_count;
    }

    public String getSellerbedroom_count() {
        return sellerbedroom_count;
    }

    public String getSellerimge_url() {
        return sellerimge_url;
    }

    /**
     * The saved flag stays as raw text, and any test of it, such as comparing against a value from
     * the server, happens in the caller.
     */
    public String getSelleris_saved() {
        return selleris_saved;
    }

    public String getSellerkithen_count() {
        return sellerkithen_count;
    }

    /**
     * Coordinates are plain strings here and may be null. Converting them to numbers is left to
     * the caller.
     */
    public String getSellerlatitude() {
        return sellerlatitude;
    }

    public String getSellerlongitude() {
        return sellerlongitude;
    }

    /**
     * The cost is returned as the original text, so any formatting or numeric comparison must
     * parse it first.
     */
    public String getSellerproperty_cost() {
        return sellerproperty_cost;
    }

    public String getSellerproperty_location() {
        return sellerproperty_location;
    }

    public String getSellerproprty_id() {
        return sellerproprty_id;
    }

    public String getSellerproprty_name() {
        return sellerproprty_name;
    }

    public void setSellerbathroom_count(String sellerbathroom_count) {
        this.sellerbathroom_count = sellerbathroom_count;
    }

    public void setSellerbedroom_count(String sellerbedroom_count) {
        this.sellerbedroom_count = sellerbedroom_count;
    }

    public void setSellerimge_url(String sellerimge_url) {
        this.sellerimge_url = sellerimge_url;
    }

    public void setSelleris_saved(String selleris_saved) {
        this.selleris_saved = selleris_saved;
    }

    public void setSellerkithen_count(String sellerkithen_count) {
        this.sellerkithen_count = sellerkithen_count;
    }

    public void setSellerlatitude(String sellerlatitude) {
        this.sellerlatitude = sellerlatitude;
    }

    public void setSellerlongitude(String sellerlongitude) {
        this.sellerlongitude = sellerlongitude;
    }

    public void setSellerproperty_cost(String sellerproperty_cost) {
        this.sellerproperty_cost = sellerproperty_cost;
    }

    public void setSellerproperty_location(String sellerproperty_location) {
        this.sellerproperty_location = sellerproperty_location;
    }

    public void setSellerproprty_id(String sellerproprty_id) {
        this.sellerproprty_id = sellerproprty_id;
    }

    public void setSellerproprty_name(String sellerproprty_name) {
        this.sellerproprty_name = sellerproprty_name;
    }


}
