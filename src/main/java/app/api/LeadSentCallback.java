/*
 * Passes a page of sent leads to an app.api.callback.LeadSentCallback listener: a successful body
 * is re-parsed via Gson and its result list goes to onSentLeadsLoaded with the page. Unsuccessful
 * responses produce no listener call, and network failures go to UiHelper.cancelCall.
 */
package app.api;

import app.util.UiHelper;
import com.android.assetplus.data_model.LeadManagementSent.LeadManagementArraySentBean;
import com.android.assetplus.data_model.LeadManagementSent.LeadManagementWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadSentCallback implements Callback<LeadManagementWrapper> {
    /**
     * Fully qualified because this class shares the simple name LeadSentCallback with the listener
     * type it reports to.
     */
    public final app.api.callback.LeadSentCallback leadSentView;
    public final int page;

    public LeadSentCallback(ApiRequestHandler apiDispatcher, app.api.callback.LeadSentCallback leadSentCallback, int page) {
        this.leadSentView = leadSentCallback;
        this.page = page;
    }

    @Override
    public void onResponse(Call<LeadManagementWrapper> call, Response<LeadManagementWrapper> response) {

        if (response.isSuccessful()) {
            try {
                LeadManagementWrapper responseList = response.body();

                Gson gson = new Gson();
                // Any exception from the round trip, a null body or the listener is printed and
                // swallowed, so the listener gets nothing for that page.
                String json = gson.toJson(responseList);


                //parse data
                responseList = gson.fromJson(json, LeadManagementWrapper.class);

                ArrayList<LeadManagementArraySentBean> result = responseList.getResult();
                leadSentView.onSentLeadsLoaded(result, page);

            } catch (Exception e) {

                e.printStackTrace();

            }

        }
    }


    @Override
    public void onFailure(Call<LeadManagementWrapper> call, Throwable t) {

        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
