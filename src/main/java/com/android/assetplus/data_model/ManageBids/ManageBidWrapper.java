/*
 * Top level of the bid-list JSON response: Gson fills in the numeric status and the result array
 * of ManageBidArrayBean entries.
 */
package com.android.assetplus.data_model.ManageBids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ManageBidWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Null when the result key is absent or null, and empty for an empty array, so check both
     * cases before indexing.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<ManageBidArrayBean> result = null;

    public ArrayList<ManageBidArrayBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<ManageBidArrayBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
