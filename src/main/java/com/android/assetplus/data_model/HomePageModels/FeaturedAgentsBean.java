/*
 * Holds one featured agent from the home-page JSON. Gson fills the three public fields from the
 * keys in their @SerializedName annotations. The getters and setters only read or replace values,
 * with no checks, so any key missing from the response leaves its field null.
 */
package com.android.assetplus.data_model.HomePageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturedAgentsBean {

  @SerializedName("agent_company_name")
  @Expose
  public String agent_company_name;
  @SerializedName("agent_id")
  @Expose
  public String agent_id;
  @SerializedName("agent_logo_profile")
  @Expose
  public String agent_logo_profile;

  public String getAgent_company_name() {
    return agent_company_name;
  }

  public String getAgent_id() {
    return agent_id;
  }

  public String getAgent_logo_profile() {
    return agent_logo_profile;
  }

  public void setAgent_company_name(String agent_company_name) {
    this.agent_company_name = agent_company_name;
  }

  public void setAgent_id(String agent_id) {
    this.agent_id = agent_id;
  }

  public void setAgent_logo_profile(String agent_logo_profile) {
    this.agent_logo_profile = agent_logo_profile;
  }
}
