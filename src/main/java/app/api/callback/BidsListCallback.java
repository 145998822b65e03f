/*
 * Delivers a list of BidsListArrayBean items together with the tab index they belong to.
 */
package app.api.callback;

import com.android.assetplus.data_model.BidsList.BidsListArrayBean;

import java.util.ArrayList;

public interface BidsListCallback {
    void onBidsLoaded(ArrayList<BidsListArrayBean> response, int tab);
}
