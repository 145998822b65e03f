/*
 * Holds one lead record from a search reply, which Gson parses with each field tied to its
 * snake_case JSON key. Ids and the two status codes are boxed Integers that stay null when absent,
 * while leadsPosted, the cost, the area and the text fields are kept as Strings. The getters and
 * setters only pass through the public fields.
 */
package com.android.assetplus.data_model.SearchLeads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchLeadBean {

    /**
     * propertyId is an Integer here, while SavedHomeBean keeps property_id as a String, so joining
     * the two needs a conversion.
     */
    @SerializedName("property_id")
    @Expose
    public Integer propertyId;
    /**
     * contactStatus and requestStatus are separate codes read from separate keys. Either may be
     * null, so compare them with equals or check for null before unboxing.
     */
    @SerializedName("contact_status")
    @Expose
    public Integer contactStatus;
    @SerializedName("request_status")
    @Expose
    public Integer requestStatus;
    @SerializedName("agent_id")
    @Expose
    public Integer agentId;
    /**
     * leadsPosted keeps the server's text as is, so sorting or comparing it numerically needs
     * parsing first.
     */
    @SerializedName("leads_posted")
    @Expose
    public String leadsPosted;
    @SerializedName("property_image")
    @Expose
    public String propertyImage;
    @SerializedName("property_name")
    @Expose
    public String propertyName;
    @SerializedName("property_cost")
    @Expose
    public String propertyCost;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("covered_area")
    @Expose
    public String coveredArea;

    public Integer getAgentId() {
        return agentId;
    }

    public Integer getContactStatus() {
        return contactStatus;
    }

    public String getCoveredArea() {
        return coveredArea;
    }

    public String getLeadsPosted() {
        return leadsPosted;
    }

    public String getLocation() {
        return location;
    }

    public String getPropertyCost() {
        return propertyCost;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public String getPropertyImage() {
        return propertyImage;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public void setContactStatus(Integer contactStatus) {
        this.contactStatus = contactStatus;
    }

    public void setCoveredArea(String coveredArea) {
        this.coveredArea = coveredArea;
    }

    public void setLeadsPosted(String leadsPosted) {
        this.leadsPosted = leadsPosted;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPropertyCost(String propertyCost) {
        this.propertyCost = propertyCost;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyImage(String propertyImage) {
        this.propertyImage = propertyImage;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }
}
