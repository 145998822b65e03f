/*
 * Gson-mapped model of the photo section of the property form, reached through the "add_photos"
 * key of FormFields. Each JSON key below fills one FormFieldModel, which carries the inherited key
 * and value plus a unit key, a unit value and a Requirement status. Every getter returns its field
 * unchanged and every setter replaces it. A category whose key is missing from the JSON therefore
 * stays null, and callers must check before reading it.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "ConstantConditions"})
public class AddPhotos {

    // The SerializedName strings must match the server's keys exactly, because Gson compares them
    // case-sensitively; the Java field names play no part in the mapping. @Expose only has an
    // effect when the Gson instance is built to exclude fields without it, and in that case
    // dropping the annotation makes the field silently stay null.
    @SerializedName("floor_plan")
    @Expose
    public FormFieldModel floorPlan;
    @SerializedName("living_room")
    @Expose
    public FormFieldModel livingRoom;
    @SerializedName("kitchen")
    @Expose
    public FormFieldModel kitchen;
    @SerializedName("bed_rooms")
    @Expose
    public FormFieldModel bedRooms;
    @SerializedName("bathrooms")
    @Expose
    public FormFieldModel bathrooms;
    @SerializedName("general_view")
    @Expose
    public FormFieldModel generalView;
    @SerializedName("site_view")
    @Expose
    public FormFieldModel siteView;
    @SerializedName("master_plan")
    @Expose
    public FormFieldModel masterPlan;
    @SerializedName("location_map")
    @Expose
    public FormFieldModel locationMap;
    @SerializedName("washrooms")
    @Expose
    public FormFieldModel washrooms;
    @SerializedName("common_area")
    @Expose
    public FormFieldModel commonArea;
    @SerializedName("exterior_view")
    @Expose
    public FormFieldModel exteriorView;
    // This catch-all photo slot, keyed "other_image", is mapped like the others and gets no
    // special handling.
    @SerializedName("other_image")
    @Expose
    public FormFieldModel otherImage;

    // The getters here and below hand back the same FormFieldModel instance that Gson created, so
    // a change made through it is seen by every holder of this AddPhotos.
    public FormFieldModel getFloorPlan() {
        return floorPlan;
    }

    public void setFloorPlan(FormFieldModel floorPlan) {
        this.floorPlan = floorPlan;
    }

    public FormFieldModel getLivingRoom() {
        return livingRoom;
    }

    public void setLivingRoom(FormFieldModel livingRoom) {
        this.livingRoom = livingRoom;
    }

    public FormFieldModel getKitchen() {
        return kitchen;
    }

    public void setKitchen(FormFieldModel kitchen) {
        this.kitchen = kitchen;
    }

    public FormFieldModel getBedRooms() {
        return bedRooms;
    }

    public void setBedRooms(FormFieldModel bedRooms) {
        this.bedRooms = bedRooms;
    }

    public FormFieldModel getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(FormFieldModel bathrooms) {
        this.bathrooms = bathrooms;
    }

    public FormFieldModel getGeneralView() {
        return generalView;
    }

    public void setGeneralView(FormFieldModel generalView) {
        this.generalView = generalView;
    }

    public FormFieldModel getSiteView() {
        return siteView;
    }

    public void setSiteView(FormFieldModel siteView) {
        this.siteView = siteView;
    }

    public FormFieldModel getMasterPlan() {
        return masterPlan;
    }

    public void setMasterPlan(FormFieldModel masterPlan) {
        this.masterPlan = masterPlan;
    }

    public FormFieldModel getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(FormFieldModel locationMap) {
        this.locationMap = locationMap;
    }

    public FormFieldModel getWashrooms() {
        return washrooms;
    }

    public void setWashrooms(FormFieldModel washrooms) {
        this.washrooms = washrooms;
    }

    public FormFieldModel getCommonArea() {
        return commonArea;
    }

    public void setCommonArea(FormFieldModel commonArea) {
        this.commonArea = commonArea;
    }

    public FormFieldModel getExteriorView() {
        return exteriorView;
    }

    public void setExteriorView(FormFieldModel exteriorView) {
        this.exteriorView = exteriorView;
    }

    public FormFieldModel getOtherImage() {
        return otherImage;
    }

    public void setOtherImage(FormFieldModel otherImage) {
        this.otherImage = otherImage;
    }

}
