/*
 * Retrofit callback that passes a successful buy-list response to a BuyListFragment, together with
 * the tab index fixed at construction. Unsuccessful responses are dropped, and failures only
 * cancel the call.
 */
package app.api;

import com.android.assetplus.data_model.Buy_Bean.BuyWrapper;
import com.google.gson.Gson;

import app.api.callback.BuyTarget;
import app.ui.screens.BuyListFragment;
import app.util.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCallback implements Callback<BuyWrapper> {
    public final BuyTarget target;
    public final int tab;

    public BuyCallback(ApiRequestHandler apiRequestHandler, BuyTarget target, int tabPosition)
    {
        this.target = target;
        this.tab = tabPosition;
    }

    public void onResponse(Call<BuyWrapper> call, Response<BuyWrapper> response)
    {
        BuyWrapper wrapper;
        if(response.isSuccessful())
        {
            try
            {
                // A null body becomes the JSON "null" below and parses back to null, so getResult
                // then throws and the catch swallows it.
                wrapper = response.body();

                Gson gson = new Gson();

                // The round trip through a plain Gson yields a separate BuyWrapper. The target
                // must be a BuyListFragment: any other BuyTarget causes a ClassCastException,
                // which the catch also absorbs.
                BuyWrapper wrapper2 = gson.fromJson(gson.toJson(wrapper),BuyWrapper.class);

                ((BuyListFragment)target).onBuyListLoaded(wrapper2.getResult(),tab);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            // Non-success responses are not passed to the target.
        }
    }

    public void onFailure(Call<BuyWrapper> call, Throwable t)
    {
        // The message returned by cancelCall is discarded, so the target hears nothing on failure.
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
