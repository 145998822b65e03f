/*
 * Shows saved search criteria, opens one for editing, and deletes criteria on the server. Each
 * delete is stored in pendingDeletes under a fresh key that goes with the request as its index, so
 * onActionSelected can tell which criterion a reply belongs to even with several deletes in
 * flight. The list is shared with the opening screen and with ChoiceDialogs, which gets this
 * adapter and the row index. SavedSearchListFragment's emptyView is shown when the last row goes.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.SearchCriteria;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.ChoiceDialogs;
import app.ui.screens.SavedSearchListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saved searches of the user. A row opens the saved search in ChoiceDialogs, where it can be
 * changed; its delete button removes it on the server and, once that succeeds, from the list.
 */
public class SavedSearchAdapter extends RecyclerView.Adapter implements RequestListener {
    public Context context;
    public ArrayList<SearchCriteria> savedSearches;
    /**
     * Set to the criterion just sent for deletion, then overwritten by each reply with the
     * criterion that reply matched.
     */
    public SearchCriteria deletedSearch;
    /**
     * Maps a request key to its criterion until the reply arrives; entries leave only in
     * onActionSelected.
     */
    private final HashMap<Integer, SearchCriteria> pendingDeletes = new HashMap<>();
    /**
     * Grows by one per delete, so keys do not repeat within this adapter.
     */
    private int nextDeleteKey;

    public SavedSearchAdapter(Context context, ArrayList<SearchCriteria> savedSearches) {
        this.context = context;
        this.savedSearches = savedSearches;
    }

    /**
     * The list is changed in place, because the fragment checks the same list for its empty view.
     * The first page replaces what is shown, later pages are added after it.
     */
    public void addSearchList(List<SearchCriteria> searches, boolean firstPage) {
        if (firstPage) {
            savedSearches.clear();
        }
        savedSearches.addAll(searches);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return savedSearches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.saved_search_repeat_item, parent, false);
        return new SavedSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SavedSearchViewHolder holder = (SavedSearchViewHolder) viewHolder;
        final SearchCriteria search = savedSearches.get(position);
        holder.locationText.setText(search.getLocation());
        holder.dateText.setText(search.getFormattedCreatedAt());
        // Row text is built by concatenation, so a null getter value shows as the word null.
        holder.roomsText.setText("Bedrooms: " + search.getBedRooms() + "  Bathrooms: " + search.getBathRooms());
        holder.priceText.setText("Price: " + search.getPriceFrom() + " - " + search.getPriceTo());
        holder.areaText.setText("Area: " + search.getSqFtFrom() + " - " + search.getSqFtTo()
                + "  Possession: " + search.getPossessionStatus() + "  Bidding: " + search.getBidding());
        // A new toggle listener per bind ties it to the holder now on screen.
        holder.readMoreTitle.setOnClickListener(new ToggleVisibilityClickListener(this, holder));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the criterion, not the position, so the click still opens the right
                // search after rows shift.
                openSavedSearch(search);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSavedSearch(search);
            }
        });
    }

    /**
     * Opens the edit screen; it loads the saved filters itself and writes a saved change back into
     * this row.
     */
    public void openSavedSearch(SearchCriteria search) {
        ChoiceDialogs editFragment = new ChoiceDialogs();
        Bundle bundle = new Bundle();
        // The criterion id travels under "selected_position", while the object itself is set
        // directly on the fragment's fields.
        bundle.putString("selected_position", search.getId());
        bundle.putString("location", search.getLocation());
        editFragment.setArguments(bundle);
        editFragment.savedCriteria = search;
        editFragment.savedSearchAdapter = this;
        // The index is looked up when the screen opens. It is -1 if the criterion is no longer in
        // the list.
        editFragment.editPosition = savedSearches.indexOf(search);
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, editFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void deleteSavedSearch(SearchCriteria search) {
        deletedSearch = search;
        // Example: the first two deletes get keys 0 and 1. A reply carrying index 1 resolves to
        // the second criterion even if it arrives first.
        int deleteKey = nextDeleteKey++;
        pendingDeletes.put(deleteKey, search);
        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", SessionManager.getInstance(context).getAuthToken());
        params.put("id", SessionManager.getInstance(context).getUserId());
        params.put("savedsearchid", search.getId());
        // A new handler per request. The key is the index that comes back in onActionSelected.
        new ApiRequestHandler().enqueueTextRequest(context, this,
                ApiClient.getDefaultService().DeleteSavedSearch(params), "delete_saved_search", deleteKey);
    }

    @Override
    public void onActionSelected(String response, String tag, int index) {
        if (tag.equals("delete_saved_search")) {
            // remove gives null for an unknown key, and that skips the list update below.
            deletedSearch = pendingDeletes.remove(index);
            try {
                JSONObject responseObject = new JSONObject(response);
                // The server message is shown for every reply. Only status 1 with a known
                // criterion removes the row.
                Toast.makeText(context, responseObject.getString("result"), Toast.LENGTH_SHORT).show();
                if (responseObject.getInt("status") == 1 && deletedSearch != null) {
                    savedSearches.remove(deletedSearch);
                    notifyDataSetChanged();
                    // emptyView is static; the null check keeps this from failing when no view is
                    // set.
                    if (savedSearches.isEmpty() && SavedSearchListFragment.emptyView != null) {
                        SavedSearchListFragment.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inner class so it can read the adapter's context for the font. The read-more views are only
     * looked up here.
     */
    public class SavedSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView locationText, dateText, roomsText, priceText, areaText;
        public TextView readMoreTitle, moreTitle, deleteButton;
        public View readMoreDivider;
        public LinearLayout readMoreLayoutSmall, readMoreLayout, moreLayout;

        public SavedSearchViewHolder(View itemView) {
            super(itemView);
            locationText = itemView.findViewById(R.id.saved_location);
            dateText = itemView.findViewById(R.id.saved_date);
            roomsText = itemView.findViewById(R.id.saved_rooms);
            priceText = itemView.findViewById(R.id.saved_price);
            areaText = itemView.findViewById(R.id.saved_area);
            readMoreTitle = itemView.findViewById(R.id.read_more_title);
            moreTitle = itemView.findViewById(R.id.more_title);
            deleteButton = itemView.findViewById(R.id.delete_search);
            readMoreDivider = itemView.findViewById(R.id.read_more_divider);
            readMoreLayoutSmall = itemView.findViewById(R.id.read_more_layout_small);
            readMoreLayout = itemView.findViewById(R.id.read_more_layout);
            moreLayout = itemView.findViewById(R.id.more_layout);
            locationText.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }
}
