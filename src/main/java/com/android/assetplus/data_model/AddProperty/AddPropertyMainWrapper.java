/*
 * Top-level Gson response holding a numeric status and a list of AddPropertyWrapper entries. The
 * status stays null if its key is absent, and result stays null unless the JSON supplies a
 * "result" array.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddPropertyMainWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public ArrayList<AddPropertyWrapper> result = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<AddPropertyWrapper> getResult() {
        return result;
    }

    public void setResult(ArrayList<AddPropertyWrapper> result) {
        this.result = result;
    }

}
