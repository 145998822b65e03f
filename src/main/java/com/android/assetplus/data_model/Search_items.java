/*
 * Describes one property from a search result, stored as public strings. getLatLng turns the text
 * coordinates into a map LatLng, with 0.0 for any part it cannot parse. isOwnProperty compares the
 * owner id with the user id from the app's session manager. Only latitude and ownerId are
 * null-safe in their getters; the other getters return their fields as is.
 */
package com.android.assetplus.data_model;

import com.android.assetplus.App;
import com.google.android.gms.maps.model.LatLng;

public class Search_items {

    public String ownerId,id, latitude, longitude, property_price, propertytype, image, slug, no_beds, no_bathrooms, personal_kitchen, bidding, city, state;

    /**
     * The first two parameters are ownerId and then id, and both are Strings. Swapping them still
     * compiles, but it breaks isOwnProperty and any lookup by id.
     */
    public Search_items(String ownerId, String id, String latitude, String longitude, String property_price, String propertytype, String image, String slug, String no_beds, String no_bathrooms, String personal_kitchen, String bidding,String city,String state) {
        this.ownerId = ownerId;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.property_price = property_price;
        this.propertytype = propertytype;
        this.image = image;
        this.slug = slug;
        this.no_beds = no_beds;
        this.no_bathrooms = no_bathrooms;
        this.personal_kitchen = personal_kitchen;
        this.bidding = bidding;
        this.city = city;
        this.state = state;

    }

    public String getBidding() {
        return bidding;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Each coordinate is parsed on its own, so a bad latitude does not affect the longitude.
     * "12.97" becomes 12.97, while a null or empty latitude (getLatitude gives "") fails to parse
     * and leaves 0.0. A longitude failure also gives 0.0, but unlike the latitude it is not
     * logged. A point with both parts unparsable is therefore (0.0, 0.0).
     */
    public LatLng getLatLng() {
        Double lat = 0.0, lng = 0.0;
        try {
            lat = Double.parseDouble(getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lng = Double.parseDouble(getLongitude());
        } catch (Exception e) {

        }
        LatLng latLng = new LatLng(lat,lng);
        return latLng;
    }

    /**
     * Returns "" instead of null, so parsing in getLatLng fails with a caught
     * NumberFormatException rather than a null dereference.
     */
    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    /**
     * Unlike getLatitude, this can return null, and getLatLng then relies on its catch to fall
     * back to 0.0.
     */
    public String getLongitude() {
        return longitude;
    }

    public String getNo_bathrooms() {
        return no_bathrooms;
    }

    public String getNo_beds() {
        return no_beds;
    }

    /**
     * Turning a null owner into "" lets isOwnProperty call equalsIgnoreCase without a null check
     * on the owner side.
     */
    public String getOwnerId() {
        return ownerId == null ? "" : ownerId;
    }

    public String getPersonal_kitchen() {
        return personal_kitchen;
    }

    public String getProperty_price() {
        return property_price;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public String getSlug() {
        return slug;
    }

    public String getState() {
        return state;
    }

    /**
     * The match ignores case, so "AB12" and "ab12" count as the same user. The result depends on
     * whatever user id the session manager holds at the time of the call.
     */
    public boolean isOwnProperty(){
        return getOwnerId().equalsIgnoreCase(App.getSessionManager().getUserId());
    }

    public void setBidding(String bidding) {
        this.bidding = bidding;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNo_bathrooms(String no_bathrooms) {
        this.no_bathrooms = no_bathrooms;
    }

    public void setNo_beds(String no_beds) {
        this.no_beds = no_beds;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPersonal_kitchen(String personal_kitchen) {
        this.personal_kitchen = personal_kitchen;
    }

    public void setProperty_price(String property_price) {
        this.property_price = property_price;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setState(String state) {
        this.state = state;
    }
}
