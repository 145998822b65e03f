package app.addproperty;

import android.net.Uri;
import android.view.View;

import com.android.assetplus.data_model.AddProperty.AddPropertyWrapper;
import com.android.assetplus.data_model.AddProperty.LocationModel;
import com.google.android.gms.maps.model.LatLng;

import app.api.callback.AddPropertyCallback;
import app.calendar.support.AppUtils;

import java.util.ArrayList;

/**
 * Puts a stored property back into the add-property form when it is opened for editing: deal,
 * category, type, place, state, city, locality, area and banner. The loaded entry becomes the one
 * type in selectedProperties, so the next steps read its stored values; the other types of the
 * same deal and category are then loaded next to it.
 */
public class PropertyDataBinder implements AddPropertyCallback {
    public final AddPropertyFragment fragment;

    public PropertyDataBinder(AddPropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertiesLoaded(ArrayList<AddPropertyWrapper> properties) {
        // The progress layout is hidden and the form unlocked before any check. An empty or null
        // result therefore still leaves the form usable.
        fragment.progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(fragment.mainLayout, true);
        if (properties == null || properties.isEmpty()) {
            return;
        }
        // Only the first entry is used, and any others are ignored.
        AddPropertyWrapper property = properties.get(0);
        // selectedProperties is static, so this drops any types picked earlier. selectedPosition 0
        // then points at this entry.
        AddPropertyFragment.selectedProperties.clear();
        AddPropertyFragment.selectedProperties.add(property);
        fragment.selectedPosition = 0;
        fragment.dealType = property.getPropertyDeal().getKey();
        fragment.propertyFor = property.getPropertyMethod().getKey();
        fragment.propertyTypeId = property.getPropertyType().getKeyAsInt();
        fragment.selectPropertyType.setText(property.getPropertyType().getValue());
        // The banner is optional. Without an image or its key, imageId and the banner keep their
        // current values.
        if (property.getPropertyImg() != null && property.getPropertyImg().getKey() != null) {
            fragment.imageId = property.getPropertyImg().getKeyAsInt();
            fragment.bannerImage.setImageURI(Uri.parse(property.getPropertyImg().getValue()));
        }
        LocationModel location = property.getLocation();
        if (location != null) {
            fragment.searchEdit.setText(location.getText());
            fragment.localityEdit.setText(location.getLocality());
            fragment.areaNameEdit.setText(location.getArea());
            fragment.stateId = location.getState().getKeyAsInt();
            fragment.selectState.setText(location.getState().getValue());
            fragment.cityId = location.getCity().getKeyAsInt();
            fragment.selectCityName.setText(location.getCity().getValue());
            // A missing or unparsable latitude or longitude only skips the map position. The text
            // fields, state and city are already filled by then.
            try {
                fragment.location = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
                fragment.showLocation(fragment.location);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This loads the city list of the stored state, so another city of that state can be
            // picked.
            fragment.loadCities(fragment.stateId);
        }
        // This runs whether or not a location was present.
        fragment.loadPropertyTypes();
    }
}
