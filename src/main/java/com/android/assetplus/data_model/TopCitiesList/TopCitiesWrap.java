/*
 * Top-level reply that Gson fills with a numeric "status" and a "result" array of Top_City_Bean
 * records.
 */
package com.android.assetplus.data_model.TopCitiesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopCitiesWrap {

    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Null unless the reply carries "result". getResult hands out this list itself, not a copy.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<Top_City_Bean> result = null;

    public ArrayList<Top_City_Bean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<Top_City_Bean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
