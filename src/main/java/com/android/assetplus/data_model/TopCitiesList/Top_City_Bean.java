/*
 * Holds one city entry, which Gson parses from its JSON keys or code builds through the
 * seven-argument constructor. The getters and setters pass the public fields through.
 */
package com.android.assetplus.data_model.TopCitiesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Top_City_Bean {

    @SerializedName("location_id")
    @Expose
    public Integer locationId;
    @SerializedName("city_name")
    @Expose
    public String cityName;
    @SerializedName("location_image")
    @Expose
    public String locationImage;
    @SerializedName("content")
    @Expose
    public String content;
    /**
     * This per-city status comes from its own "status" key inside each entry and is separate from
     * the reply-level status in TopCitiesWrap.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Latitude and longitude are kept as text, so map use needs Double.parseDouble, which throws
     * on null or non-numeric values.
     */
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;

    /**
     * locationId is taken as an int and boxed into the Integer field, so a caller cannot pass null
     * for it, while status accepts null. Gson skips this constructor when parsing, because the
     * class has no no-argument one.
     */
    public Top_City_Bean(int locationId, String cityName, String locationImage, String content, Integer status, String latitude, String longitude) {
        this.locationId = locationId;
        this.cityName = cityName;
        this.locationImage = locationImage;
        this.content = content;
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContent() {
        return content;
    }

    public String getLatitude() {
        return latitude;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationImage() {
        return locationImage;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setLocationImage(String locationImage) {
        this.locationImage = locationImage;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
