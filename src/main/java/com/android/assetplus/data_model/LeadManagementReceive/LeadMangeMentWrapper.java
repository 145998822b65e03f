/*
 * Wraps the lead-management response. Gson reads status and turns the result array into
 * LeadManagementArrayBean objects.
 */
package com.android.assetplus.data_model.LeadManagementReceive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeadMangeMentWrapper {

  /**
   * This list is null when the key is absent or null, so check it before iterating. An empty array
   * gives an empty list.
   */
  @SerializedName("result")
  @Expose
  public ArrayList<LeadManagementArrayBean> result = null;
  @SerializedName("status")
  @Expose
  public Integer status;

  public ArrayList<LeadManagementArrayBean> getResult() {
    return result;
  }

  public Integer getStatus() {
    return status;
  }

  public void setResult(ArrayList<LeadManagementArrayBean> result) {
    this.result = result;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
