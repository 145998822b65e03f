/*
 * Gson model for one user property entry, mapping the JSON keys name and property_id; getName
 * turns a missing name into an empty string, while getPropertyId can return null.
 */
package com.android.assetplus.data_model.UserProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPropertyBean {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("property_id")
    @Expose
    public String propertyId ;

    public String getName() {
        return name== null ? "":name;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

}
