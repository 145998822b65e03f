/*
 * Shows the user's bids as a paged list with a search box. onCreateView binds the views, resets
 * the paging and search state, wires the scroll, text and editor listeners, and requests page one.
 * loadPage posts the auth token, user id, page number and search text, and also passes the page
 * number to the request handler. showList takes a page of results, hides the spinner, toggles the
 * empty message and appends the rows. Two paging tracks share one list: pageNo and hasMoreBids for
 * browsing, and searchPageNo and hasMoreSearch for searching. The isSearching flag chooses between
 * them, and the scroll listener reads it to decide which counter to advance.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ManageBidAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.ListingCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.core.main.screens.BidDetailFragment;
import app.util.UiHelper;

import com.android.assetplus.data_model.ManageBids.ManageBidArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ManageBidsFragment extends BaseFragment implements View.OnClickListener, ListingCallback {
	public View rootView;
	public ArrayList<ManageBidArrayBean> bids;
	public TextView navIcon, plusIcon, searchIcon, headerText, addBidText;
	public EditText searchEdit;
	public RecyclerView recyclerView;
	public ManageBidAdapter adapter;
	public LinearLayoutManager layoutManager;
	/**
	 * These are the next pages to request in browse mode and in search mode. Both restart at 1 in
	 * onCreateView, and searchPageNo also restarts on each new search.
	 */
	public int pageNo = 1, searchPageNo = 1;
	public ListingCallback callback;
	public MethodsApiInterface apiInterface;
	public ApiRequestHandler apiRequestSender;
	public LinearLayout addBidLayout;
	public RelativeLayout progressLayout;
	/**
	 * Each flag is set to false once its mode receives an empty page, which stops the scroll
	 * listener from requesting more in that mode.
	 */
	public boolean hasMoreBids = true, hasMoreSearch = true;
	/**
	 * Because this field is static, it holds the view bound by the most recently created instance.
	 */
	public static TextView noDataText;
	/**
	 * Chooses which counter and which end flag the scroll listener and showList use; the search
	 * icon sets it to true.
	 */
	public boolean isSearching = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the root of the inflated layout are not
		// applied.
		rootView = inflater.inflate(R.layout.manage_bid_list, null);
		// Paging and mode are reset whenever the view is built, so a rebuilt view starts again at
		// browse page one.
		pageNo = 1;
		searchPageNo = 1;
		hasMoreBids = true;
		hasMoreSearch = true;
		isSearching = false;
		noDataText = (TextView) rootView.findViewById(R.id.no_data);
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
		searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
		searchIcon = (TextView) rootView.findViewById(R.id.search_icon);
		// showList appends into this list rather than replacing it.
		bids = new ArrayList<>();
		navIcon = (TextView) rootView.findViewById(R.id.nav_icon);
		plusIcon = (TextView) rootView.findViewById(R.id.plus_icon);
		headerText = (TextView) rootView.findViewById(R.id.header_text);
		addBidText = (TextView) rootView.findViewById(R.id.add_bid_property_text);
		addBidLayout = (LinearLayout) rootView.findViewById(R.id.add_bid_property);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.manage_bid_list);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ManageBidAdapter(getActivity(), bids);
		recyclerView.setAdapter(adapter);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		recyclerView.addOnScrollListener(new ManageBidsScrollListener(this));
		navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		plusIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		addBidText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		searchIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		searchEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		// The fragment itself is the callback given to the request handler.
		callback = this;
		apiRequestSender = new ApiRequestHandler();
		apiInterface = ApiClient.getDefaultService();
		navIcon.setOnClickListener(this);
		addBidLayout.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		// Page one is requested right away in browse mode, using whatever text the search field
		// holds as the key.
		loadPage(pageNo, searchEdit.getText().toString());
		return rootView;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.nav_icon:
				// Pops this screen off the back stack, then hides the keyboard.
				getActivity().getSupportFragmentManager().popBackStack();
				AppUtils.hideKeyboard(getActivity());
				break;
			case R.id.add_bid_property:
				Fragment fragment = new BidDetailFragment();
				Bundle bundle = UiHelper.createBundle("bid_id", "none");
				// Adds BidDetailFragment on the back stack; bid_id "none" is passed in the
				// bundle.
				FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
				fragmentTransaction.add(R.id.container, fragment);
				fragmentTransaction.addToBackStack(null);
				// The arguments are set before commit, so they are in place when the transaction
				// runs.
				fragment.setArguments(bundle);
				fragmentTransaction.commit();
				break;

			case R.id.search_icon:
			AppUtils.hideKeyboard(searchEdit);

			// A search restarts the search track: the mode is switched, the end flag is cleared,
			// the counter goes back to 1 and the rows are cleared before page one is requested.
			isSearching = true;
			hasMoreSearch = true;
			progressLayout.setVisibility(View.VISIBLE);
			searchPageNo = 1;
			adapter.clear();

			// Both branches request search page one with the field's text, so an empty field also
			// starts a search, with an empty key.
			if (UiHelper.textEquals(searchEdit, "")) {
				loadPage(searchPageNo, searchEdit.getText().toString());
			} else {
				loadPage(searchPageNo, searchEdit.getText().toString());
			}
			AppUtils.hideKeyboard(getActivity());
			break;
		}
	}

	/**
	 * The pageNo parameter shadows the field and the field is not changed here, so callers must
	 * advance their counter before calling. The request map starts from the helper's
	 * progress-visibility map and then gets the token, id, page and key.
	 */
	public void loadPage(int pageNo, String key) {

		AppUtils.getInstance().prepareRequest();
		HashMap<String, String> inputMap = UiHelper.createVisibilityMap(progressLayout,View.VISIBLE);
		inputMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
		inputMap.put("id", SessionManager.getInstance(getActivity()).getUserId());
		inputMap.put("pageno", String.valueOf(pageNo));
		inputMap.put("search", key);
		//request for List page
		apiRequestSender.enqueueChatRequest(callback, apiInterface.MANAGE_BID_WRAPPER_CALL(inputMap), pageNo);
	}

	public void showList(ArrayList<ManageBidArrayBean> leads, int page) {
		progressLayout.setVisibility(View.GONE);
		// The empty message shows only when page 1 comes back with no rows; any later page, even
		// an empty one, hides it.
		if (page == 1 && leads.size() == 0) {
			noDataText.setVisibility(View.VISIBLE);
		} else {
			noDataText.setVisibility(View.GONE);
		}
		// An empty page ends paging only for the current mode. For example, an empty search page 3
		// sets hasMoreSearch to false and leaves hasMoreBids as it was.
		if (leads.size() == 0) {
			if (!isSearching) {
				hasMoreBids = false;
			} else {
				hasMoreSearch = false;
			}
		}
		// Rows are appended in order, in the same way in either mode.
		for (int i = 0; i < leads.size(); i++) {

			if (isSearching) {
				this.bids.add(leads.get(i));
			} else {
				this.bids.add(leads.get(i));
			}
		}

		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
}
