package app.api.callback;

import com.android.assetplus.data_model.ManagePropertyWrapper.ManagePrpertyArrayBean;

import java.util.ArrayList;

/**
 * Receives a page of the user's own properties from ManagePropertyCallback.
 */
public interface ProfileCallback {
    void onPropertiesLoaded(ArrayList<ManagePrpertyArrayBean> properties, int page);
}
