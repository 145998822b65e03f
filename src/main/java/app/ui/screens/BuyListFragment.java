/*
 * Shows a paged list of sale listings, with a sort-option dialog, a search shortcut and a drawer
 * button. onCreateView builds the views and attaches a scroll listener and a refresh listener,
 * each given this fragment. It then asks for the first page. fetchBuyList sends each page request
 * through ApiRequestHandler, with this fragment as the BuyTarget callback. The reply arrives in
 * onBuyListLoaded, which merges the rows into buyItems, the list the adapter displays. Login state
 * comes from the session auth token, and an empty token means the user is not logged in.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.UiHelper;
import app.adapter.BuyHomeAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.BuyTarget;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.data_model.Buy_Bean.BuyBean;
import com.android.assetplus.data_model.Filter_item;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyListFragment extends BaseFragment implements View.OnClickListener, BuyTarget {

    public List<Filter_item> filters;
    public int minPrice, maxPrice;
    public int maxArea;
    public boolean canLoadMore = true;
    /**
     * currentPage is read in onBuyListLoaded when loadMode is not 0, and startPage is the page
     * requested when the view is first created.
     */
    public int currentPage = 1, startPage = 1;
    public Dialog filterDialog;
    public int selectedFilter;
    /**
     * This is the same list instance handed to BuyHomeAdapter, so it is cleared and refilled in
     * place rather than replaced; a new list here would leave the adapter showing stale rows.
     */
    public ArrayList<BuyBean> buyItems = new ArrayList<BuyBean>();
    /**
     * Collects every page received while loadMode is 0, and buyItems is rebuilt from it after each
     * response.
     */
    public ArrayList<BuyBean> allBuyItems = new ArrayList<BuyBean>();
    public BuyHomeAdapter buyAdapter;
    public int firstPage = 1;
    public RecyclerView recycler;
    public LinearLayoutManager layoutManager;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public TextView headerText;
    public TextView rentFilterButton;
    public RelativeLayout progressLayout, footerProgressLayout;
    public TextView searchButton;
    public RecyclerView filterRecycler;
    public FilterAdapter filterAdapter;
    public MethodsApiInterface api;
    public ApiRequestHandler requester;
    public int sortMode;
    /**
     * Set to this fragment in onCreateView before the first fetch, and passed as the callback
     * target of every list request.
     */
    public BuyTarget listener;
    public TextView navIcon;

    /**
     * Selects the merge strategy in onBuyListLoaded: 0 rebuilds buyItems from allBuyItems, and any
     * other value appends straight to buyItems.
     */
    public int loadMode = 0;
    public int lastPageIndex = 0;
    public boolean hasMoreData = true;
    public int scrollOffset = 0;
    public int filterMode;
    public int nextPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.buy_rent_list, null);
        refreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
        recycler = rootView.findViewById(R.id.buy_rent_list);
        RelativeLayout rootLayout = rootView.findViewById(R.id.root_view);
        progressLayout = rootView.findViewById(R.id.progress_lay);
        footerProgressLayout = rootView.findViewById(R.id.footer_progress_lay);
        // The footer spinner starts hidden; fetchBuyList and onBuyListLoaded toggle it afterwards.
        footerProgressLayout.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        buyAdapter = new BuyHomeAdapter(getActivity(), buyItems);
        recycler.setAdapter(buyAdapter);
        headerText = rootView.findViewById(R.id.header_text);
        headerText.setText("Buy");
        rentFilterButton = rootView.findViewById(R.id.rent_filter);
        searchButton = rootView.findViewById(R.id.search_button);
        requester = new ApiRequestHandler();
        // Must be assigned before fetchBuyList runs below, because the request is enqueued with
        // this reference as its callback.
        listener = this;
        navIcon = rootView.findViewById(R.id.navigation_icon);
        api = ApiClient.getDefaultService();

        // An empty auth token means no login, so the icon shows the agent label instead of the
        // drawer glyph.
        if (SessionManager.getInstance(getActivity()).getAuthToken().equals("")) {
            navIcon.setText(getActivity().getResources().getString(R.string.agent));
        } else {
            navIcon.setText(getActivity().getResources().getString(R.string.nav_icon));
        }


        recycler.addOnScrollListener(new InfiniteScrollListener3(this));
        refreshLayout.setOnRefreshListener(new PagedRefreshListener(this));

        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        rentFilterButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        searchButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        rentFilterButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        navIcon.setOnClickListener(this);
        // The first load uses an empty sort value and showLoader true, which in fetchBuyList shows
        // the footer spinner rather than the full-screen one.
        fetchBuyList(startPage, "", true);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A new dialog and option list are built on every tap, so no selection state survives
            // between openings.
            case R.id.rent_filter:
                FragmentActivity activity = getActivity();
                filterDialog = new Dialog(activity);
                filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                filterDialog.setContentView(R.layout.dialogfilter);
                UiHelper.setWindowBackgroundColor(0, filterDialog.getWindow());
                //------------------------------initializing the recycler view and models---------------------
                filterRecycler = filterDialog.findViewById(R.id.recyclef_filter);
                filters = new ArrayList<Filter_item>();
                // FilterOptionClickListener2 is given each option's index in this list, so
                // inserting or reordering entries shifts which index each label is bound to.
                filters.add(new Filter_item("No Filter"));
                filters.add(new Filter_item("Price (Lo-Hi)"));
                filters.add(new Filter_item("Price (Hi-Lo)"));
                filters.add(new Filter_item("Square Feet (Lo-Hi)"));
                filters.add(new Filter_item("Square Feet (Hi-Lo)"));
                filterAdapter = new FilterAdapter(filters, filterDialog, getActivity());
                LinearLayoutManager recyce1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                filterRecycler.setLayoutManager(recyce1);
                filterRecycler.setAdapter(filterAdapter);
                filterDialog.show();
                break;
            // Searching requires a login; otherwise BuyFragment is added over the container with
            // the "Buy_Fragment" key. The back-stack entry makes Back return to this list, and
            // because add is used instead of replace, this fragment's view stays underneath.
            case R.id.search_button:
                if (SessionManager.getInstance(getActivity()).getAuthToken().equals("")) {
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "You Must Login First!!!");
                } else {
                    Fragment fragment = new BuyFragment();
                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                    Bundle args = new Bundle();
                    args.putString("key", "Buy_Fragment");
                    fragment.setArguments(args);
                    ft.add(R.id.container, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
                break;
            // The drawer is opened through the static slideLayout on HomeActivityAfterLogin, and
            // only when a token is present.
            case R.id.navigation_icon:
                if (SessionManager.getInstance(getActivity()).getAuthToken().equals("")) {
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "Go to Login page !!!");
                } else {
                    HomeActivityAfterLogin.slideLayout.openDrawer(GravityCompat.START, true);
                }
                break;
            default:
        }

    }

    /**
     * Builds the request parameters from the session token, user id, sort value, page number and a
     * fixed property_for value, then enqueues the call with pageNo passed along. When showLoader
     * is true the footer spinner is shown and the full progress layout hidden; when false it is
     * the reverse. onBuyListLoaded hides both again.
     */
    public void fetchBuyList(int pageNo, String sort, boolean showLoader) {
        AppUtils.getInstance().hideKeyboard();
        if (showLoader) {
            progressLayout.setVisibility(View.GONE);
            footerProgressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            footerProgressLayout.setVisibility(View.GONE);
        }
        HashMap<String, String> className = new HashMap<>();
        className.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        className.put("id", SessionManager.getInstance(getActivity()).getUserId());
        className.put("sorting", sort);
        className.put("pageno", String.valueOf(pageNo));
        className.put("property_for", "1");
        requester.enqueueListingRequest(listener, api.BuyWrapperCall(className), pageNo);

    }

    /**
     * Inner adapter for the sort dialog; owner gives it access to the enclosing fragment instance.
     * The dialog argument is accepted by the constructor but not stored.
     */
    public class FilterAdapter extends RecyclerView.Adapter {
        public List<Filter_item> filters;
        public Context context;
        public BuyListFragment owner = BuyListFragment.this;

        public FilterAdapter(List<Filter_item> filters, Dialog dialog, Context context) {
            this.filters = filters;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateLayout(parent, R.layout.dialogfilter_repeatitem, parent, false);
            return new FilterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterViewHolder viewHolder = (FilterViewHolder) holder;
            Filter_item Filter_item = filters.get(position);
            // Each row shows its option label, and the tap handler is built with this adapter and
            // the row position so it can tell which option was chosen.
            viewHolder.filterText.setText(Filter_item.getFilter_itm());

            viewHolder.filterText.setOnClickListener(new FilterOptionClickListener2(this, position));
            viewHolder.filterText.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public TextView filterText;

            public FilterViewHolder(View itemView) {
                super(itemView);
                filterText = itemView.findViewById(R.id.filtertext);
            }
        }
    }

    /**
     * Runs when a page arrives. It first hides both spinners and stops the swipe-refresh
     * animation, whatever the merge path. With loadMode 0, the new rows are appended to
     * allBuyItems, and buyItems is then cleared and refilled from it. For example, after two pages
     * of 10, allBuyItems holds 20 and buyItems is reset to those 20. Errors during the copy,
     * including OutOfMemoryError, are caught so notifyDataSetChanged still runs.
     */
    public void onBuyListLoaded(final ArrayList<BuyBean> buyBeanArrayList, int mMode) {
        progressLayout.setVisibility(View.GONE);
        footerProgressLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        if (loadMode == 0) {
            try {
                allBuyItems.addAll(buyBeanArrayList);
                buyItems.clear();
                buyItems.addAll(allBuyItems);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            buyAdapter.notifyDataSetChanged();
        } else {
            // In the other mode rows are appended directly. On currentPage 1 a fresh adapter is
            // attached, which resets the list view; on later pages the existing adapter is just
            // notified.
            buyItems.addAll(buyBeanArrayList);
            if (currentPage == 1) {
                buyAdapter = new BuyHomeAdapter(getActivity(), buyItems);
                recycler.setAdapter(buyAdapter);
            } else {
                buyAdapter.notifyDataSetChanged();
            }
        }
    }

}
