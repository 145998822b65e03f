/*
 * Holds one property entry from the result array of ManagePropertyWrapper, with every value kept
 * as a String, including the id, the status and the creation time. Gson matches each field to the
 * JSON key in its @SerializedName tag. A field can therefore be renamed in Java without changing
 * the key, while editing the tag string changes which key is read. A key that is absent leaves its
 * field null.
 */
package com.android.assetplus.data_model.ManagePropertyWrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManagePrpertyArrayBean {


    @SerializedName("created_at")
    @Expose
    public String createdAt;
    /**
     * The JSON key here is imageurl, with no underscore, unlike the snake_case keys around it; it
     * must match the server's key exactly.
     */
    @SerializedName("imageurl")
    @Expose
    public String imageurl;
    @SerializedName("property_for")
    @Expose
    public String propertyFor;
    /**
     * This is a String here, while LeadManagementArraySentBean and PropertyDetails use an Integer,
     * so comparing ids with those beans needs one side converted.
     */
    @SerializedName("property_id")
    @Expose
    public String propertyId;
    @SerializedName("property_method")
    @Expose
    public String propertyMethod;
    @SerializedName("property_status")
    @Expose
    public String propertyStatus;
    @SerializedName("property_type")
    @Expose
    public String propertyType;
    @SerializedName("role")
    @Expose
    public String role;
    @SerializedName("slug")
    @Expose
    public String slug;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getPropertyFor() {
        return propertyFor;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyMethod() {
        return propertyMethod;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getRole() {
        return role;
    }

    public String getSlug() {
        return slug;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setPropertyFor(String propertyFor) {
        this.propertyFor = propertyFor;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyMethod(String propertyMethod) {
        this.propertyMethod = propertyMethod;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

}
