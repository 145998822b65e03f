/*
 * Wraps a bids list response. Gson fills result with one BidsListArrayBean per element of the JSON
 * result array, and fills status with its integer value. result starts null and stays null when
 * the key is missing, so check it before iterating.
 */
package com.android.assetplus.data_model.BidsList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BidsListWrapper {

@SerializedName("result")
@Expose
public ArrayList<BidsListArrayBean> result = null;
@SerializedName("status")
@Expose
public Integer status;

public ArrayList<BidsListArrayBean> getResult() {
return result;
}

public void setResult(ArrayList<BidsListArrayBean> result) {
this.result = result;
}

public Integer getStatus() {
return status;
}

public void setStatus(Integer status) {
this.status = status;
}

}
