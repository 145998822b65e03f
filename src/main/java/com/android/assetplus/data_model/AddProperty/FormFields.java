/*
 * Gson-mapped "form_fields" object of a property entry, dividing the form into eleven sections,
 * each its own class: features, price, area, flooring and amenities, availability, ownership,
 * water and electricity, additional features, description, video and photos. Each section holds
 * FormFieldModel entries keyed by JSON name, so reading a single value means walking two levels,
 * for example getArea().getPlotArea(). Gson leaves a section null when its key is missing, and the
 * getters pass that null straight through.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class FormFields {

    /**
     * Each SerializedName here must match the section key in the server JSON exactly. A mismatch
     * raises no error in Gson; it only leaves the section null.
     */
    @SerializedName("property_features")
    @Expose
    public PropertyFeatures propertyFeatures;
    @SerializedName("price_details")
    @Expose
    public PriceDetails priceDetails;
    @SerializedName("area")
    @Expose
    public Area area;
    @SerializedName("flooring_amenities")
    @Expose
    public FlooringAmenities flooringAmenities;
    @SerializedName("property_availability")
    @Expose
    public PropertyAvailability propertyAvailability;
    @SerializedName("ownership_approvals")
    @Expose
    public OwnershipApprovals ownershipApprovals;
    @SerializedName("water_electricity")
    @Expose
    public WaterElectricity waterElectricity;
    @SerializedName("additional_features")
    @Expose
    public AdditionalFeatures additionalFeatures;
    @SerializedName("description_landmarks")
    @Expose
    public DescriptionLandmarks descriptionLandmarks;
    /**
     * Video data is its own section type, PropertyVideo, separate from the photo categories.
     */
    @SerializedName("property_video")
    @Expose
    public PropertyVideo propertyVideo;
    /**
     * Photos are grouped by room or view in AddPhotos, with one FormFieldModel per category.
     */
    @SerializedName("add_photos")
    @Expose
    public AddPhotos addPhotos;

    /**
     * The setters replace a whole section object. To change one field, fetch the section and call
     * its own setter instead, so the other fields in it are kept.
     */
    public PropertyFeatures getPropertyFeatures() {
        return propertyFeatures;
    }

    public void setPropertyFeatures(PropertyFeatures propertyFeatures) {
        this.propertyFeatures = propertyFeatures;
    }

    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(PriceDetails priceDetails) {
        this.priceDetails = priceDetails;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public FlooringAmenities getFlooringAmenities() {
        return flooringAmenities;
    }

    public void setFlooringAmenities(FlooringAmenities flooringAmenities) {
        this.flooringAmenities = flooringAmenities;
    }

    public PropertyAvailability getPropertyAvailability() {
        return propertyAvailability;
    }

    public void setPropertyAvailability(PropertyAvailability propertyAvailability) {
        this.propertyAvailability = propertyAvailability;
    }

    public OwnershipApprovals getOwnershipApprovals() {
        return ownershipApprovals;
    }

    public void setOwnershipApprovals(OwnershipApprovals ownershipApprovals) {
        this.ownershipApprovals = ownershipApprovals;
    }

    public WaterElectricity getWaterElectricity() {
        return waterElectricity;
    }

    public void setWaterElectricity(WaterElectricity waterElectricity) {
        this.waterElectricity = waterElectricity;
    }

    public AdditionalFeatures getAdditionalFeatures() {
        return additionalFeatures;
    }

    public void setAdditionalFeatures(AdditionalFeatures additionalFeatures) {
        this.additionalFeatures = additionalFeatures;
    }

    public DescriptionLandmarks getDescriptionLandmarks() {
        return descriptionLandmarks;
    }

    public void setDescriptionLandmarks(DescriptionLandmarks descriptionLandmarks) {
        this.descriptionLandmarks = descriptionLandmarks;
    }

    public PropertyVideo getPropertyVideo() {
        return propertyVideo;
    }

    public void setPropertyVideo(PropertyVideo propertyVideo) {
        this.propertyVideo = propertyVideo;
    }

    public AddPhotos getAddPhotos() {
        return addPhotos;
    }

    public void setAddPhotos(AddPhotos addPhotos) {
        this.addPhotos = addPhotos;
    }

}
