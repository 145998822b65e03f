/*
 * Lists the user's purchased packages and offers an add-package button that opens
 * PaymentPageFragment. onCreateView binds the views and the adapter over packageList, attaches
 * PaginationScrollListener and requests page 1. loadPage switches between the full-screen and
 * footer progress views and enqueues a GetMyPack call tagged "get_Mypack". ApiRequestHandler
 * returns the raw response to onActionSelected. That method parses each entry of "result" into a
 * mypackmodel, appends it to packageList and toggles the empty-state text.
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

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.mypackmodel;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.MyPackAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPackageFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener,RequestListener {
    public View rootView;
    public TextView backButton,myPackTitleText,addPackTitleText,addPlusText,noDataText;
    public RecyclerView recyclerView;
    public MyPackAdapter packageAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * The list is created with the fragment, not with the view. The adapter is built over this
     * same list, so parsed rows appear once the adapter is notified.
     */
    public ArrayList<mypackmodel> packageList=new ArrayList<>();
    public RelativeLayout addPackagebutton,progressLayout,footerProgressLayout;
    public int visibleCount,pendingCount,retryCount;
    /**
     * Passed to the first loadPage call and checked in onActionSelected, where the empty-state
     * text is shown only while it is 1.
     */
    public int currentPage = 1;
    public int pageCount = 0;
    public boolean hasMorePages = true;
    public MethodsApiInterface apiService;
    public RequestListener apiCallback;
    public ApiRequestHandler apiHelper ;

    public int startPage = 1;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.mypack, container, false);
        addPackagebutton = (RelativeLayout) rootView.findViewById(R.id.add_package);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        RelativeLayout main_lay = (RelativeLayout) rootView.findViewById(R.id.root_view);
        addPlusText = (TextView) rootView.findViewById(R.id.addplus);
        backButton = (TextView) rootView.findViewById(R.id.back_button);
        myPackTitleText = (TextView) rootView.findViewById(R.id.mypacktitletext);
        addPackTitleText = (TextView) rootView.findViewById(R.id.addpacktitletext);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mypackrecycleview);
        noDataText = (TextView) rootView.findViewById(R.id.no_data);
        recyclerView.setHasFixedSize(true);
        // With a view cache of 0, rows scrolled off screen go straight to the recycled pool and
        // are rebound when they return.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        packageAdapter=new MyPackAdapter(getActivity(),packageList);
        recyclerView.setAdapter(packageAdapter);
        footerProgressLayout = (RelativeLayout) rootView.findViewById(R.id.footer_progress_lay);
        // The footer spinner starts hidden; loadPage decides which progress view shows.
        footerProgressLayout.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this));
        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        addPlusText.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        myPackTitleText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        addPackTitleText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
       addPackagebutton.setOnClickListener(this);
       backButton.setOnClickListener(this);
        apiCallback=this;
        apiHelper= new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();

        // The first page uses the full-screen progress view, not the footer.
        loadPage(currentPage, false);

        return rootView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves any touch unconsumed, so other handlers still receive it.
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_package:
                // PaymentPageFragment is added over the container rather than replacing it, with
                // slide animations and a back-stack entry. Back pops it, and this screen stays
                // underneath.
                PaymentPageFragment addAddressFrag = new PaymentPageFragment();
                FragmentTransaction fmnt = getActivity().getSupportFragmentManager().beginTransaction();
                fmnt.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                fmnt.add(R.id.container, addAddressFrag);
                fmnt.addToBackStack(null);
                fmnt.commit();
                break;
            case R.id.back_button:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * showFooter picks the progress view: true hides the full-screen one and shows the footer
     * spinner, and false does the reverse. The "get_Mypack" tag must match the check in
     * onActionSelected, or the response is skipped.
     */
    public final void loadPage(int pageNumber, boolean showFooter) {

        AppUtils.getInstance().hideProgress();

        if (showFooter) {
            progressLayout.setVisibility(View.GONE);
            footerProgressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            footerProgressLayout.setVisibility(View.GONE);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
        params.put("pageno", String.valueOf(pageNumber));


        apiHelper.enqueueRequest(getActivity(), apiCallback, apiService.GetMyPack(params), "get_Mypack", 0);
    }

    @Override
    public void onActionSelected(String result, String callIdentifier, int index) {
        // Every response hides both progress views and shows the add button, whatever its tag or
        // status.
        AppUtils.getInstance().hideProgress();
        progressLayout.setVisibility(View.GONE);
        footerProgressLayout.setVisibility(View.GONE);
        addPackagebutton.setVisibility(View.VISIBLE);


        if(callIdentifier.equals("get_Mypack"))
        {
            try {
                JSONObject object = new JSONObject(result);
                // Only status 1 is parsed. Any other status leaves packageList, the adapter and
                // the empty-state views as they were.
                if (object.getInt("status")==1)
                {

                        JSONArray array = object.getJSONArray("result");
                        // Each entry must carry all six string keys. getString throws
                        // JSONException on a missing key, which jumps to the catch with earlier
                        // entries already appended but the adapter not yet notified.
                        for (int i = 0; i < array.length(); i++) {

                            String packageid=array.getJSONObject(i).getString("packageid");
                            String credit=array.getJSONObject(i).getString("credits");
                            String noofDays=array.getJSONObject(i).getString("noofdays");
                            String usedCredit=array.getJSONObject(i).getString("used_credits");
                            String purchased_date=array.getJSONObject(i).getString("purchased_on");
                            String status=array.getJSONObject(i).getString("status");
                            packageList.add(new mypackmodel(packageid,credit,noofDays,usedCredit,purchased_date,status));
                        }


                    packageAdapter.notifyDataSetChanged();
                    // For example, page 1 with an empty result array leaves the list empty, so the
                    // no-data text shows and the list hides. Any non-empty list shows the list
                    // instead.
                    if(packageList.size()==0 && currentPage==1) {
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (JSONException e) {
                // Parse failures are only logged; the progress views were already hidden above.
                e.printStackTrace();
            }

        }
    }

}
