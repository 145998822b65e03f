/*
 * Delivers a refreshed page of received leads: onLeadsRefreshed(false) is called first in both
 * onResponse and onFailure, then a successful body's result list goes to onLeadsLoaded with the
 * page, or a failure goes to UiHelper.cancelCall.
 */
package app.api;

import app.api.callback.LeadManagementCallback;
import app.util.UiHelper;
import com.android.assetplus.data_model.LeadManagementReceive.LeadManagementArrayBean;
import com.android.assetplus.data_model.LeadManagementReceive.LeadMangeMentWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadReceiveRefreshCallback implements Callback<LeadMangeMentWrapper> {
    public final LeadManagementCallback leadReceiveView;
    public final int page;

    public LeadReceiveRefreshCallback(ApiRequestHandler dispatcher, LeadManagementCallback leadReceiveView, int page) {
        this.leadReceiveView = leadReceiveView;
        this.page = page;
    }

    @Override
    public void onResponse(Call<LeadMangeMentWrapper> call, Response<LeadMangeMentWrapper> response) {

        // Called before the status check, so the refresh indicator is cleared even for HTTP error
        // responses, which then deliver no data at all.
        if(leadReceiveView != null)
            leadReceiveView.onLeadsRefreshed(false);


        if (response.isSuccessful()) {
            try {
                LeadMangeMentWrapper responseList = response.body();

                Gson gson = new Gson();
                // The Gson round trip rebuilds the wrapper from its own JSON; a null body comes
                // back null and getResult throws into the catch, after the refresh state has
                // already been cleared.
                String json = gson.toJson(responseList);



                //parse data
                responseList = gson.fromJson(json, LeadMangeMentWrapper.class);

                ArrayList<LeadManagementArrayBean> result = responseList.getResult();
                leadReceiveView.onLeadsLoaded(result, page);


            } catch (Exception e) {


                e.printStackTrace();

            }

        }



    }


    @Override
    public void onFailure(Call<LeadMangeMentWrapper> call, Throwable t) {

        if(leadReceiveView != null)
            leadReceiveView.onLeadsRefreshed(false);

        UiHelper.cancelCall("failure ", t.getMessage(), call);


    }
}
