/*
 * Shows a paged list of bids in a RecyclerView. onCreateView wires the views, the adapter and a
 * BidsPageScrollListener, then requests page 1 through loadBids. The scroll listener later writes
 * the next page number into currentPage and calls loadBids again. Each request is queued on
 * ApiRequestHandler with this fragment as the BidsListCallback. Results come back through
 * onBidsLoaded, which hides the progress layout and shows either the list or the no-data text.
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

public class BidsListFragment extends BaseFragment implements View.OnClickListener,BidsListCallback {
    public View rootView;
    public RecyclerView bidsRecyclerView;
    /**
     * Backing list handed to BidsAdapter2; onBidsLoaded reads its size to choose between the list
     * and the no-data text.
     */
    public ArrayList<BidsListArrayBean> bidsList;
    public RelativeLayout progressLayout;
    public LinearLayoutManager layoutManager;
    public TextView noDataText,headerText,navIcon;
    public BidsAdapter2 adapter;
    public BidsListCallback resultListener;
    public ApiRequestHandler apiCaller;
    /**
     * Page to request next; it starts at 1 for the first load, and BidsPageScrollListener
     * overwrites it before each later load.
     */
    public int currentPage = 1;
    public MethodsApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bids_property_list,null);
        bidsList = new ArrayList<>();
        bidsRecyclerView = (RecyclerView) rootView.findViewById(R.id.bids_list);
        headerText = (TextView) rootView.findViewById(R.id.header_text);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        layoutManager = new LinearLayoutManager(getActivity());
        noDataText = (TextView)rootView.findViewById(R.id.no_data);
        navIcon = (TextView) rootView.findViewById(R.id.nav_icon);
        adapter = new BidsAdapter2(getActivity(),bidsList);
        bidsRecyclerView.setLayoutManager(layoutManager);
        bidsRecyclerView.setAdapter(adapter);
        // The threshold 2 goes to EndlessScrollListener, which decides when onLoadMore fires.
        bidsRecyclerView.addOnScrollListener(new BidsPageScrollListener(this,layoutManager,2));
        navIcon.setOnClickListener(this);

        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        // resultListener, apiCaller and apiInterface must all be set before the loadBids call
        // below, because loadBids uses all three.
        resultListener = this;
        apiCaller = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        loadBids(currentPage);
        return rootView;
    }


    public void loadBids(int currentPage){
        AppUtils.getInstance().prepare();
        // The request parameters start from the map UiHelper returns for the progress layout, and
        // the keys below are added to that map.
        HashMap<String, String> params = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        params.put("authtoken",SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("id",SessionManager.getInstance(getActivity()).getUserId());
        // property_id is sent with an empty value, while MyBidsFragment leaves this key out.
        params.put("property_id", "");
        params.put("pageno", String.valueOf(currentPage));
        params.toString();

        // The page number goes to the handler as well as in the pageno parameter; onBidsLoaded
        // receives a page number it uses to tell the first page from later ones.
        apiCaller.enqueueBidsListRequest(resultListener,apiInterface.BIDS_LIST_WRAPPER_CALL(params),currentPage);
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
        // The page-number parameter decides this, not the currentPage field: page 1 gives true and
        // any later page gives false, and that flag goes to setBids.
        boolean isFirst = currentPage==1;
        adapter.setBids(response,isFirst);
        // Emptiness is judged on bidsList, the list the adapter was built with, not on the size of
        // this response.
        if(bidsList.size()==0){
            noDataText.setVisibility(View.VISIBLE);
            bidsRecyclerView.setVisibility(View.GONE);
        }else{
            noDataText.setVisibility(View.GONE);
            bidsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

}
