/*
 * Gson-mapped "flooring_amenities" section of FormFields with two FormFieldModel entries,
 * amenities and flooring. Each stays null when its key is absent, and the accessors read and write
 * the fields unchanged.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class FlooringAmenities {

    @SerializedName("amenities")
    @Expose
    public FormFieldModel amenities;
    @SerializedName("flooring")
    @Expose
    public FormFieldModel flooring;

    public FormFieldModel getAmenities() {
        return amenities;
    }

    public void setAmenities(FormFieldModel amenities) {
        this.amenities = amenities;
    }

    public FormFieldModel getFlooring() {
        return flooring;
    }

    public void setFlooring(FormFieldModel flooring) {
        this.flooring = flooring;
    }

}
