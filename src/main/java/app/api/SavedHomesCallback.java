/*
 * Retrofit callback that passes a successful saved-homes response to a SavedHomesFragment, with
 * the tab index given at construction. Unsuccessful responses are ignored, and failures cancel the
 * call.
 */
package app.api;

import com.android.assetplus.data_model.SavedHomesListBean.SavedHomeWrapper;
import com.google.gson.Gson;

import app.api.callback.SavedHomeTarget;
import app.ui.screens.SavedHomesFragment;
import app.util.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedHomesCallback implements Callback<SavedHomeWrapper> {
    public final SavedHomeTarget target;
    public final int tab;

    public SavedHomesCallback(ApiRequestHandler apiRequestHandler, SavedHomeTarget target, int tabPosition)
    {
        this.target = target;
        this.tab = tabPosition;
    }

    public void onResponse(Call<SavedHomeWrapper> call, Response<SavedHomeWrapper> response)
    {
        SavedHomeWrapper wrapper;
        if(response.isSuccessful())
        {
            try
            {
                // If the body is null, Gson writes "null" and reads back null, so getResult throws
                // and the catch below only prints the trace.
                wrapper = response.body();

                Gson gson = new Gson();

                // Serialising and reparsing with a plain Gson gives a separate wrapper. The target
                // is cast to SavedHomesFragment, so any other SavedHomeTarget throws and nothing
                // is shown.
                SavedHomeWrapper wrapper2 = gson.fromJson(gson.toJson(wrapper),SavedHomeWrapper.class);

                ((SavedHomesFragment)target).showList(wrapper2.getResult(),tab);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
        }
    }

    public void onFailure(Call<SavedHomeWrapper> call, Throwable t)
    {
        // Cancels the call and drops the composed message, so the fragment gets no callback.
        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
