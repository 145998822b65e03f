/*
 * Shows a paginated list of properties fetched with property_for set to "2". A header offers three
 * actions: the navigation drawer, a search screen and a sort dialog. onCreateView wires up the
 * views, listeners and API client, then requests the first page through loadBuyRent. Each request
 * disables the main layout and shows a progress bar. ApiRequestHandler reports the result to
 * onBuyRentLoaded on this fragment, which hides the progress, re-enables the layout and merges the
 * new rows into buyRentItems, the list the adapter displays. An empty auth token from
 * SessionManager is treated as logged out: it changes the navigation icon text, and the navigation
 * and search buttons show a login warning instead.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;
import com.android.assetplus.data_model.Filterdialog_item;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.BuyRentAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.BuyRentCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, touch and BuyRentCallback listener, so header clicks and request results
 * all arrive at this same instance.
 */
public class BuyRentListFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        BuyRentCallback {


    public RecyclerView buyRentRecycler;

    public BuyRentAdapter buyRentAdapter;

    public LinearLayoutManager layoutManager;

    public View rootView;
    public TextView headerText, searchButton, navigationIcon, rentFilterButton;

    public List<Filterdialog_item> filteritem;


    public RelativeLayout  progressLayout, footerProgressLayout,mainLayout;

    public int pastVisibleItems, visibleItemCount, totalItemCount;

    public int currentPage = 1, firstPage = 1;

    /**
     * This is the exact list handed to BuyRentAdapter, so clearing or adding to it changes what
     * the RecyclerView shows once notifyDataSetChanged runs.
     */
    public ArrayList<BuyRentBean> buyRentItems = new ArrayList<>();

    /**
     * Accumulates every page received while refreshMode is 0, and buyRentItems is rebuilt from it
     * in that mode.
     */
    public ArrayList<BuyRentBean> buyRentListFromCache = new ArrayList<>();

    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Selects how onBuyRentLoaded merges results: 0 rebuilds the shown list from the cache, and
     * any other value appends straight to buyRentItems.
     */
    public int refreshMode = 0;

    public int isLoading = 0;

    public boolean hasMore = true;

    public int pageStep = 1;

    public int sortIndex;
    public int filterPage = 1;
    public int scrollOffset = 0;


    public boolean canLoadMore = true;
    public Dialog dialog;
    public RecyclerView recyclefilter;
    public FilterAdapter adapter;
    public int firstVisibleItem, lastVisibleItem;




    public MethodsApiInterface apiInterface;

    public ApiRequestHandler requestHandler;

    /**
     * Set to this fragment in onCreateView and passed with each enqueued request, so responses
     * come back through onBuyRentLoaded here.
     */
    public BuyRentCallback listener;


    public BuyRentListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.buy_rent_list, null);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mSwipeRefreshLayout);

        buyRentRecycler = rootView.findViewById(R.id.buy_rent_list);

        mainLayout = (RelativeLayout) rootView.findViewById(R.id.root_view);

        progressLayout = rootView.findViewById(R.id.progress_lay);

        footerProgressLayout = rootView.findViewById(R.id.footer_progress_lay);

        footerProgressLayout.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getActivity());

        buyRentRecycler.setLayoutManager(layoutManager);

        buyRentAdapter = new BuyRentAdapter(getActivity(), buyRentItems);

        buyRentRecycler.setAdapter(buyRentAdapter);

        headerText = rootView.findViewById(R.id.header_text);

        rentFilterButton = rootView.findViewById(R.id.rent_filter);

        searchButton = rootView.findViewById(R.id.search_button);

        requestHandler = new ApiRequestHandler();

        listener = this;

        navigationIcon = (TextView)rootView.findViewById(R.id.navigation_icon);

        apiInterface = ApiClient.getDefaultService();

        // An empty token means there is no logged-in session, and the icon then shows the agent
        // string instead of the nav_icon string.
        if(SessionManager.getInstance(getActivity()).getAuthToken().equals(""))
        {
            navigationIcon.setText(getActivity().getResources().getString(R.string.agent));
        }
        else
        {
            navigationIcon.setText(getActivity().getResources().getString(R.string.nav_icon));
        }

        // Both helper listeners receive this fragment instance, which gives them access to its
        // public paging fields and methods.
        buyRentRecycler.addOnScrollListener(new PaginationScrollListener4(BuyRentListFragment.this));

        mSwipeRefreshLayout.setOnRefreshListener(new ListRefreshListener(BuyRentListFragment.this));

        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        // The filter, search and navigation labels use the FontAwesome typeface, so their text
        // renders as icon glyphs.
        rentFilterButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        searchButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        navigationIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        rentFilterButton.setOnClickListener(this);

        navigationIcon.setOnClickListener(this);

        searchButton.setOnClickListener(this);

        // The first load asks for page 1 with no sorting and makePage true, so the footer spinner,
        // not the full progress layout, shows when the screen opens.
        loadBuyRent(currentPage, "", true);

        return  rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        v.getId();
        // Returning false leaves the touch unconsumed, so normal event handling continues.
        return false;
    }


    /**
     * Starts an asynchronous page request. The page is sent as pageno and also handed to the
     * handler, and sort is sent as-is, empty for none. makePage picks the footer spinner when true
     * and the full progress layout when false. The main layout stays disabled until
     * onBuyRentLoaded re-enables it.
     */
    public void loadBuyRent(int page, String sort, boolean makePage) {

        AppUtils.getInstance().prepareRequest();

        AppUtils.getInstance().setLayoutEnabled(mainLayout,false);

        if (makePage) {
            footerProgressLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            footerProgressLayout.setVisibility(View.GONE);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("id", SessionManager.getInstance(getActivity()).getUserId());
        params.put("sorting", sort);
        params.put("pageno", String.valueOf(page));
        // Every request from this fragment asks for the fixed listing type 2.
        params.put("property_for", "2");

        requestHandler.enqueueBuyRentRequest(listener, apiInterface.BuyRentWrapperCall(params), page);
    }


    @Override
    public void onBuyRentLoaded(ArrayList<BuyRentBean> response, int page) {

        progressLayout.setVisibility(View.GONE);

        footerProgressLayout.setVisibility(View.GONE);

        AppUtils.setLayoutEnabled(mainLayout,true);

        // Stops the pull-to-refresh spinner in case this load was started by a swipe.
        mSwipeRefreshLayout.setRefreshing(false);

        if (refreshMode == 0) {
            buyRentListFromCache.addAll(response);
            // Clearing before copying keeps rows already shown from the cache from appearing
            // twice.
            buyRentItems.clear();
            buyRentItems.addAll(buyRentListFromCache);
            buyRentAdapter.notifyDataSetChanged();

        } else {
            buyRentItems.addAll(response);
            buyRentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.navigation_icon:

                // Without a session the drawer is not opened, and a login warning dialog is shown
                // instead.
                if(SessionManager.getInstance(getActivity()).getAuthToken().equals(""))
                {
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "Go to Login page !!!");
                }

                else
                {
                        // Reaches the drawer through a static field of HomeActivityAfterLogin,
                        // which must already hold the drawer layout when this runs.
                        HomeActivityAfterLogin.slideLayout.openDrawer(GravityCompat.START, true);
                }

                break;

                case R.id.search_button:

                if(SessionManager.getInstance(getActivity()).getAuthToken().equals(""))
                {
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "You Must Login First!!!");
                }

                else
                {
                    Fragment newFragment = new BuyFragment();

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                    Bundle args = new Bundle();

                    args.putString("key","Rent_Fragment");

                    newFragment.setArguments(args);

                    transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    // Adds the search screen on top of this one instead of replacing it. The
                    // back-stack entry lets Back pop it and return here.
                    transaction.add(R.id.container, newFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }

                    break;
            case R.id.rent_filter:

                FragmentActivity activity = getActivity();

                // A new dialog and option list are built on every tap, overwriting the ones stored
                // in the fields from any earlier tap.
                dialog = new Dialog(activity);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.dialogfilter);

                UiHelper.setWindowBackgroundColor(0,dialog.getWindow());

                recyclefilter = (RecyclerView) dialog.findViewById(R.id.recyclef_filter);

                List<Filterdialog_item> items = new ArrayList<Filterdialog_item>();
                // Each row's position is handed to FilterOptionClickListener in onBindViewHolder,
                // so reordering these rows changes the position a choice reports.
                items.add(new Filterdialog_item("No Filter"));
                items.add(new Filterdialog_item("Price (Lo-Hi)"));
                items.add(new Filterdialog_item("Price (Hi-Lo)"));
                items.add(new Filterdialog_item("Square Feet (Lo-Hi)"));
                items.add(new Filterdialog_item("Square Feet (Hi-Lo)"));

                filteritem = items;

                adapter = new FilterAdapter(filteritem, dialog,getActivity());

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                recyclefilter.setLayoutManager(mLayoutManager);

                recyclefilter.setAdapter(adapter);

                dialog.show();

                break;

        }
    }

    /**
     * Lists the sort options inside the dialog, and a tap on a row hands that row's position to a
     * FilterOptionClickListener.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder>
    {
        public List<Filterdialog_item> filteritem;
        public Context context;
        /**
         * Refers to the enclosing fragment, so code holding only the adapter can reach the
         * fragment's state.
         */
        public BuyRentListFragment outer = BuyRentListFragment.this;

        public FilterAdapter(List<Filterdialog_item> items, Dialog d, Context h) {

            filteritem = items;
            context = h;
        }

        @Override
        public int getItemCount() {
            return filteritem.size();
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            holder.text.setText(filteritem.get(position).getFilterdialitem());

            // A new listener is made on each bind to capture the current position, so a recycled
            // row always reports the option it now shows.
            holder.text.setOnClickListener(new FilterOptionClickListener(this, position));
            holder.text.setTypeface(FontProvider.getInstance().getLato(context));
        }


        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = UiHelper.inflateLayout(parent,R.layout.dialogfilter_repeatitem,parent,false);
            FilterViewHolder viewHolder = new FilterViewHolder(v);
            return viewHolder;
        }


        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public FilterViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.filtertext);
            }
        }
    }
}
