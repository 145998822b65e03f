/*
 * Turns the add-property response into a list for an app.api.callback.AddPropertyCallback
 * listener, as the Retrofit callback that ApiRequestHandler.enqueueAddPropertyRequest enqueues. A
 * 2xx body goes through a Gson round trip, and its result list is passed to onPropertiesLoaded. A
 * failure is handed to UiHelper.cancelCall with its message, and the listener is not called.
 */
package app.api;

import com.android.assetplus.data_model.AddProperty.AddPropertyMainWrapper;
import com.android.assetplus.data_model.AddProperty.AddPropertyWrapper;
import com.google.gson.Gson;

import app.util.UiHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPropertyCallback implements Callback<AddPropertyMainWrapper> {

    public final app.api.callback.AddPropertyCallback listener;

    public AddPropertyCallback(ApiRequestHandler apiHandler, app.api.callback.AddPropertyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<AddPropertyMainWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }

    @Override
    public void onResponse(Call<AddPropertyMainWrapper> call, Response<AddPropertyMainWrapper> response) {



        if (response.isSuccessful()) {
            try {

                AddPropertyMainWrapper result = response.body();
                Gson gson = new Gson();
                // Serialising the body and parsing it back yields a new object of the same class.
                // A null body becomes the JSON text null and parses back to null, so getResult
                // throws into the catch and the listener is not called.
                String data = gson.toJson(result);

                AddPropertyMainWrapper mainWrapper = gson.fromJson(data, AddPropertyMainWrapper.class);
                ArrayList<AddPropertyWrapper> bean = mainWrapper.getResult();

                listener.onPropertiesLoaded(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Error responses reach the listener with an empty list.
            listener.onPropertiesLoaded(new ArrayList<AddPropertyWrapper>());
        }


    }
}
