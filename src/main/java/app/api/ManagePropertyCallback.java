/*
 * Delivers a page of managed properties: the successful body is re-parsed through Gson, and its
 * ManagePrpertyArrayBean result list is passed with the page to
 * PropertyListFragment.onPropertiesLoaded. The listener is held as a ProfileCallback but must be a
 * PropertyListFragment at run time for the cast to succeed; network failures go to
 * UiHelper.cancelCall.
 */
package app.api;

import app.api.callback.ProfileCallback;
import app.ui.screens.PropertyListFragment;
import app.util.UiHelper;
import com.android.assetplus.data_model.ManagePropertyWrapper.ManagePropertyWrapper;
import com.android.assetplus.data_model.ManagePropertyWrapper.ManagePrpertyArrayBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagePropertyCallback implements Callback<ManagePropertyWrapper> {
    public final ProfileCallback managePropertyView;
    public final int page;

    public ManagePropertyCallback(ApiRequestHandler dispatcher, ProfileCallback managePropertyView, int page) {
        this.managePropertyView = managePropertyView;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ManagePropertyWrapper> call, Response<ManagePropertyWrapper> response) {

        if (response.isSuccessful()) {
            try {
                ManagePropertyWrapper responseList = response.body();

                Gson gson = new Gson();
                // A null body turns into null after the round trip, so getResult throws; that, a
                // failed cast or an error in onPropertiesLoaded is printed and nothing else
                // happens.
                String json = gson.toJson(responseList);


                //parse data
                responseList = gson.fromJson(json, ManagePropertyWrapper.class);
                ArrayList<ManagePrpertyArrayBean> list = responseList.getResult();

                PropertyListFragment requestAgent = (PropertyListFragment) managePropertyView;
                requestAgent.onPropertiesLoaded(list, page);


            } catch (Exception e) {


                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ManagePropertyWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
