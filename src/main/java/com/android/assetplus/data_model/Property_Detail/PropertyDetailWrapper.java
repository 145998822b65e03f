/*
 * Top level of the single-property JSON response. Unlike the list wrappers, its result is one
 * PropertyDetails object, not an array, so Gson fails if a response sends an array there.
 */
package com.android.assetplus.data_model.Property_Detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyDetailWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public PropertyDetails result;

    public PropertyDetails getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(PropertyDetails result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
