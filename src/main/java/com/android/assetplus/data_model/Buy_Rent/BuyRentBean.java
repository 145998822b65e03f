package com.android.assetplus.data_model.Buy_Rent;

import com.android.assetplus.data_model.Buy_Bean.BuyBean;

/**
 * One property card of the buy-or-rent list; the same keys as the buy list's cards.
 */
public class BuyRentBean extends BuyBean {
}
