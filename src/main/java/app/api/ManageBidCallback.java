/*
 * Takes a page of bids from the ManageBidWrapper result and shows it through
 * ManageBidsFragment.showList with the page number. The listener arrives typed as ListingCallback
 * but is cast to ManageBidsFragment, so only that fragment can receive the list; network failures
 * go to UiHelper.cancelCall.
 */
package app.api;

import app.api.callback.ListingCallback;
import app.ui.screens.ManageBidsFragment;
import app.util.UiHelper;
import com.android.assetplus.data_model.ManageBids.ManageBidArrayBean;
import com.android.assetplus.data_model.ManageBids.ManageBidWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageBidCallback implements Callback<ManageBidWrapper> {
    public final ListingCallback manageBidView;
    public final int page;

    public ManageBidCallback(ApiRequestHandler dispatcher, ListingCallback manageBidView, int page) {
        this.manageBidView = manageBidView;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ManageBidWrapper> call, Response<ManageBidWrapper> response) {

        if (response.isSuccessful()) {
            try {
                ManageBidWrapper responseList = response.body();

                Gson gson = new Gson();
                // Body and list pass through a Gson serialise-and-parse round trip; a null body
                // makes getResult throw, and a listener of another class makes the cast throw
                // ClassCastException, both only printed by the catch.
                String json = gson.toJson(responseList);

                //parse data
                responseList = gson.fromJson(json, ManageBidWrapper.class);
                ArrayList<ManageBidArrayBean> bids = responseList.getResult();

                ManageBidsFragment newProperties = (ManageBidsFragment) manageBidView;
                newProperties.showList(bids, page);


            } catch (Exception e) {


                e.printStackTrace();

            }

        }

    }

    @Override
    public void onFailure(Call<ManageBidWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
