/*
 * Top-level search-lead reply that Gson fills with a numeric "status" and a "result" array of
 * SearchLeadBean records.
 */
package com.android.assetplus.data_model.SearchLeads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchLeadWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Remains null when the reply has no "result" key, so callers must check it before iterating.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<SearchLeadBean> result = null;

    public ArrayList<SearchLeadBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<SearchLeadBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
