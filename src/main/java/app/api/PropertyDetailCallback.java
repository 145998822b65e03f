/*
 * Loads one property's details: a successful response is re-parsed with Gson, and its
 * PropertyDetails result is handed to PropertyDetailFragment.showPropertyDetails, with no page
 * number involved. The listener is typed LoginCallback but is cast to PropertyDetailFragment, so
 * it must be that fragment; network failures go to UiHelper.cancelCall.
 */
package app.api;

import app.api.callback.LoginCallback;
import app.ui.screens.PropertyDetailFragment;
import app.util.UiHelper;
import com.android.assetplus.data_model.Property_Detail.PropertyDetailWrapper;
import com.android.assetplus.data_model.Property_Detail.PropertyDetails;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PropertyDetailCallback implements Callback<PropertyDetailWrapper> {

    public final LoginCallback propertyDetailView;

    /**
     * The dispatcher argument is not kept; only the view reference is stored.
     */
    public PropertyDetailCallback(ApiRequestHandler dispatcher, LoginCallback loginView) {
        this.propertyDetailView = loginView;
    }

    @Override
    public void onResponse(Call<PropertyDetailWrapper> call, Response<PropertyDetailWrapper> response) {


        if (response.isSuccessful()) {
            try {
                PropertyDetailWrapper responseList = response.body();

                Gson gson = new Gson();
                String json = gson.toJson(responseList);


                //parse data
                responseList = gson.fromJson(json, PropertyDetailWrapper.class);

                PropertyDetails propertyDetails = responseList.getResult();
                // A ClassCastException from this cast, or a null result after the round trip, is
                // caught and printed, and no details are shown.
                PropertyDetailFragment propertyDetailsActivity = (PropertyDetailFragment) propertyDetailView;
                
                propertyDetailsActivity.showPropertyDetails(propertyDetails);

            } catch (Exception e) {


                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<PropertyDetailWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
