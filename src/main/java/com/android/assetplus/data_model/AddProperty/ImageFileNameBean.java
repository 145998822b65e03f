/*
 * Holds one picked image as a content Uri plus type and file-name strings, with getters and
 * setters for the two strings and a toString that prints all three fields.
 */
package com.android.assetplus.data_model.AddProperty;

import android.net.Uri;

public class ImageFileNameBean {
    public String image_type;
    public String image_name;
    public Uri uri;

    public ImageFileNameBean(Uri uri, String imageType, String imageFileName) {
        this.image_type = imageType;
        this.image_name = imageFileName;
        this.uri = uri;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    @Override
    public String toString() {
        return "ImageFileNameBean{" + "uri=" + uri + ", image_type='" + image_type + '\'' + ", image_name='" + image_name + '\'' + '}';
    }

    /**
     * Leaves uri null, and no setter exists for it. Note the argument order is name then type, the
     * reverse of the other constructor's type then name.
     */
    public ImageFileNameBean(String image_name, String image_type) {
        this.image_name = image_name;
        this.image_type = image_type;
    }
}
