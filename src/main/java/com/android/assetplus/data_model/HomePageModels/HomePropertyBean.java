/*
 * Describes one property card inside the home-page lists, filled by Gson from the keys in each
 * @SerializedName annotation. The getters and setters only pass values through.
 */
package com.android.assetplus.data_model.HomePageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePropertyBean {

  /**
   * The counts are boxed Integer, so an absent or null key leaves null rather than zero. Unboxing
   * one into an int then throws NullPointerException, so check it first.
   */
  @SerializedName("bathroom_count")
  @Expose
  public Integer bathroomCount;
  @SerializedName("bedroom_count")
  @Expose
  public Integer bedroomCount;
  @SerializedName("city_state")
  @Expose
  public String cityState;
  /**
   * Area is kept as the server's text, so any unit or formatting it carries stays in the string,
   * and nothing here checks it.
   */
  @SerializedName("covered_area")
  @Expose
  public String coveredArea;
  @SerializedName("kitchen_count")
  @Expose
  public Integer kitchenCount;
  /**
   * Cost stays a String, so sorting or comparing prices needs parsing first. Comparing the strings
   * directly would order "900" after "1000".
   */
  @SerializedName("property_cost")
  @Expose
  public String propertyCost;
  @SerializedName("property_id")
  @Expose
  public String propertyId;
  @SerializedName("property_image")
  @Expose
  public String propertyImage;
  @SerializedName("property_name")
  @Expose
  public String propertyName;

  public Integer getBathroomCount() {
    return bathroomCount;
  }

  public Integer getBedroomCount() {
    return bedroomCount;
  }

  public String getCityState() {
    return cityState;
  }

  public String getCoveredArea() {
    return coveredArea;
  }

  public Integer getKitchenCount() {
    return kitchenCount;
  }

  public String getPropertyCost() {
    return propertyCost;
  }

  public String getPropertyId() {
    return propertyId;
  }

  public String getPropertyImage() {
    return propertyImage;
  }

  public String getPropertyName() {
    return propertyName;
  }

  public void setBathroomCount(Integer bathroomCount) {
    this.bathroomCount = bathroomCount;
  }

  public void setBedroomCount(Integer bedroomCount) {
    this.bedroomCount = bedroomCount;
  }

  public void setCityState(String cityState) {
    this.cityState = cityState;
  }

  public void setCoveredArea(String coveredArea) {
    this.coveredArea = coveredArea;
  }

  public void setKitchenCount(Integer kitchenCount) {
    this.kitchenCount = kitchenCount;
  }

  public void setPropertyCost(String propertyCost) {
    this.propertyCost = propertyCost;
  }

  public void setPropertyId(String propertyId) {
    this.propertyId = propertyId;
  }

  public void setPropertyImage(String propertyImage) {
    this.propertyImage = propertyImage;
  }

  public void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }
}
