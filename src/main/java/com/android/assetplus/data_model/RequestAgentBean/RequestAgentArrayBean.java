/*
 * Holds one agent record that Gson parses from JSON, with each field bound to its snake_case key
 * by @SerializedName. The getters and setters only read and write the public fields, so callers
 * may use either the fields or the accessors.
 */
package com.android.assetplus.data_model.RequestAgentBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestAgentArrayBean {

    /**
     * agentId and contactStatus are boxed Integers, so they stay null when their key is absent.
     * Unboxing either into an int without a null check throws NullPointerException.
     */
    @SerializedName("agent_id")
    @Expose
    public Integer agentId;
    @SerializedName("agent_name")
    @Expose
    public String agentName;
    @SerializedName("contact_status")
    @Expose
    public Integer contactStatus;
    @SerializedName("agent_location")
    @Expose
    public String agentLocation;
    @SerializedName("agent_mobile_no")
    @Expose
    public String agentMobileNo;
    /**
     * agentRatingPoint is a primitive float, so a missing or null "agent_rating_point" key leaves
     * it at 0.0 rather than null, unlike the Integer fields. A reader cannot tell an unrated agent
     * from a rating of zero.
     */
    @SerializedName("agent_rating_point")
    @Expose
    public float agentRatingPoint;
    @SerializedName("agent_image")
    @Expose
    public String agentImage;
    @SerializedName("agent_with_promoters")
    @Expose
    public String agentWithPromoters;

    public Integer getAgentId() {
        return agentId;
    }

    public String getAgentImage() {
        return agentImage;
    }

    public String getAgentLocation() {
        return agentLocation;
    }

    public String getAgentMobileNo() {
        return agentMobileNo;
    }

    public String getAgentName() {
        return agentName;
    }

    public float getAgentRatingPoint() {
        return agentRatingPoint;
    }

    public String getAgentWithPromoters() {
        return agentWithPromoters;
    }

    public Integer getContactStatus() {
        return contactStatus;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public void setAgentImage(String agentImage) {
        this.agentImage = agentImage;
    }

    public void setAgentLocation(String agentLocation) {
        this.agentLocation = agentLocation;
    }

    public void setAgentMobileNo(String agentMobileNo) {
        this.agentMobileNo = agentMobileNo;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentRatingPoint(float agentRatingPoint) {
        this.agentRatingPoint = agentRatingPoint;
    }

    public void setAgentWithPromoters(String agentWithPromoters) {
        this.agentWithPromoters = agentWithPromoters;
    }

    public void setContactStatus(Integer contactStatus) {
        this.contactStatus = contactStatus;
    }
}
