/*
 * Gson fills status and the list of buy cards. If the reply has no result key, getResult returns
 * null rather than an empty list.
 */
package com.android.assetplus.data_model.Buy_Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope for the buy list.
 */
public class BuyWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public ArrayList<BuyBean> result = null;

    public ArrayList<BuyBean> getResult() {
        return result;
    }
}
