/*
 * Carries two FormFieldModel entries that Gson fills from the availability_water and
 * status_electricity keys. Getters and setters pass the public fields through unchanged, so a
 * missing key shows up as null from the getter.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WaterElectricity {

@SerializedName("availability_water")
@Expose
public FormFieldModel availabilityWater;
@SerializedName("status_electricity")
@Expose
public FormFieldModel statusElectricity;

public FormFieldModel getAvailabilityWater() {
return availabilityWater;
}

public void setAvailabilityWater(FormFieldModel availabilityWater) {
this.availabilityWater = availabilityWater;
}

public FormFieldModel getStatusElectricity() {
return statusElectricity;
}

public void setStatusElectricity(FormFieldModel statusElectricity) {
this.statusElectricity = statusElectricity;
}

}
