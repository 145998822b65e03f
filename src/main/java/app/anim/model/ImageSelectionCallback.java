package app.anim.model;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Receives the images picked or taken for one photo category, such as "general" or "kitchen".
 */
public interface ImageSelectionCallback {
    /**
     * Every image in one call belongs to the single category named by type.
     */
    void uploadImages(ArrayList<Uri> selectedImages, String type);
}
