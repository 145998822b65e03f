/*
 * Gathers the lists that the home-page response carries inside its result object. Gson turns each
 * JSON array into an ArrayList of the matching bean: property sections become HomePropertyBean,
 * popular locations become TopCitiesBean, agents and builders get their own beans, and banners
 * stay plain strings. HomeWrapper holds one instance, and callers read the lists through the
 * getters.
 */
package com.android.assetplus.data_model.HomePageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeArrayResultBean {

  /**
   * Gson matches these keys character for character, so a section stays null unless the response
   * uses exactly the spelling written here. The null initializers equal what Gson leaves for an
   * absent key, so callers must null-check each list before iterating.
   */
  @SerializedName("new_contstructions")
  @Expose
  public ArrayList<HomePropertyBean> newConstruction = null;
  @SerializedName("new_listings")
  @Expose
  public ArrayList<HomePropertyBean> newListings = null;
  @SerializedName("residentials")
  @Expose
  public ArrayList<HomePropertyBean> residentials = null;
  @SerializedName("featureds")
  @Expose
  public ArrayList<HomePropertyBean> featureds = null;
  @SerializedName("popularlocations")
  @Expose
  public ArrayList<TopCitiesBean> topCities = null;

  /**
   * Both featured keys are also matched verbatim. A JSON null or a missing array leaves the field
   * null, while an empty array gives an empty list.
   */
  @SerializedName("feartured_agents")
  @Expose
  public ArrayList<FeaturedAgentsBean> featuredAgent = null;

  @SerializedName("feartured_builders")
  @Expose
  public ArrayList<FeaturedBuildersBean> featuredBuilder = null;

  @SerializedName("most_visit")
  @Expose
  public ArrayList<HomePropertyBean> mostVisit = null;


  /**
   * Banner entries are kept as raw strings, with no parsing or checks here.
   */
  @SerializedName("banner_images")
  @Expose
  public ArrayList<String> bannerImages = null;

  public ArrayList<String> getBannerImages() {
    return bannerImages;
  }

  public ArrayList<FeaturedAgentsBean> getFeaturedAgent() {
    return featuredAgent;
  }

  public ArrayList<FeaturedBuildersBean> getFeaturedBuilder() {
    return featuredBuilder;
  }

  public ArrayList<HomePropertyBean> getFeatureds() {
    return featureds;
  }

  public ArrayList<HomePropertyBean> getMostVisit() {
    return mostVisit;
  }

  public ArrayList<HomePropertyBean> getNewConstruction() {
    return newConstruction;
  }

  public ArrayList<HomePropertyBean> getNewListings() {
    return newListings;
  }

  public ArrayList<HomePropertyBean> getResidentials() {
    return residentials;
  }

  public ArrayList<TopCitiesBean> getTopCities() {
    return topCities;
  }

  public void setBannerImages(ArrayList<String> bannerImages) {
    this.bannerImages = bannerImages;
  }

  public void setFeaturedAgent(ArrayList<FeaturedAgentsBean> featuredAgent) {
    this.featuredAgent = featuredAgent;
  }

  public void setFeaturedBuilder(ArrayList<FeaturedBuildersBean> featuredBuilder) {
    this.featuredBuilder = featuredBuilder;
  }

  public void setFeatureds(ArrayList<HomePropertyBean> featureds) {
    this.featureds = featureds;
  }

  public void setMostVisit(ArrayList<HomePropertyBean> mostVisit) {
    this.mostVisit = mostVisit;
  }

  public void setNewConstruction(ArrayList<HomePropertyBean> newConstruction) {
    this.newConstruction = newConstruction;
  }

  public void setNewListings(ArrayList<HomePropertyBean> newListings) {
    this.newListings = newListings;
  }

  public void setResidentials(ArrayList<HomePropertyBean> residentials) {
    this.residentials = residentials;
  }

  public void setTopCities(ArrayList<TopCitiesBean> topCities) {
    this.topCities = topCities;
  }
}
