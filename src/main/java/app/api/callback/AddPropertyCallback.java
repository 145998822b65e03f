/*
 * Declares one method that hands a list of AddPropertyWrapper items to its implementer.
 */
package app.api.callback;

import com.android.assetplus.data_model.AddProperty.AddPropertyWrapper;

import java.util.ArrayList;

public interface AddPropertyCallback {
    void onPropertiesLoaded(ArrayList<AddPropertyWrapper> response);
}
