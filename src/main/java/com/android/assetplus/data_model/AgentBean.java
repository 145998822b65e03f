/*
 * Gson maps a response into this object: the JSON "result" array becomes a list of AgentBeanInit
 * records and "status" becomes an Integer.
 */
package com.android.assetplus.data_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgentBean {

    @SerializedName("result")
    @Expose
    public ArrayList<AgentBeanInit> result = null;
    @SerializedName("status")
    @Expose
    public Integer status;

    /**
     * Gson can use this no-argument constructor to create the object before it fills the fields.
     */
    public AgentBean() {}

    public ArrayList<AgentBeanInit> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<AgentBeanInit> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public AgentBean(Integer status, ArrayList<AgentBeanInit> result) {

        this.status = status;
        this.result = result;
    }
}
