package com.android.assetplus.data_model.Buy_Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One property card of the buy and rent lists. Counts are boxed Integers, so a missing count is
 * null; is_saved is "1" for a home the user saved.
 */
public class BuyBean {

    @SerializedName("property_id")
    @Expose
    public String propertyId;
    @SerializedName("property_image")
    @Expose
    public String propertyImage;
    @SerializedName("property_name")
    @Expose
    public String propertyName;
    @SerializedName("property_cost")
    @Expose
    public String propertyCost;
    @SerializedName("bedroom_count")
    @Expose
    public Integer bedroomCount;
    @SerializedName("bathroom_count")
    @Expose
    public Integer bathroomCount;
    @SerializedName("kitchen_count")
    @Expose
    public Integer kitchenCount;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("is_saved")
    @Expose
    public String isSaved;

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyImage() {
        return propertyImage;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyCost() {
        return propertyCost;
    }

    public Integer getBedroomCount() {
        return bedroomCount;
    }

    public Integer getBathroomCount() {
        return bathroomCount;
    }

    public Integer getKitchenCount() {
        return kitchenCount;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public void setIsSaved(String isSaved) {
        this.isSaved = isSaved;
    }
}
