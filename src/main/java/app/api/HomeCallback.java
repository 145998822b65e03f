/*
 * Handles the home-page API reply: a successful body is re-parsed through Gson, its
 * HomeArrayResultBean is taken out and handed with the page number to HomeFragment.bindHomeData,
 * while network failures go to UiHelper.cancelCall.
 */
package app.api;

import app.api.callback.LeadCallback;
import app.ui.screens.HomeFragment;
import app.util.UiHelper;
import com.android.assetplus.data_model.HomePageModels.HomeArrayResultBean;
import com.android.assetplus.data_model.HomePageModels.HomeWrapper;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCallback implements Callback<HomeWrapper> {
    public final LeadCallback homeView;
    public final int page;

    public HomeCallback(ApiRequestHandler dispatcher, LeadCallback homeView, int page) {
        this.homeView = homeView;
        this.page = page;
    }

    @Override
    public void onResponse(Call<HomeWrapper> call, Response<HomeWrapper> response) {


        if (response.isSuccessful()) {

            try {
                HomeWrapper responseList = response.body();

                Gson gson = new Gson();
                // Serialising the body and parsing it back builds a new HomeWrapper from the same
                // JSON; a null body serialises to "null" and comes back null, so the getter below
                // throws and lands in the catch, as does a listener that is not a HomeFragment.
                String json = gson.toJson(responseList);


                //parse data
                responseList = gson.fromJson(json, HomeWrapper.class);

                HomeArrayResultBean result = responseList.getHomeArrayResultBean();

                ((HomeFragment)homeView).bindHomeData(result, page);

            } catch (Exception e) {


                e.printStackTrace();

            }

        }
    }


    @Override
    public void onFailure(Call<HomeWrapper> call, Throwable t) {

        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
