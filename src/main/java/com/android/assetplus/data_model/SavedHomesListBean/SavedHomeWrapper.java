/*
 * Top-level reply with a numeric status and a list of saved homes. Gson can fill it from JSON, or
 * code can build it through the two-argument constructor.
 */
package com.android.assetplus.data_model.SavedHomesListBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SavedHomeWrapper
{

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public ArrayList<SavedHomeBean> result = null;

    /**
     * Because there is no no-argument constructor, Gson creates the object without running this
     * constructor, and both fields then come only from the JSON. The int status is boxed when
     * assigned.
     */
    public SavedHomeWrapper(int status, ArrayList<SavedHomeBean> savedHomeBeans) {
        this.status=status;
        this.result=savedHomeBeans;
    }

    public ArrayList<SavedHomeBean> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setResult(ArrayList<SavedHomeBean> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
