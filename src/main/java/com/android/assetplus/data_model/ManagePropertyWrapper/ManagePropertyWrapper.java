/*
 * Top level of the property-list JSON response, holding a numeric status and the result array that
 * Gson turns into ManagePrpertyArrayBean entries.
 */
package com.android.assetplus.data_model.ManagePropertyWrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ManagePropertyWrapper {


    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Left null if the response carries no result key; the getter returns this same list, so
     * changes made to it show through the wrapper.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<ManagePrpertyArrayBean> result = null;

    public ArrayList<ManagePrpertyArrayBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<ManagePrpertyArrayBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
