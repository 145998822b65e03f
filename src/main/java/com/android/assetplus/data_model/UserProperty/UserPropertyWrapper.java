/*
 * Gson model for a response with an integer status and a list of UserPropertyBean entries under
 * result; result stays null when the JSON has no result key, so callers must check it before
 * iterating.
 */
package com.android.assetplus.data_model.UserProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserPropertyWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public ArrayList<UserPropertyBean> result = null;

    public ArrayList<UserPropertyBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<UserPropertyBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
