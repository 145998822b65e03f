/*
 * Delivers a page of received leads to a LeadManagementCallback: on a successful response the
 * wrapper's result list goes to onLeadsLoaded with the page. Both onResponse and onFailure end
 * with onLeadsRefreshed(false), so the listener can leave its refreshing state after success, an
 * HTTP error or a network failure.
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

public class LeadReceiveCallback implements Callback<LeadMangeMentWrapper> {
    public final LeadManagementCallback leadReceiveView;
    public final int page;

    public LeadReceiveCallback(ApiRequestHandler dispatcher, LeadManagementCallback leadReceiveView, int page) {
        this.leadReceiveView = leadReceiveView;
        this.page = page;
    }

    @Override
    public void onResponse(Call<LeadMangeMentWrapper> call, Response<LeadMangeMentWrapper> response) {

        if (response.isSuccessful()) {
            try {
                LeadMangeMentWrapper responseList = response.body();

                Gson gson = new Gson();
                String json = gson.toJson(responseList);

                //parse data
                responseList = gson.fromJson(json, LeadMangeMentWrapper.class);

                ArrayList<LeadManagementArrayBean> result = responseList.getResult();
                // The listener is not null-checked inside the try; a null listener or null body
                // throws here and is only printed, and the refresh call below still runs.
                leadReceiveView.onLeadsLoaded(result, page);


            } catch (Exception e) {


                e.printStackTrace();

            }

        }

        // Runs after onLeadsLoaded on success and also for unsuccessful responses, which deliver
        // no data.
        if(leadReceiveView != null)
            leadReceiveView.onLeadsRefreshed(false);
    }


    @Override
    public void onFailure(Call<LeadMangeMentWrapper> call, Throwable t) {

        UiHelper.cancelCall("failure ", t.getMessage(), call);

        if(leadReceiveView != null)
            leadReceiveView.onLeadsRefreshed(false);
    }
}
