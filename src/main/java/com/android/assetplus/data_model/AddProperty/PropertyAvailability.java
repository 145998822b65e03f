/*
 * Binds a property's availability section from JSON through Gson, one FormFieldModel per key named
 * in each SerializedName. The keys cover construction age, rent and sale availability, leasing,
 * possession status, sale month and year, a selected date and the transaction type. Every field is
 * a FormFieldModel, and the accessors only pass references through, so an absent key leaves a null
 * the caller must handle. No field here is a JsonKeyVal, unlike in the pricing section.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyAvailability {
    @Expose
    @SerializedName("age_construction")
    public FormFieldModel ageConstruction;
    /**
     * available_from_rent and available_from_sale are separate keys, so the rent and sale values
     * are stored independently, and one may be set while the other stays null.
     */
    @Expose
    @SerializedName("available_from_rent")
    public FormFieldModel availableFromRent;
    @Expose
    @SerializedName("available_from_sale")
    public FormFieldModel availableFromSale;
    /**
     * currently_leased, leased_amount and leased_description are three independent fields. Nothing
     * here ties the amount or the description to the leased entry, so keeping them consistent is
     * up to whoever fills them.
     */
    @Expose
    @SerializedName("currently_leased")
    public FormFieldModel currentlyLeased;
    @Expose
    @SerializedName("leased_amount")
    public FormFieldModel leasedAmount;
    @Expose
    @SerializedName("leased_description")
    public FormFieldModel leasedDescription;
    @Expose
    @SerializedName("possession_status")
    public FormFieldModel possessionStatus;
    /**
     * Sale month and sale year are held as two separate objects rather than one value, and
     * select_date below is a third, independent entry; no code here combines them.
     */
    @Expose
    @SerializedName("sale_available_month")
    public FormFieldModel saleAvailableMonth;
    @Expose
    @SerializedName("sale_available_year")
    public FormFieldModel saleAvailableYear;
    @Expose
    @SerializedName("select_date")
    public FormFieldModel selectDate;
    @Expose
    @SerializedName("transaction_type")
    public FormFieldModel transactionType;

    /**
     * The accessors read and write the public fields directly, with no validation or null
     * defaults.
     */
    public FormFieldModel getAgeConstruction() {
        return ageConstruction;
    }

    public FormFieldModel getAvailableFromRent() {
        return availableFromRent;
    }

    public FormFieldModel getAvailableFromSale() {
        return availableFromSale;
    }

    public FormFieldModel getCurrentlyLeased() {
        return currentlyLeased;
    }

    public FormFieldModel getLeasedAmount() {
        return leasedAmount;
    }

    public FormFieldModel getLeasedDescription() {
        return leasedDescription;
    }

    public FormFieldModel getPossessionStatus() {
        return possessionStatus;
    }

    public FormFieldModel getSaleAvailableMonth() {
        return saleAvailableMonth;
    }

    public FormFieldModel getSaleAvailableYear() {
        return saleAvailableYear;
    }

    public FormFieldModel getSelectDate() {
        return selectDate;
    }

    public FormFieldModel getTransactionType() {
        return transactionType;
    }

    public void setAgeConstruction(FormFieldModel ageConstruction) {
        this.ageConstruction = ageConstruction;
    }

    public void setAvailableFromRent(FormFieldModel availableFromRent) {
        this.availableFromRent = availableFromRent;
    }

    public void setAvailableFromSale(FormFieldModel availableFromSale) {
        this.availableFromSale = availableFromSale;
    }

    public void setCurrentlyLeased(FormFieldModel currentlyLeased) {
        this.currentlyLeased = currentlyLeased;
    }

    public void setLeasedAmount(FormFieldModel leasedAmount) {
        this.leasedAmount = leasedAmount;
    }

    public void setLeasedDescription(FormFieldModel leasedDescription) {
        this.leasedDescription = leasedDescription;
    }

    public void setPossessionStatus(FormFieldModel possessionStatus) {
        this.possessionStatus = possessionStatus;
    }

    public void setSaleAvailableMonth(FormFieldModel saleAvailableMonth) {
        this.saleAvailableMonth = saleAvailableMonth;
    }

    public void setSaleAvailableYear(FormFieldModel saleAvailableYear) {
        this.saleAvailableYear = saleAvailableYear;
    }

    public void setSelectDate(FormFieldModel selectDate) {
        this.selectDate = selectDate;
    }

    public void setTransactionType(FormFieldModel transactionType) {
        this.transactionType = transactionType;
    }
}
