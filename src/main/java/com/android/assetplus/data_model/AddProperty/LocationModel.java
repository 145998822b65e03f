/*
 * Maps a location JSON object through Gson, binding each field to the key in its SerializedName,
 * with state and city as nested JsonKeyVal objects and the rest as strings. The string getters
 * return an empty string in place of null. The state and city getters return the raw value, so
 * callers must null-check those two. toString prints the raw fields, so a missing value appears as
 * null there, unlike through the getters.
 */
package com.android.assetplus.data_model.AddProperty;

import com.android.assetplus.data_model.JsonKeyVal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationModel {

    @Expose
    @SerializedName("text")
    public String text;
    @Expose
    @SerializedName("state")
    public JsonKeyVal state;
    @Expose
    @SerializedName("city")
    public JsonKeyVal city;
    @Expose
    @SerializedName("locality")
    public String locality;
    @Expose
    @SerializedName("area")
    public String area;
    @Expose
    @SerializedName("latitude")
    public String latitude;
    @Expose
    @SerializedName("longitude")
    public String longitude;

    /**
     * An absent area and an explicit empty one both come back as "", so callers cannot tell them
     * apart.
     */
    public String getArea() {
        return area==null?"":area;
    }

    public JsonKeyVal getCity() {
        return city;
    }

    /**
     * Latitude and longitude stay strings, and parsing them is left to the caller; an absent value
     * yields "", which Double.parseDouble rejects with a NumberFormatException.
     */
    public String getLatitude() {
        return latitude==null?"":latitude;
    }

    public String getLocality() {
        return locality==null?"":locality;
    }

    public String getLongitude() {
        return longitude==null?"":longitude;
    }

    public JsonKeyVal getState() {
        return state;
    }

    public String getText() {
        return text==null?"":text;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(JsonKeyVal city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setState(JsonKeyVal state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "{" +
                "text=\'" + text + '\'' +
                ", state=" + state +
                ", city=" + city +
                ", locality=\'" + locality + '\'' +
                ", area=\'" + area + '\'' +
                ", latitude=\'" + latitude + '\'' +
                ", longitude=\'" + longitude + '\'' +
                '}';
    }
}
