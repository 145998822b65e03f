/*
 * Feeds the blocked-users list to a BlockedUsersFragment, which arrives typed as
 * PageLoadedCallback and is cast on each response. Success appends the Gson-parsed result through
 * addUsers, and an error status calls addUsers with an empty list. A failure goes to
 * UiHelper.cancelCall without touching the fragment.
 */
package app.api;

import com.android.assetplus.data_model.BlockedUser.BlockedUserBean;
import com.android.assetplus.data_model.BlockedUser.BlockedUserWrapper;
import com.google.gson.Gson;

import app.api.callback.PageLoadedCallback;
import app.bids.ui.BlockedUsersFragment;
import app.util.UiHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for blocked users. It requires the listener to be a BlockedUsersFragment.
 */
public class BlockedUsersCallback implements Callback<BlockedUserWrapper> {

    public final PageLoadedCallback listener;

    public BlockedUsersCallback(ApiRequestHandler apiHandler, PageLoadedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<BlockedUserWrapper> call, Throwable t) {
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }

    @Override
    public void onResponse(Call<BlockedUserWrapper> call, Response<BlockedUserWrapper> response) {


        // Only the success path is inside a try. On an error status, a listener that is not a
        // BlockedUsersFragment makes the cast throw out of onResponse.
        if (response.isSuccessful()) {
            try {

                BlockedUserWrapper result = response.body();
                Gson gson = new Gson();
                // The round trip rebuilds the body as a new object. A null body ends up null,
                // getResult throws, and addUsers is not called.
                String data = gson.toJson(result);

                BlockedUserWrapper parsed = gson.fromJson(data, BlockedUserWrapper.class);
                ArrayList<BlockedUserBean> bean = parsed.getResult();


                ((BlockedUsersFragment) listener).addUsers(bean);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-2xx responses reach the fragment as an empty list.
            ((BlockedUsersFragment) listener).addUsers(new ArrayList<BlockedUserBean>());
        }


    }
}
