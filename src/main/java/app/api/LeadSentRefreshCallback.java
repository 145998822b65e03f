/*
 * Handles the reply to a sent-leads refresh: a successful body is re-parsed via Gson and its
 * result list is handed with the page to onSentLeadsLoaded of the
 * app.api.callback.LeadSentCallback listener. Network failures go to UiHelper.cancelCall, and
 * unsuccessful responses reach no listener method.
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

public class LeadSentRefreshCallback implements Callback<LeadManagementWrapper> {
    /**
     * Qualified by package because inside app.api the simple name LeadSentCallback resolves to the
     * class in this package.
     */
    public final app.api.callback.LeadSentCallback leadSentView;
    public final int page;

    public LeadSentRefreshCallback(ApiRequestHandler apiDispatcher, app.api.callback.LeadSentCallback leadSentCallback, int page) {
        this.leadSentView = leadSentCallback;
        this.page = page;
    }

    @Override
    public void onResponse(Call<LeadManagementWrapper> call, Response<LeadManagementWrapper> response) {

        if (response.isSuccessful()) {
            try {
                LeadManagementWrapper responseList = response.body();

                Gson gson = new Gson();
                String json = gson.toJson(responseList);


                //parse data
                responseList = gson.fromJson(json, LeadManagementWrapper.class);

                ArrayList<LeadManagementArraySentBean> result = responseList.getResult();
                // The page is echoed back unchanged from the constructor; an exception anywhere in
                // the try, including one from a null body, is printed and no page is delivered.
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
