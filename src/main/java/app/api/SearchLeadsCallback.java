/*
 * Loads search results into a SearchLeadsFragment, which arrives as a ReviewCallback and is cast
 * to reach its fields directly. A 2xx body is round-tripped through Gson, its leads are appended
 * to the fragment's list, and the adapter is told to redraw. Any other status just hides the
 * progress layout, and a failure goes to UiHelper.cancelCall.
 */
package app.api;

import android.view.View;

import com.android.assetplus.data_model.SearchLeads.SearchLeadBean;
import com.android.assetplus.data_model.SearchLeads.SearchLeadWrapper;
import com.google.gson.Gson;

import app.api.callback.ReviewCallback;
import app.calendar.support.AppUtils;
import app.ui.screens.SearchLeadsFragment;
import app.util.UiHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchLeadsCallback implements Callback<SearchLeadWrapper> {

    public final ReviewCallback listener;
    public final int index;
    public SearchLeadsCallback(ApiRequestHandler apiHandler, ReviewCallback listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onFailure(Call<SearchLeadWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }

    @Override
    public void onResponse(Call<SearchLeadWrapper> call, Response<SearchLeadWrapper> response) {


        if (response.isSuccessful()) {
            try {

                SearchLeadWrapper result = response.body();
                Gson gson = new Gson();
                String data = gson.toJson(result);

                SearchLeadWrapper parsed = gson.fromJson(data, SearchLeadWrapper.class);
                ArrayList<SearchLeadBean> bean = parsed.getResult();


                // This runs before the view updates below. The progress layout is then hidden, new
                // leads are appended to what the list already holds, and notifyDataSetChanged
                // makes the adapter show them. A listener of another type throws
                // ClassCastException here, which the catch prints.
                AppUtils.getInstance().showLoading();
                ((SearchLeadsFragment) listener).progressLayout.setVisibility(View.GONE);
                ((SearchLeadsFragment) listener).leads.addAll(bean);
                ((SearchLeadsFragment) listener).adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Failed statuses hide the fragment's progress layout.
            try {

                ((SearchLeadsFragment) listener).progressLayout.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
