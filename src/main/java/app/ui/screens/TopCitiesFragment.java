/*
 * Shows details for one city: text, an image, a map pinned at its coordinates and a list of
 * properties found for it. onCreateView reads the city data from the fragment arguments, fills the
 * header views and sends one search request. The reply comes back through onActionSelected under
 * the tag get_common_search. That callback parses the JSON into Search_items, appends them to
 * items and tells PropertyAdapter to redraw; the adapter holds the same list object, so nothing is
 * copied across. The map is set up separately once getMapAsync delivers it to onMapReady, using
 * the position computed before that call.
 */
package app.ui.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.ContactCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

import com.android.assetplus.data_model.Search_items;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopCitiesFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback, ContactCallback, RequestListener {
    public View rootView;

    public TextView backButton, aboutTitle, topCitiesTitle, cityTitle, locationName;
    public GoogleMap googleMap;
    public SimpleDraweeView homeImage;
    public String image,city,latitude,longitude,content;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PropertyAdapter adapter;
    public SupportMapFragment mapFragment;
    public ArrayList<Search_items> items;
    public LatLng position;
    public TextView contentText;
    /**
     * Sent as the request id of the search call. Nothing in this code changes it from 1.
     */
    public int page=1;
    public MethodsApiInterface apiInterface;
    public ApiRequestHandler apiCaller;
    public TopCitiesFragment self;

    public TopCitiesFragment()
    {

        // The list is created once per fragment instance, so it can outlive a view that is
        // recreated. onCreateView clears it before each new search.
        this.items=new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.topcitiesdialog, null);
        // The arguments bundle is required. A missing bundle, or a latitude or longitude that is
        // absent or not a decimal number, makes this method throw at getString or at parseDouble
        // below.
        Bundle arguments = getArguments();

        content= arguments.getString("content");
        image= arguments.getString("image");
        city= arguments.getString("city");
        latitude= arguments.getString("latitude");
        longitude= arguments.getString("longitude");

        backButton = (TextView) rootView.findViewById(R.id.back_button);
        cityTitle = (TextView) rootView.findViewById(R.id.topcitiestitle);
        progressBar=(ProgressBar)rootView.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        contentText = (TextView) rootView.findViewById(R.id.content);
        aboutTitle = (TextView) rootView.findViewById(R.id.about_title);
        topCitiesTitle = (TextView) rootView.findViewById(R.id.topcitiestitle);
        locationName = (TextView) rootView.findViewById(R.id.location_name);
        homeImage = (SimpleDraweeView) rootView.findViewById(R.id.home_image);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recycle_topcity);
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this same items reference, so rows appear as soon as onActionSelected
        // adds to it and calls notifyDataSetChanged.
        adapter=new PropertyAdapter(getActivity(),items);
        recyclerView.setAdapter(adapter);

        contentText.setText(content);
        locationName.setText(city);
        homeImage.getHierarchy().setPlaceholderImage(getActivity().getResources().getDrawable(R.color.gray_line));
        homeImage.setImageURI(image);

        self = this;
        apiCaller=new ApiRequestHandler();
        apiInterface=ApiClient.getDefaultService();

        topCitiesTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        cityTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        aboutTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        locationName.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setOnClickListener(this);

        // Search filtered only by the selected city
        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", "");
        params.put("id", "");
        params.put("property", city);
        params.put("Property_for", "");
        params.put("property_method", "");
        params.put("property_type", "");
        params.put("price_from", "");
        params.put("price_to", "");
        params.put("square_fit_from", "");
        params.put("square_fit_to", "");
        params.put("bhk", "");
        params.put("bidding", "");
        params.put("sale_type", "");
        params.put("possession_status", "");
        params.put("sort", "");
        // Cleared before the request, so if the view is created again for the same fragment
        // instance, the new reply does not add a second copy of the results after the first.
        items.clear();
        // onActionSelected checks the tag get_common_search before accepting the reply. page is
        // passed as the request id.
        apiCaller.enqueueRequest(getActivity(), self, apiInterface.GetCommonSearch(params), "get_common_search", page);
        // Stays visible until onActionSelected runs. That method hides it for any reply, even one
        // that fails to parse.
        progressBar.setVisibility(View.VISIBLE);

        // Must be set before getMapAsync, because onMapReady reads it. For example, arguments
        // "12.5" and "77.25" become LatLng(12.5, 77.25) for both the marker and the camera.
        position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // Looked up in the child fragment manager, so the layout must nest a SupportMapFragment
        // with the mapviews id. Otherwise the getMapAsync call below throws.
        mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapviews));
        mapFragment.getMapAsync(this);

        return rootView;


    }
@Override
public void onDetach() {

    // Clearing and then nulling the list makes any reply that arrives after detach skip parsing,
    // because onActionSelected checks items for null. The adapter still holds the emptied list.
    if (items != null) {

        items.clear();
        items = null;

    }
super.onDetach();
}
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Pops the top back-stack entry and returns to the screen that added this one. As the
            // last case it needs no break.
            case R.id.back_button:
                getActivity().getSupportFragmentManager().popBackStack();

        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;

        {
            // Any failure while adding the marker or moving the camera is printed and swallowed,
            // and the map is left as delivered.
            try {

                MarkerOptions markerOptions = new MarkerOptions();

                markerOptions.position(position);
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));

                this.googleMap.addMarker(markerOptions);

                // Zoom 17 frames the point at street level. The camera animates there rather than
                // jumping.
                CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(position, 17.0F);
                this.googleMap.animateCamera(camera);
                // Scrolling is turned off so the map stays centred on the city. The other gestures
                // keep their defaults.
                this.googleMap.getUiSettings().setScrollGesturesEnabled(false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Binds Search_items rows to the buy_rent_repeat_item layout. It reads the list live and never
     * copies it, so changes to the fragment's items show after a notify.
     */
    public class PropertyAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<Search_items> items;

        public PropertyAdapter(Context context, ArrayList<Search_items> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Reads the size from the shared list on each call. After the fragment's onDetach
            // empties that list, the count is zero.
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // onCreateViewHolder only builds PropertyViewHolder, so this check always passes for
            // holders from this adapter.
            if (holder instanceof TopCitiesFragment.PropertyAdapter.PropertyViewHolder) {
                final TopCitiesFragment.PropertyAdapter.PropertyViewHolder bookViewHolder = (TopCitiesFragment.PropertyAdapter.PropertyViewHolder) holder;

                final String url= items.get(position).getImage();
                AppUtils.getInstance().loadImage(url,url, bookViewHolder.image);
                // Text fields are set directly from the item's strings with no formatting. The
                // property type is shown as the row's name.
                bookViewHolder. kitchenText.setText(items.get(position).getPersonal_kitchen());
                bookViewHolder.bathsText.setText(items.get(position).getNo_bathrooms());
                bookViewHolder.bedsText.setText(items.get(position).getNo_beds());
                bookViewHolder.costText.setText(items.get(position).getProperty_price());
                bookViewHolder.nameText.setText(items.get(position).getPropertytype());
                bookViewHolder.cityText.setText(items.get(position).getCity());


            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View mainGroup = LayoutInflater.from(context).inflate(R.layout.buy_rent_repeat_item, parent, false);
            TopCitiesFragment.PropertyAdapter.PropertyViewHolder categoryViewHolder = new TopCitiesFragment.PropertyAdapter.PropertyViewHolder(mainGroup);
            return categoryViewHolder;
        }

        public class PropertyViewHolder extends RecyclerView.ViewHolder {
            /**
             * The cot, chef and shower labels and the save button only get icon fonts here.
             * onBindViewHolder never sets their text.
             */
            public TextView cotLabel, chefLabel, showerLabel, nameText, cityText, costText, bedsText, bathsText, kitchenText, saveButton;
            public SimpleDraweeView image;

            public PropertyViewHolder(View itemView) {
                super(itemView);

                cotLabel = (TextView) itemView.findViewById(R.id.cot);
                chefLabel = (TextView) itemView.findViewById(R.id.chef);
                showerLabel = (TextView) itemView.findViewById(R.id.shower);
                image = (SimpleDraweeView) itemView.findViewById(R.id.buy_rent_home);
                nameText = (TextView) itemView.findViewById(R.id.home_name);
                cityText = (TextView) itemView.findViewById(R.id.home_city);
                costText = (TextView) itemView.findViewById(R.id.home_cost);
                bedsText = (TextView) itemView.findViewById(R.id.cot_count);
                bathsText = (TextView) itemView.findViewById(R.id.shower_count);
                kitchenText = (TextView) itemView.findViewById(R.id.kitchen_count);
                saveButton = (TextView) itemView.findViewById(R.id.save_home);
                RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.home_layout);

                cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                chefLabel.setTypeface(FontProvider.getInstance().getIcoMoon(context));
                showerLabel.setTypeface(FontProvider.getInstance().getIcoMoon(context));
                saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                cityText.setTypeface(FontProvider.getInstance().getLato(context));
                nameText.setTypeface(FontProvider.getInstance().getLato(context));
                costText.setTypeface(FontProvider.getInstance().getLato(context));
                bedsText.setTypeface(FontProvider.getInstance().getLato(context));
                bathsText.setTypeface(FontProvider.getInstance().getLato(context));
                kitchenText.setTypeface(FontProvider.getInstance().getLato(context));

            }
        }

    }

    @Override
    public void onActionSelected(String response, String type, int requestId) {
        // The spinner is hidden first, so it disappears even when the tag does not match or
        // parsing throws.
        progressBar.setVisibility(View.GONE);


        try {
            if (type.equals("get_common_search") && items != null) {
                JSONObject json = new JSONObject(response);
                int status = json.getInt("status");
                // Only status 1 counts as success. Any other value leaves the list and the adapter
                // unchanged.
                if (status == 1) {
                    JSONArray result = json.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        // owner_id is read with optString, so it may be absent. Every other field
                        // uses getString, and a missing one throws JSONException. That ends the
                        // loop, keeps the rows already added in items and skips the notify below.
                        String owner_id = result.getJSONObject(i).optString("owner_id");
                        String id = result.getJSONObject(i).getString("id");
                        String lat = result.getJSONObject(i).getString("latitude");
                        String lan = result.getJSONObject(i).getString("longitude");
                        String price = result.getJSONObject(i).getString("property_price");
                        String type1 = result.getJSONObject(i).getString("propertytype");
                        String image = result.getJSONObject(i).getString("image");
                        String slug = result.getJSONObject(i).getString("slug");
                        String bed = result.getJSONObject(i).getString("no_beds");
                        String bath = result.getJSONObject(i).getString("no_bathrooms");
                        String kit = result.getJSONObject(i).getString("personal_kitchen");
                        String bidding = result.getJSONObject(i).getString("bidding");
                            String city = result.getJSONObject(i).getString("city");
                            String state = result.getJSONObject(i).getString("state");
                        // Each result object becomes one appended item. A result array of three
                        // objects adds three rows after whatever items already held.
                        this.items.add(new Search_items(owner_id,id, lat, lan, price, type1, image, slug,bed,bath,kit,bidding,city,state));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        }catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
