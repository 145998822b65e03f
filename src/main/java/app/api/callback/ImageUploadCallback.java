package app.api.callback;

import com.android.assetplus.data_model.AgentBeanInit;

import java.util.ArrayList;

/**
 * Receives a page of agents from AgentCallback, with the request's page and tag.
 */
public interface ImageUploadCallback {
    void onAgentsLoaded(ArrayList<AgentBeanInit> agents, int page, String tag);
}
