/*
 * Top-level agent reply that Gson fills from a JSON object holding a numeric "status" and a
 * "result" array of RequestAgentArrayBean records.
 */
package com.android.assetplus.data_model.RequestAgentBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestAgentWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Stays null if the reply has no "result" key. getResult returns this same list, so changes
     * made through it are seen here.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<RequestAgentArrayBean> result = null;

    public ArrayList<RequestAgentArrayBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<RequestAgentArrayBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
