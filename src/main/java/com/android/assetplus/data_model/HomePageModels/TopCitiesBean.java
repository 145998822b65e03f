/*
 * Describes one popular location from the home-page response. Gson fills it from the keys in its
 * @SerializedName annotations, and it is read through plain getters and setters.
 */
package com.android.assetplus.data_model.HomePageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopCitiesBean {

  @SerializedName("city_name")
  @Expose
  public String city_name;
  @SerializedName("content")
  @Expose
  public String content;
  /**
   * Latitude and longitude arrive as strings, so mapping code must parse them. Double.parseDouble,
   * for example, throws NumberFormatException on non-numeric text and NullPointerException on
   * null.
   */
  @SerializedName("latitude")
  @Expose
  public String latitude;
  @SerializedName("location_id")
  @Expose
  public String location_id;
  @SerializedName("location_image")
  @Expose
  public String location_image;
  @SerializedName("longitude")
  @Expose
  public String longitude;
  /**
   * This status is a String, unlike the Integer status in the response wrappers, so a JSON number
   * here is read as its text.
   */
  @SerializedName("status")
  @Expose
  public String status;


  public String getCity_name() {
    return city_name;
  }

  public String getContent() {
    return content;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLocation_id() {
    return location_id;
  }

  public String getLocation_image() {
    return location_image;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getStatus() {
    return status;
  }

  public void setCity_name(String city_name) {
    this.city_name = city_name;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLocation_id(String location_id) {
    this.location_id = location_id;
  }

  public void setLocation_image(String location_image) {
    this.location_image = location_image;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
