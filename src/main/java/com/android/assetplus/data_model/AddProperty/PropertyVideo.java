/*
 * Pairs two FormFieldModel entries that Gson binds from video_link and video_upload. Each has a
 * plain getter and setter, and either stays null when its key is missing from the JSON.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyVideo {

@SerializedName("video_link")
@Expose
public FormFieldModel videoLink;
@SerializedName("video_upload")
@Expose
public FormFieldModel videoUpload;

public FormFieldModel getVideoLink() {
return videoLink;
}

public void setVideoLink(FormFieldModel videoLink) {
this.videoLink = videoLink;
}

public FormFieldModel getVideoUpload() {
return videoUpload;
}

public void setVideoUpload(FormFieldModel videoUpload) {
this.videoUpload = videoUpload;
}

}
