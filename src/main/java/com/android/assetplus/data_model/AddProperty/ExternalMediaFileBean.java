/*
 * Pairs a media Uri with an int selection flag, both set by the constructor and the setters. It
 * has no Gson annotations, so it is filled from code, and the int is stored without any range
 * check.
 */
package com.android.assetplus.data_model.AddProperty;

import android.net.Uri;

public class ExternalMediaFileBean {
    public Uri Media_uri;
    public int is_selecteed;

    public ExternalMediaFileBean(Uri media_uri, int is_selecteed) {
        Media_uri = media_uri;
        this.is_selecteed = is_selecteed;
    }

    public int getIs_selecteed() {
        return is_selecteed;
    }

    public void setIs_selecteed(int is_selecteed) {
        this.is_selecteed = is_selecteed;
    }

    public Uri getMedia_uri() {
        return Media_uri;
    }

    public void setMedia_uri(Uri media_uri) {
        Media_uri = media_uri;
    }
}
