/*
 * Shows the user's own bids page by page in a RecyclerView. onCreateView sets the header, adapter
 * and a MyBidsScrollListener, then loads page 1 through loadMyBids. The scroll listener reads the
 * public layoutManager, currentPage and hasMore fields. When the last item comes into view, it
 * increments currentPage and calls loadMyBids. Each result arrives in onBidsLoaded, which appends
 * it to myBidsList; an empty page clears hasMore, which stops further requests.
 */
package app.bids.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.BidsList.BidsListArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.BidsAdapter2;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.BidsListCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.BaseFragment;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MyBidsFragment extends BaseFragment implements View.OnClickListener,BidsListCallback {
    public View rootView;
    public RecyclerView bidsRecyclerView;
    /**
     * Backing list shared with BidsAdapter2; code here only appends to it, one page at a time, in
     * the order results arrive.
     */
    public ArrayList<BidsListArrayBean> myBidsList;
    public RelativeLayout progressLayout;
    public LinearLayoutManager layoutManager;
    public TextView noDataText,headerText,navIcon;
    public BidsAdapter2 adapter;
    public BidsListCallback resultListener;
    public ApiRequestHandler apiCaller;
    /**
     * Page most recently requested; MyBidsScrollListener increments it before each load after the
     * first.
     */
    public int currentPage = 1;
    /**
     * Cleared by the first empty page, after which MyBidsScrollListener requests nothing more;
     * nothing here sets it back to true.
     */
    public boolean hasMore = true;
    public MethodsApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bids_property_list,null);
        myBidsList = new ArrayList<>();
        // The adapter is built over myBidsList itself, so rows appear by appending to that list
        // and calling notifyDataSetChanged.
        adapter = new BidsAdapter2(getActivity(), myBidsList);
        bidsRecyclerView = (RecyclerView) rootView.findViewById(R.id.bids_list);
        headerText = (TextView) rootView.findViewById(R.id.header_text);
        headerText.setText("My Bids");
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        layoutManager = new LinearLayoutManager(getActivity());
        noDataText = (TextView)rootView.findViewById(R.id.no_data);
        navIcon = (TextView) rootView.findViewById(R.id.nav_icon);

        bidsRecyclerView.setLayoutManager(layoutManager);
        bidsRecyclerView.setAdapter(adapter);
        bidsRecyclerView.addOnScrollListener(new MyBidsScrollListener(this));

        navIcon.setOnClickListener(this);
        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        apiCaller = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        // Must be set before loadMyBids, which passes it to the request handler.
        resultListener = this;
        loadMyBids(currentPage);
        return rootView;
    }

    public void loadMyBids(int currentPage){
        AppUtils.getInstance().prepare();
        // Parameters start from the map UiHelper returns for the progress layout, and the keys
        // below are added to it.
        HashMap<String, String> params = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        params.put("authtoken",SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("id",SessionManager.getInstance(getActivity()).getUserId());
        // No property_id key is sent here; pageno comes from the argument, and both callers pass
        // the currentPage field.
        params.put("pageno", String.valueOf(currentPage));
        params.toString();
        apiCaller.enqueueBidsListRequest(resultListener,apiInterface.MY_BIDS_LIST_WRAPPER_CALL(params),currentPage);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nav_icon) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBidsLoaded(ArrayList<BidsListArrayBean> response, int currentPage) {
        progressLayout.setVisibility(View.GONE);
        // Only page 1 decides the no-data text: an empty page 1 shows it and a non-empty one hides
        // it, while an empty page 3 leaves it as it was and only ends paging.
        if (currentPage == 1) {
            if (response.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
        }
        if (response.size() == 0) {
            hasMore = false;
        }
        // The new page is appended after the earlier ones, then the adapter redraws the whole
        // list.
        myBidsList.addAll(response);
        adapter.notifyDataSetChanged();
    }
}
