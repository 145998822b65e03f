/*
 * Delivers the agent list from an AgentBean response to an ImageUploadCallback listener. Each call
 * to the listener echoes back the index and keyword given at enqueue time, so the caller can tell
 * which request answered. ApiRequestHandler.enqueueAgentRequest builds it and passes the request
 * tag as the keyword.
 */
package app.api;

import com.android.assetplus.data_model.AgentBean;
import com.android.assetplus.data_model.AgentBeanInit;
import com.google.gson.Gson;

import app.api.callback.ImageUploadCallback;
import app.util.UiHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentCallback implements Callback<AgentBean> {

    public final ImageUploadCallback listener;

    /**
     * Both this and index are stored only to be passed back unchanged in each onAgentsLoaded call.
     */
    public final String keyword;
    public final int index;

    public AgentCallback(ApiRequestHandler apiHandler, ImageUploadCallback listener, int index, String keyword) {
        this.listener = listener;
        this.index = index;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(Call<AgentBean> call, Throwable t) {
        UiHelper.cancelCall("failed ", t.getMessage(), call);

    }

    @Override
    public void onResponse(Call<AgentBean> call, Response<AgentBean> response) {



        if (response.isSuccessful()) {

            try {

                AgentBean result = response.body();

                Gson gson = new Gson();


                // In this Gson round trip a null body turns into null, so getResult throws and the
                // catch swallows it without calling the listener.
                String data = gson.toJson(result);

                AgentBean agentBean = gson.fromJson(data, AgentBean.class);
                ArrayList<AgentBeanInit> bean = agentBean.getResult();


                // This runs only on 2xx. Errors get an empty list below; failures leave the listener without a call.
                listener.onAgentsLoaded(bean, index, keyword);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listener.onAgentsLoaded(new ArrayList<AgentBeanInit>(), index, keyword);
        }

    }


}
