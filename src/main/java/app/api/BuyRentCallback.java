/*
 * Delivers the buy/rent result list, with the caller's index, to an
 * app.api.callback.BuyRentCallback listener. Only a 2xx response calls onBuyRentLoaded. An error
 * status does nothing and a failure goes to UiHelper.cancelCall, so the listener gets no reply in
 * those cases.
 */
package app.api;

import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;
import com.android.assetplus.data_model.Buy_Rent.BuyRentWrapper;
import com.google.gson.Gson;

import app.util.UiHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyRentCallback implements Callback<BuyRentWrapper> {

    public final app.api.callback.BuyRentCallback listener;
    public final int index;
    public BuyRentCallback(ApiRequestHandler apiHandler, app.api.callback.BuyRentCallback listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onFailure(Call<BuyRentWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }

    @Override
    public void onResponse(Call<BuyRentWrapper> call, Response<BuyRentWrapper> response) {


        if (response.isSuccessful()) {
            try {

                BuyRentWrapper result2 = response.body();
                Gson gson = new Gson();




                // Serialises the body and parses it into a new BuyRentWrapper in one step. A null
                // body yields null, and getResult throws into the catch.
                BuyRentWrapper result = gson.fromJson(gson.toJson(result2), BuyRentWrapper.class);
                ArrayList<BuyRentBean> bean = result.getResult();

                listener.onBuyRentLoaded(bean, index);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
        }


    }
}
