/*
 * Shows property search results in a paged list and, when a result is tapped, opens a
 * nearby-places screen once location permission is granted. onCreateView binds the views and
 * adapter, then requests the first page. fetchSearchResults sends the session credentials and
 * filter fields through ApiRequestHandler, which reports back to onActionSelected under the tag
 * "get_common_search". That handler parses each result into a Search_items and passes the batch to
 * SearchAdapter. The adapter shares the searchItems list with the fragment, so the fragment's
 * empty-view check sees the adapter's contents. Taps go through the fragment's PermissionHelper2,
 * whose results arrive through onRequestPermissionsResult.
 */
package app.ui.screens;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.model.PulseClickListener;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.ContactCallback;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.PermissionHelper2;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.SearchCriteria;
import com.android.assetplus.data_model.Search_items;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces itself, so back-button clicks and network replies are both
 * handled in this fragment.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, ContactCallback, RequestListener {
    public View contentView2;
    public SearchAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout, progressLayout;
    public TextView backButton, headerText, emptyView;

    public ArrayList<String> favouriteList = new ArrayList<>();

    public RequestListener responseListener;
    public MethodsApiInterface apiInterface;
    public ApiRequestHandler apiCaller;
    /**
     * Page number read by onActionSelected when a reply arrives: a value of 1 makes that reply
     * replace the list instead of extending it.
     */
    public int pageNumber = 1;
    public LinearLayoutManager layoutManager;
    /**
     * Search filters for the request; when null, every filter field is sent as an empty string.
     */
    public SearchCriteria searchCriteria;
    /**
     * Handed to SearchAdapter by reference, so the adapter's additions appear here and drive the
     * empty-view check.
     */
    public ArrayList<Search_items> searchItems = new ArrayList<>();
    public boolean firstLoad = true;
    /**
     * Created in onCreateView for coarse and fine location with request code 500. While it is
     * null, a tap opens the detail screen without any permission request.
     */
    public PermissionHelper2 permissionHelper = null;


    /**
     * Forwards the system's permission result to the helper, so it can complete a request started
     * in openPropertyDetail.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only the back button registers this listener; it pops this fragment off the parent fragment
     * manager's back stack.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Views must be bound before fetchSearchResults runs, because the fetch shows progressLayout
     * and reads rootLayout. The layout is inflated with no parent, so no parent layout parameters
     * are applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instantiate the layout
        contentView2 = inflater.inflate(R.layout.commonsearch_list, null);

        // getActivity() is non-null here because the fragment is attached by the time onCreateView
        // runs.
        permissionHelper = new PermissionHelper2(getActivity(), this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 500);

        rootLayout = (RelativeLayout) contentView2.findViewById(R.id.root_view);
        recyclerView = (RecyclerView) contentView2.findViewById(R.id.common_search_list);
        progressLayout = (RelativeLayout) contentView2.findViewById(R.id.progress_lay);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter(getActivity(), searchItems);
        recyclerView.setAdapter(adapter);
        headerText = (TextView) contentView2.findViewById(R.id.header_text);
        backButton = (TextView) contentView2.findViewById(R.id.back_button);
        emptyView = (TextView) contentView2.findViewById(R.id.empty_view);

        headerText.setText("Search");

        // Kept in a field so fetchSearchResults can pass this fragment as the target for the
        // reply.
        this.responseListener = this;
        apiCaller = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        recyclerView.addOnScrollListener(new InfiniteScrollListener4(this));

        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        emptyView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        backButton.setOnClickListener(this);
        // The field starts at 1, so the reply to this first load replaces the list.
        fetchSearchResults(pageNumber);
        return contentView2;
    }


    /**
     * Shows the progress overlay, builds the parameter map and enqueues the search. The reply
     * arrives asynchronously in onActionSelected, which hides the overlay again. This parameter
     * shadows the field: the parameter is sent with the request, while onActionSelected reads the
     * field.
     */
    private void fetchSearchResults(int pageNumber) {
        AppUtils.getInstance().refreshLoader();
        progressLayout.setVisibility(View.VISIBLE);

        // The map is seeded by UiHelper from rootLayout; the keys put below are added to it,
        // overwriting any with the same name.
        HashMap<String, String> hashMap = UiHelper.createToggledMap(rootLayout, false);
        hashMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        hashMap.put("id", SessionManager.getInstance(getActivity()).getUserId());

        // Each filter falls back to an empty string when no criteria object is set, so every key
        // is always present. Example: with searchCriteria null, both price_from and price_to are
        // sent empty.
        hashMap.put("property", searchCriteria != null ? searchCriteria.getLocation() : "");
        hashMap.put("Property_for", searchCriteria != null ? searchCriteria.getPropertyFor() : "");
        hashMap.put("property_method", searchCriteria != null ? searchCriteria.getPropertyMethod() : "");
        hashMap.put("price_from", searchCriteria != null ? searchCriteria.getPriceFrom() : "");
        hashMap.put("price_to", searchCriteria != null ? searchCriteria.getPriceTo() : "");
        hashMap.put("square_fit_from", searchCriteria != null ? searchCriteria.getSqFtFrom() : "");
        hashMap.put("square_fit_to", searchCriteria != null ? searchCriteria.getSqFtTo() : "");
        hashMap.put("bhk", searchCriteria != null ? searchCriteria.getBedRooms() : "");
        hashMap.put("bidding", searchCriteria != null ? searchCriteria.getBidding() : "");
        hashMap.put("sale_type", searchCriteria != null ? searchCriteria.getSaleType() : "");
        hashMap.put("possession_status", searchCriteria != null ? searchCriteria.getPossessionStatus() : "");
        hashMap.put("sort", "");

        hashMap.toString();

        // The tag "get_common_search" is what onActionSelected matches to recognise this reply.
        apiCaller.enqueueRequest(getActivity(), responseListener, apiInterface.GetCommonSearch(hashMap), "get_common_search", pageNumber);
    }

    /**
     * Receives the raw reply body as the first argument and the request tag as the second. The
     * overlay is hidden and rootLayout is re-enabled before the tag is checked, so any reply
     * clears the loading state.
     */
    @Override
    public void onActionSelected(String requestForMethod, String dataModel, int index) {
        AppUtils.getInstance().refreshLoader();
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootLayout, true);
        if (dataModel.equals("get_common_search")) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(requestForMethod);
                // A status other than 1 leaves the list and the empty view unchanged.
                if (jsonObject.getInt("status") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    List<Search_items> favorite_items = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // owner_id is read with optString, so a missing key yields an empty
                        // string. Every other field uses getString, which throws JSONException on
                        // a missing key; through the catch below, that drops the whole page.
                        String owner_id = jsonArray.getJSONObject(i).optString("owner_id");
                        String owner_post = jsonArray.getJSONObject(i).getString("id");
                        String latitude = jsonArray.getJSONObject(i).getString("latitude");
                        String longitude = jsonArray.getJSONObject(i).getString("longitude");
                        String property_price = jsonArray.getJSONObject(i).getString("property_price");
                        String propertytype = jsonArray.getJSONObject(i).getString("propertytype");
                        String image = jsonArray.getJSONObject(i).getString("image");
                        String slug = jsonArray.getJSONObject(i).getString("slug");
                        String no_beds = jsonArray.getJSONObject(i).getString("no_beds");
                        String no_bathrooms = jsonArray.getJSONObject(i).getString("no_bathrooms");
                        String personal_kitchen = jsonArray.getJSONObject(i).getString("personal_kitchen");
                        String bidding = jsonArray.getJSONObject(i).getString("bidding");
                        String city = jsonArray.getJSONObject(i).getString("city");
                        String state = jsonArray.getJSONObject(i).getString("state");

                        favorite_items.add(new Search_items(owner_id, owner_post, latitude, longitude, property_price, propertytype, image, slug, no_beds, no_bathrooms, personal_kitchen, bidding, city, state));
                    }
                    // appendData is true only when the field pageNumber is 1, and then
                    // addSearchItems clears the list first. Any other page is added after the
                    // existing items.
                    boolean appendData = pageNumber == 1;
                    adapter.addSearchItems(favorite_items, appendData);
                    // searchItems is the adapter's list, so this checks the size after the update.
                    // An empty first page shows emptyView instead of the list.
                    if (searchItems.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged. The loading state was already cleared above, so
                // the screen keeps its previous items.
                e.printStackTrace();
            }
        }

    }

    /**
     * Binds Search_items to buy_rent_repeat_item rows. It is an inner class so it can use the
     * fragment's permissionHelper and fragment manager when a row is tapped.
     */
    public class SearchAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<Search_items> items;

        public SearchAdapter(Context context, ArrayList<Search_items> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces or extends items, then notifies the RecyclerView to match: a full refresh after
         * a replace, or a range insert after an append.
         */
        public void addSearchItems(List<Search_items> newItems, boolean appendData) {
            if (items == null) {
                items = new ArrayList<>();
            }
            if (appendData) {
                // The first page replaces the existing items
                items.clear();
            }
            items.addAll(newItems);

            if (appendData) {
                notifyDataSetChanged();
            } else {
                // The inserted range starts at the old size. Example: 10 existing items plus 5 new
                // ones gives size 15, so positions 10 to 14 are announced.
                notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
            }
        }

        /**
         * onCreateViewHolder always returns an ItemViewHolder, so the instanceof check always
         * passes.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            final View view = holder.itemView;
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                String image = items.get(pos).getImage();
                AppUtils.getInstance().loadImage(image, image, viewHolder.homeImage);


                viewHolder.kitchenCount.setText(items.get(pos).getPersonal_kitchen());
                viewHolder.showerCount.setText(items.get(pos).getNo_bathrooms());
                viewHolder.cotCount.setText(items.get(pos).getNo_beds());
                viewHolder.homeCost.setText(items.get(pos).getProperty_price());
                viewHolder.homeName.setText(items.get(pos).getPropertytype());
                // The listener captures pos when the row is bound and looks up the item at that
                // position when the row is tapped.
                viewHolder.itemView.setOnClickListener(new PulseClickListener() {
                    @Override
                    public void onViewClicked(View v) {
                        openPropertyDetail(items.get(pos).getId(), items.get(pos).getLatLng(), items.get(pos).isOwnProperty());
                    }
                });
                // The city placeholder is shown with different capitalisation. Otherwise, city and
                // state are joined with nothing between them.
                if (items.get(pos).getCity().equals("Location not found")) {
                    viewHolder.homeCity.setText("Location Not Found");
                } else {
                    viewHolder.homeCity.setText(items.get(pos).getCity() + items.get(pos).getState());
                }
            }
        }

        /**
         * Opens NearbyPlacesFragment for a result only after the location permissions are granted.
         * Denial or cancellation leaves the user on the list, because those callbacks are empty.
         */
        public void openPropertyDetail(String id, LatLng latLng, boolean isOwnProperty) {
            PermissionHelper2.PermissionCallback backgroundLocationCallback = new PermissionHelper2.PermissionCallback() {
                @Override
                public void onRequestStarted() {
                }

                @Override
                public void onPermissionsDenied(String[] deniedPermissions) {
                }

                @Override
                public void onRequestCancelled() {
                }

                @Override
                public void onPermissionGranted() {
                    NearbyPlacesFragment dashboardMainFragment = new NearbyPlacesFragment();
                    // The fields are set directly on the new fragment: emptyString receives the
                    // property id, and flag receives the own-property marker.
                    dashboardMainFragment.currentLatLng = latLng;
                    dashboardMainFragment.emptyString = id;
                    dashboardMainFragment.flag = isOwnProperty;

                    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, dashboardMainFragment);
                    // Adding the transaction to the back stack means popping it returns to this
                    // list.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            };
            // When no helper exists, navigation goes ahead without asking for permission.
            if (permissionHelper != null) {
                permissionHelper.requestPermissions(backgroundLocationCallback);
            } else {
                backgroundLocationCallback.onPermissionGranted();
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the RecyclerView attaches
            // the row itself and the row still gets the parent's layout parameters.
            View itemView = LayoutInflater.from(context).inflate(R.layout.buy_rent_repeat_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        /**
         * Looks up the row's views once and sets their fonts. The three label views and saveButton
         * get FontAwesome, and the value fields get Lato. Doing this in the constructor styles
         * each row once, when it is created, rather than on every bind.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView chefLabel,cotLabel,showerLabel;
            public TextView saveButton, cotCount, showerCount, kitchenCount, homeName, homeCity, homeCost;


            public SimpleDraweeView homeImage;

            public ItemViewHolder(View itemView) {
                super(itemView);
                cotLabel = (TextView) itemView.findViewById(R.id.cot);

                chefLabel = (TextView) itemView.findViewById(R.id.chef);
                showerLabel = (TextView) itemView.findViewById(R.id.shower);

                homeImage = (SimpleDraweeView) itemView.findViewById(R.id.buy_rent_home);
                homeName = (TextView) itemView.findViewById(R.id.home_name);
                homeCity = (TextView) itemView.findViewById(R.id.home_city);
                homeCost = (TextView) itemView.findViewById(R.id.home_cost);
                cotCount = (TextView) itemView.findViewById(R.id.cot_count);
                showerCount = (TextView) itemView.findViewById(R.id.shower_count);
                kitchenCount = (TextView) itemView.findViewById(R.id.kitchen_count);
                saveButton = (TextView) itemView.findViewById(R.id.save_home);


                RelativeLayout buy_rent_row = itemView.findViewById(R.id.home_layout);

                cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                chefLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                showerLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                homeCity.setTypeface(FontProvider.getInstance().getLato(context));
                homeName.setTypeface(FontProvider.getInstance().getLato(context));
                homeCost.setTypeface(FontProvider.getInstance().getLato(context));
                cotCount.setTypeface(FontProvider.getInstance().getLato(context));
                showerCount.setTypeface(FontProvider.getInstance().getLato(context));
                kitchenCount.setTypeface(FontProvider.getInstance().getLato(context));

            }
        }
    }


}
