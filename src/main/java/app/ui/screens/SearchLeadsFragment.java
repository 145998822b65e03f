/*
 * Shows search leads in an endlessly scrolling list. onCreateView builds the views and an adapter
 * over a fresh leads list, and attaches a SearchLeadsScrollListener that advances pageNo and calls
 * loadPage at the end of the list. It then loads the current page. loadPage sends the auth token,
 * user id and page number through the request handler, with this fragment as the ReviewCallback.
 * The back icon pops the back stack.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchLeadAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.ReviewCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.SearchLeads.SearchLeadBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchLeadsFragment extends BaseFragment implements View.OnClickListener, ReviewCallback{

	public View rootView;
	public ArrayList<SearchLeadBean>leads;
	public RecyclerView recyclerView;
	public SearchLeadAdapter adapter;
	/**
	 * pageNo is not reset in onCreateView, so a view rebuilt for the same instance asks again for
	 * the last page reached rather than page 1.
	 */
	public int pageNo=1;
	public RelativeLayout progressLayout;
	public TextView backIcon,headerText;
	public LinearLayoutManager layoutManager;
	public ReviewCallback callback;
	public ApiRequestHandler apiRequestSender;
    public MethodsApiInterface apiInterface;
	/**
	 * Only its starting value is set in this class; the scroll listener stops requesting pages
	 * once it is false.
	 */
	public boolean hasMorePages = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                          Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the root of the inflated layout are not
		// applied.
		rootView = inflater.inflate(R.layout.search_lead_list, null);
		// Each new view gets an empty list, which is given to the new adapter.
		leads=new ArrayList<>();
		backIcon = (TextView) rootView.findViewById(R.id.back_icon);
		headerText = (TextView) rootView.findViewById(R.id.header_text);
		recyclerView=(RecyclerView)rootView.findViewById(R.id.search_lead_list);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		adapter=new SearchLeadAdapter(getActivity(),leads);
		recyclerView.setAdapter(adapter);
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);

		// The listener receives this fragment so it can read hasMorePages and the layout manager
		// and advance pageNo.
		recyclerView.addOnScrollListener(new SearchLeadsScrollListener(this));
		backIcon.setOnClickListener(this);
		backIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

		apiRequestSender = new ApiRequestHandler();
		callback = this;
		apiInterface = ApiClient.getDefaultService();
		// The first request uses the current pageNo, which is 1 only on the first view of this
		// instance.
		loadPage(pageNo);
		return rootView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back_icon:
			  getActivity().getSupportFragmentManager().popBackStack();
				break;

		}
	}
	/**
	 * The page number goes into the request map and is also passed to the handler along with the
	 * callback.
	 */
	public void loadPage(int pageNo) {

		AppUtils.getInstance().prepareRequest();


		HashMap<String, String> inputMap = UiHelper.createVisibilityMap(progressLayout,View.VISIBLE);
		//Auth Token
		inputMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
		inputMap.put("id", SessionManager.getInstance(getActivity()).getUserId());
		inputMap.put("pageno", String.valueOf(pageNo));
		//request to load the search leads
		apiRequestSender.enqueueSearchLeadsRequest(callback,
				apiInterface.SEARCH_LEAD_WRAPPER_CALL(inputMap),pageNo);
	}


}
