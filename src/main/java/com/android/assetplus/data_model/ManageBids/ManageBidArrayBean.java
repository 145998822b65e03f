/*
 * Holds one bid entry that Gson reads from the result array of ManageBidWrapper, mapping each JSON
 * key named in @SerializedName onto a public field; an absent key leaves its field null.
 */
package com.android.assetplus.data_model.ManageBids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManageBidArrayBean {

    @SerializedName("bid_id")
    @Expose
    public Integer bidId;
    @SerializedName("created_on")
    @Expose
    public String createdOn;
    @SerializedName("ended_on")
    @Expose
    public String endedOn;
    /**
     * Read as a String here; Gson's String adapter also accepts a JSON number and keeps its text,
     * so 12 becomes "12".
     */
    @SerializedName("property_id")
    @Expose
    public String propertyId;
    @SerializedName("property_name")
    @Expose
    public String propertyName;
    @SerializedName("started_on")
    @Expose
    public String startedOn;

    public Integer getBidId() {
        return bidId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getEndedOn() {
        return endedOn;
    }

    /**
     * Turns a missing or null property id into an empty string, so callers can compare or
     * concatenate without a null check; reading the public field directly still gives null.
     */
    public String getPropertyId() {
        return propertyId==null?"":propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getStartedOn() {
        return startedOn;
    }

    public void setBidId(Integer bidId) {
        this.bidId = bidId;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEndedOn(String endedOn) {
        this.endedOn = endedOn;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setStartedOn(String startedOn) {
        this.startedOn = startedOn;
    }
}
