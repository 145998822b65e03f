/*
 * Holds the status and featured entries of a JSON object as JsonKeyVal values bound by Gson. The
 * accessors read and write the public fields directly, and an absent key leaves the field null.
 */
package com.android.assetplus.data_model.AddProperty;

import com.android.assetplus.data_model.JsonKeyVal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusFeatured {

@SerializedName("status")
@Expose
public JsonKeyVal status;
@SerializedName("featured")
@Expose
public JsonKeyVal featured;

public JsonKeyVal getStatus() {
return status;
}

public void setStatus(JsonKeyVal status) {
this.status = status;
}

public JsonKeyVal getFeatured() {
return featured;
}

public void setFeatured(JsonKeyVal featured) {
this.featured = featured;
}

}
