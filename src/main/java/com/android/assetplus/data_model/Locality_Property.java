/*
 * Pairs a property id with its image reference, both as plain strings that the getters and setters
 * pass through unchanged.
 */
package com.android.assetplus.data_model;

public class Locality_Property {

    public String image,property_id;

    public Locality_Property(String image, String property_id) {
        this.image = image;
        this.property_id = property_id;
    }

    public String getImage() {
        return image;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }
}
