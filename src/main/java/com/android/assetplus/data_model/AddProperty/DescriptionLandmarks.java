/*
 * Gson-mapped "description_landmarks" section holding two free-text form fields, property details
 * and nearby landmarks. Each is a FormFieldModel that is null when its key is missing from the
 * JSON, and the accessors read and write the fields directly.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DescriptionLandmarks {

    @SerializedName("interesting_property_details")
    @Expose
    public FormFieldModel interestingPropertyDetails;
    @SerializedName("landmarks_neighbourhood")
    @Expose
    public FormFieldModel landmarksNeighbourhood;

    public FormFieldModel getInterestingPropertyDetails() {
        return interestingPropertyDetails;
    }

    public void setInterestingPropertyDetails(FormFieldModel interestingPropertyDetails) {
        this.interestingPropertyDetails = interestingPropertyDetails;
    }

    public FormFieldModel getLandmarksNeighbourhood() {
        return landmarksNeighbourhood;
    }

    public void setLandmarksNeighbourhood(FormFieldModel landmarksNeighbourhood) {
        this.landmarksNeighbourhood = landmarksNeighbourhood;
    }

}
