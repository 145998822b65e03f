/*
 * Holds one incoming lead request from the lead-management response. Gson fills each field by its
 * @SerializedName key, and LeadMangeMentWrapper collects these objects into its result list. The
 * getters and setters only pass values through.
 */
package com.android.assetplus.data_model.LeadManagementReceive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadManagementArrayBean {

  /**
   * Date and time arrive as two separate strings, so anything that sorts or formats by arrival
   * must join and parse them itself.
   */
  @SerializedName("date")
  @Expose
  public String date;
  /**
   * Ids here are boxed Integer, unlike the String property id in HomePropertyBean. An absent key
   * yields null, and comparing ids across the two beans needs a conversion.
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
  @SerializedName("request_id")
  @Expose
  public Integer requestId;
  @SerializedName("request_sender")
  @Expose
  public String requestSender;
  /**
   * Status is an Integer that this class never interprets, and a missing key leaves it null.
   */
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

  public Integer getRequestId() {
    return requestId;
  }

  public String getRequestSender() {
    return requestSender;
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

  public void setRequestId(Integer requestId) {
    this.requestId = requestId;
  }

  public void setRequestSender(String requestSender) {
    this.requestSender = requestSender;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
