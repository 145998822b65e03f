/*
 * Describes one entry of a bids list response: bid fields, the user's fullname and phone, and the
 * property's name, location, image, description and slug. Gson fills each public field from the
 * key in its @SerializedName. Numeric-looking values use mixed types: the ids, build_up_area,
 * price_per_feet, bid_status and is_user_blocked are Integer, while prices and the other areas are
 * String, so the two groups parse differently.
 */
package com.android.assetplus.data_model.BidsList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidsListArrayBean {

@SerializedName("bid_id")
@Expose
public Integer bidId;
@SerializedName("user_id")
@Expose
public Integer userId;
@SerializedName("property_id")
@Expose
public Integer propertyId;
/**
 * Prices are kept as the raw strings received. Nothing in this class parses or validates them, so
 * any arithmetic needs a conversion first.
 */
@SerializedName("bid_price")
@Expose
public String bidPrice;
@SerializedName("carpet_area")
@Expose
public String carpetArea;
/**
 * Unlike the other area fields this one is Integer. Gson accepts a JSON integer or a numeric
 * string such as "1200", but a fractional value like 1200.5 makes parsing throw. A missing key
 * gives null, and unboxing that into an int throws NullPointerException.
 */
@SerializedName("build_up_area")
@Expose
public Integer buildUpArea;
@SerializedName("super_built_up_area")
@Expose
public String superBuiltUpArea;
@SerializedName("covered_area")
@Expose
public String coveredArea;
@SerializedName("plot_length")
@Expose
public String plotLength;
@SerializedName("plot_breadth")
@Expose
public String plotBreadth;
@SerializedName("plot_area")
@Expose
public String plotArea;
@SerializedName("price_per_feet")
@Expose
public Integer pricePerFeet;
@SerializedName("property_price")
@Expose
public String propertyPrice;
@SerializedName("bid_status")
@Expose
public Integer bidStatus;
@SerializedName("bid_on")
@Expose
public String bidOn;
@SerializedName("fullname")
@Expose
public String fullname;
@SerializedName("phone")
@Expose
public String phone;
@SerializedName("property_name")
@Expose
public String propertyName;
@SerializedName("location")
@Expose
public String location;
@SerializedName("prop_image")
@Expose
public String propImage;
@SerializedName("prop_desc")
@Expose
public String propDesc;
@SerializedName("slug")
@Expose
public String slug;
/**
 * Boxed like the other Integer fields, so an absent key stays distinguishable as null. Unbox only
 * after a null check.
 */
@SerializedName("is_user_blocked")
@Expose
public Integer isUserBlocked;

public Integer getBidId() {
return bidId;
}

public void setBidId(Integer bidId) {
this.bidId = bidId;
}

public Integer getUserId() {
return userId;
}

public void setUserId(Integer userId) {
this.userId = userId;
}

public Integer getPropertyId() {
return propertyId;
}

public void setPropertyId(Integer propertyId) {
this.propertyId = propertyId;
}

public String getBidPrice() {
return bidPrice;
}

public void setBidPrice(String bidPrice) {
this.bidPrice = bidPrice;
}

public String getCarpetArea() {
return carpetArea;
}

public void setCarpetArea(String carpetArea) {
this.carpetArea = carpetArea;
}

public Integer getBuildUpArea() {
return buildUpArea;
}

public void setBuildUpArea(Integer buildUpArea) {
this.buildUpArea = buildUpArea;
}

public String getSuperBuiltUpArea() {
return superBuiltUpArea;
}

public void setSuperBuiltUpArea(String superBuiltUpArea) {
this.superBuiltUpArea = superBuiltUpArea;
}

/**
 * Unlike most getters here, returns an empty string instead of null when covered_area is absent,
 * so callers can use string methods or display the value without a null check. The field itself
 * still holds null.
 */
public String getCoveredArea() {

if (coveredArea == null) {
return "";
} else {
return coveredArea;
}
}

public void setCoveredArea(String coveredArea) {
this.coveredArea = coveredArea;
}

public String getPlotLength() {
return plotLength;
}

public void setPlotLength(String plotLength) {
this.plotLength = plotLength;
}

public String getPlotBreadth() {
return plotBreadth;
}

public void setPlotBreadth(String plotBreadth) {
this.plotBreadth = plotBreadth;
}

public String getPlotArea() {
return plotArea;
}

public void setPlotArea(String plotArea) {
this.plotArea = plotArea;
}

public Integer getPricePerFeet() {
return pricePerFeet;
}

public void setPricePerFeet(Integer pricePerFeet) {
this.pricePerFeet = pricePerFeet;
}

/**
 * Applies the same null-to-empty rule: with no property_price key, getPropertyPrice() returns ""
 * while propertyPrice stays null. Callers therefore cannot tell a missing key from an empty value.
 */
public String getPropertyPrice() {
if (propertyPrice == null) {
return "";
} else {
return propertyPrice;
}

}

public void setPropertyPrice(String propertyPrice) {
this.propertyPrice = propertyPrice;
}

public Integer getBidStatus() {
return bidStatus;
}

public void setBidStatus(Integer bidStatus) {
this.bidStatus = bidStatus;
}

public String getBidOn() {
return bidOn;
}

public void setBidOn(String bidOn) {
this.bidOn = bidOn;
}

public String getFullname() {
return fullname;
}

public void setFullname(String fullname) {
this.fullname = fullname;
}

public String getPhone() {
return phone;
}

public void setPhone(String phone) {
this.phone = phone;
}

public String getPropertyName() {
return propertyName;
}

public void setPropertyName(String propertyName) {
this.propertyName = propertyName;
}

/**
 * Applies the same rule to location; it is the third and last getter in this class with an empty
 * default.
 */
public String getLocation() {
if (location == null) {
return "";
} else {
return location;
}

}

public void setLocation(String location) {
this.location = location;
}

public String getPropImage() {
return propImage;
}

public void setPropImage(String propImage) {
this.propImage = propImage;
}

public String getPropDesc() {
return propDesc;
}

public void setPropDesc(String propDesc) {
this.propDesc = propDesc;
}

public String getSlug() {
return slug;
}

public void setSlug(String slug) {
this.slug = slug;
}

public Integer getIsUserBlocked() {
return isUserBlocked;
}

public void setIsUserBlocked(Integer isUserBlocked) {
this.isUserBlocked = isUserBlocked;
}

}
