package com.android.assetplus.data_model.Property_Detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One amenity of a property: its name and the url of its icon.
 */
public class AmentyBean {

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Filled from the "image_url" key; a change of key on the reply side leaves this null.
     */
    @SerializedName("image_url")
    @Expose
    public String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
