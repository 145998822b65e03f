/*
 * Holds one entry of a list that Gson reads from a JSON response, with one field for each key
 * named in the @SerializedName tags. LeadManagementWrapper keeps these entries in its result list.
 * A key that is absent from the JSON, or sent as null, leaves the matching field null, so callers
 * must null-check the Integer getters before unboxing them.
 */
package com.android.assetplus.data_model.LeadManagementSent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadManagementArraySentBean {


    /**
     * The date and the time of an entry arrive as two separate strings, kept as the server sent
     * them; nothing here parses them or joins them.
     */
    @SerializedName("date")
    @Expose
    public String date;
    /**
     * ManageBidArrayBean and ManagePrpertyArrayBean read property_id as a String, but this entry
     * reads it as an Integer, so the value here must be a whole number.
     */
    @SerializedName("property_id")
    @Expose
    public Integer propertyId;
    @SerializedName("property_image_url")
    @Expose
    public String propertyImageUrl;
    @SerializedName("property_name")
    @Expose
    public String propertyName;
    @SerializedName("property_url")
    @Expose
    public String propertyUrl;
    @SerializedName("receiver")
    @Expose
    public String receiver;
    @SerializedName("request_id")
    @Expose
    public Integer requestId;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("time")
    @Expose
    public String time;

    public String getDate() {
        return date;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public String getPropertyImageUrl() {
        return propertyImageUrl;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyUrl() {
        return propertyUrl;
    }

    public String getReceiver() {
        return receiver;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyImageUrl(String propertyImageUrl) {
        this.propertyImageUrl = propertyImageUrl;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyUrl(String propertyUrl) {
        this.propertyUrl = propertyUrl;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
