/*
 * Holds the full record of one property, which Gson reads from the result object of
 * PropertyDetailWrapper. Each field takes the JSON key in its @SerializedName tag. Any key the
 * response omits, or sends as null, leaves its field null, and this includes the boxed counts and
 * flags, so unboxing them needs a null check first. The nested arrays become AmentyBean and
 * AddReviewBean lists during the same parse, so one malformed review entry makes the whole parse
 * throw. The getters and setters only read and write the public fields, which callers can also
 * reach directly.
 */
package com.android.assetplus.data_model.Property_Detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PropertyDetails {


    /**
     * An Integer here, while ManageBidArrayBean and ManagePrpertyArrayBean carry property_id as a
     * String; convert one side before comparing ids across those beans.
     */
    @SerializedName("property_id")
    @Expose
    public Integer propertyId;
    @SerializedName("property_name")
    @Expose
    public String propertyName;
    @SerializedName("property_image")
    @Expose
    public String propertyImage;
    /**
     * Kept as the server's text rather than as a number, so arithmetic or sorting on cost needs
     * parsing first; a plain string sort would put "900" after "1000".
     */
    @SerializedName("property_cost")
    @Expose
    public String propertyCost;
    /**
     * The three room counts are boxed Integers, and a missing count is null rather than zero, so
     * display code must choose its own fallback.
     */
    @SerializedName("bathroom_count")
    @Expose
    public Integer bathroomCount;
    @SerializedName("bedroom_count")
    @Expose
    public Integer bedroomCount;
    @SerializedName("kitchen_count")
    @Expose
    public Integer kitchenCount;
    @SerializedName("property_description")
    @Expose
    public String propertyDescription;
    @SerializedName("property_url")
    @Expose
    public String propertyUrl;
    /**
     * This key has a capital C, and Gson matches keys case-sensitively, so a response that sends
     * age_construction would leave this field null.
     */
    @SerializedName("age_Construction")
    @Expose
    public String ageConstruction;
    @SerializedName("covered_area")
    @Expose
    public String coveredArea;
    /**
     * The fields from boundary_wall through build_up_area are all plain Strings that hold the
     * server's text as sent; nothing here converts them to booleans or numbers.
     */
    @SerializedName("boundary_wall")
    @Expose
    public String boundaryWall;
    @SerializedName("corner_plot")
    @Expose
    public String cornerPlot;
    @SerializedName("electricity_status")
    @Expose
    public String electricityStatus;
    @SerializedName("available_water")
    @Expose
    public String availableWater;
    @SerializedName("flooring")
    @Expose
    public String flooring;
    @SerializedName("personal_washroom")
    @Expose
    public String personalWashroom;
    @SerializedName("gated_colony")
    @Expose
    public String gatedColony;
    @SerializedName("personal_kitchen")
    @Expose
    public String personalKitchen;
    @SerializedName("build_up_area")
    @Expose
    public String buildUpArea;
    /**
     * Filled from the amenities JSON array; it stays null, not empty, when the key is missing,
     * while an empty array gives an empty list.
     */
    @SerializedName("amenities")
    @Expose
    public ArrayList<AmentyBean> amenities = null;
    /**
     * Review entries, in the order the JSON array lists them; each is an AddReviewBean, whose own
     * rating_point must be a whole number.
     */
    @SerializedName("comments")
    @Expose
    public ArrayList<AddReviewBean> comments = null;

    /**
     * An Integer flag rather than a Boolean: Gson's Integer adapter rejects a JSON true or false
     * here, so the server must send a number or a numeric string.
     */
    @SerializedName("is_bid_active")
    @Expose
    public Integer is_bid_active;


    /**
     * A Double, so fractional ratings survive parsing, unlike the Integer rating_point on each
     * AddReviewBean.
     */
    @SerializedName("rating_point")
    @Expose
    public Double ratingPoint;

    /**
     * Kept as text like property_cost, so it must be parsed before any numeric comparison.
     */
    @SerializedName("last_bidding_amount")
    @Expose
    public String last_bidding_amount;

    /**
     * Another Integer flag; like is_bid_active, it is null when its key is absent, and unboxing it
     * then throws a NullPointerException.
     */
    @SerializedName("is_saved")
    @Expose
    public Integer is_saved;

    /**
     * The owner id is an Integer, so compare it with another Integer using equals, not ==, because
     * == only holds for cached small values.
     */
    @SerializedName("property_owner_id")
    @Expose
    public Integer property_owner_id;

    @SerializedName("furnished_status")
    @Expose
    public String furnishedStatus;
    @SerializedName("possession_status")
    @Expose
    public String possessionStatus;
    /**
     * personal_sofa is read as an Integer, whereas personal_washroom and personal_kitchen above
     * are Strings, so the three cannot be handled alike.
     */
    @SerializedName("personal_sofa")
    @Expose
    public Integer personalSofa;

    @SerializedName("transaction_type")
    @Expose
    public String transactionType;
    /**
     * Coordinates arrive as Strings. Double.parseDouble throws NumberFormatException on
     * non-numeric text and NullPointerException on a missing value, so check the value before
     * converting it.
     */
    @SerializedName("property_latitude")
    @Expose
    public String propertyLatitude;
    @SerializedName("property_longitude")
    @Expose
    public String propertyLongitude;

    @SerializedName("location")
    @Expose
    public String location_name;

    /**
     * The bid start and end dates are raw Strings with no parsing and no ordering check, so
     * nothing here ensures that the end comes after the start.
     */
    @SerializedName("bidstart_date")
    @Expose
    public String bidstart_date;

    @SerializedName("bid_end_date")
    @Expose
    public String bid_end_date;


    public String getBid_end_date() {
        return bid_end_date;
    }

    public void setBid_end_date(String bid_end_date) {
        this.bid_end_date = bid_end_date;
    }



    public String getBidstart_date() {
        return bidstart_date;
    }

    public void setBidstart_date(String bidstart_date) {
        this.bidstart_date = bidstart_date;
    }



    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }


    public String getPropertyLatitude() {
        return propertyLatitude;
    }

    public void setPropertyLatitude(String propertyLatitude) {
        this.propertyLatitude = propertyLatitude;
    }

    public String getPropertyLongitude() {
        return propertyLongitude;
    }

    public void setPropertyLongitude(String propertyLongitude) {
        this.propertyLongitude = propertyLongitude;
    }



    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }


    public String getFurnishedStatus() {
        return furnishedStatus;
    }

    public void setFurnishedStatus(String furnishedStatus) {
        this.furnishedStatus = furnishedStatus;
    }

    public String getPossessionStatus() {
        return possessionStatus;
    }

    public void setPossessionStatus(String possessionStatus) {
        this.possessionStatus = possessionStatus;
    }

    public Integer getPersonalSofa() {
        return personalSofa;
    }

    public void setPersonalSofa(Integer personalSofa) {
        this.personalSofa = personalSofa;
    }

    public Integer getProperty_owner_id() {
        return property_owner_id;
    }

    public void setProperty_owner_id(Integer property_owner_id) {
        this.property_owner_id = property_owner_id;
    }

    public Integer getIs_saved() {
        return is_saved;
    }

    public void setIs_saved(Integer is_saved) {
        this.is_saved = is_saved;
    }


    public String getLast_bidding_amount() {
        return last_bidding_amount;
    }

    public void setLast_bidding_amount(String last_bidding_amount) {
        this.last_bidding_amount = last_bidding_amount;
    }

    public Double getRatingPoint() {
        return ratingPoint;
    }

    public void setRatingPoint(Double ratingPoint) {
        this.ratingPoint = ratingPoint;
    }


    public Integer getIs_bid_active() {
        return is_bid_active;
    }

    public void setIs_bid_active(Integer is_bid_active) {
        this.is_bid_active = is_bid_active;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyImage() {
        return propertyImage;
    }

    public String getPropertyCost() {
        return propertyCost;
    }

    public Integer getBathroomCount() {
        return bathroomCount;
    }

    public Integer getBedroomCount() {
        return bedroomCount;
    }

    public Integer getKitchenCount() {
        return kitchenCount;
    }

    public String getPropertyDescription() {
        return propertyDescription;
    }

    public String getPropertyUrl() {
        return propertyUrl;
    }

    public String getAgeConstruction() {
        return ageConstruction;
    }

    public String getCoveredArea() {
        return coveredArea;
    }

    public String getBoundaryWall() {
        return boundaryWall;
    }

    public String getCornerPlot() {
        return cornerPlot;
    }

    public String getElectricityStatus() {
        return electricityStatus;
    }

    public String getAvailableWater() {
        return availableWater;
    }

    public String getFlooring() {
        return flooring;
    }

    public String getPersonalWashroom() {
        return personalWashroom;
    }

    public String getGatedColony() {
        return gatedColony;
    }

    public String getPersonalKitchen() {
        return personalKitchen;
    }

    public String getBuildUpArea() {
        return buildUpArea;
    }

    /**
     * Returns the list this object holds, not a copy, so changes a caller makes to it also change
     * this record; the result may be null.
     */
    public ArrayList<AmentyBean> getAmenities() {
        return amenities;
    }

    public ArrayList<AddReviewBean> getComments() {
        return comments;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyImage(String propertyImage) {
        this.propertyImage = propertyImage;
    }

    public void setPropertyCost(String propertyCost) {
        this.propertyCost = propertyCost;
    }

    public void setBathroomCount(Integer bathroomCount) {
        this.bathroomCount = bathroomCount;
    }

    public void setBedroomCount(Integer bedroomCount) {
        this.bedroomCount = bedroomCount;
    }

    public void setKitchenCount(Integer kitchenCount) {
        this.kitchenCount = kitchenCount;
    }

    public void setPropertyDescription(String propertyDescription) {
        this.propertyDescription = propertyDescription;
    }

    public void setPropertyUrl(String propertyUrl) {
        this.propertyUrl = propertyUrl;
    }

    public void setAgeConstruction(String ageConstruction) {
        this.ageConstruction = ageConstruction;
    }

    public void setCoveredArea(String coveredArea) {
        this.coveredArea = coveredArea;
    }

    public void setBoundaryWall(String boundaryWall) {
        this.boundaryWall = boundaryWall;
    }

    public void setCornerPlot(String cornerPlot) {
        this.cornerPlot = cornerPlot;
    }

    public void setElectricityStatus(String electricityStatus) {
        this.electricityStatus = electricityStatus;
    }

    public void setAvailableWater(String availableWater) {
        this.availableWater = availableWater;
    }

    public void setFlooring(String flooring) {
        this.flooring = flooring;
    }

    public void setPersonalWashroom(String personalWashroom) {
        this.personalWashroom = personalWashroom;
    }

    public void setGatedColony(String gatedColony) {
        this.gatedColony = gatedColony;
    }

    public void setPersonalKitchen(String personalKitchen) {
        this.personalKitchen = personalKitchen;
    }

    public void setBuildUpArea(String buildUpArea) {
        this.buildUpArea = buildUpArea;
    }

    public void setAmenities(ArrayList<AmentyBean> amenities) {
        this.amenities = amenities;
    }

    /**
     * Stores the given list itself, so the caller and this record share it afterwards.
     */
    public void setComments(ArrayList<AddReviewBean> comments) {
        this.comments = comments;
    }

}
