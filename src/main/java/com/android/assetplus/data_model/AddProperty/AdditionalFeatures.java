/*
 * Gson-mapped "additional_features" section of FormFields, holding seven optional property
 * attributes, such as parking, lifts and facing, each as a FormFieldModel. Every getter returns
 * its field as stored and every setter overwrites it, with no validation or defaults. An attribute
 * whose key is absent from the JSON is therefore null.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "ConstantConditions"})
public class AdditionalFeatures {

    // Gson matches keys exactly as written, so renaming a Java field is harmless, but changing a
    // SerializedName string breaks the binding to server data.
    @SerializedName("additional_rooms")
    @Expose
    public FormFieldModel additionalRooms;
    @SerializedName("car_parking")
    @Expose
    public FormFieldModel carParking;
    @SerializedName("lifts_tower")
    @Expose
    public FormFieldModel liftsTower;
    @SerializedName("facing")
    @Expose
    public FormFieldModel facing;
    @SerializedName("overlooking")
    @Expose
    public FormFieldModel overlooking;
    @SerializedName("multiple_available")
    @Expose
    public FormFieldModel multipleAvailable;
    @SerializedName("flats_floor")
    @Expose
    public FormFieldModel flatsFloor;

    public FormFieldModel getAdditionalRooms() {
        return additionalRooms;
    }

    public void setAdditionalRooms(FormFieldModel additionalRooms) {
        this.additionalRooms = additionalRooms;
    }

    public FormFieldModel getCarParking() {
        return carParking;
    }

    public void setCarParking(FormFieldModel carParking) {
        this.carParking = carParking;
    }

    public FormFieldModel getLiftsTower() {
        return liftsTower;
    }

    public void setLiftsTower(FormFieldModel liftsTower) {
        this.liftsTower = liftsTower;
    }

    public FormFieldModel getFacing() {
        return facing;
    }

    public void setFacing(FormFieldModel facing) {
        this.facing = facing;
    }

    public FormFieldModel getOverlooking() {
        return overlooking;
    }

    public void setOverlooking(FormFieldModel overlooking) {
        this.overlooking = overlooking;
    }

    public FormFieldModel getMultipleAvailable() {
        return multipleAvailable;
    }

    public void setMultipleAvailable(FormFieldModel multipleAvailable) {
        this.multipleAvailable = multipleAvailable;
    }

    // Like the other getters, this returns null rather than an empty FormFieldModel when
    // "flats_floor" was missing.
    public FormFieldModel getFlatsFloor() {
        return flatsFloor;
    }

    public void setFlatsFloor(FormFieldModel flatsFloor) {
        this.flatsFloor = flatsFloor;
    }

}
