/*
 * Declares two methods. One delivers a list of LeadManagementArrayBean items with a tab index, and
 * the other delivers a boolean refresh flag.
 */
package app.api.callback;

import com.android.assetplus.data_model.LeadManagementReceive.LeadManagementArrayBean;

import java.util.ArrayList;

public interface LeadManagementCallback {
    void onLeadsLoaded(ArrayList<LeadManagementArrayBean> response, int tab);

    void onLeadsRefreshed(boolean refresh);
}
