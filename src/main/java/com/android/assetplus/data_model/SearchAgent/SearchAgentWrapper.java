/*
 * Top-level reply that pairs a numeric status with a list of SearchAgentBean records. Gson can
 * fill it, or code can build it directly through the constructor.
 */
package com.android.assetplus.data_model.SearchAgent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchAgentWrapper {


    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public ArrayList<SearchAgentBean> result = null;

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getResult. Gson bypasses this constructor when parsing, because the class has no no-argument
     * one.
     */
    public SearchAgentWrapper(int status, ArrayList<SearchAgentBean> searchAgentBeans) {
        this.status=status;
        this.result=searchAgentBeans;
    }

    public ArrayList<SearchAgentBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<SearchAgentBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
