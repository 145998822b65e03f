/*
 * One property entry from the "result" list, joining the form sections in FormFields with
 * location, featured status and four JsonKeyVal pairs. Gson fills each field from its
 * SerializedName key and leaves any missing key null.
 */
package com.android.assetplus.data_model.AddProperty;

import com.android.assetplus.data_model.JsonKeyVal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "ConstantConditions"})
public class AddPropertyWrapper {

    @SerializedName("form_fields")
    @Expose
    public FormFields formFields;
    @SerializedName("location")
    @Expose
    public LocationModel location;
    @SerializedName("status_featured")
    @Expose
    public StatusFeatured statusFeatured;
    // This field is read through JsonKeyVal, like the three fields below, rather than as a String.
    @SerializedName("prop_image")
    @Expose
    public JsonKeyVal propertyImg;

    // The JSON key "property_type" fills propertyMethod, while "type_name" below fills
    // propertyType. Code that reads the property's type must pick the getter by JSON key, not by
    // Java name.
    @SerializedName("property_type")
    @Expose
    public JsonKeyVal propertyMethod;

    @SerializedName("type_name")
    @Expose
    public JsonKeyVal propertyType;

    @SerializedName("property_deal")
    @Expose
    public JsonKeyVal propertyDeal;

    // The getters return the nested objects themselves, so each level needs a null check. For
    // example, getFormFields().getArea() throws a NullPointerException when "form_fields" was
    // absent.
    public FormFields getFormFields() {
        return formFields;
    }

    public void setFormFields(FormFields formFields) {
        this.formFields = formFields;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public StatusFeatured getStatusFeatured() {
        return statusFeatured;
    }

    public void setStatusFeatured(StatusFeatured statusFeatured) {
        this.statusFeatured = statusFeatured;
    }

    public JsonKeyVal getPropertyImg() {
        return propertyImg;
    }

    public void setPropertyImg(JsonKeyVal propertyImg) {
        this.propertyImg = propertyImg;
    }

    public JsonKeyVal getPropertyMethod() {
        return propertyMethod;
    }

    public void setPropertyMethod(JsonKeyVal propertyMethod) {
        this.propertyMethod = propertyMethod;
    }

    public JsonKeyVal getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(JsonKeyVal propertyType) {
        this.propertyType = propertyType;
    }

    public JsonKeyVal getPropertyDeal() {
        return propertyDeal;
    }

    public void setPropertyDeal(JsonKeyVal propertyDeal) {
        this.propertyDeal = propertyDeal;
    }
}
