/*
 * Fills the top-cities list on TopCitiesFragment2: on success the cities are appended to the
 * fragment's cities list and its adapter is notified, while the progress dialog is dismissed,
 * progressLayout hidden and rootView re-enabled. An unsuccessful response restores the same UI
 * state without data. The listener is held as SettingsCallback and cast to TopCitiesFragment2,
 * whose progressLayout, rootView, cities and adapter fields are used directly.
 */
package app.api;

import android.view.View;

import app.api.callback.SettingsCallback;
import app.calendar.support.AppUtils;
import app.ui.screens.TopCitiesFragment2;
import app.util.UiHelper;
import com.android.assetplus.data_model.TopCitiesList.TopCitiesWrap;
import com.android.assetplus.data_model.TopCitiesList.Top_City_Bean;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopCitiesCallback implements Callback<TopCitiesWrap> {
    public final SettingsCallback topCitiesView;
    public final int page;

    public TopCitiesCallback(ApiRequestHandler dispatcher, SettingsCallback settingsView, int page) {
        this.topCitiesView = settingsView;
        this.page = page;
    }

    @Override
    public void onResponse(Call<TopCitiesWrap> call, Response<TopCitiesWrap> response) {


        if (response.isSuccessful()) {
            try {
                TopCitiesWrap responseList = response.body();

                Gson gson = new Gson();
                String json = gson.toJson(responseList);


                //parse data
                responseList = gson.fromJson(json, TopCitiesWrap.class);

                ArrayList<Top_City_Bean> cities = responseList.getResult();

                TopCitiesFragment2 home = (TopCitiesFragment2) topCitiesView;
                // The progress UI is restored before the list is touched, so if the city list is
                // null and addAll throws into the catch, the screen is still usable.
                AppUtils.getInstance().dismissProgress();
                // The loading view is hidden once data arrives.
                home.progressLayout.setVisibility(View.GONE);
                AppUtils.setLayoutEnabled(home.rootView, true);
                // addAll appends rather than replacing, so each successful reply grows the list;
                // notifyDataSetChanged must follow so the adapter redraws the new rows.
                home.cities.addAll(cities);
                home.adapter.notifyDataSetChanged();


            } catch (Exception e) {


                e.printStackTrace();
            }
        } else {
            try {


                TopCitiesFragment2 home = (TopCitiesFragment2) topCitiesView;
                AppUtils.getInstance().dismissProgress();
                home.progressLayout.setVisibility(View.GONE);
                AppUtils.setLayoutEnabled(home.rootView, true);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<TopCitiesWrap> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
