/*
 * Fetches a page of agents: the successful body is re-parsed via Gson and its
 * RequestAgentArrayBean list goes with the page to RequestAgentFragment.showAgents. The listener
 * is stored as a SearchCallback and cast to RequestAgentFragment on each successful response; HTTP
 * errors reach no listener method and network failures go to UiHelper.cancelCall.
 */
package app.api;

import app.api.callback.SearchCallback;
import app.ui.screens.RequestAgentFragment;
import app.util.UiHelper;
import com.android.assetplus.data_model.RequestAgentBean.RequestAgentArrayBean;
import com.android.assetplus.data_model.RequestAgentBean.RequestAgentWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestAgentCallback implements Callback<RequestAgentWrapper> {
    public final SearchCallback requestAgentView;
    public final int page;

    public RequestAgentCallback(ApiRequestHandler dispatcher, SearchCallback requestagent, int page) {
        this.requestAgentView = requestagent;
        this.page = page;
    }

    @Override
    public void onResponse(Call<RequestAgentWrapper> call, Response<RequestAgentWrapper> response) {

        if (response.isSuccessful()) {
            try {
                RequestAgentWrapper responseList = response.body();

                Gson gson = new Gson();
                String json = gson.toJson(responseList);


                //parse data
                responseList = gson.fromJson(json, RequestAgentWrapper.class);
                // The cast on the next line throws ClassCastException if the listener is some
                // other SearchCallback; the catch prints it and the list is dropped.
                ArrayList<RequestAgentArrayBean> list = responseList.getResult();

                RequestAgentFragment requestAgent = (RequestAgentFragment) requestAgentView;
                requestAgent.showAgents(list, page);


            } catch (Exception e) {


                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<RequestAgentWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
