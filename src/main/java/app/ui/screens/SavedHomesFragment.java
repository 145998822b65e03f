/*
 * Shows the user's saved homes as a paged list. onCreateView binds the views, builds the adapter
 * over savedHomesList, adds a scroll listener that holds this fragment, and requests page one.
 * loadPage sends the auth token, user id and page number through the request handler, with this
 * fragment as the callback. showList passes each page to the adapter together with a first-page
 * flag, then switches between the empty message and the list.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SavedHomesAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.SavedHomeTarget;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.SavedHomesListBean.SavedHomeBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedHomesFragment extends BaseFragment implements View.OnTouchListener,View.OnClickListener, SavedHomeTarget {
	

	public RecyclerView recyclerView;
	public SavedHomesAdapter adapter;
	public LinearLayoutManager layoutManager;
	public View rootView;
	public ArrayList<SavedHomeBean> savedHomesList;
	public TextView noDataText;
	public SavedHomeTarget callback;
	/**
	 * pageNo starts at 1 and is the page requested when the view is created.
	 */
	public int pageNo=1,lastPage=0;
	public ApiRequestHandler apiRequestSender;
	public MethodsApiInterface apiInterface;
	public RelativeLayout progressLayout;
	public TextView titleText,navIcon;
	public boolean hasMorePages = true;
	public int loadedPage;
	public int pageLimit;
	public int pendingPage;

	public int firstPage = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                          Bundle savedInstanceState) {
		// Inflating with the parent and attachToRoot false applies the root's layout parameters
		// without adding the view to the container.
		rootView = inflater.inflate(R.layout.savedhomes, parent,false);
		noDataText= (TextView) rootView.findViewById(R.id.no_data);
		navIcon = (TextView) rootView.findViewById(R.id.nav_icon);
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
		savedHomesList=new ArrayList<>();
		recyclerView=(RecyclerView)rootView.findViewById(R.id.saveshomes_recycle);
		titleText = (TextView) rootView.findViewById(R.id.saved_homes_title);
		adapter=new SavedHomesAdapter(savedHomesList,getActivity());
		// A vertical layout that is not reversed, so the first item sits at the top.
		layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new PagingScrollListener2(this));
		noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		titleText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		navIcon.setOnClickListener(this);
		callback = this;
		apiRequestSender = new ApiRequestHandler();
		apiInterface = ApiClient.getDefaultService();
		loadPage(pageNo);
		return rootView;
	}


	public void loadPage(int pageNo) {

		AppUtils.getInstance().prepareRequest();

		HashMap<String, String> inputMap = UiHelper.createVisibilityMap(progressLayout,View.VISIBLE);
		//Auth Token
		inputMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
		inputMap.put("id", SessionManager.getInstance(getActivity()).getUserId());

		// The page number is taken from the parameter, not the field, so the caller decides which
		// page is sent.
		inputMap.put("pageno", String.valueOf(pageNo));
		//request to load the saved homes
		apiRequestSender.enqueuePortfolioRequest(callback,
				apiInterface.SAVED_HOMESITEM_CALL(inputMap),pageNo);
		apiInterface.SAVED_HOMESITEM_CALL(inputMap);

	}

	public void showList(ArrayList<SavedHomeBean> propertyCounts,int pageNo){
		progressLayout.setVisibility(View.GONE);

		// The first-page flag is true only for page 1; for example, page 3 passes false together
		// with the number 3.
		adapter.showList(propertyCounts,(pageNo==1),pageNo);
		// The empty state is judged from savedHomesList, not from the incoming page. It shows only
		// when that list is empty on page one, so later empty pages keep the list visible.
		if (savedHomesList.size() == 0 && pageNo == 1) {

			noDataText.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {

			noDataText.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}

	}


	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
			case R.id.nav_icon:
				// Returns through the parent fragment manager's back stack.
				getParentFragmentManager().popBackStack();
				break;


		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning false leaves the touch unconsumed, so the view's normal handling continues.
		return false;
	}
}
