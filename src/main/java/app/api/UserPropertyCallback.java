/*
 * Fills a BidDetailFragment's user-property list from a UserPropertyWrapper response. Both 2xx and
 * error statuses end the loading state by hiding progressLayout and re-enabling the scroll view.
 * The success path first parses the body through a Gson round trip and appends its result. A
 * failure goes to UiHelper.cancelCall and leaves the fragment's views as they were.
 */
package app.api;

import android.view.View;

import com.android.assetplus.data_model.UserProperty.UserPropertyBean;
import com.android.assetplus.data_model.UserProperty.UserPropertyWrapper;
import com.google.gson.Gson;

import app.api.callback.NotificationCallback;
import app.calendar.support.AppUtils;
import app.core.main.screens.BidDetailFragment;
import app.util.UiHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the user-property list. It assumes the listener is a BidDetailFragment
 * and writes straight into its views and list.
 */
public class UserPropertyCallback implements Callback<UserPropertyWrapper> {

    public final NotificationCallback listener;

    public UserPropertyCallback(ApiRequestHandler apiHandler, NotificationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<UserPropertyWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }

    @Override
    public void onResponse(Call<UserPropertyWrapper> call, Response<UserPropertyWrapper> response) {


        // The error branch has no try, so there the listener must be a BidDetailFragment or the
        // cast throws out of onResponse.
        if (response.isSuccessful()) {
            try {

                UserPropertyWrapper result = response.body();
                Gson gson = new Gson();
                // A null body becomes null after the round trip, so getResult throws and the catch
                // prints it. The progress layout then stays visible and the scroll view is not
                // re-enabled.
                String data = gson.toJson(result);

                UserPropertyWrapper parsed = gson.fromJson(data, UserPropertyWrapper.class);
                ArrayList<UserPropertyBean> bean = parsed.getResult();


                ((BidDetailFragment) listener).progressLayout.setVisibility(View.GONE);
                AppUtils.setLayoutEnabled(((BidDetailFragment) listener).scrollView,true);

                ((BidDetailFragment) listener).userPropertiesList.addAll(bean);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A non-2xx status ends the loading as well, leaving the list empty.
            ((BidDetailFragment) listener).progressLayout.setVisibility(View.GONE);
            AppUtils.setLayoutEnabled(((BidDetailFragment) listener).scrollView,true);
        }


    }
}
