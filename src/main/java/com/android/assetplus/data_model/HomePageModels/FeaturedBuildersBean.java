/*
 * Holds one featured builder entry from the home-page JSON. Gson fills each field from the key in
 * its @SerializedName annotation. The plain getters and setters do no validation, so a missing key
 * leaves the matching String null.
 */
package com.android.assetplus.data_model.HomePageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturedBuildersBean {

  @SerializedName("builder_company_name")
  @Expose
  public String builder_company_name;
  @SerializedName("builder_id")
  @Expose
  public String builder_id;
  @SerializedName("builder_logo")
  @Expose
  public String builder_logo;

  public String getBuilder_company_name() {
    return builder_company_name;
  }

  public String getBuilder_id() {
    return builder_id;
  }

  public String getBuilder_logo() {
    return builder_logo;
  }

  public void setBuilder_company_name(String builder_company_name) {
    this.builder_company_name = builder_company_name;
  }

  public void setBuilder_id(String builder_id) {
    this.builder_id = builder_id;
  }

  public void setBuilder_logo(String builder_logo) {
    this.builder_logo = builder_logo;
  }
}
