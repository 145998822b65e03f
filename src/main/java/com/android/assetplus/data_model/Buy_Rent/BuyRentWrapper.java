/*
 * Gson fills status and the buy-or-rent cards. When the reply lacks result, the field keeps its
 * starting null and getResult returns it.
 */
package com.android.assetplus.data_model.Buy_Rent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope for the buy-or-rent list.
 */
public class BuyRentWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public ArrayList<BuyRentBean> result = null;

    public ArrayList<BuyRentBean> getResult() {
        return result;
    }
}
