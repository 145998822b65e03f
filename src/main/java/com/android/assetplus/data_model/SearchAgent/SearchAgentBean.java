package com.android.assetplus.data_model.SearchAgent;

import com.android.assetplus.data_model.search_agent_list;

/**
 * One agent of the agent search reply; its fields are named as the reply's keys.
 */
public class SearchAgentBean extends search_agent_list {

    public SearchAgentBean(String id, String fullname, String avatar, String city, String state,
                           String address, String phone, String rating_count, String company_name) {
        // All nine arguments are Strings, so swapping two of them still compiles. Keep the
        // parent's order.
        super(id, fullname, avatar, city, state, address, phone, rating_count, company_name);
    }
}
