/*
 * Lists properties for the session's user id page by page, with a search box and an add-property
 * button. onCreateView wires views and fonts, attaches a PageScrollListener and requests page 1; a
 * search clears the list and requests page 1 again. Pages come back to onPropertiesLoaded, which
 * resets the adapter's list for page 1 and appends to it otherwise. Tapping add first sends a
 * credit check, and onActionSelected then opens AddPropertyActivity or MyPackageFragment.
 */
package app.ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bsetec.assetplus.R;

import app.addproperty.PropertyAvailabilityFragment;
import app.adapter.PropertyListAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.ProfileCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.activity.AddPropertyActivity;
import com.android.assetplus.data_model.ManagePropertyWrapper.ManagePrpertyArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyListFragment extends BaseFragment implements View.OnClickListener, ProfileCallback,RequestListener {
	public RecyclerView propertyList;
	public ArrayList<ManagePrpertyArrayBean> properties;
	public RelativeLayout progressLayout, footerProgressLayout, rootLayout;
	public LinearLayoutManager layoutManager;
	/**
	 * Static, so it belongs to the class: each onCreateView replaces it with the newest view's
	 * label.
	 */
	public static TextView noDataText;
	public PropertyListAdapter propertyAdapter;
	public View rootView;
	public TextView addPropertyIcon, addPropertyText, headerText, searchIcon, navIcon;
	public EditText searchText;
	/**
	 * Page number for a fresh load; every search resets it to 1 before requesting.
	 */
	public int currentPage = 1;
	public ApiRequestHandler apiHelper;
	public MethodsApiInterface apiService;
	public ProfileCallback profileCallback;
	public RequestListener responseListener;
	public LinearLayout addPropertyLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.property_list, null);
		// This list is shared with the adapter, which fills it from the loaded pages; a new search
		// clears it.
		properties = new ArrayList<ManagePrpertyArrayBean>();
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
		noDataText = (TextView) rootView.findViewById(R.id.no_data);
		headerText = (TextView) rootView.findViewById(R.id.header_text);
		navIcon = (TextView) rootView.findViewById(R.id.nav_icon);
		searchIcon = (TextView) rootView.findViewById(R.id.search_icon);
		searchText = (EditText) rootView.findViewById(R.id.search_txt);
		propertyList = (RecyclerView) rootView.findViewById(R.id.property_list);
		addPropertyIcon = (TextView) rootView.findViewById(R.id.add_property_icon);
		addPropertyText = (TextView) rootView.findViewById(R.id.add_property);
		addPropertyLayout = (LinearLayout) rootView.findViewById(R.id.add_property_lay);
		layoutManager = new LinearLayoutManager(getActivity());
		propertyList.setLayoutManager(layoutManager);
		propertyAdapter = new PropertyListAdapter(getActivity(), properties);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_view);
		propertyList.setAdapter(propertyAdapter);
		footerProgressLayout = (RelativeLayout) rootView.findViewById(R.id.footer_progress_lay);
		footerProgressLayout.setVisibility(View.GONE);
		propertyList.addOnScrollListener(new PageScrollListener(this, layoutManager, 2));
		headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		searchText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		addPropertyText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		searchIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		addPropertyIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		addPropertyText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		addPropertyLayout.setOnClickListener(this);
	    searchIcon.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		navIcon.setOnClickListener(this);

		// Both callback fields point at this fragment, so the request handler's responses reach
		// this fragment's own callback methods.
		apiHelper = new ApiRequestHandler();
		profileCallback = this;
		responseListener = this;
		apiService = ApiClient.getDefaultService();

		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the keyboard's search action is handled; returning false for any other
				// action leaves it to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					AppUtils.hideKeyboard(getActivity());
					// Clearing and notifying before the reload keeps old results from showing
					// under the new query, and passing false shows the full-screen progress
					// instead of the footer one.
					properties.clear();
					propertyAdapter.notifyDataSetChanged();
					currentPage = 1;
					loadProperties(currentPage, searchText.getText().toString(), false);
					return true;
				}
				return false;
			}
		});

		// First load, using whatever text the search box holds when the view is created.
		loadProperties(currentPage, searchText.getText().toString(), false);

		// PropertyAvailabilityFragment reloads this list through the holder after a save.
		PropertyAvailabilityFragment.listener = new PropertyFragmentHolder() {
		};

		return rootView;
	}

	/**
	 * Views with no case here, such as rootLayout, which is also registered, fall through with no
	 * action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.search_icon:
			AppUtils.hideKeyboard(v);
			properties.clear();
			propertyAdapter.notifyDataSetChanged();
			currentPage = 1;
			loadProperties(currentPage, searchText.getText().toString(), false);
			break;

		case R.id.add_property_lay:
			// Unlike loadProperties, this request sends the user id under the key id, and its
			// response is matched by the tag check_credits.
			HashMap<String, String> param = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
			param.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
			param.put("id", SessionManager.getInstance(getActivity()).getUserId());
			apiHelper.enqueueRequest(getActivity(), responseListener, apiService.CHECK_CREDITS_AVAILABLE(param), "check_credits", 0);
			// The add button stays unclickable until onActionSelected re-enables it for any
			// response, so taps are ignored while the check is pending.
			addPropertyLayout.setClickable(false);
			break;
			
		case R.id.nav_icon:
			getActivity().getSupportFragmentManager().popBackStackImmediate();
			break;

		}
	}

	/**
	 * The parameters currentPage and searchText shadow the field and the EditText of the same
	 * names, so only the passed values are used. isLoadMore picks the footer spinner for later
	 * pages and the full-screen one for a new load.
	 */
	public void loadProperties(int currentPage, String searchText, boolean isLoadMore) {
		AppUtils.getInstance().hideLoader();
		if (isLoadMore) {
			progressLayout.setVisibility(View.GONE);
			footerProgressLayout.setVisibility(View.VISIBLE);
		} else {
			progressLayout.setVisibility(View.VISIBLE);
			footerProgressLayout.setVisibility(View.GONE);
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
		param.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
		param.put("search_text", searchText);
		param.put("page_no", String.valueOf(currentPage));

		apiHelper.enqueueNotificationRequest(profileCallback, apiService.MANAGE_PROPERTY_WRAPPER_CALL(param), currentPage);
	}

	/**
	 * pageNumber 1 replaces the adapter's contents and redraws everything; any other page is
	 * appended and only the new range is announced. Example: 10 rows are shown and page 2 brings
	 * 8, so insertStart is 10 and notifyItemRangeInserted(10, 8) runs.
	 */
	@Override
	public void onPropertiesLoaded(ArrayList<ManagePrpertyArrayBean> properties, int pageNumber) {
		progressLayout.setVisibility(View.GONE);
		footerProgressLayout.setVisibility(View.GONE);
		boolean isFirstPage = pageNumber == 1;
		if (propertyAdapter.properties == null) {
			propertyAdapter.properties = new ArrayList<ManagePrpertyArrayBean>();
		}
		if (isFirstPage) {
			propertyAdapter.properties.clear();
		}
		int insertStart = propertyAdapter.properties.size();
		propertyAdapter.properties.addAll(properties);
		if (isFirstPage) {
			propertyAdapter.notifyDataSetChanged();
		} else {
			propertyAdapter.notifyItemRangeInserted(insertStart, properties.size());
		}
		// Only an empty first page hides the list; an empty later page keeps the rows already
		// shown.
		if (properties.size() == 0 && pageNumber == 1) {
			propertyList.setVisibility(View.GONE);
		}
		else {
			propertyList.setVisibility(View.VISIBLE);
		}
		// The fragment's list is the adapter's, so this reflects every page loaded so far.
		noDataText.setVisibility(this.properties.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Lets PropertyAvailabilityFragment reach this list, through owner, once a property is saved.
	 */
	public class PropertyFragmentHolder implements PropertyAvailabilityFragment.PropertyListener {
		/**
		 * The inner class already holds the enclosing fragment; this field exposes it by name.
		 */
		public PropertyListFragment owner = PropertyListFragment.this;
	}

	/**
	 * Any response hides both loaders and re-enables the add button before the tag is checked. For
	 * check_credits, status 1 with is_credit_available 1 opens AddPropertyActivity, and status 1
	 * with any other value shows MyPackageFragment. Any other status does nothing further. A
	 * missing key or a body that is not JSON raises JSONException, which is only printed.
	 */
	@Override
	public void onActionSelected(String response, String tag, int requestCode) {
		AppUtils.getInstance().hideLoader();
		progressLayout.setVisibility(View.GONE);
		addPropertyLayout.setClickable(true);
		if (tag.equals("check_credits")) {
			try {
				JSONObject jObject = new JSONObject(response);
				int status = jObject.getInt("status");
				if (status == 1) {
					int isCreditAvailable = jObject.getInt("is_credit_available");
					if (isCreditAvailable == 1) {
						Intent intent = new Intent(getActivity(), AddPropertyActivity.class);
						intent.putExtra("From", "Add");
						startActivity(intent, null);
						// Called right after startActivity so the slide animations apply to this
						// transition.
						getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
					} else {
						MyPackageFragment fragment = new MyPackageFragment();
						androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
						ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
						// add rather than replace keeps this list underneath, and addToBackStack
						// lets back return to it.
						ft.add(R.id.container, fragment);
						ft.addToBackStack(null);
						ft.commit();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
