/*
 * Hands a list of BuyRentBean items and a tab index to the implementer.
 */
package app.api.callback;

import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;

import java.util.ArrayList;

public interface BuyRentCallback {
    void onBuyRentLoaded(ArrayList<BuyRentBean> response, int tab);
}
