/*
 * Top-level home-page response. Gson reads status and passes the result object into
 * HomeArrayResultBean.
 */
package com.android.assetplus.data_model.HomePageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeWrapper {

  @SerializedName("result")
  public HomeArrayResultBean homeArrayResultBean;
  @SerializedName("status")
  @Expose
  public Integer status;

  public HomeArrayResultBean getHomeArrayResultBean() {
    return homeArrayResultBean;
  }

  public Integer getStatus() {
    return status;
  }

  public void setHomeArrayResultBean(HomeArrayResultBean homeArrayResultBean) {
    this.homeArrayResultBean = homeArrayResultBean;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

}
