/*
 * Carries a property's pricing section as a flat set of Gson-bound fields, one per JSON key named
 * in its SerializedName annotation. Most values are FormFieldModel objects, while the keys ending
 * in _free and the core_field, lac_field and thousand_field keys bind to JsonKeyVal objects. Every
 * field carries @Expose, so a Gson instance that skips unexposed fields still reads and writes all
 * of them. The accessors only read and write the public fields, and any field whose key is missing
 * stays null.
 */
package com.android.assetplus.data_model.AddProperty;

import com.android.assetplus.data_model.JsonKeyVal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceDetails {

    /**
     * Bound to base_price. Like every field here, it stays null when the key is absent, so read it
     * through a null check.
     */
    @Expose
    @SerializedName("base_price")
    public FormFieldModel basePrice;
    /**
     * The key car_park_covered is distinct from covered_car_parking further down, so a payload may
     * fill one, both or neither, and each lands in its own field.
     */
    @Expose
    @SerializedName("car_park_covered")
    public FormFieldModel carParkCovered;
    /**
     * The key car_park_open is separate from open_car_parking further down; each is bound to its
     * own field.
     */
    @Expose
    @SerializedName("car_park_open")
    public FormFieldModel carParkOpen;
    /**
     * This is a JsonKeyVal, not a FormFieldModel like the club_membership entry after it, so the
     * two are read through different types even though their keys are related by name.
     */
    @Expose
    @SerializedName("club_member_free")
    public JsonKeyVal clubMemberFree;
    @Expose
    @SerializedName("club_membership")
    public FormFieldModel clubMembership;
    /**
     * Covered-parking values are spread over three keys: this JsonKeyVal, the car_park_covered
     * entry and the covered_car_parking FormFieldModel.
     */
    @Expose
    @SerializedName("covered_car_park_free")
    public JsonKeyVal coveredCarParkFree;
    @Expose
    @SerializedName("covered_car_parking")
    public FormFieldModel coveredCarParking;
    /**
     * The JSON key is core_field while the Java name is croreField. Only the annotation sets the
     * wire name, so renaming the field or accessor keeps the key. Changing the annotation would
     * make Gson stop reading payloads that use core_field.
     */
    @Expose
    @SerializedName("core_field")
    public JsonKeyVal croreField;
    /**
     * Bound to electricity_water_charge_free as a JsonKeyVal, whereas water_charges_excluded is a
     * FormFieldModel, so the two water-related flags use different types.
     */
    @Expose
    @SerializedName("electricity_water_charge_free")
    public JsonKeyVal ebWaterChargeFree;
    @Expose
    @SerializedName("eec_ffc")
    public FormFieldModel eecFfc;
    /**
     * expected_price and base_price are independent keys, and nothing in this class derives one
     * from the other.
     */
    @Expose
    @SerializedName("expected_price")
    public FormFieldModel expectedPrice;
    @Expose
    @SerializedName("facing_plc")
    public FormFieldModel facingPlc;
    @Expose
    @SerializedName("floor_plc")
    public FormFieldModel floorPlc;
    @Expose
    @SerializedName("ifms")
    public FormFieldModel ifms;
    /**
     * The JSON key is lac_field while the Java name is lackField, so only the annotation must
     * match the payload.
     */
    @Expose
    @SerializedName("lac_field")
    public JsonKeyVal lackField;
    @Expose
    @SerializedName("lease_rent")
    public FormFieldModel leaseRent;
    @Expose
    @SerializedName("maintenance_charges")
    public FormFieldModel maintenanceCharges;
    @Expose
    @SerializedName("monthly_rent")
    public FormFieldModel monthlyRent;
    /**
     * Together with car_park_open and open_car_parking, this is one of three separate fields about
     * open parking, and this one is a JsonKeyVal.
     */
    @Expose
    @SerializedName("open_car_park_free")
    public JsonKeyVal openCarParkFree;
    @Expose
    @SerializedName("open_car_parking")
    public FormFieldModel openCarParking;
    /**
     * other_charges and price_other_charges are separate keys bound to separate fields, so filling
     * one does not fill the other.
     */
    @Expose
    @SerializedName("other_charges")
    public FormFieldModel otherCharges;
    /**
     * Bound to power_backup_free, while the matching charge field's key is spelled power_packup;
     * the two keys differ beyond their suffix.
     */
    @Expose
    @SerializedName("power_backup_free")
    public JsonKeyVal powerBackupFree;
    /**
     * The key is spelled power_packup. A payload that spells it power_backup would leave this
     * field null, because Gson matches keys exactly.
     */
    @Expose
    @SerializedName("power_packup")
    public FormFieldModel powerPackup;
    @Expose
    @SerializedName("price_includes")
    public FormFieldModel priceIncludes;
    @Expose
    @SerializedName("price_other_charges")
    public FormFieldModel priceOtherCharges;
    @Expose
    @SerializedName("price_square_feet")
    public FormFieldModel priceSquareFeet;
    @Expose
    @SerializedName("response_from_brokers")
    public FormFieldModel responseFromBrokers;
    @Expose
    @SerializedName("security_amount")
    public FormFieldModel securityAmount;
    @Expose
    @SerializedName("service_registration_charge")
    public FormFieldModel serviceRegistrationCharge;
    @Expose
    @SerializedName("show_price")
    public FormFieldModel showPrice;
    @Expose
    @SerializedName("stamp_duty")
    public FormFieldModel stampDuty;
    /**
     * Bound to thousand_field. Along with core_field and lac_field, it is one of the only three
     * JsonKeyVal fields whose key does not end in _free.
     */
    @Expose
    @SerializedName("thousand_field")
    public JsonKeyVal thousandField;
    @Expose
    @SerializedName("token_amount")
    public FormFieldModel tokenAmount;
    @Expose
    @SerializedName("water_charges")
    public FormFieldModel waterCharges;
    /**
     * Unlike electricity_water_charge_free, this water-related entry is a FormFieldModel.
     */
    @Expose
    @SerializedName("water_charges_excluded")
    public FormFieldModel waterChargesExcluded;
    @Expose
    @SerializedName("you_wish_enter")
    public FormFieldModel youWishEnter;

    /**
     * Each getter returns the stored reference unchanged, with no empty default, so null passes
     * straight through. This differs from LocationModel, whose string getters swap null for "".
     */
    public FormFieldModel getBasePrice() {
        return basePrice;
    }

    public FormFieldModel getCarParkCovered() {
        return carParkCovered;
    }

    public FormFieldModel getCarParkOpen() {
        return carParkOpen;
    }

    public JsonKeyVal getClubMemberFree() {
        return clubMemberFree;
    }

    public FormFieldModel getClubMembership() {
        return clubMembership;
    }

    public JsonKeyVal getCoveredCarParkFree() {
        return coveredCarParkFree;
    }

    public FormFieldModel getCoveredCarParking() {
        return coveredCarParking;
    }

    public JsonKeyVal getCroreField() {
        return croreField;
    }

    public JsonKeyVal getEbWaterChargeFree() {
        return ebWaterChargeFree;
    }

    public FormFieldModel getEecFfc() {
        return eecFfc;
    }

    public FormFieldModel getExpectedPrice() {
        return expectedPrice;
    }

    public FormFieldModel getFacingPlc() {
        return facingPlc;
    }

    public FormFieldModel getFloorPlc() {
        return floorPlc;
    }

    public FormFieldModel getIfms() {
        return ifms;
    }

    public JsonKeyVal getLackField() {
        return lackField;
    }

    public FormFieldModel getLeaseRent() {
        return leaseRent;
    }

    public FormFieldModel getMaintenanceCharges() {
        return maintenanceCharges;
    }

    public FormFieldModel getMonthlyRent() {
        return monthlyRent;
    }

    public JsonKeyVal getOpenCarParkFree() {
        return openCarParkFree;
    }

    public FormFieldModel getOpenCarParking() {
        return openCarParking;
    }

    public FormFieldModel getOtherCharges() {
        return otherCharges;
    }

    public JsonKeyVal getPowerBackupFree() {
        return powerBackupFree;
    }

    public FormFieldModel getPowerPackup() {
        return powerPackup;
    }

    public FormFieldModel getPriceIncludes() {
        return priceIncludes;
    }

    public FormFieldModel getPriceOtherCharges() {
        return priceOtherCharges;
    }

    public FormFieldModel getPriceSquareFeet() {
        return priceSquareFeet;
    }

    public FormFieldModel getResponseFromBrokers() {
        return responseFromBrokers;
    }

    public FormFieldModel getSecurityAmount() {
        return securityAmount;
    }

    public FormFieldModel getServiceRegistrationCharge() {
        return serviceRegistrationCharge;
    }

    public FormFieldModel getShowPrice() {
        return showPrice;
    }

    public FormFieldModel getStampDuty() {
        return stampDuty;
    }

    public JsonKeyVal getThousandField() {
        return thousandField;
    }

    public FormFieldModel getTokenAmount() {
        return tokenAmount;
    }

    public FormFieldModel getWaterCharges() {
        return waterCharges;
    }

    public FormFieldModel getWaterChargesExcluded() {
        return waterChargesExcluded;
    }

    public FormFieldModel getYouWishEnter() {
        return youWishEnter;
    }

    /**
     * The setters only replace the reference. The fields are also public and can be written
     * directly, so a setter is not the only path by which a value changes.
     */
    public void setBasePrice(FormFieldModel basePrice) {
        this.basePrice = basePrice;
    }

    public void setCarParkCovered(FormFieldModel carParkCovered) {
        this.carParkCovered = carParkCovered;
    }

    public void setCarParkOpen(FormFieldModel carParkOpen) {
        this.carParkOpen = carParkOpen;
    }

    public void setClubMemberFree(JsonKeyVal clubMemberFree) {
        this.clubMemberFree = clubMemberFree;
    }

    public void setClubMembership(FormFieldModel clubMembership) {
        this.clubMembership = clubMembership;
    }

    public void setCoveredCarParkFree(JsonKeyVal coveredCarParkFree) {
        this.coveredCarParkFree = coveredCarParkFree;
    }

    public void setCoveredCarParking(FormFieldModel coveredCarParking) {
        this.coveredCarParking = coveredCarParking;
    }

    public void setCroreField(JsonKeyVal croreField) {
        this.croreField = croreField;
    }

    public void setEbWaterChargeFree(JsonKeyVal ebWaterChargeFree) {
        this.ebWaterChargeFree = ebWaterChargeFree;
    }

    public void setEecFfc(FormFieldModel eecFfc) {
        this.eecFfc = eecFfc;
    }

    public void setExpectedPrice(FormFieldModel expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public void setFacingPlc(FormFieldModel facingPlc) {
        this.facingPlc = facingPlc;
    }

    public void setFloorPlc(FormFieldModel floorPlc) {
        this.floorPlc = floorPlc;
    }

    public void setIfms(FormFieldModel ifms) {
        this.ifms = ifms;
    }

    public void setLackField(JsonKeyVal lackField) {
        this.lackField = lackField;
    }

    public void setLeaseRent(FormFieldModel leaseRent) {
        this.leaseRent = leaseRent;
    }

    public void setMaintenanceCharges(FormFieldModel maintenanceCharges) {
        this.maintenanceCharges = maintenanceCharges;
    }

    public void setMonthlyRent(FormFieldModel monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public void setOpenCarParkFree(JsonKeyVal openCarParkFree) {
        this.openCarParkFree = openCarParkFree;
    }

    public void setOpenCarParking(FormFieldModel openCarParking) {
        this.openCarParking = openCarParking;
    }

    public void setOtherCharges(FormFieldModel otherCharges) {
        this.otherCharges = otherCharges;
    }

    public void setPowerBackupFree(JsonKeyVal powerBackupFree) {
        this.powerBackupFree = powerBackupFree;
    }

    public void setPowerPackup(FormFieldModel powerPackup) {
        this.powerPackup = powerPackup;
    }

    public void setPriceIncludes(FormFieldModel priceIncludes) {
        this.priceIncludes = priceIncludes;
    }

    public void setPriceOtherCharges(FormFieldModel priceOtherCharges) {
        this.priceOtherCharges = priceOtherCharges;
    }

    public void setPriceSquareFeet(FormFieldModel priceSquareFeet) {
        this.priceSquareFeet = priceSquareFeet;
    }

    public void setResponseFromBrokers(FormFieldModel responseFromBrokers) {
        this.responseFromBrokers = responseFromBrokers;
    }

    public void setSecurityAmount(FormFieldModel securityAmount) {
        this.securityAmount = securityAmount;
    }

    public void setServiceRegistrationCharge(FormFieldModel serviceRegistrationCharge) {
        this.serviceRegistrationCharge = serviceRegistrationCharge;
    }

    public void setShowPrice(FormFieldModel showPrice) {
        this.showPrice = showPrice;
    }

    public void setStampDuty(FormFieldModel stampDuty) {
        this.stampDuty = stampDuty;
    }

    public void setThousandField(JsonKeyVal thousandField) {
        this.thousandField = thousandField;
    }

    public void setTokenAmount(FormFieldModel tokenAmount) {
        this.tokenAmount = tokenAmount;
    }

    public void setWaterCharges(FormFieldModel waterCharges) {
        this.waterCharges = waterCharges;
    }

    public void setWaterChargesExcluded(FormFieldModel waterChargesExcluded) {
        this.waterChargesExcluded = waterChargesExcluded;
    }

    public void setYouWishEnter(FormFieldModel youWishEnter) {
        this.youWishEnter = youWishEnter;
    }
}
