/*
 * Top level of a JSON response: Gson pairs a numeric status code with a result array, which it
 * turns into LeadManagementArraySentBean objects.
 */
package com.android.assetplus.data_model.LeadManagementSent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeadManagementWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Stays null when the response has no result key or sends null; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<LeadManagementArraySentBean> result = null;

    public ArrayList<LeadManagementArraySentBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<LeadManagementArraySentBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
