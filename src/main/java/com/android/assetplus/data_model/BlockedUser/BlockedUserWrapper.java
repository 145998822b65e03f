/*
 * Gson reads the blocked-users reply into status and result. result stays null when the reply has
 * no result key, so getResult may return null.
 */
package com.android.assetplus.data_model.BlockedUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope for the blocked users list.
 */
public class BlockedUserWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("result")
    @Expose
    public ArrayList<BlockedUserBean> result = null;

    public ArrayList<BlockedUserBean> getResult() {
        return result;
    }
}
