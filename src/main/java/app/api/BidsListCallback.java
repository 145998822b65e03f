/*
 * Delivers a bids list, with the index the caller passed, to an app.api.callback.BidsListCallback
 * listener enqueued through ApiRequestHandler.enqueueBidsListRequest. On a 2xx response the body
 * is round-tripped through Gson and its result list is sent. Error statuses and failures both send
 * an empty list, so onBidsLoaded is called on every outcome except an exception while reading a
 * success body.
 */
package app.api;

import com.android.assetplus.data_model.BidsList.BidsListArrayBean;
import com.android.assetplus.data_model.BidsList.BidsListWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidsListCallback implements Callback<BidsListWrapper> {

    public final app.api.callback.BidsListCallback listener;
    public final int index;
    public BidsListCallback(ApiRequestHandler apiHandler, app.api.callback.BidsListCallback listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onFailure(Call<BidsListWrapper> call, Throwable t) {
        // The trace is printed and the call cancelled, and the listener is given an empty list.
        t.printStackTrace();

        call.cancel();
        listener.onBidsLoaded(new ArrayList<BidsListArrayBean>(), index);
    }
    @Override
    public void onResponse(Call<BidsListWrapper> call, Response<BidsListWrapper> response) {



        if (response.isSuccessful()) {
            try {

                BidsListWrapper result = response.body();
                Gson gson = new Gson();
                // A null body serialises to the JSON text null and parses back to null, so
                // getResult throws and no list is sent.
                String data = gson.toJson(result);

                BidsListWrapper parsed = gson.fromJson(data, BidsListWrapper.class);
                ArrayList<BidsListArrayBean> bean = parsed.getResult();
                listener.onBidsLoaded(bean, index);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Error statuses reach onBidsLoaded with an empty list.
            listener.onBidsLoaded(new ArrayList<BidsListArrayBean>(), index);
        }


    }
}
