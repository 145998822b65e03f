/*
 * Starts Retrofit calls for the app's screens and wires each one to the callback class that
 * matches its listener type. Every enqueue method first checks NetworkReceiver.isNetworkConnected.
 * When offline it shows the no_net toast and, except in enqueueTextRequest, returns without
 * enqueuing or telling the listener. The typed methods wrap the listener in a callback class from
 * this package, passing on an index or tag where one is given. The text methods read the raw body
 * as a String and hand it, or an error message, to RequestListener.onActionSelected with the
 * caller's tag and index.
 */
package app.api;

import android.content.Context;

import com.android.assetplus.utils.NetworkReceiver;
import com.bsetec.assetplus.R;

import app.api.callback.BuyTarget;
import app.api.callback.ImageUploadCallback;
import app.api.callback.LeadCallback;
import app.api.callback.LeadManagementCallback;
import app.api.callback.ListingCallback;
import app.api.callback.LoginCallback;
import app.api.callback.NotificationCallback;
import app.api.callback.PageLoadedCallback;
import app.api.callback.ProfileCallback;
import app.api.callback.ReviewCallback;
import app.api.callback.SavedHomeTarget;
import app.api.callback.SearchCallback;
import app.api.callback.SettingsCallback;
import app.calendar.support.AppUtils;
import app.util.UiHelper;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequestHandler {


    /**
     * The handler keeps no fields, so each request's state lives only in the callback object
     * created for it.
     */
    public ApiRequestHandler() {
        new ArrayList<>();
    }

    public void enqueueRequest(Context mContext, RequestListener listener, Call request, String tag, int index) {
        // The catch covers enqueue itself, for example the IllegalStateException Retrofit throws
        // when the same Call object is enqueued twice. The error is only printed and the listener
        // is not told.
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }
            // The Call is raw, so the compiler does not check that the request's response type
            // matches what the callback expects; the service method must declare the matching
            // type.
            request.enqueue(new ResponseStringCallback(ApiRequestHandler.this, listener, tag, index, mContext));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only text variant that sends while offline. The caller may then get onFailure, which
     * here cancels the call and passes the failure text to the listener.
     */
    public void enqueueTextRequest(Context mContext, final RequestListener listener, Call<ResponseBody> request, String tag, int index) {
        // Only warns when offline; the request is still enqueued.
        if (!NetworkReceiver.isNetworkConnected()) {
            AppUtils.showToast(R.string.no_net);
        }
        // Response handling below matches enqueueTextRequestChecked; only the offline behaviour
        // differs.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onActionSelected(UiHelper.cancelCall("failure ", t.getMessage(), call), tag, index);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBodyResponse) {

                if (responseBodyResponse.isSuccessful()) {
                    try {

                        // bytes() reads the whole body into memory, and new String decodes it with
                        // the platform default charset. A null body throws here, and then the
                        // listener is not called.
                        String data = new String(responseBodyResponse.body().bytes());
                        listener.onActionSelected(data, tag, index);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // A non-2xx response is turned into text by getErrorMessage and goes
                        // through the same onActionSelected call as a success. The listener
                        // therefore has to tell the two apart from the text itself.
                        String data = AppUtils.getInstance().getErrorMessage(responseBodyResponse);
                        listener.onActionSelected(data, tag, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Same as enqueueTextRequest, except that offline it shows the toast and returns, so no
     * callback of any kind reaches the listener.
     */
    public void enqueueTextRequestChecked(Context mContext, final RequestListener listener, Call<ResponseBody> request, String tag, int index) {
        if (!NetworkReceiver.isNetworkConnected()) {
            AppUtils.showToast(R.string.no_net);
            return;
        }
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onActionSelected(UiHelper.cancelCall("failure ", t.getMessage(), call), tag, index);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBodyResponse) {

                if (responseBodyResponse.isSuccessful()) {

                    try {

                        String data = new String(responseBodyResponse.body().bytes());
                        listener.onActionSelected(data, tag, index);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String data = AppUtils.getInstance().getErrorMessage(responseBodyResponse);
                        listener.onActionSelected(data, tag, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * This variant tolerates a missing body: a 2xx response with a null body reaches the listener
     * as an empty string instead of throwing.
     */
    public void enqueueTextRequestSafe(Context mContext, final RequestListener listener, Call<ResponseBody> request, String tag, int index) {
        if (!NetworkReceiver.isNetworkConnected()) {
            AppUtils.showToast(R.string.no_net);
            return;
        }
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure message is passed to the listener after the call is cancelled.
                String failure = UiHelper.newBuilder("failed ").append(t.getMessage()).toString();
                call.cancel();
                listener.onActionSelected(failure, tag, index);

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBodyResponse) {

                if (responseBodyResponse.isSuccessful()) {
                    try {

                        // data stays empty unless a body exists and yields bytes, so every 2xx
                        // response calls the listener unless reading the bytes throws.
                        String data = "";
                        byte[] bytes = null;
                        if (responseBodyResponse.body() != null) {
                            bytes = responseBodyResponse.body().bytes();
                        }
                        if (bytes != null) {
                            data = new String(bytes);
                        }

                        listener.onActionSelected(data, tag, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        String data = AppUtils.getInstance().getErrorMessage(responseBodyResponse);


                        listener.onActionSelected(data, tag, index);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }

        });
    }

    /**
     * Success and error statuses reach onActionSelected as in the other text variants. Here,
     * though, onFailure only cancels the call, so a network failure produces no listener call.
     */
    public void enqueueTextRequestCancelOnError(Context mContext, final RequestListener listener, Call<ResponseBody> request, String tag, int index) {
        if (!NetworkReceiver.isNetworkConnected()) {
            AppUtils.showToast(R.string.no_net);
            return;
        }
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = t.getMessage();
                try {
                    String failure = "failure " + message;
                    call.cancel();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBodyResponse) {

                if (responseBodyResponse.isSuccessful()) {

                    try {

                        String data = new String(responseBodyResponse.body().bytes());
                        listener.onActionSelected(data, tag, index);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String data = AppUtils.getInstance().getErrorMessage(responseBodyResponse);

                        listener.onActionSelected(data, tag, index);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    /**
     * Wraps the listener in this package's LeadSentCallback, which is a different callback class
     * from the one enqueueLeadSentRequest uses for the same listener type.
     */
    public void enqueueResultRequestWithIndex(app.api.callback.LeadSentCallback listener, Call request, int index) {
        try {
            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }
            request.enqueue(new LeadSentCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The tag becomes AgentCallback's keyword and comes back with the index in onAgentsLoaded.
     */
    public void enqueueAgentRequest(ImageUploadCallback listener, Call request, String tag, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }
            request.enqueue(new AgentCallback(ApiRequestHandler.this, listener, index, tag));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onLeadsRefreshed(true) is called just before enqueuing, so the listener hears of the start
     * only when the device is online. The null check guards only this early call.
     */
    public void enqueueLoadingRequest(LeadManagementCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            if (listener != null) {
                listener.onLeadsRefreshed(true);
            }

            request.enqueue(new LeadReceiveRefreshCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result reaches onBuyRentLoaded only on a 2xx response; BuyRentCallback makes no listener
     * call for error statuses or failures.
     */
    public void enqueueBuyRentRequest(app.api.callback.BuyRentCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            request.enqueue(new BuyRentCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a BuyTarget listener with BuyCallback and the caller's index.
     */
    public void enqueueListingRequest(BuyTarget listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            request.enqueue(new BuyCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a SavedHomeTarget listener with SavedHomesCallback and the caller's index.
     */
    public void enqueuePortfolioRequest(SavedHomeTarget listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            request.enqueue(new SavedHomesCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a LeadCallback listener with HomeCallback and the caller's index.
     */
    public void enqueueDetailRequest(LeadCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            request.enqueue(new HomeCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes no index, so PropertyDetailCallback receives only the listener. Two requests in flight
     * on one LoginCallback cannot be told apart by index.
     */
    public void enqueueCancelableRequest(LoginCallback listener, Call request) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new PropertyDetailCallback(ApiRequestHandler.this, listener));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a SettingsCallback listener with TopCitiesCallback and the caller's index.
     */
    public void enqueueItemRequest(SettingsCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            request.enqueue(new TopCitiesCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a SearchCallback listener with RequestAgentCallback and the caller's index.
     */
    public void enqueueSearchRequest(SearchCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            request.enqueue(new RequestAgentCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a ProfileCallback listener with ManagePropertyCallback and the caller's index.
     */
    public void enqueueNotificationRequest(ProfileCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new ManagePropertyCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses LeadSentRefreshCallback; enqueueResultRequestWithIndex uses the other callback class
     * for the same listener type.
     */
    public void enqueueLeadSentRequest(app.api.callback.LeadSentCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new LeadSentRefreshCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a ListingCallback listener with ManageBidCallback and the caller's index.
     */
    public void enqueueChatRequest(ListingCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new ManageBidCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SearchLeadsCallback casts this listener to SearchLeadsFragment and writes into its views, so
     * any other ReviewCallback receives no results.
     */
    public void enqueueSearchLeadsRequest(ReviewCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new SearchLeadsCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BlockedUsersCallback casts the listener to BlockedUsersFragment on every response, so the
     * listener must be one.
     */
    public void enqueueBlockedUsersRequest(PageLoadedCallback listener, Call request) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new BlockedUsersCallback(ApiRequestHandler.this, listener));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * UserPropertyCallback casts this listener to BidDetailFragment, so any other
     * NotificationCallback makes the success path fail without a sound.
     */
    public void enqueueUserPropertiesRequest(NotificationCallback listener, Call request) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new UserPropertyCallback(ApiRequestHandler.this, listener));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AddPropertyCallback calls onPropertiesLoaded with the result on a 2xx status and with an
     * empty list on other statuses. A failure does not reach the listener.
     */
    public void enqueueAddPropertyRequest(app.api.callback.AddPropertyCallback listener, Call request) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new AddPropertyCallback(ApiRequestHandler.this, listener));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BidsListCallback calls onBidsLoaded on success, on an error status and on failure, the last
     * two with an empty list. Once the call is enqueued, the listener hears back unless reading a
     * success body throws.
     */
    public void enqueueBidsListRequest(app.api.callback.BidsListCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }


            request.enqueue(new BidsListCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like enqueueLoadingRequest, but it uses LeadReceiveCallback. If enqueueing throws, it
     * reports onLeadsRefreshed(false), so the listener is not left in the refreshing state after
     * the earlier true.
     */
    public void enqueueLoadingRequestWithFailure(LeadManagementCallback listener, Call request, int index) {
        try {

            if (!NetworkReceiver.isNetworkConnected()) {
                AppUtils.showToast(R.string.no_net);
                return;
            }

            if (listener != null) {
                listener.onLeadsRefreshed(true);
            }

            request.enqueue(new LeadReceiveCallback(ApiRequestHandler.this, listener, index));


        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onLeadsRefreshed(false);
        }
    }


}
