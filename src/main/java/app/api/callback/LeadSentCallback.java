/*
 * Delivers a list of LeadManagementArraySentBean items together with the tab index they belong to.
 */
package app.api.callback;

import com.android.assetplus.data_model.LeadManagementSent.LeadManagementArraySentBean;

import java.util.ArrayList;

public interface LeadSentCallback {
    void onSentLeadsLoaded(ArrayList<LeadManagementArraySentBean> response, int tab);
}
