/*
 * Shows a list built from the server's get_seller response, with a back button and a search
 * button. onCreateView wires views and fonts and enqueues a single request. onActionSelected turns
 * each result object into a SellerBean, appends it to sellers and redraws the adapter. The search
 * button opens BuyFragment only when an auth token is stored; otherwise it shows a login warning.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bsetec.assetplus.R;

import app.adapter.SellerAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.SellerBean;
import com.android.assetplus.web_service.MethodsApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener,RequestListener{
	public View rootView;
	public  RecyclerView sellerList;
	public LinearLayoutManager layoutManager;
	public RequestListener responseListener;
	public ApiRequestHandler apiHelper;
	public MethodsApiInterface apiService;
	public RelativeLayout progressLayout;
	/**
	 * Built once per fragment instance and emptied each time the view is created, so the fetch
	 * refills it rather than adding the rows again.
	 */
	public ArrayList<SellerBean>sellers=new ArrayList<SellerBean>();
	public SellerAdapter sellerAdapter;
	public TextView searchButton,backButton, sellerTitle;
	public TextView noDataText;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView= inflater.inflate(R.layout.seller, null);
		noDataText=(TextView)rootView.findViewById(R.id.noData);
		sellerList=(RecyclerView)rootView.findViewById(R.id.recycleview_seller);
		progressLayout=(RelativeLayout)rootView.findViewById(R.id.progress_lay);
		RelativeLayout root=(RelativeLayout)rootView.findViewById(R.id.root_sell);
		searchButton=(TextView)rootView.findViewById(R.id.search_button);	
		sellerTitle=(TextView)rootView.findViewById(R.id.sellertitle);
		backButton=(TextView)rootView.findViewById(R.id.back_button);		
		// Tells the RecyclerView its size does not change with adapter contents, so it can skip
		// re-measuring on updates.
		sellerList.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getActivity());
		sellerList.setLayoutManager(layoutManager);
		sellers.clear();
		// The adapter is given sellers, the same list that onActionSelected appends to before
		// calling notifyDataSetChanged.
		sellerAdapter = new SellerAdapter(getActivity(), sellers);
		sellerList.setAdapter(sellerAdapter);
		noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		searchButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		sellerTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		responseListener=this;
		apiHelper=new ApiRequestHandler();
		apiService = ApiClient.getDefaultService();
		// Unlike the search path, this request does not depend on a login check; its response
		// returns to onActionSelected with the tag get_seller and request code 0.
		AppUtils.getInstance().hideLoader();
		HashMap<String, String> param = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
		apiHelper.enqueueRequest(getActivity(), responseListener,apiService.GetSeller(param), "get_seller", 0);


		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {	
		case R.id.back_button:
						// Leaving also sets HomeFragment's static hideLayout back to full opacity.
						getParentFragmentManager().popBackStack(); 			
			    HomeFragment.hideLayout.setAlpha(1f);
			break;
		case R.id.search_button:
				// An empty stored auth token counts as logged out, so the user gets a warning with
				// a login option instead of the search screen.
				if(SessionManager.getInstance(getActivity()).getAuthToken().equals("")){
					
					SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "You Must Login First!!!");
				}else{
					Fragment fragment=new BuyFragment();
					androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
					Bundle bundle=new Bundle();
					bundle.putString("key", "Buy_Fragment"); 
					fragment.setArguments(bundle);
					ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
					// add keeps this screen underneath, and addToBackStack lets back return here.
					ft.add(R.id.container, fragment);
					ft.addToBackStack(null);
					ft.commit();
				}
			     break;
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false without acting, so touches are not consumed.
		v.getId();
		return false;
	}
	/**
	 * Both loaders are hidden before the tag check, whatever the outcome.
	 */
	@Override
	public void onActionSelected(String response, String tag, int requestCode) {
		AppUtils.getInstance().hideLoader();
		progressLayout.setVisibility(View.GONE);
		if (tag.equals("get_seller")) {
			try {
				JSONObject jObject = new JSONObject(response);
				int status = jObject.getInt("status");
				// Only status 1 fills the list; any other status shows the no-data text. Status 1
				// with an empty result adds nothing and leaves the no-data text as it was.
				if (status == 1) {
					JSONArray jArray = jObject.getJSONArray("result");
					for (int i = 0; i < jArray.length(); i++) {
						// Each row needs all eleven string keys. A missing key throws
						// JSONException, which stops the loop, skips notifyDataSetChanged and is
						// only printed, while rows added before it stay in sellers.
						String propertyId = jArray.getJSONObject(i).getString("property_id");
						String latitude= jArray.getJSONObject(i).getString("latitude");
						String longitude= jArray.getJSONObject(i).getString("longitude");
						String propertyCost= jArray.getJSONObject(i).getString("property_cost");
						String propertyName= jArray.getJSONObject(i).getString("property_name");
						String imageUrl= jArray.getJSONObject(i).getString("image_url");
						String bedroomCount= jArray.getJSONObject(i).getString("bedroom_count");
						String bathroomCount= jArray.getJSONObject(i).getString("bathroom_count");
						String kitchenCount= jArray.getJSONObject(i).getString("kitchen_count");
						String isSaved= jArray.getJSONObject(i).getString("is_saved");
						String propertyLocation= jArray.getJSONObject(i).getString("property_location");
						sellers.add(new SellerBean(propertyId, latitude, longitude, propertyCost, propertyName,imageUrl, bedroomCount, bathroomCount,	kitchenCount, isSaved, propertyLocation));
					

					}				
					sellerAdapter.notifyDataSetChanged();
				} else {
					noDataText.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		}	
}
